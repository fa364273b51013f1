/*
 * Renders HTML into a TextView in two visible steps: at once without pictures, then again after a
 * background thread has fetched every image source, this time with bitmaps scaled to the text
 * width. The background parse only collects downloads into a map; its getter returns null and its
 * text is thrown away. The map then passes to the UI thread through runOnUiThread, where a third
 * parse uses a getter that reads from it.
 */
package com.fendeza.meililian.Utils;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.text.Html;
import android.text.method.LinkMovementMethod;
import android.widget.TextView;

import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.HashMap;
import java.util.Map;

/**
 * Shows HTML with pictures in a TextView: the text at once, then again once the pictures are
 * downloaded (scaled to the view's width).
 */
public class HtmlFromUtils {

    public static void setTextFromHtml(final Activity activity, final TextView textView, final String html) {
        // Any null argument leaves the view untouched.
        if (activity == null || textView == null || html == null) {
            return;
        }
        // Makes links in the text respond to taps.
        textView.setMovementMethod(LinkMovementMethod.getInstance());
        textView.setText(fromHtml(html, null));
        new Thread(new Runnable() {
            @Override
            public void run() {
                final Map<String, Bitmap> images = new HashMap<>();
                fromHtml(html, new Html.ImageGetter() {
                    @Override
                    public Drawable getDrawable(String source) {
                        // Each source is fetched only once even when the HTML repeats it; failed
                        // downloads are left out, so their pictures stay missing.
                        if (source != null && !images.containsKey(source)) {
                            Bitmap bitmap = download(source);
                            if (bitmap != null) {
                                images.put(source, bitmap);
                            }
                        }
                        return null;
                    }
                });
                // With no picture fetched, or with the activity closing, the first text stays as
                // it is.
                if (images.isEmpty() || activity.isFinishing()) {
                    return;
                }
                activity.runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        textView.setText(fromHtml(html, new Html.ImageGetter() {
                            @Override
                            public Drawable getDrawable(String source) {
                                Bitmap bitmap = images.get(source);
                                if (bitmap == null) {
                                    return null;
                                }
                                Drawable drawable = new BitmapDrawable(activity.getResources(), bitmap);
                                // The room for a picture is the view width minus horizontal
                                // padding; before layout this is 0 or less, and pictures keep
                                // their own size.
                                int max = textView.getWidth() - textView.getPaddingLeft() - textView.getPaddingRight();
                                int w = bitmap.getWidth();
                                int h = bitmap.getHeight();
                                if (max > 0 && w > max) {
                                    // Wider pictures shrink and keep their aspect ratio: 1000x500
                                    // in 400 pixels of room becomes 400x200, because the height is
                                    // computed before the width changes.
                                    h = h * max / w;
                                    w = max;
                                }
                                drawable.setBounds(0, 0, w, h);
                                return drawable;
                            }
                        }));
                    }
                });
            }
        }).start();
    }

    @SuppressWarnings("deprecation")
    private static CharSequence fromHtml(String html, Html.ImageGetter getter) {
        // The form with flags exists from API 24 on; older versions use the deprecated call.
        if (android.os.Build.VERSION.SDK_INT >= 24) {
            return Html.fromHtml(html, Html.FROM_HTML_MODE_LEGACY, getter, null);
        }
        return Html.fromHtml(html, getter, null);
    }

    private static Bitmap download(String source) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(source).openConnection();
            // Waits at most 10 s to connect and 15 s for each read, in milliseconds.
            connection.setConnectTimeout(10000);
            connection.setReadTimeout(15000);
            try (InputStream in = connection.getInputStream()) {
                // decodeStream gives null for data that is not a picture, which is handled the
                // same as a failure.
                return BitmapFactory.decodeStream(in);
            }
        } catch (Exception e) {
            // Any error counts as no picture.
            return null;
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }
}
