/*
 * Glide helpers that tie each load to the target view's lifecycle. A null view is skipped for
 * resource loads, while loadUrl passes a null url on to Glide unchanged.
 */
package com.pridanix.ktea.common

import android.support.annotation.DrawableRes
import android.widget.ImageView
import com.bumptech.glide.Glide

/**
 * Loads a drawable or mipmap resource into imageView (nothing when the view is missing).
 */
fun loadResId(imageView: ImageView?, @DrawableRes resId: Int) {
    if (imageView == null) return
    Glide.with(imageView).load(resId).into(imageView)
}

/**
 * Loads the image at url into this view.
 */
fun ImageView.loadUrl(url: String?) {
    Glide.with(this).load(url).into(this)
}
