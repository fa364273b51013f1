/*
 * Drives the password-reset screen reached through the login screen's forgot link by typing into
 * its four fields and reading the toasts it shows. One test resets the password with the code the
 * server issued, then logs in with the new password on a fresh login screen. The other shows that
 * local input checks and a server refusal both leave the screen open. Each test creates its own
 * account with "pw123456".
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.EditText;

import com.example.BOEX.R;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

public class ForgetActivity1Test extends AppTest {

    /**
     * Uses the real navigation instead of building the screen directly, so the screen receives the
     * exact intent the forgot link produced.
     */
    private static ForgetActivity1 openFromLogin() {
        LoginActivity login = LoginActivityTest.openFromMineTab();
        login.findViewById(R.id.forgot).performClick();
        Intent started = shadowOf(login).getNextStartedActivity();
        assertEquals(ForgetActivity1.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(ForgetActivity1.class, started).setup().get();
    }

    /**
     * Sets all four fields on every call, so passing "" clears text left by an earlier call.
     */
    private static void type(ForgetActivity1 screen, String account, String code, String password, String again) {
        ((EditText) screen.findViewById(R.id.et_account)).setText(account);
        ((EditText) screen.findViewById(R.id.et_code)).setText(code);
        ((EditText) screen.findViewById(R.id.et_password)).setText(password);
        ((EditText) screen.findViewById(R.id.et_password_again)).setText(again);
    }

    @Test
    public void newPasswordLogsIn() {
        String account = TestServer.newAccount("pw123456");
        ForgetActivity1 screen = openFromLogin();
        // Only the account is needed to request a code; the other fields stay blank.
        type(screen, account, "", "", "");
        screen.findViewById(R.id.yanzheng).performClick();
        // The code is sent after a server reply, so the test polls the latest toast instead of
        // asserting right after the click.
        Await.until("code sent", () -> "code sent".equals(ShadowToast.getTextOfLatestToast()));
        // lastCode returns the code the server issued for this account, so this submit carries a
        // valid code.
        type(screen, account, server().lastCode(account), "new12345", "new12345");
        screen.findViewById(R.id.submit).performClick();
        Await.until("reset", screen::isFinishing);
        assertEquals("password reset", ShadowToast.getTextOfLatestToast());

        // A login screen built directly, not through the Mine tab, is enough to show the new
        // password is accepted.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class).setup().get();
        LoginActivityTest.type(login, account, "new12345");
        login.findViewById(R.id.login).performClick();
        Await.until("logged in", login::isFinishing);
        assertEquals(login.getString(R.string.login_chenggong), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void checksAndRefusalsKeepTheForm() {
        String account = TestServer.newAccount("pw123456");
        ForgetActivity1 screen = openFromLogin();
        screen.findViewById(R.id.yanzheng).performClick();
        // With no account typed, the check runs before any request, so the toast is asserted at
        // once without waiting.
        assertEquals(screen.getString(R.string.tianxie_zhanghao), ShadowToast.getTextOfLatestToast());
        type(screen, account, "123456", "new12345", "new12399");
        screen.findViewById(R.id.submit).performClick();
        // The two passwords differ ("new12345" and "new12399"), and this is also refused locally
        // before the code matters.
        assertEquals(screen.getString(R.string.mima_buyizhi), ShadowToast.getTextOfLatestToast());

        // Matching passwords with code "000000" pass the local checks and reach the server, whose
        // refusal arrives later and must be polled.
        type(screen, account, "000000", "new12345", "new12345");
        screen.findViewById(R.id.submit).performClick();
        Await.until("refused", () -> "wrong verification code".equals(ShadowToast.getTextOfLatestToast()));
        assertTrue(!screen.isFinishing());
    }
}
