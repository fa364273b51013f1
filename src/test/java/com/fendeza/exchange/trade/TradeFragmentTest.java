/*
 * Covers the trade tab's left drawer, where zones group the pairs and the first zone is the user's
 * watchlist. Tests open the tab logged out or funded, pick a zone, a pair row or the home
 * shortcut, and check which pair, sub-tab or activity follows. Robolectric draws no frames, so
 * settle advances the drawer's slide by hand before its open state is read.
 */
package com.fendeza.exchange.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.support.design.widget.TabLayout;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.widget.RecyclerView;
import android.view.Gravity;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.example.BOEX.R;
import com.fendeza.event.SendToTradeEvent;
import com.fendeza.meililian.Activity.LoginActivity;
import com.fendeza.testing.Await;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;

/** The pair picker drawer of the trade tab (zones, pair rows, the custom tab). */
public class TradeFragmentTest extends TradeTabTest {

    @Test
    public void pickingAPairInTheDrawerSwitchesTheCoinScreen() {
        logOut();
        openTrade();
        tap(view(coin(), R.id.tvTradePairName));
        DrawerLayout drawer = view(trade(), R.id.drawerLayout);
        // The drawer opens from a tap on the pair name of the coin screen.
        assertTrue("drawer opened", settle(drawer));
        TabLayout zones = view(trade(), R.id.leftTabLayout);
        assertEquals(getString(R.string.zx), zones.getTabAt(0).getText());
        assertEquals("USDT", zones.getTabAt(1).getText());
        assertEquals("BTC", zones.getTabAt(2).getText());
        // Without a choice the USDT zone at index 1 is selected, not the watchlist at 0.
        assertEquals(1, zones.getSelectedTabPosition());

        View eth = row("ETH/USDT");
        assertTrue(((TextView) eth.findViewById(R.id.tvPrice)).getText().toString().matches("[0-9.]+"));
        // The change the server reports for ETH/USDT is shown with its sign, two decimals and a
        // percent sign.
        assertEquals("-0.80%", ((TextView) eth.findViewById(R.id.tvChange)).getText().toString());
        tap(eth);

        Await.until("ETH/USDT chosen", () -> "ETH/USDT".equals(text(coin(), R.id.tvTradePairName)));
        // Picking a pair also closes the drawer, so after settling it is no longer open.
        assertFalse("drawer closed", settle(drawer));
        assertEquals("ETH", text(coin(), R.id.tvCurrencyName));

        zones.getTabAt(2).select();
        // Rows for the BTC zone are loaded after the tab switch, so they are waited for.
        Await.until("BTC zone rows", () -> row("ETH/BTC") != null);
    }

    @Test
    public void theCustomTabWithoutLoginOpensLoginAndKeepsTheZone() {
        logOut();
        openTrade();
        TabLayout zones = view(trade(), R.id.leftTabLayout);
        zones.getTabAt(0).select();
        Await.idle(100);
        // Logged out, the watchlist tab starts LoginActivity and the selection returns to the USDT
        // zone.
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(1, zones.getSelectedTabPosition());
    }

    @Test
    public void theCustomTabListsTheWatchlist() {
        String token = logInFunded();
        // The pair id for currency 4 against legal 1 is read from match_info and added to this
        // user's watchlist before the screen opens.
        String ltc = JSON.parseObject(post("api/currency/match_info", null, "currency_id", "4", "legal_id", "1"))
                .getJSONObject("message").getString("thisid");
        post("api/match/user_add", token, "id", ltc);
        openTrade();
        TabLayout zones = view(trade(), R.id.leftTabLayout);
        zones.getTabAt(0).select();
        RecyclerView rows = view(trade(), R.id.leftRecyclerView);
        // Exactly one row, LTC/USDT, since the fresh account watches nothing else.
        Await.until("watchlist shown", () -> rows.getAdapter().getItemCount() == 1 && row("LTC/USDT") != null);
        // Logged in, the watchlist tab stays selected.
        assertEquals(0, zones.getSelectedTabPosition());
    }

    @Test
    public void theHomeContractShortcutOpensTheContractSubTab() {
        logOut();
        openTrade();
        ((BottomNavigationBar) main.findViewById(R.id.bottomNB)).selectTab(0);
        // The home tab was selected just above, so this event must bring the trade tab back and
        // show its contract sub-tab.
        EventBus.getDefault().post(new SendToTradeEvent(2, "", "", 1, 1));
        Await.until("contract shown", () -> !trade().isHidden() && !contract().isHidden() && coin().isHidden());
        Await.until("contract pair", () -> isPrice(text(order(), R.id.tvCurrentPrice)));
    }

    /**
     * Returns the first laid-out row with that pair name, or null when there is none.
     */
    private View row(String name) {
        for (View row : rows(view(trade(), R.id.leftRecyclerView))) {
            if (name.equals(text(row, R.id.tvName))) {
                return row;
            }
        }
        return null;
    }

    /** Runs the drawer's slide to its end as frames would (Robolectric draws none); tells whether it is open. */
    private static boolean settle(DrawerLayout drawer) {
        // 60 steps of 16 ms give about 960 ms of looper time; computeScroll moves the drawer's
        // scroller forward on each step.
        for (int i = 0; i < 60; i++) {
            later(16);
            drawer.computeScroll();
        }
        return drawer.isDrawerOpen(Gravity.LEFT);
    }

    private String getString(int id) {
        return main.getString(id);
    }
}
