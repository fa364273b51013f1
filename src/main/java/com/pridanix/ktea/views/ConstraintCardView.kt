/*
 * A ConstraintLayout styled as a card: a card-like background drawable, 10 dp elevation, and the
 * theme's selectableItemBackground as a touch-feedback foreground.
 */
package com.pridanix.ktea.views

import android.content.Context
import android.support.constraint.ConstraintLayout
import android.util.AttributeSet
import android.util.TypedValue
import com.pridanix.ktea.R
import com.pridanix.ktea.ktExtends.dp2px

class ConstraintCardView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {
    init {
        setBackgroundResource(R.drawable.like_cardview_bg)
        elevation = dp2px(context, 10).toFloat()
        val typeValue = TypedValue()
        // With resolveRefs set to true, resourceId holds the final drawable resource, which is
        // then loaded as the foreground.
        context.theme.resolveAttribute(android.R.attr.selectableItemBackground, typeValue, true)
        foreground = context.getDrawable(typeValue.resourceId)
    }
}
