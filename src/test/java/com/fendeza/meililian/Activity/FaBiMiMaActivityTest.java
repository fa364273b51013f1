/*
 * Tests the pay-password screen, whose titles extra picks the mode. With "0" it sets a first pay
 * password from the login password; with "1" it changes the password using the old one and offers
 * a reset link. Each test logs in a new account, builds the screen directly and checks the results
 * through toasts, through whether the screen finishes, and through a follow-up MineTab.call.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.BOEX.R;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Host only: the one starter (C2CListAdapter.GouMaioutShow1, titles "0") is never called. */
public class FaBiMiMaActivityTest extends AppTest {

    /**
     * Token of the account created in open, used for direct server calls.
     */
    private String token;

    private FaBiMiMaActivity open(String titles) {
        // Login happens before the activity is built, so the screen starts with a session.
        token = logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pw123456"), "pw123456");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), FaBiMiMaActivity.class).putExtra("titles", titles);
        return Robolectric.buildActivity(FaBiMiMaActivity.class, intent).setup().get();
    }

    private static void type(FaBiMiMaActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    @Test
    public void setsThePayPasswordWhateverThePrefSays() {
        // The paypassword pref is set to "1", yet titles "0" still yields the set form; the pref
        // does not choose the mode.
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "paypassword", "1");
        FaBiMiMaActivity screen = open("0");
        type(screen, R.id.passw, "pw123456");
        type(screen, R.id.password, "112233");
        type(screen, R.id.passwords, "112234");
        screen.findViewById(R.id.next).performClick();
        // Mismatched new passwords are refused with the mima_buyizhi string without waiting, so
        // the check happens on the screen itself.
        assertEquals(screen.getString(R.string.mima_buyizhi), ShadowToast.getTextOfLatestToast());

        type(screen, R.id.passwords, "112233");
        screen.findViewById(R.id.next).performClick();
        Await.until("set", () -> "pay password set".equals(ShadowToast.getTextOfLatestToast()));
        // Success is reported by toast and closes the screen.
        assertTrue(screen.isFinishing());
        // Changing from 112233 to 445566 succeeds only if 112233 was stored as the pay password,
        // which proves the set reached the server.
        assertEquals("ok", MineTab.call("password/update_pay", token, "old_password", "112233", "password", "445566", "repassword", "445566").getString("type"));
    }

    @Test
    public void changesThePayPasswordWithTheOldOne() {
        FaBiMiMaActivity screen = open("1");
        // The pay password is set directly on the server, so only the change form's behaviour is
        // under test.
        MineTab.call("password/setpay", token, "login_password", "pw123456", "password", "112233", "repassword", "112233");
        type(screen, R.id.old_word, "000000");
        type(screen, R.id.new_password, "445566");
        type(screen, R.id.new_password_again, "445566");
        screen.findViewById(R.id.next).performClick();
        Await.until("refused", () -> "wrong pay password".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong old password is reported by toast and leaves the screen open for another try.
        assertFalse(screen.isFinishing());
        type(screen, R.id.old_word, "112233");
        screen.findViewById(R.id.next).performClick();
        Await.until("changed", () -> "pay password changed".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(screen.isFinishing());
    }

    @Test
    public void forgotOpensThePayPasswordReset() {
        FaBiMiMaActivity screen = open("1");
        screen.findViewById(R.id.forgot_password).performClick();
        // The forgot link starts JiaoYiChongZhiMiMa.
        assertEquals(JiaoYiChongZhiMiMa.class.getName(), shadowOf(screen).getNextStartedActivity().getComponent().getClassName());
    }
}
