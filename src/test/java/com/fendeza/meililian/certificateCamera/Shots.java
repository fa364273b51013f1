/*
 * Test helpers that answer for the outside apps the certificate screens call: a camera for
 * ACTION_IMAGE_CAPTURE and a gallery for ACTION_PICK, both returning the same small JPEG.
 * installCamera must run before the screen fires its capture intent, so that the intent has an
 * activity to resolve to. shoot and pick each take the starter's next started-for-result Intent
 * and drop the rest of the queue. They then return a result through receiveResult, so they must be
 * called right after the click that started the request.
 */
package com.fendeza.meililian.certificateCamera;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.provider.MediaStore;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.io.ByteArrayInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

/** Photos for the certificate screens: the system camera (a stand-in app) and the gallery answer with a small JPEG. */
public final class Shots {

    /**
     * Encoded once when the class loads. Tests compare the saved files with these exact bytes.
     */
    static final byte[] JPEG = jpeg();

    private static byte[] jpeg() {
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        try {
            // An all-black 4 by 4 RGB image written as JPEG through ImageIO; a failed write ends
            // the test as an AssertionError.
            javax.imageio.ImageIO.write(new java.awt.image.BufferedImage(4, 4, java.awt.image.BufferedImage.TYPE_INT_RGB), "jpg", out);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        return out.toByteArray();
    }

    private Shots() {
    }

    /** Robolectric keeps one list of started screens for all activities: drops the older ones. */
    private static void drain(Activity any) {
        while (shadowOf(any).getNextStartedActivityForResult() != null) {
            // older
        }
    }

    /** A camera app the capture intent resolves to. */
    public static void installCamera() {
        // The component only has to be known to the package manager with a matching filter; no
        // activity behind it is ever run.
        ComponentName camera = new ComponentName("com.example.camera", "com.example.camera.Capture");
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addActivityIfNotPresent(camera);
        IntentFilter filter = new IntentFilter(MediaStore.ACTION_IMAGE_CAPTURE);
        // Implicit intents passed to startActivity carry CATEGORY_DEFAULT, so a filter without it
        // would not match the capture intent.
        filter.addCategory(Intent.CATEGORY_DEFAULT);
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).addIntentFilterForActivity(camera, filter);
    }

    /**
     * The starter has just opened CameraActivity: runs it, lets the system camera write the
     * picture and hands CameraActivity's result back to the starter's onActivityResult.
     */
    public static CameraActivity shoot(Activity starter) {
        // The starter's first queued Intent must be the one for CameraActivity. Leftovers are then
        // drained so they cannot be mistaken for the capture intent read below.
        Intent open = shadowOf(starter).getNextStartedActivityForResult().intent;
        assertEquals(CameraActivity.class.getName(), open.getComponent().getClassName());
        drain(starter);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, open).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, capture.getAction());
        // CameraActivity names the Uri the camera app should write to in EXTRA_OUTPUT. Registering
        // the JPEG as that Uri's stream is how the picture appears there.
        Uri output = capture.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).registerInputStream(output, new ByteArrayInputStream(JPEG));
        // The result is RESULT_OK with null data, since the photo lives only at the output Uri.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_OK, null);
        // CameraActivity's result code and Intent go back to the starter unchanged. They are
        // paired with the original opening Intent, so the starter sees its own request code.
        shadowOf(starter).receiveResult(open, shadowOf(camera).getResultCode(), shadowOf(camera).getResultIntent());
        return camera;
    }

    /** The gallery's answer to the starter's pick: a picture file. */
    public static void pick(Activity starter) {
        Intent pick = shadowOf(starter).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        drain(starter);
        // nanoTime in the name keeps successive picks from overwriting each other in the shared
        // cache directory.
        File file = new File(RuntimeEnvironment.getApplication().getCacheDir(), "gallery" + System.nanoTime() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(JPEG);
        } catch (IOException e) {
            throw new AssertionError(e);
        }
        // The gallery's answer carries a file Uri as its data.
        shadowOf(starter).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(file)));
    }
}
