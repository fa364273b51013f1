/*
 * Checks the Mine tab of a logged-in MainActivity: the header texts, copying the Google code,
 * logout, the sfrz row as the identity review moves on, leaving while a reload is in flight, and
 * the offline toast. mineTab logs in, builds MainActivity into main, and gets the tab view from
 * MineRows. tapOpens clicks a view and returns the started activity's class, or null. refresh
 * posts identStr and waits for the stored auth and review_status values it names.
 */
package com.fendeza.meililian.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.example.BOEX.R;
import com.fendeza.exchange.MainActivity;
import com.fendeza.meililian.Activity.CertificateOneActivity;
import com.fendeza.meililian.Activity.CertificateTwoActivity;
import com.fendeza.meililian.Activity.IdentityActivity;
import com.fendeza.meililian.Activity.LoginActivity;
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
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

public class A_FragmentFiveTest extends AppTest {

    /**
     * Set by mineTab or by offlineShowsTheNetworkToast. tapOpens and refresh read it, so one of
     * those must run first.
     */
    private MainActivity main;

    /** MainActivity of a logged-in app, Mine tab shown and its profile loaded. */
    private View mineTab(String account) {
        return mineTab(account, "pw123456");
    }

    private View mineTab(String account, String password) {
        logIn(RuntimeEnvironment.getApplication(), account, password);
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        return MineRows.mineTab(main);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * getNextStartedActivity pops the oldest unread start, so a start left unread earlier would be
     * returned here instead.
     */
    private String tapOpens(View mine, int id) {
        mine.findViewById(id).performClick();
        Intent started = shadowOf(main).getNextStartedActivity();
        return started == null ? null : started.getComponent().getClassName();
    }

    @Test
    public void headerShowsMaskedPhoneUidInviteAndGoogleCode() {
        // An 11-digit number beginning with 138, new on each run because it comes from the clock.
        // The header shows 138**** followed by the last four digits, which substring(7) yields.
        String phone = "138" + String.format("%08d", System.nanoTime() % 100000000L);
        TestServer.get().addAccount(phone, "pw123456");
        View mine = mineTab(phone);
        Await.until("google code", () -> text(mine, R.id.tv_gool).startsWith(main.getString(R.string.google_code) + " "));

        assertEquals("Hi:138****" + phone.substring(7), text(mine, R.id.tv_login));
        String uid = MineRows.call("user/info", MyApplication.Authori).getJSONObject("message").getString("uid");
        assertEquals("UID:" + uid + " | " + main.getString(R.string.yqm) + ":I" + uid, text(mine, R.id.tv_welcome));
        assertEquals(main.getString(R.string.my_nomoralUser), text(mine, R.id.tv_level));
        assertEquals(View.GONE, mine.findViewById(R.id.dianpu).getVisibility());
        // Drops the google_code label and its space, leaving the code that the copy button must
        // put on the clipboard.
        String google = text(mine, R.id.tv_gool).substring(main.getString(R.string.google_code).length() + 1);
        mine.findViewById(R.id.tv_copy).performClick();
        ClipboardManager cm = (ClipboardManager) main.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(google, cm.getText().toString());
        assertEquals(main.getString(R.string.copy_success), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void headerShowsTheAccountsLevelAndBadge() {
        // The demo account has a level on the server, unlike a new account, which shows
        // my_nomoralUser.
        View mine = mineTab(server.ExchangeServer.DEMO_ACCOUNT, server.ExchangeServer.DEMO_PASSWORD);
        Await.until("level", () -> main.getString(R.string.mine_invite_level_couprum).equals(text(mine, R.id.tv_level)));
        assertEquals(View.VISIBLE, mine.findViewById(R.id.iv_vip).getVisibility());
    }

    @Test
    public void logoutClearsTheTokenAndTheLabelOpensLogin() {
        String account = TestServer.newAccount("pw123456");
        View mine = mineTab(account);
        // login_out starts LoginActivity and clears both token holders at once. The toast and the
        // stored values come later, hence the wait.
        assertEquals(LoginActivity.class.getName(), tapOpens(mine, R.id.login_out));
        assertEquals("", MyApplication.Authori);
        assertNull(Token.INSTANCE.getToken());
        Await.until("logged out", () -> main.getString(R.string.exit_success).equals(ShadowToast.getTextOfLatestToast()));
        // The default x makes a missing uid key fail instead of passing as empty.
        assertEquals("0", SharedPreferencesUtil.get(main, DataBean.Authori, ""));
        assertEquals("", SharedPreferencesUtil.get(main, "uid", "x"));
        assertEquals(main.getString(R.string.login_please), text(mine, R.id.tv_login));
        assertEquals(LoginActivity.class.getName(), tapOpens(mine, R.id.tv_login));
    }

    @Test
    public void verificationRowFollowsTheReviewState() {
        String account = TestServer.newAccount("pw123456");
        View mine = mineTab(account);
        assertEquals(CertificateOneActivity.class.getName(), tapOpens(mine, R.id.sfrz));

        // first_real moves the stored state to auth 1, review 0 and the row to
        // CertificateTwoActivity. real moves it to 1, 1, where a tap only toasts dengdai_shenhe.
        // Approval gives 2, 3 and IdentityActivity.
        String token = server().token(account);
        MineRows.call("user/first_real?real_name=Ann&card_id=X1&card_type=1", token);
        refresh("1", "0");
        assertEquals(CertificateTwoActivity.class.getName(), tapOpens(mine, R.id.sfrz));

        MineRows.call("user/real?front_pic=a&reverse_pic=b&hand_pic=c", token);
        refresh("1", "1");
        assertNull(tapOpens(mine, R.id.sfrz));
        assertEquals(main.getString(R.string.dengdai_shenhe), ShadowToast.getTextOfLatestToast());

        server().approveIdentity(account);
        refresh("2", "3");
        assertEquals(IdentityActivity.class.getName(), tapOpens(mine, R.id.sfrz));
    }

    @Test
    public void leavingWhileTheProfileReplyIsOnItsWayDoesNotCrash() {
        mineTab(TestServer.newAccount("pw123456"));
        quiet();
        // identStr starts a profile reload, and leave destroys the activity before the looper
        // runs, so the reply lands after onDestroy. Exactly one new request shows the reload went
        // out.
        int sent = server().requestCount();
        org.greenrobot.eventbus.EventBus.getDefault().post("identStr");
        leave(main);
        quiet();
        assertEquals(sent + 1, server().requestCount());
    }

    @Test
    public void offlineShowsTheNetworkToast() {
        logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pw123456"), "pw123456");
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the finally block can restore the network for later tests.
        NetworkInfo online = cm.getActiveNetworkInfo();
        ActivityController<MainActivity> app = Robolectric.buildActivity(MainActivity.class).setup();
        main = app.get();
        ((BottomNavigationBar) main.findViewById(R.id.bottomNB)).selectTab(4);
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            // Cleared so that only toasts from the restart count. Going from pause through start
            // replays the visible lifecycle with no active network.
            ShadowToast.reset();
            app.pause().stop().restart().start();
            assertEquals(main.getString(R.string.wangluo_wei_lian_jie), ShadowToast.getTextOfLatestToast());
        } finally {
            shadowOf(cm).setActiveNetworkInfo(online);
        }
    }

    /** The "identStr" event reloads the profile; waits for the state it stores. */
    private void refresh(String auth, String review) {
        org.greenrobot.eventbus.EventBus.getDefault().post("identStr");
        Await.until("profile reloaded", () -> auth.equals(SharedPreferencesUtil.get(main, "auth", ""))
                && review.equals(SharedPreferencesUtil.get(main, "review_status", "")));
    }
}
