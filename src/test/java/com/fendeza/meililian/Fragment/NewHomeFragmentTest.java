/*
 * Robolectric tests of MainActivity's home screen against the test server: the quotes strip,
 * ranking list, notice marquee, shortcut buttons and offline toasts. Each test clears the static
 * login (MyApplication.Authori and Token), so the home loads as a guest. It then polls with Await
 * until the lists and marquee are filled. Row contents are checked through texts, which flattens a
 * view tree into one "|"-joined string. That lets a whole row be matched with startsWith or a
 * regex.
 */
package com.fendeza.meililian.Fragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.example.BOEX.R;
import com.fendeza.TSSocket.SendMessagesEvent;
import com.fendeza.exchange.MainActivity;
import com.fendeza.kline.KLineActivity;
import com.fendeza.kline.KLineManager;
import com.fendeza.meililian.Activity.E_WodeZiChan;
import com.fendeza.meililian.Activity.HelpCenterActivity;
import com.fendeza.meililian.Activity.InvitationActivity;
import com.fendeza.meililian.Activity.LoginActivity;
import com.fendeza.meililian.MyApplication;
import com.fendeza.meililian.UserBean;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;
import com.pridanix.ktea.http.Token;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class NewHomeFragmentTest extends AppTest {

    /**
     * Returns only once the strip and the ranking each hold five rows and the marquee two
     * children, so the later assertions do not race the home screen's network loads.
     */
    private MainActivity openHome() {
        MyApplication.Authori = "";
        Token.INSTANCE.setToken(null);
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        RecyclerView strip = main.findViewById(R.id.recycler_quotation);
        RecyclerView rank = main.findViewById(R.id.recyclerview);
        Await.until("home data shown", () -> strip.getAdapter().getItemCount() == 5
                && rank.getAdapter().getItemCount() == 5 && ((ViewGroup) main.findViewById(R.id.marqueeView)).getChildCount() == 2);
        return main;
    }

    @Test
    public void homeShowsBannerNoticesQuotesAndAppliesLiveTicks() {
        MainActivity main = openHome();
        ViewGroup marquee = main.findViewById(R.id.marqueeView);
        assertEquals("Welcome to the exchange", ((TextView) marquee.getChildAt(0)).getText().toString());
        RecyclerView banner = (RecyclerView) ((ViewGroup) main.findViewById(R.id.recycler)).getChildAt(0);
        assertTrue(banner.getAdapter().getItemCount() >= 2);
        RecyclerView strip = main.findViewById(R.id.recycler_quotation);
        // Each strip row gives its pair, price, change and CNY value in order, so the first row
        // reads "BTC/USDT|43000|+1.25%|≈305300.00CNY|" and the second row's pair comes right after
        // it.
        assertTrue(texts(strip).startsWith("BTC/USDT|43000|+1.25%|≈305300.00CNY|ETH/USDT|"));

        // posted again while waiting: the stand-in's own ticks may land between it and the check
        Await.until("tick applied", () -> {
            // The daymarket message goes onto the default EventBus the same way socket traffic
            // would. It names legal_id 1 and currency_id 2, and the check expects the BTC/USDT row
            // to change to 45000, "+5.00%" and 319500.00CNY.
            EventBus.getDefault().post(new SendMessagesEvent("{\"type\":\"daymarket\",\"legal_id\":1,\"currency_id\":2,"
                    + "\"change\":\"5.00\",\"now_price\":\"45000\",\"now_cny_price\":\"319500.00\"}"));
            Await.idle(50);
            return texts(strip).startsWith("BTC/USDT|45000|+5.00%|≈319500.00CNY|");
        });
    }

    @Test
    public void rankingTabsLoadTheirSortAndRowsOpenTheChart() {
        MainActivity main = openHome();
        RecyclerView rank = main.findViewById(R.id.recyclerview);
        TabLayout tabs = main.findViewById(R.id.home_tablayout);
        // Tab index 1 is the second ranking tab. The check below expects it to list the changes
        // from lowest to highest.
        tabs.getTabAt(1).select();
        // earlier trades on the stand-in move the changes, so the order is checked, not the names
        Await.until("losers first", () -> {
            List<BigDecimal> changes = new ArrayList<>();
            // Captures every signed decimal that stands right before a percent sign in the
            // flattened rows.
            Matcher m = Pattern.compile("([-+]?[0-9.]+)%").matcher(texts(rank));
            while (m.find()) {
                changes.add(new BigDecimal(m.group(1)));
            }
            List<BigDecimal> sorted = new ArrayList<>(changes);
            Collections.sort(sorted);
            // Exactly five rows, in ascending order, with first and last different. Five equal
            // values would also count as sorted, so that case is ruled out: -3.1, -0.5, 0, 1.2, 4
            // passes, five zeros do not.
            return changes.size() == 5 && changes.equals(sorted) && !changes.get(0).equals(changes.get(4));
        });

        // Field 1 of the first row is its coin name. With "/USDT" appended it must equal the
        // symbol that tapping the row stores in KLineManager and UserBean.
        String first = texts(rank.getChildAt(0)).split("\\|")[1] + "/USDT";    // "rank|name|/USDT|..."
        rank.getChildAt(0).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(KLineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals(first, KLineManager.getInstance().mSymbolName);
        assertEquals(first, UserBean.titleKid);
    }

    @Test
    public void shortcutsOpenTheirScreensAndInviteAsksForLogin() {
        MainActivity main = openHome();
        // Every click is followed right away by reading the next started Intent, so each assertion
        // sees only the screen that this click opened.
        main.findViewById(R.id.rl_fiat_deal).performClick();
        assertEquals(E_WodeZiChan.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        main.findViewById(R.id.help_center).performClick();
        assertEquals(HelpCenterActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // As a guest, the invite shortcut must lead to LoginActivity. After logIn with a new
        // account, the same click must open InvitationActivity.
        main.findViewById(R.id.ll_invite_friend).performClick();
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        logIn(main, TestServer.newAccount("pw123456"), "pw123456");
        main.findViewById(R.id.ll_invite_friend).performClick();
        assertEquals(InvitationActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        main.findViewById(R.id.contract_deal).performClick();
        Await.idle(100);
        // For contract_deal the check is the bottom bar's selected position, index 2, rather than
        // a started Intent.
        assertEquals(2, ((BottomNavigationBar) main.findViewById(R.id.bottomNB)).getCurrentSelectedPosition());
        // The login set by logIn is cleared again, so the static token does not carry into other
        // tests in the same process.
        MyApplication.Authori = "";
        Token.INSTANCE.setToken(null);
    }

    @Test
    public void offlineHomeAndMarketSayTheNetworkIsDown() {
        // The active network is saved, set to null and put back in finally, so the offline state
        // cannot leak into later tests even when an assertion fails.
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo active = cm.getActiveNetworkInfo();
        shadowOf(cm).setActiveNetworkInfo(null);
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // Both toasts must appear while MainActivity is being set up, one from the home screen
            // and one from the market tab.
            assertTrue(ShadowToast.showedToast(main.getString(R.string.network_disconnect)));
            // the market tab, built with it, has its own offline toast
            assertTrue(ShadowToast.showedToast(main.getString(R.string.wangluo_wei_lian_jie)));
        } finally {
            shadowOf(cm).setActiveNetworkInfo(active);
        }
    }

    /** The texts of a list's rows, "|"-joined, in row order. */
    static String texts(View v) {
        // Depth first: a TextView with non-empty text adds its text and a "|", then any children
        // follow in index order. Empty texts add nothing, so a row holding "A", an empty label and
        // "B" gives "A|B|".
        StringBuilder sb = new StringBuilder();
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) {
            sb.append(((TextView) v).getText()).append('|');
        }
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                sb.append(texts(((ViewGroup) v).getChildAt(i)));
            }
        }
        return sb.toString();
    }
}
