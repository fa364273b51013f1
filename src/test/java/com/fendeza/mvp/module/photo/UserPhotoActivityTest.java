/*
 * Checks UserPhotoActivity's three choices with permissions granted or denied through
 * Robolectric's shadow application. tap clicks a view and idles the main looper so the permission
 * result reaches the activity before the assertions. A refused camera permission is delivered by
 * hand to the RxPermissions fragment, and the sheet stays open with a toast.
 */
package com.fendeza.mvp.module.photo;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;

import com.example.BOEX.R;
import com.fendeza.testing.AppTest;
import com.tbruyelle.rxpermissions.RxPermissions;


import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;


/** Choose a photo source (host only): the choice comes back as result 50 / 60 once its permission is allowed. */
public class UserPhotoActivityTest extends AppTest {

    /**
     * Idling after the click lets the permission check's result run on the main looper before the
     * caller asserts.
     */
    private static void tap(UserPhotoActivity sheet, int id) {
        sheet.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static UserPhotoActivity open() {
        return Robolectric.buildActivity(UserPhotoActivity.class).setup().get();
    }

    @Test
    public void cameraAndAlbumReturnTheirResultCodesAndCancelJustCloses() {
        // Both permissions are granted, so each choice finishes at once with its result code.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA, Manifest.permission.READ_EXTERNAL_STORAGE);
        UserPhotoActivity camera = open();
        tap(camera, R.id.take_photo);
        assertTrue(camera.isFinishing());
        assertEquals(50, shadowOf(camera).getResultCode());

        UserPhotoActivity album = open();
        tap(album, R.id.photo_album);
        assertEquals(60, shadowOf(album).getResultCode());

        UserPhotoActivity cancel = open();
        tap(cancel, R.id.photo_cancel);
        assertTrue(cancel.isFinishing());
        // Cancel finishes without setting a result, leaving code 0.
        assertEquals(0, shadowOf(cancel).getResultCode());
    }

    @Test
    public void theAlbumNeedsStorageAccessNotTheCamera() {
        // Only storage is granted. The album choice still returns 60, showing it does not ask for
        // the camera.
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        UserPhotoActivity album = open();
        tap(album, R.id.photo_album);
        assertEquals(60, shadowOf(album).getResultCode());
    }

    @Test
    public void refusingTheCameraKeepsTheSheetOpenWithAToast() {
        shadowOf(RuntimeEnvironment.getApplication()).denyPermissions(Manifest.permission.CAMERA);
        UserPhotoActivity sheet = open();
        tap(sheet, R.id.take_photo);
        // The test finds RxPermissions' headless fragment by its tag and answers its request
        // itself with a denial.
        RxPermissions.PermissionsFragment asker = (RxPermissions.PermissionsFragment)
                sheet.getSupportFragmentManager().findFragmentByTag("RxPermissionsFragment");
        asker.onRequestPermissionsResult(1, new String[]{Manifest.permission.CAMERA}, new int[]{PackageManager.PERMISSION_DENIED});
        // On denial the sheet shows the grant prompt as a toast and does not finish.
        assertEquals("Please grant the permission", ShadowToast.getTextOfLatestToast());
        assertFalse(sheet.isFinishing());
    }
}
