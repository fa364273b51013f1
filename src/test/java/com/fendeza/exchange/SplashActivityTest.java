/*
 * Exercises the launcher's two branches: when storage and camera permissions are already granted
 * and the gesture flag is set, it goes to the gesture unlock screen; when a permission is denied,
 * it shows a hint and an exit dialog. Each test builds SplashActivity through Robolectric and
 * inspects the intents it starts. The gesture flag is restored in a finally block, because it
 * lives in shared preferences and would otherwise leak into other tests.
 */
package com.fendeza.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.example.BOEX.R;
import com.fendeza.meililian.Activity.ClosePatternPswActivity;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;

/** Launcher branches: gesture lock set, permission denied. */
public class SplashActivityTest extends AppTest {

    @Test
    public void gestureFlagRoutesToGestureUnlock() {
        // Granting all three permissions up front means no permission request interrupts the
        // launcher, so it goes straight to routing.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        SharedPreferencesUtil.putGestureFlag(true);
        try {
            SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
            Await.until("splash routes on", () -> shadowOf(splash).peekNextStartedActivity() != null);
            Intent next = shadowOf(splash).getNextStartedActivity();
            assertEquals(ClosePatternPswActivity.class.getName(), next.getComponent().getClassName());
            // The extra must be 3; the default of 0 would mean the extra was missing.
            assertEquals(3, next.getIntExtra("gestureFlg", 0));
            assertTrue(splash.isFinishing());
        } finally {
            SharedPreferencesUtil.putGestureFlag(false);
        }
    }

    @Test
    public void deniedPermissionHintsAndOffersExit() {
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        ShadowActivity.PermissionsRequest asked = shadowOf(splash).getLastRequestedPermission();
        assertNotNull(asked);
        // Only the first permission is denied and the rest are granted, which shows that one
        // refusal is enough to trigger the hint.
        int[] results = new int[asked.requestedPermissions.length];
        results[0] = PackageManager.PERMISSION_DENIED;
        for (int i = 1; i < results.length; i++) {
            results[i] = PackageManager.PERMISSION_GRANTED;
        }
        splash.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, results);
        Await.idle(100);
        assertEquals(splash.getString(R.string.quanxian_msg), MainActivityTest.toastText());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The long idle covers any delayed routing the splash may schedule; every intent started
        // in that time must have no component, meaning no screen was opened.
        Await.idle(3700);
        for (Intent i; (i = shadowOf(splash).getNextStartedActivity()) != null; ) {
            assertNull("nothing routes on", i.getComponent());
        }
    }
}
