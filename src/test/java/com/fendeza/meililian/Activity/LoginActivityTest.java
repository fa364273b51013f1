/*
 * Covers the login screen reached from MainActivity's Mine tab without a token. The tests cover a
 * normal login that stores the token in three places and the profile in preferences, and a restart
 * that restores the token from storage. They also cover a login that first asks for an email code,
 * local and server refusals, and leaving with the back key. openFromMineTab and type are shared
 * with other screens' tests.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.example.BOEX.R;
import com.fendeza.exchange.MainActivity;
import com.fendeza.meililian.Bean.DataBean;
import com.fendeza.meililian.MyApplication;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;
import com.pridanix.ktea.http.Token;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import server.ExchangeServer;

public class LoginActivityTest extends AppTest {

    /** The app's start without a token: MainActivity, Mine tab → the login screen it opens. */
    static LoginActivity openFromMineTab() {
        // Both in-memory token holders are emptied so MainActivity sees no login.
        MyApplication.Authori = "";
        Token.INSTANCE.clearToken();
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottomNB)).selectTab(4);
        Intent started = shadowOf(main).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), started.getComponent().getClassName());
        return Robolectric.buildActivity(LoginActivity.class, started).setup().get();
    }

    static void type(LoginActivity login, String account, String password) {
        ((EditText) login.findViewById(R.id.et_account)).setText(account);
        ((EditText) login.findViewById(R.id.et_password)).setText(password);
    }

    /**
     * Returns "" for a key that was never stored, so comparisons need no null checks.
     */
    private static Object pref(String key) {
        return SharedPreferencesUtil.get(RuntimeEnvironment.getApplication(), key, "");
    }

    @Test
    public void mineTabOpensLoginWhichKeepsTokenAndProfile() {
        String account = TestServer.newAccount("pw123456");
        LoginActivity login = openFromMineTab();
        type(login, account, "pw123456");
        login.findViewById(R.id.login).performClick();
        // Waiting for the stored account means the login reply has been handled before the checks
        // below.
        Await.until("profile stored", () -> account.equals(pref("account")));

        String token = server().token(account);
        assertEquals(login.getString(R.string.login_chenggong), ShadowToast.getTextOfLatestToast());
        assertTrue(login.isFinishing());
        // The same server token must appear in MyApplication.Authori, the Token singleton and
        // preferences.
        assertEquals(token, MyApplication.Authori);
        assertEquals(token, Token.INSTANCE.getToken().getSecond());
        assertEquals(token, pref(DataBean.Authori));
        // auth "0" in preferences goes with step one being the next screen started.
        assertEquals("0", pref("auth"));
        // is_auth 0: real-name step 1 follows the login
        assertEquals(CertificateOneActivity.class.getName(),
                shadowOf(login).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void restartKeepsTheLogin() {
        String account = TestServer.newAccount("pw123456");
        LoginActivity login = openFromMineTab();
        type(login, account, "pw123456");
        login.findViewById(R.id.login).performClick();
        // Waits until the token is saved, since the restart below has only the saved copy to
        // restore from.
        Await.until("logged in", () -> server().token(account) != null && server().token(account).equals(pref(DataBean.Authori)));

        MyApplication.Authori = "";
        Token.INSTANCE.clearToken();
        // With memory cleared, running the Application's onCreate again must restore the token
        // from what was saved.
        RuntimeEnvironment.getApplication().onCreate();
        assertEquals(server().token(account), MyApplication.Authori);
        assertEquals(server().token(account), Token.INSTANCE.getToken().getSecond());
    }

    @Test
    public void reply888AsksForTheEmailCodeThenLogsIn() {
        String account = TestServer.newAccount("pw123456");
        // requireCode makes the server ask this account for an email code when it logs in.
        server().requireCode(account, "2");
        LoginActivity login = openFromMineTab();
        type(login, account, "pw123456");
        login.findViewById(R.id.login).performClick();
        // the loading dialog shows first; wait for the email code dialog itself
        Await.until("code dialog", () -> {
            Dialog d = ShadowDialog.getLatestDialog();
            // A dialog counts only while it is showing and titled login_mailbox_yanzheng, so the
            // earlier loading dialog is skipped.
            TextView t = d == null || !d.isShowing() ? null : d.findViewById(R.id.title);
            return t != null && login.getString(R.string.login_mailbox_yanzheng).equals(t.getText().toString());
        });
        Dialog dialog = ShadowDialog.getLatestDialog();

        dialog.findViewById(R.id.fasong).performClick();
        Await.until("code sent", () -> login.getString(R.string.code_sent).equals(ShadowToast.getTextOfLatestToast()));
        // The code the server recorded equals ExchangeServer.CODE, which the dialog then submits.
        assertEquals(ExchangeServer.CODE, server().lastCode(account));
        ((EditText) dialog.findViewById(R.id.rt_code)).setText(server().lastCode(account));
        Await.idle(1000); // the fast-click guard of the dialog's next button
        dialog.findViewById(R.id.next).performClick();
        Await.until("logged in", () -> login.isFinishing());
        assertEquals(server().token(account), MyApplication.Authori);
    }

    @Test
    public void badInputsShowTheirChecks() {
        String account = TestServer.newAccount("pw123456");
        LoginActivity login = openFromMineTab();
        type(login, "", "pw123456");
        login.findViewById(R.id.login).performClick();
        // An empty account is refused before any request, so the toast is checked without waiting.
        assertEquals(login.getString(R.string.login_zhang_hao_not_empty), ShadowToast.getTextOfLatestToast());

        type(login, account, "wrong000");
        login.findViewById(R.id.login).performClick();
        Await.until("refused", () -> "wrong account or password".equals(ShadowToast.getTextOfLatestToast()));
        // A refused login leaves the in-memory token empty, as openFromMineTab set it.
        assertEquals("", MyApplication.Authori);
    }

    @Test
    public void backLeavesWithoutTokenToTheFirstTab() {
        LoginActivity login = openFromMineTab();
        // A "stale" token is stored first to show that going back clears it.
        SharedPreferencesUtil.put(login, DataBean.Authori, "stale");
        login.onKeyDown(android.view.KeyEvent.KEYCODE_BACK, new android.view.KeyEvent(0, android.view.KeyEvent.KEYCODE_BACK));
        Intent main = shadowOf(login).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // The main page is asked to show tab 0; the default of -1 makes a missing extra fail the
        // check.
        assertEquals(0, main.getIntExtra("index", -1));
        assertEquals("", pref(DataBean.Authori));
    }
}
