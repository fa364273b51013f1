/*
 * Opens the main page, then the theme switch. A day tap while in day mode must store nothing. A
 * night tap must store true under DataBean.Theme, set the default night mode and destroy the
 * running main page. The finally block restores the global night mode and the stored flag, so
 * later tests start in day mode.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.app.AppCompatDelegate;

import com.example.BOEX.R;
import com.fendeza.exchange.MainActivity;
import com.fendeza.meililian.Bean.DataBean;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Day / night theme: the switch stores it and the main page follows. */
public class SubjectSwitchActivityTest extends AppTest {

    @Test
    public void nightTapStoresThemeAndMainPageFollows() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        quiet();    // the main page's first replies land before the switch rebuilds it
        SubjectSwitchActivity sw = Robolectric.buildActivity(SubjectSwitchActivity.class).setup().get();
        try {
            sw.findViewById(R.id.zjms).performClick();
            // The default value unset shows that no value was written at all, not merely that
            // false was stored.
            assertEquals("day tap in day mode changes nothing", "unset", SharedPreferencesUtil.get(sw, DataBean.Theme, "unset"));
            sw.findViewById(R.id.yjms).performClick();
            // Lets queued main-thread work run briefly so the stored value and the main page's
            // teardown can be observed.
            Await.idle(100);
            assertEquals(true, SharedPreferencesUtil.get(sw, DataBean.Theme, false));
            assertEquals(AppCompatDelegate.MODE_NIGHT_YES, AppCompatDelegate.getDefaultNightMode());
            // Only the destruction of the old main page is checked, not what replaces it.
            assertTrue(main.isDestroyed());
        } finally {
            AppCompatDelegate.setDefaultNightMode(AppCompatDelegate.MODE_NIGHT_NO);
            SharedPreferencesUtil.put(sw, DataBean.Theme, false);
        }
    }
}
