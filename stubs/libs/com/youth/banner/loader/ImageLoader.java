// Stand-in for youth banner 1.4 (com.youth.banner.loader.ImageLoader): loads one banner item into its page.
package com.youth.banner.loader;

import android.content.Context;
import android.widget.ImageView;

/**
 * Unlike the library's ImageLoader, this has no createImageView; the banner always makes its own
 * ImageViews.
 */
public abstract class ImageLoader {
    /** Shows item {@code path} (whatever the banner was given) in {@code imageView}. */
    public abstract void displayImage(Context context, Object path, ImageView imageView);
}
