/*
 * A Glide bitmap transformation that centre-crops each image to the requested size and then rounds
 * its corners, with the radius fixed in pixels at construction.
 */
package com.fendeza.mvp.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 圆角图片: centre-crops to the target size, then rounds the corners by the radius (in dp).
 */
public class GlideRoundTransform extends BitmapTransformation {

    private static final String ID = "com.fendeza.mvp.utils.glide.GlideRoundTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final int radiusPx;

    public GlideRoundTransform(Context context, int radius) {
        // For example, 4 dp at density 2.75 gives 11 px. Math.max keeps the radius at least 1, so
        // 0 dp still rounds by 1 px.
        this.radiusPx = Math.max(1, Math.round(radius * context.getResources().getDisplayMetrics().density));
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap cropped = TransformationUtils.centerCrop(pool, toTransform, outWidth, outHeight);
        // Cropping first places the rounded corners on the final edges rather than on the source's
        // edges.
        return TransformationUtils.roundedCorners(pool, cropped, radiusPx);
    }

    @Override
    public boolean equals(Object o) {
        return o instanceof GlideRoundTransform && ((GlideRoundTransform) o).radiusPx == radiusPx;
    }

    @Override
    public int hashCode() {
        // Built from the same pixel radius that equals compares, so equal transforms hash alike
        // and Glide's memory cache can reuse their results.
        return ID.hashCode() * 31 + radiusPx;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Four bytes of the radius follow the ID, so each radius gets its own disk cache entries.
        messageDigest.update(ByteBuffer.allocate(4).putInt(radiusPx).array());
    }
}
