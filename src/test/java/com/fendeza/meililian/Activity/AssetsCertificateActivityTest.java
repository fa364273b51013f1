/*
 * Walks the asset certificate screen, opened from the identity screen. With camera permission and
 * a scripted camera, a photo is taken and submitted, and the screen must then show the
 * pending-review state, a toast, and an "identStr" event on the default EventBus. Submitting with
 * no photo must show nothing and make the button clickable again.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.view.View;

import com.example.BOEX.R;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.meililian.certificateCamera.Shots;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class AssetsCertificateActivityTest extends AppTest {

    /**
     * Filled by onEvent only while this test object is registered on the default bus.
     */
    private final java.util.List<String> events = new java.util.ArrayList<>();

    @Subscribe
    public void onEvent(String event) {
        events.add(event);
    }

    /** Identity screen → rl_assets, with the asset state LoginActivity stores ("0": none yet). */
    private static AssetsCertificateActivity open() {
        IdentityActivity identity = IdentityActivityTest.open(IdentityActivityTest.phone());
        // Stored before the click so the screen opens with no asset review yet.
        SharedPreferencesUtil.put(identity, "asset_status", "0");
        identity.findViewById(R.id.rl_assets).performClick();
        Intent started = shadowOf(identity).getNextStartedActivity();
        // The click must start AssetsCertificateActivity; the screen is then built from that
        // intent.
        assertEquals(AssetsCertificateActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(AssetsCertificateActivity.class, started).setup().get();
    }

    @Test
    public void photoIsUploadedThenSubmittedForReview() {
        // Permission and camera are set up before the screen opens.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.CAMERA);
        Shots.installCamera();
        AssetsCertificateActivity screen = open();
        Await.until("current status", () -> screen.getString(R.string.zichan_weishenhe).equals(IdentityActivityTest.text(screen, R.id.pass)));

        // Taps the asset picture, then the take-photo entry.
        CertificateTwoActivityTest.choose(screen, R.id.iv_asset, R.id.paizhao);
        Shots.shoot(screen);
        // Lets the shot's follow-up work on the looper run before submitting.
        Await.idle(300);
        // Registered only around the submit so the list holds what it posts; finally unregisters
        // even when an assertion fails.
        EventBus.getDefault().register(this);
        try {
            screen.findViewById(R.id.next).performClick();
            // The button stops taking clicks as soon as it is pressed, and is hidden once the
            // submission is accepted.
            assertFalse(screen.findViewById(R.id.next).isClickable());
            Await.until("submitted", () -> screen.findViewById(R.id.next).getVisibility() == View.GONE);
        } finally {
            EventBus.getDefault().unregister(this);
        }
        assertEquals(screen.getString(R.string.zichan_daishenhe), IdentityActivityTest.text(screen, R.id.pass));
        assertEquals("submitted, waiting for review", ShadowToast.getTextOfLatestToast());
        assertTrue(events.contains("identStr"));
    }

    @Test
    public void submitBeforeAnyPhotoSendsNothing() {
        AssetsCertificateActivity screen = open();
        // Clears earlier toasts so a null below means this screen showed none.
        ShadowToast.reset();
        screen.findViewById(R.id.next).performClick();
        // The button turns clickable again once the call is given up.
        Await.until("call given up", () -> screen.findViewById(R.id.next).isClickable());
        assertEquals(View.VISIBLE, screen.findViewById(R.id.next).getVisibility());
        assertEquals(null, ShadowToast.getTextOfLatestToast());
    }
}
