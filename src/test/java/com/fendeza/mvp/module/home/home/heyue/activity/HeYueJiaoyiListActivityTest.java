/*
 * Robolectric tests of HeYueJiaoyiListActivity, the contract order list, against the test server.
 * Each test funds an account with TradeTabTest's helpers and places orders straight through post.
 * It then opens the screen the way open does and waits for rows with Await. Tabs are chosen by
 * position, as the tests use them: 0 pending, 1 open, 3 closed, 4 cancelled. orders leaves out the
 * footer row and treats a hidden list as empty, so every wait counts only real orders.
 */
package com.fendeza.mvp.module.home.home.heyue.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.exchange.trade.TradeTabTest;
import com.fendeza.meililian.Activity.LoginActivity;
import com.fendeza.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.List;

/**
 * Contract orders by status (started as ContractFragment's orders icon starts
 * it, with the quote currency id), cancelling a pending one, closing an open one, paging.
 */
public class HeYueJiaoyiListActivityTest extends TradeTabTest {

    @Test
    public void contractOrdersAreListedByStatus() {
        String token = logInFunded();
        // One limit order at 30000 and two market orders are placed. The first order that
        // lever/list returns with status 1 is then passed to lever/handle, so the tabs are
        // expected to show one pending, one open and one closed order.
        limitLong(token, "30000");
        marketLong(token, "2");
        marketLong(token, "1");
        String closed = com.alibaba.fastjson.JSON.parseObject(post("api/lever/list", token, "legal_id", "1", "status", "1", "page", "0"))
                .getJSONObject("message").getJSONArray("data").getJSONObject(0).getString("thisid");
        post("api/lever/handle", token, "id", closed);

        HeYueJiaoyiListActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.contract_rlv);
        // The pending tab is the one shown when the screen opens, so no tab is selected before
        // this wait.
        Await.until("pending", () -> orders(list).size() == 1);
        View row = orders(list).get(0);
        assertTrue(text(row, R.id.name).contains("BTC/USDT X1"));
        assertEquals("30000", text(row, R.id.wei_tuo_price));
        assertEquals(screen.getString(R.string.che_xiao), text(row, R.id.enter));

        tab(screen, 1);
        Await.until("open", () -> orders(list).size() == 1 && text(orders(list).get(0), R.id.enter).equals(screen.getString(R.string.ping_cang)));
        assertEquals("0.02", text(orders(list).get(0), R.id.chicang_num));

        tab(screen, 3);
        Await.until("closed", () -> orders(list).size() == 1 && orders(list).get(0).findViewById(R.id.enter).getVisibility() == View.GONE);
        View done = orders(list).get(0);
        assertEquals(screen.getString(R.string.ping_cang_time), text(done, R.id.ping_cang_name));
        assertEquals(View.VISIBLE, done.findViewById(R.id.shou_xu_fei_title).getVisibility());

        tab(screen, 4);
        // An empty tab shows loading_layout and hides the list, which orders reads as zero rows.
        Await.until("none cancelled", () -> screen.findViewById(R.id.loading_layout).getVisibility() == View.VISIBLE
                && list.getVisibility() == View.GONE);
    }

    @Test
    public void aPendingOrderIsCancelledAndAnOpenOneClosedAfterConfirming() {
        String token = logInFunded();
        limitLong(token, "30000");
        marketLong(token, "1");
        HeYueJiaoyiListActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.contract_rlv);
        Await.until("pending", () -> orders(list).size() == 1);
        // On a pending row, enter asks for confirmation in a dialog, and nothing is sent until
        // btn_ok is pressed.
        orders(list).get(0).findViewById(R.id.enter).performClick();
        Dialog ask = ShadowDialog.getLatestDialog();
        assertEquals(screen.getString(R.string.che_dan_enter_please), ((TextView) ask.findViewById(R.id.alert_message)).getText().toString());
        ask.findViewById(R.id.btn_ok).performClick();
        Await.until("cancelled", () -> "order cancelled".equals(toast()));
        // Once cancelled, the pending tab reloads with no rows, so the list ends up hidden.
        Await.until("list reloaded", () -> list.getVisibility() == View.GONE);

        tab(screen, 1);
        Await.until("open", () -> orders(list).size() == 1);
        orders(list).get(0).findViewById(R.id.enter).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Await.until("closed", () -> "position closed".equals(toast()));
        // The server's status 3 list must now count exactly one order, the position closed through
        // the dialog.
        assertEquals(1, com.alibaba.fastjson.JSON.parseObject(post("api/lever/list", token, "legal_id", "1", "status", "3", "page", "0"))
                .getJSONObject("message").getIntValue("count"));
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPage() {
        String token = logInFunded();
        for (int i = 0; i < 12; i++) {
            // Twelve limit orders priced 30000 to 30011.
            limitLong(token, String.valueOf(30000 + i));
        }
        HeYueJiaoyiListActivity screen = open();
        RecyclerView list = screen.findViewById(R.id.contract_rlv);
        // getItemCount includes the footer row that orders leaves out, so all twelve orders
        // together give 13 items.
        Await.until("first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        Await.until("second page", () -> {
            // Each round scrolls to the last item and waits 500 ms, repeating until the next
            // page's rows are added.
            list.smoothScrollToPosition(list.getAdapter().getItemCount() - 1);
            later(500);
            return list.getAdapter().getItemCount() == 13;
        });
    }

    @Test
    public void aLostTokenOpensLogin() {
        String token = logInFunded();
        // The token is logged out on the server before the screen opens, so the screen's first
        // request is made with a token that is no longer valid.
        post("api/user/logout", token);
        HeYueJiaoyiListActivity screen = open();
        Await.until("login", () -> {
            Intent next = shadowOf(screen).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    private static void limitLong(String token, String price) {
        // A limit order sends deal_type 2 with a target price; marketLong sends deal_type 1 with
        // an empty target price.
        post("api/lever/order", token, "currency_id", "2", "legal_id", "1", "multiple", "10", "share", "1",
                "type", "1", "target_price", price, "deal_type", "2");
    }

    private static void marketLong(String token, String share) {
        post("api/lever/order", token, "currency_id", "2", "legal_id", "1", "multiple", "10", "share", share,
                "type", "1", "target_price", "", "deal_type", "1");
    }

    /** The screen as ContractFragment's orders icon starts it for the USDT pairs (legal_id 1). */
    private static HeYueJiaoyiListActivity open() {
        // The id extra is 1, the legal_id of the USDT pairs that the server calls use.
        Intent start = new Intent(ctx(), HeYueJiaoyiListActivity.class).putExtra("id", 1);
        return Robolectric.buildActivity(HeYueJiaoyiListActivity.class, start).setup().get();
    }

    private static void tab(HeYueJiaoyiListActivity screen, int position) {
        ((TabLayout) screen.findViewById(R.id.contract_tablayout)).getTabAt(position).select();
    }

    /** Order rows shown (the footer row left out). */
    private static List<View> orders(RecyclerView list) {
        List<View> out = new ArrayList<>();
        // A missing adapter or a hidden list gives no rows, so a wait for one row cannot pass on
        // rows left over in a hidden list.
        if (list.getAdapter() == null || list.getVisibility() != View.VISIBLE) {
            return out;
        }
        for (View row : rows(list)) {
            // Only order rows hold a name view; the footer has none.
            if (row.findViewById(R.id.name) != null) {
                out.add(row);
            }
        }
        return out;
    }
}
