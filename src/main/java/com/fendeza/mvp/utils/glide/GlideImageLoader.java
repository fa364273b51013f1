/*
 * Wraps GlideApp requests bound to one Context behind display methods for resource IDs, byte
 * arrays, files, URL strings and bitmaps. Each method chooses the placeholder, the disk cache
 * strategy and the shape: plain, rounded corners through GlideRoundTransform, or circular through
 * GlideCircleTransform or Glide's circle crop. In most methods a placeholder of 0 means none was
 * given, and the gray background color resource is shown instead. clearImageCache clears Glide's
 * disk cache on a new thread and its memory cache on the calling thread.
 */
package com.fendeza.mvp.utils.glide;

import android.content.Context;
import android.graphics.Bitmap;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.Priority;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.RequestOptions;
import com.example.BOEX.R;
import com.fendeza.mvp.utils.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;

/**
 * 项目的图片加载策略类
 */
public class GlideImageLoader {

    /**
     * Passed to every GlideApp.with and Glide.get call. Glide ties requests to the lifecycle of
     * this context, so an Activity context stops loads when the Activity is destroyed.
     */
    private Context mContext;

    public GlideImageLoader(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Loads a local drawable resource as is, with Glide's default caching and no transformation.
     */
    public void display(ImageView imageView, int resourceId) {
        GlideApp.with(mContext)
                .load(resourceId)
                .dontTransform()
                .into(imageView);
    }

    /**
     * Here the placeholder is passed through without the 0 check. The circle crop comes from the
     * options applied after dontTransform.
     */
    public void displayCircleCropID(ImageView imageView, int resourceId, int placeholder) {
        RequestOptions options = new RequestOptions();
        RequestOptions compat = RequestOptions.circleCropTransform();
        GlideApp.with(mContext)
                .load(resourceId)
                .placeholder(placeholder)
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .apply(compat)
                .into(imageView);
    }

    /**
     * Raw encoded image bytes are decoded by Glide. With AUTOMATIC, Glide chooses which form to
     * keep on disk.
     */
    public void display(ImageView imageView, byte[] bytes) {
        GlideApp.with(mContext)
                .load(bytes)
                .dontTransform()
                .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                .into(imageView);
    }

    /**
     * Rounded corners with the given radius. The two branches differ only in the placeholder.
     */
    public void displayFileRound(ImageView imageView, File file, int placeholder, int radius) {

        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(mContext, radius));
        // For example, displayFileRound(view, file, 0, 8) shows R.color.gray_bg while the file
        // loads, then the image with 8-pixel rounding.
        if (placeholder != 0) {
            GlideApp.with(mContext)
                    .load(file)
                    .dontTransform()
                    .placeholder(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .apply(options)
                    .into(imageView);
        } else {
            GlideApp.with(mContext)
                    .load(file)
                    .dontTransform()
                    .placeholder(R.color.gray_bg)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .apply(options)
                    .into(imageView);
        }
    }

    public void displayFile(ImageView imageView, File file, int placeholder) {
        if (placeholder != 0) {
            GlideApp.with(mContext)
                    .load(file)
                    .dontTransform()
                    .placeholder(placeholder)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        } else {
            GlideApp.with(mContext)
                    .load(file)
                    .dontTransform()
                    .placeholder(R.color.gray_bg)
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .into(imageView);
        }
    }

    /**
     * Circular image with a border of the given width and color, drawn by GlideCircleTransform.
     */
    public void displayCircleCropFile(ImageView imageView, File file, int placeholder, int borderWidth, int borderColor) {
        RequestOptions options = new RequestOptions().transform(new GlideCircleTransform(mContext, borderWidth, borderColor));
        if (placeholder != 0) {
            GlideApp.with(mContext)
                    .load(file)
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(placeholder)
                    .apply(options)
                    .into(imageView);
        } else {
            GlideApp.with(mContext)
                    .load(file)
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.color.gray_bg)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * dontAnimate makes the image replace the placeholder at once, without Glide's fade
     * transition.
     */
    public void display(ImageView imageView, String url, int placeholder) {
        if (placeholder != 0) {
            GlideApp.with(mContext)
                    .load(url)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(placeholder)
                    .into(imageView);
        } else {
            GlideApp.with(mContext)
                    .load(url)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.color.gray_bg)
                    .into(imageView);
        }
    }

    public void displayBitmap(ImageView imageView, Bitmap bitmap, int placeholder) {
        // The bitmap is encoded to PNG bytes so it can go through Glide's byte-array loading path.
        // PNG is lossless, so the quality value of 100 has no effect. A null bitmap throws here,
        // before any request is made.
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        if (placeholder != 0) {
            GlideApp.with(mContext)
                    .load(byteArray)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(placeholder)
                    .into(imageView);
        } else {
            GlideApp.with(mContext)
                    .load(byteArray)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.color.gray_bg)
                    .into(imageView);
        }
    }
    /**
     * Same as displayBitmap above, but the listener is told when the load succeeds or fails and
     * can decide whether Glide still sets the image.
     */
    public void displayBitmap(ImageView imageView, Bitmap bitmap, int placeholder, RequestListener listener) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, byteArrayOutputStream);
        byte[] byteArray = byteArrayOutputStream.toByteArray();
        if (placeholder != 0) {
            GlideApp.with(mContext)
                    .load(byteArray)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(placeholder)
                    .listener(listener)
                    .into(imageView);
        } else {
            GlideApp.with(mContext)
                    .load(byteArray)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.color.gray_bg)
                    .listener(listener)
                    .into(imageView);
        }
    }

    /**
     * Same rounding as displayFileRound, with the image loaded from a URL string.
     */
    public void displayRound(ImageView imageView, String url, int placeholder, int radius) {

        RequestOptions options = new RequestOptions().transform(new GlideRoundTransform(mContext, radius));
        if (placeholder != 0) {
            GlideApp.with(mContext)
                    .load(url)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(placeholder)
                    .apply(options)
                    .into(imageView);
        } else {
            GlideApp.with(mContext)
                    .load(url)
                    .dontAnimate()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.color.gray_bg)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * The URL variant of displayCircleCropFile, with a border.
     */
    public void displayCircleCrop(ImageView imageView, String url, int placeholder, int borderWidth, int borderColor) {
        RequestOptions options = new RequestOptions().transform(new GlideCircleTransform(mContext, borderWidth, borderColor));
        if (placeholder != 0) {
            GlideApp.with(mContext)
                    .load(url)
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(placeholder)
                    .apply(options)
                    .into(imageView);
        } else {
            GlideApp.with(mContext)
                    .load(url)
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.color.gray_bg)
                    .apply(options)
                    .into(imageView);
        }
    }

    public void displayCircleCrop(ImageView imageView, String url, int placeholder) {
        RequestOptions options = new RequestOptions();
        // The circle crop options also raise the request to HIGH priority and set AUTOMATIC disk
        // caching, so both branches load circular images.
        RequestOptions compat = RequestOptions.circleCropTransform().priority(Priority.HIGH).diskCacheStrategy(DiskCacheStrategy.AUTOMATIC);
        if (placeholder != 0) {
            GlideApp.with(mContext)
                    .load(url)
                    .placeholder(placeholder)
                    .apply(compat)
                    .into(imageView);
        } else {
            GlideApp.with(mContext)
                    .load(url)
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.color.gray_bg)
                    .apply(compat)
                    .into(imageView);
        }
    }

    /**
     * Glide's default Drawable request decodes animated GIF data into an animated drawable, so no
     * asGif call is made here. The empty options object is applied unchanged.
     */
    public void displayGif(ImageView imageView, String url, int placeholder) {
        RequestOptions options = new RequestOptions();
        if (placeholder != 0) {
            GlideApp.with(mContext)
                    .load(url)
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(placeholder)
                    .apply(options)
                    .into(imageView);
        } else {
            GlideApp.with(mContext)
                    .load(url)
                    .dontTransform()
                    .diskCacheStrategy(DiskCacheStrategy.AUTOMATIC)
                    .placeholder(R.color.gray_bg)
                    .apply(options)
                    .into(imageView);
        }
    }

    /**
     * Clears Glide's disk cache. A failure is logged and not rethrown, so it cannot crash the
     * worker thread.
     */
    Runnable runnable = new Runnable() {
        @Override
        public void run() {
            try {
                Glide.get(mContext).clearDiskCache();
            } catch (Exception e) {
                LogUtil.e(mContext, e.toString());
            }
        }
    };

    /**
     * Glide requires clearDiskCache to run off the main thread, so it runs on a new thread.
     * clearMemory requires the main thread, so this method must be called from the UI thread.
     */
    public void clearImageCache() {
        new Thread(runnable).start();
        Glide.get(mContext).clearMemory();
    }
}
