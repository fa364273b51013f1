/*
 * Runs the start-up path end to end in Robolectric. It builds the splash activity, waits for the
 * activity it starts, then builds that activity from the same Intent and waits for the home list
 * to fill before drawing the window to a PNG. Native graphics mode makes the drawing produce real
 * pixels for the capture.
 */
package com.fendeza.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.BOEX.R;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;

import java.io.File;
import java.io.FileOutputStream;

/**
 * The app's start, also the README's start command: the launcher with every permission
 * granted routes to the main screen, whose home tab loads from the server stand-in; the screen
 * reached is written to target/launch.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class LaunchTest extends AppTest {

    @Test
    public void launcherWithPermissionsOpensMainScreenWithHomeData() throws Exception {
        // Granted before the splash is built, so permission checks made at start-up pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        SharedPreferencesUtil.putGestureFlag(false);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        Await.until("splash routes on after 3.5 s", () -> shadowOf(splash).peekNextStartedActivity() != null);
        // getNextStartedActivity removes the intent that peekNextStartedActivity only looked at.
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        assertTrue(splash.isFinishing());

        // visible() attaches the window so views are measured and laid out; without a size,
        // writePng could not create its bitmap.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, next).setup().visible().get();
        RecyclerView quotes = main.findViewById(R.id.recycler_quotation);
        Await.until("home quotes from the stand-in", () -> quotes.getAdapter().getItemCount() > 0);
        Await.idle(1500);
        writePng(main.getWindow().getDecorView(), new File("target/launch.png"));
    }

    private static void writePng(View view, File file) throws Exception {
        // The bitmap takes the decor view's laid-out size; a zero width or height would make
        // createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        file.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(file)) {
            // PNG is lossless, so the quality argument has no effect; try-with-resources closes
            // the file even if compress fails.
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
