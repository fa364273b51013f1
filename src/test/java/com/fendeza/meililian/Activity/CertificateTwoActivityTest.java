/*
 * Drives the second verification step, the three ID photos, for an account that already passed
 * step one. open submits step one straight to the server so that the sfrz row leads to
 * CertificateTwoActivity. choose taps a photo slot and then a row of the sheet that slot opens.
 * The full test fills the three slots by camera, gallery and camera through Shots, submits, and
 * checks the review toast, the move to IdentityActivity and the stored review record. The short
 * test checks which missing photo is reported first.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Dialog;
import android.content.Intent;

import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.meililian.Fragment.MineRows;
import com.fendeza.meililian.certificateCamera.Shots;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class CertificateTwoActivityTest extends AppTest {

    /** Mine → sfrz for an account past step 1 (auth 1, review 0). */
    private static CertificateTwoActivity open(String account) {
        logIn(RuntimeEnvironment.getApplication(), account, "pw123456");
        // Calling the server directly skips the step-one screen, and the row tap that follows
        // depends on this record existing.
        MineRows.call("user/first_real?real_name=Ann&card_id=X1&card_type=1", server().token(account));
        Intent started = MineRows.tap(R.id.sfrz);
        assertEquals(CertificateTwoActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(CertificateTwoActivity.class, started).setup().get();
    }

    /** Taps a photo slot and the sheet's camera (paizhao) or gallery (xuanqu) row. */
    static void choose(android.app.Activity screen, int slot, int row) {
        screen.findViewById(slot).performClick();
        // The sheet is found as the latest dialog, so choose must run right after the slot click,
        // before anything else opens a dialog.
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(row).performClick();
    }

    @Test
    public void threePhotosAreUploadedAndSubmitted() {
        // Camera and storage permissions are granted up front so that the permission checks made
        // before taking or picking a photo pass.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // Shots.installCamera is called once, before the screen is built and before any
        // Shots.shoot call.
        Shots.installCamera();
        String account = TestServer.newAccount("pw123456");
        CertificateTwoActivity screen = open(account);

        choose(screen, R.id.iv1, R.id.paizhao);
        Shots.shoot(screen);
        choose(screen, R.id.iv2, R.id.xuanqu);
        Shots.pick(screen);
        // A short idle after a photo lets the main-thread work that photo queued run before the
        // next slot is chosen.
        Await.idle(300);
        choose(screen, R.id.iv3, R.id.paizhao);
        Shots.shoot(screen);
        Await.idle(300);
        screen.findViewById(R.id.next).performClick();
        Await.until("submitted", screen::isFinishing);

        assertEquals("submitted, waiting for review", ShadowToast.getTextOfLatestToast());
        assertEquals(IdentityActivity.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
        JSONObject real = MineRows.call("user/real_info", server().token(account)).getJSONObject("message");
        assertEquals(1, real.getIntValue("status"));
        // reverse_pic starting with upload/ shows that the server stored an uploaded file path for
        // the back photo.
        assertEquals(true, real.getString("reverse_pic").startsWith("upload/"));
    }

    @Test
    public void missingPhotosAreNamedBackFirst() {
        CertificateTwoActivity screen = open(TestServer.newAccount("pw123456"));
        // With no photos at all, the back photo is the one named first.
        screen.findViewById(R.id.next).performClick();
        assertEquals(screen.getString(R.string.identification_back), ShadowToast.getTextOfLatestToast());
    }
}
