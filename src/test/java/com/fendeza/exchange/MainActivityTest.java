/*
 * Drives MainActivity under Robolectric through its bottom bar, an EventBus post, recreation, the
 * back key, a stale token and a newer server version, and checks the visible tab fragment and the
 * screen or toast that follows. open builds a set-up activity, and shownTab requires exactly one
 * visible fragment from TABS. logOut resets both token holders after each test, so the next test
 * starts logged out.
 */
package com.fendeza.exchange;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.example.BOEX.R;
import com.fendeza.event.SendToTradeEvent;
import com.fendeza.exchange.trade.TradeFragment;
import com.fendeza.meililian.Activity.LoginActivity;
import com.fendeza.meililian.Fragment.A_FragmentFive;
import com.fendeza.meililian.Fragment.A_FragmentHangQing;
import com.fendeza.meililian.Fragment.FiatDealFragment;
import com.fendeza.meililian.Fragment.NewHomeFragment;
import com.fendeza.meililian.MyApplication;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;
import com.pridanix.ktea.http.Token;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import kotlin.Pair;

/**
 * Main screen and its tabs, the update check, token loss on the trade tab (the
 * trade fragments live in MainActivity, whose VerifyLoginActivity opens the login).
 */
public class MainActivityTest extends AppTest {

    /**
     * Tab fragment classes in bottom-bar order. Index i is the fragment expected after
     * selectTab(i), and the array length is the fragment count expected after recreation.
     */
    private static final Class<?>[] TABS = {NewHomeFragment.class, A_FragmentHangQing.class, TradeFragment.class,
            FiatDealFragment.class, A_FragmentFive.class};

    private static MainActivity open() {
        return Robolectric.buildActivity(MainActivity.class).setup().get();
    }

    /**
     * Only TABS classes are counted, so other fragments don't matter. The assertion message lists
     * what is shown, for example two entries when a tab stayed visible.
     */
    private static Class<?> shownTab(MainActivity main) {
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (!f.isHidden() && java.util.Arrays.asList(TABS).contains(f.getClass())) {
                shown.add(f.getClass());
            }
        }
        assertEquals(shown.toString(), 1, shown.size());
        return shown.get(0);
    }

    /**
     * MyApplication.Authori and the Token singleton are static, so without this a login would
     * outlive the test.
     */
    @After
    public void logOut() {
        MyApplication.Authori = "";
        Token.INSTANCE.clearToken();
    }

    @Test
    public void everyTabShowsItsFragment() {
        logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pass1234"), "pass1234");
        MainActivity main = open();
        BottomNavigationBar bar = main.findViewById(R.id.bottomNB);
        assertEquals(NewHomeFragment.class, shownTab(main));
        // Position 0 was already checked above as the start tab. Await.idle lets the looper run
        // each switch.
        for (int i = 1; i < TABS.length; i++) {
            bar.selectTab(i);
            Await.idle(50);
            assertEquals(TABS[i], shownTab(main));
        }
    }

    @Test
    public void mineTabWithoutTokenOpensLoginAndKeepsPreviousTab() {
        // Without a token, index 4 must start LoginActivity. The bar must return to position 1,
        // the tab picked before, which stays the only one shown.
        Token.INSTANCE.clearToken();
        MainActivity main = open();
        BottomNavigationBar bar = main.findViewById(R.id.bottomNB);
        bar.selectTab(1);
        bar.selectTab(4);
        Await.idle(50);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, bar.getCurrentSelectedPosition());
        assertEquals(A_FragmentHangQing.class, shownTab(main));
    }

    @Test
    public void sendToTradeEventSelectsTheTradeTab() {
        MainActivity main = open();
        EventBus.getDefault().post(new SendToTradeEvent(2, "BTC/USDT", "BTC", 1, 0));
        Await.idle(50);
        assertEquals(TradeFragment.class, shownTab(main));
    }

    @Test
    public void recreatedMainShowsOneSetOfTabs() {
        // recreate() rebuilds the activity from saved state. If the rebuilt activity added its
        // tabs next to the restored ones, R.id.container would hold more than TABS.length (5)
        // fragments.
        org.robolectric.android.controller.ActivityController<MainActivity> controller =
                Robolectric.buildActivity(MainActivity.class).setup();
        controller.recreate();
        MainActivity main = controller.get();
        assertEquals(NewHomeFragment.class, shownTab(main));
        assertEquals(TABS.length, main.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f.getId() == R.id.container).count());
    }

    @Test
    public void firstBackOnlyHints() {
        MainActivity main = open();
        main.onBackPressed();
        assertEquals(main.getString(R.string.reBack_app), toastText());
        assertFalse(main.isFinishing());
    }

    @Test
    public void tokenLossOnTradeTabOpensLoginOnce() {
        // A stale token. Opening the trade tab (index 2) sends requests that end with the token
        // cleared.
        Token.INSTANCE.setToken(new Pair<>("Authorization", "stale"));
        MainActivity main = open();
        ((BottomNavigationBar) main.findViewById(R.id.bottomNB)).selectTab(2);
        Await.until("token cleared", () -> Token.INSTANCE.getToken() == null);
        // A further 1.5 s lets any later failing replies arrive, so a second login launch would
        // show up in the drain below.
        Await.idle(1500);
        List<String> started = new ArrayList<>();
        for (Intent i; (i = shadowOf(main).getNextStartedActivity()) != null; ) {
            started.add(i.getComponent().getClassName());
        }
        assertEquals(java.util.Collections.singletonList(LoginActivity.class.getName()), started);
        boolean hinted = false;
        // Any shown toast may carry token_lose, not just the latest, since later toasts can
        // replace it.
        for (android.widget.Toast t : shadowOf(RuntimeEnvironment.getApplication()).getShownToasts()) {
            hinted |= main.getString(R.string.token_lose).equals(((TextView) t.getView()).getText().toString());
        }
        assertTrue(hinted);
    }

    @Test
    public void newerServerVersionShowsUpdateDialogThatOpensTheDownload() {
        // The server offers 1.0.1 against the app's V1.0 shown in the dialog. The finally block
        // resets the offer so later tests get no update dialog.
        server().offerAppVersion("1.0.1");
        try {
            MainActivity main = open();
            Await.until("update dialog", () -> ShadowDialog.getLatestDialog() != null
                    && ShadowDialog.getLatestDialog().findViewById(R.id.et_dialogContent) != null);
            android.app.Dialog dialog = ShadowDialog.getLatestDialog();
            assertEquals("V1.0 → V1.0.1", ((TextView) dialog.findViewById(R.id.et_dialogContent)).getText().toString());
            assertTrue(dialog.isShowing());
            // queren must start an ACTION_VIEW intent for the download address the server gave.
            dialog.findViewById(R.id.queren).performClick();
            Intent view = shadowOf(main).getNextStartedActivity();
            assertEquals(Intent.ACTION_VIEW, view.getAction());
            assertEquals("https://download.example/app.apk", view.getDataString());
        } finally {
            server().offerAppVersion(null);
        }
    }

    /** Text of the latest app toast (unnamed.infoToast shows its text in a TextView). */
    static String toastText() {
        return ((TextView) ShadowToast.getLatestToast().getView()).getText().toString();
    }
}
