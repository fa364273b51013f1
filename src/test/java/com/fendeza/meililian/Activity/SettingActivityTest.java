/*
 * Follows the Mine tab's settings row after login. The row's intent must name SettingActivity.
 * Tapping the language row of the screen built from that intent must start LanguageActivity.
 */
package com.fendeza.meililian.Activity;

import com.fendeza.meililian.Fragment.MineRows;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.example.BOEX.R;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class SettingActivityTest extends AppTest {

    @Test
    public void mineRowOpensSettingsAndItsLanguageRow() {
        logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pw123456"), "pw123456");
        // MineRows.tap returns the intent the row starts, and the screen is built from that same
        // intent.
        Intent intent = MineRows.tap(R.id.yyxz);
        assertEquals(SettingActivity.class.getName(), intent.getComponent().getClassName());
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class, intent).setup().get();
        settings.findViewById(R.id.setting_language).performClick();
        assertEquals(LanguageActivity.class.getName(), shadowOf(settings).getNextStartedActivity().getComponent().getClassName());
    }
}
