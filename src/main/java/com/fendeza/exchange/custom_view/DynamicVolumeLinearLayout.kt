/*
 * Draws a colored bar behind the layout's children that fills leftward from the right edge, sized
 * by currentVolume against maxVolume. updatePercent normalises an incoming value and asks for a
 * redraw, and onDraw picks the color from the selected state.
 */
package com.fendeza.exchange.custom_view

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.support.v4.content.ContextCompat
import android.util.AttributeSet
import android.widget.LinearLayout

import com.example.BOEX.R
import com.pridanix.ktea.common.mapValueFromRangeToRange

/**
 * 主页成交量背景
 *
 */
class DynamicVolumeLinearLayout
@JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : LinearLayout(context, attrs, defStyleAttr) {

    var maxVolume: Double = 1.0
    var currentVolume: Double = 0.0
    private val paint: Paint by lazy {
        Paint(Paint.ANTI_ALIAS_FLAG)
    }

    fun updatePercent(percent: Double) {
        currentVolume = when {
            // Values above 1 are read as 0–100 percentages, so 45 becomes 0.45, while 0.45 or
            // exactly 1 pass through unchanged, matching the default maxVolume of 1.0.
            percent > 1 -> percent / 100
            else -> percent
        }
        postInvalidate()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        paint.color = ContextCompat.getColor(context, if (isSelected) R.color.bjtb else R.color.bjtbj)
        // The target range runs from width down to 0, and the rectangle spans from this x to the
        // right edge, so the bar stays anchored on the right.
        val currentWidth = currentVolume.mapValueFromRangeToRange(0.0, maxVolume, width.toDouble(), 0.0).toFloat()
        val currentHeight = height.toFloat()
        canvas.drawRect(currentWidth, 0f, width.toFloat(), currentHeight, paint)
    }
}
