/*
 * A Glide bitmap transformation that circle-crops each image and, when the border width is
 * positive, strokes a ring on the result. The constructor converts the width from dp to pixels
 * once. equals, hashCode and the disk cache key all use that pixel width and the colour, so Glide
 * caches each border setting separately.
 */
package com.fendeza.mvp.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;

import com.bumptech.glide.load.engine.bitmap_recycle.BitmapPool;
import com.bumptech.glide.load.resource.bitmap.BitmapTransformation;
import com.bumptech.glide.load.resource.bitmap.TransformationUtils;

import java.nio.ByteBuffer;
import java.nio.charset.Charset;
import java.security.MessageDigest;

/**
 * 圆形图片加边框: circle crop, then a ring of borderWidth (dp) in borderColor (a colour value)
 * drawn inside the circle's edge.
 */
public class GlideCircleTransform extends BitmapTransformation {

    private static final String ID = "com.fendeza.mvp.utils.glide.GlideCircleTransform";
    private static final byte[] ID_BYTES = ID.getBytes(Charset.forName("UTF-8"));

    private final float borderWidthPx;
    private final int borderColor;

    public GlideCircleTransform(Context context, int borderWidth, int borderColor) {
        // For example, 2 dp at density 3.0 gives 6 px; the density of the context at construction
        // is used for every later image.
        this.borderWidthPx = borderWidth * context.getResources().getDisplayMetrics().density;
        this.borderColor = borderColor;
    }

    @Override
    protected Bitmap transform(BitmapPool pool, Bitmap toTransform, int outWidth, int outHeight) {
        Bitmap circle = TransformationUtils.circleCrop(pool, toTransform, outWidth, outHeight);
        // A zero or negative width returns the plain circle.
        if (borderWidthPx <= 0) {
            return circle;
        }
        // circleCrop returns a bitmap of its own (mutable, from the pool), so the ring can be drawn on it.
        Bitmap result = circle.isMutable() ? circle : circle.copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(result);
        Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(borderWidthPx);
        paint.setColor(borderColor);
        float size = Math.min(result.getWidth(), result.getHeight());
        // The stroke is centred on the radius, so shrinking the radius by half the width keeps the
        // ring inside: a 100 px bitmap with a 6 px border gives radius 47 and a ring from 44 to
        // 50.
        float radius = (size - borderWidthPx) / 2f;
        canvas.drawCircle(result.getWidth() / 2f, result.getHeight() / 2f, radius, paint);
        // Detaches the bitmap from the canvas before it is handed back.
        canvas.setBitmap(null);
        return result;
    }

    @Override
    public boolean equals(Object o) {
        if (!(o instanceof GlideCircleTransform)) {
            return false;
        }
        GlideCircleTransform other = (GlideCircleTransform) o;
        return other.borderWidthPx == borderWidthPx && other.borderColor == borderColor;
    }

    @Override
    public int hashCode() {
        return (ID.hashCode() * 31 + Float.floatToIntBits(borderWidthPx)) * 31 + borderColor;
    }

    @Override
    public void updateDiskCacheKey(MessageDigest messageDigest) {
        messageDigest.update(ID_BYTES);
        // Eight bytes, the float width followed by the int colour, matching the fields that equals
        // compares.
        messageDigest.update(ByteBuffer.allocate(8).putFloat(borderWidthPx).putInt(borderColor).array());
    }
}
