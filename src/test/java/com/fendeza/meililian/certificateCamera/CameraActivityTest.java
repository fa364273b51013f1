/*
 * Robolectric tests of the certificate photo flow. CertificateTwoActivity opens CameraActivity,
 * which fires the system capture intent and hands back the path of the saved picture. The tests
 * use Shots to register a camera component and replay each result by hand through the shadows.
 * They check the request and result codes, a cancelled capture, and the runtime camera permission.
 */
package com.fendeza.meililian.certificateCamera;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.provider.MediaStore;

import com.example.BOEX.R;
import com.fendeza.meililian.Activity.CertificateTwoActivity;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowActivity;

import java.io.File;
import java.nio.file.Files;

public class CameraActivityTest extends AppTest {

    private static CertificateTwoActivity stepTwo() {
        // A new account is logged in first, since the screen is built for a logged-in user.
        logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pw123456"), "pw123456");
        return Robolectric.buildActivity(CertificateTwoActivity.class).setup().get();
    }

    private static void takeBackPhoto(Activity screen) {
        screen.findViewById(R.id.iv2).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.paizhao).performClick();
    }

    @Test
    public void photoPathComesBackWithCodes19And20() throws Exception {
        // The permission is granted up front, so the tap goes straight to CameraActivity without
        // asking.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Shots.installCamera();
        CertificateTwoActivity screen = stepTwo();
        takeBackPhoto(screen);
        ShadowActivity.IntentForResult open = shadowOf(screen).peekNextStartedActivityForResult();
        // The back photo is requested with code 19 and type 2, and CameraActivity must answer with
        // result code 20.
        assertEquals(19, open.requestCode);
        assertEquals(2, open.intent.getIntExtra("type", 0));

        CameraActivity camera = Shots.shoot(screen);
        assertEquals(20, shadowOf(camera).getResultCode());
        // getResult takes the path out of the result Intent. The file must hold exactly the JPEG
        // bytes that were registered for the capture's output Uri.
        File photo = new File(CameraActivity.getResult(shadowOf(camera).getResultIntent()));
        assertArrayEquals(Shots.JPEG, Files.readAllBytes(photo.toPath()));
    }

    @Test
    public void cancelledCaptureReturnsNoPath() {
        Shots.installCamera();
        // Here CameraActivity is started directly with type 1, with no certificate screen in front
        // of it.
        Intent open = new Intent(RuntimeEnvironment.getApplication(), CameraActivity.class).putExtra("type", 1);
        CameraActivity camera = Robolectric.buildActivity(CameraActivity.class, open).setup().get();
        Intent capture = shadowOf(camera).getNextStartedActivityForResult().intent;
        // When the camera app cancels, CameraActivity must finish with RESULT_CANCELED and a
        // result that holds no path.
        shadowOf(camera).receiveResult(capture, Activity.RESULT_CANCELED, null);
        assertEquals(true, camera.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(camera).getResultCode());
        assertNull(CameraActivity.getResult(shadowOf(camera).getResultIntent()));
    }

    @Test
    public void grantingTheCameraGoesOnToThePhoto() {
        Shots.installCamera();
        // The permission is denied at first, so the tap must ask for it with request code 10001
        // instead of starting the camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        CertificateTwoActivity screen = stepTwo();
        takeBackPhoto(screen);
        ShadowActivity.PermissionsRequest asked = shadowOf(screen).getLastRequestedPermission();
        assertEquals(10001, asked.requestCode);

        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        // The test delivers the grant itself, through onRequestPermissionsResult. After that, the
        // screen must go on to fire the capture intent.
        screen.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions,
                new int[]{PackageManager.PERMISSION_GRANTED});
        assertEquals(MediaStore.ACTION_IMAGE_CAPTURE, shadowOf(screen).getNextStartedActivityForResult().intent.getAction());
    }
}
