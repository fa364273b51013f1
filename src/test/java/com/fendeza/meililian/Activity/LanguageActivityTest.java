/*
 * Checks that tapping a language stores it, puts it into the shared HTTP header parameters, and
 * restarts the app at MainActivity in a new, cleared task while the language screen finishes. The
 * finally block puts "zh" back in both places so later tests start from the same language.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;

import com.example.BOEX.R;
import com.fendeza.exchange.MainActivity;
import com.fendeza.exchange.common.LanguageUtils;
import com.fendeza.testing.AppTest;
import com.pridanix.ktea.http.HttpHead;

import org.junit.Test;
import org.robolectric.Robolectric;

/** Choosing the language: stored, sent as header, the app restarts at its main page. */
public class LanguageActivityTest extends AppTest {

    @Test
    public void tappedLanguageIsStoredAndRestartsMainPage() {
        LanguageActivity activity = Robolectric.buildActivity(LanguageActivity.class).setup().visible().get();
        try {
            ListView list = activity.findViewById(R.id.language_list);
            // Position 0 is checked when the screen opens.
            assertEquals(0, list.getCheckedItemPosition());
            // Position 2 maps to "kr", which must reach both the stored setting and the header.
            shadowOf(list).performItemClick(2);
            assertEquals("kr", LanguageUtils.INSTANCE.getLanAtr(activity));
            assertEquals("kr", HttpHead.INSTANCE.getParams().get("language"));
            Intent next = shadowOf(activity).getNextStartedActivity();
            assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
            // NEW_TASK together with CLEAR_TASK drops the existing activity stack, so the main
            // page starts a fresh task.
            assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK, next.getFlags());
            assertTrue(activity.isFinishing());
        } finally {
            LanguageUtils.INSTANCE.setLanAtr("zh", activity);
            HttpHead.INSTANCE.getParams().put("language", "zh");
        }
    }
}
