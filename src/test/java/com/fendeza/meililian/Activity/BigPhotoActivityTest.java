/*
 * Writes a small PNG to the app's cache directory, opens the full-screen photo activity with its
 * absolute path as the "url" extra, and waits until the zoomable view holds a bitmap drawable.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;

import com.example.BOEX.R;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.github.chrisbanes.photoview.PhotoView;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.File;
import java.io.FileOutputStream;

/** Photo full screen: the picture named by the url extra fills the zoomable view. */
public class BigPhotoActivityTest extends AppTest {

    @Test
    public void thePhotoOfTheUrlIsShown() throws Exception {
        File png = new File(RuntimeEnvironment.getApplication().getCacheDir(), "qr.png");
        try (FileOutputStream out = new FileOutputStream(png)) {
            // 40 by 30 pixels; PNG is lossless, so the quality value of 100 is ignored.
            Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        BigPhotoActivity screen = Robolectric.buildActivity(BigPhotoActivity.class,
                new Intent().putExtra("url", png.getAbsolutePath())).setup().get();
        PhotoView photo = screen.findViewById(R.id.bigPhoto);
        // The picture may load after setup returns, so the drawable is polled for.
        Await.until("photo shown", () -> photo.getDrawable() != null);
        assertTrue(photo.getDrawable() instanceof BitmapDrawable);
    }
}
