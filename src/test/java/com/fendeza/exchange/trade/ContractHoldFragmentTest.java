/*
 * Tests the contract positions tab: the balance and risk header, the position rows, take-profit
 * and stop-loss dialogs, closing one position, closing all, and list updates pushed over the
 * socket. Positions are opened on the server through open(), with no UI involved, and positions()
 * reads them back so the screen can be compared to the server. openPositions() opens the contract
 * screen, switches to the positions tab and waits until the expected number of rows is shown.
 * confirm() fills in and accepts the latest input dialog. A socket update only arrives when
 * server().pushAll() is called, so tests that expect an update call it in their polling loop.
 */
package com.fendeza.exchange.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.meililian.Activity.LoginActivity;
import com.fendeza.testing.Await;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/** Open positions with balance and risk, take-profit / stop-loss, closing one or all. */
public class ContractHoldFragmentTest extends TradeTabTest {

    @Test
    public void openPositionsShowBalanceRiskAndRowsAndFollowTheSocket() {
        String token = logInFunded();
        // Type 1 is long, opened with 2 lots, which the row shows as an amount of 0.02.
        open(token, "1", "2");
        RecyclerView list = openPositions(1);
        View row = rows(list).get(0);
        JSONObject pos = positions(token).getJSONObject(0);
        assertEquals("BTC/USDT", text(row, R.id.tvTradePairName));
        assertEquals(main.getString(R.string.zuoduo1) + "X10", text(row, R.id.tvTradeType1));
        assertEquals(pos.getString("price"), text(row, R.id.tvOpenPrice));
        assertEquals(pos.getString("caution_money"), text(row, R.id.tvEnsurePrice));
        assertEquals(pos.getString("trade_fee"), text(row, R.id.tvChargePrice));
        assertEquals("0.02", text(row, R.id.tvOwnNum));
        // The header balance must match the server's lever USDT balance exactly, as text.
        assertEquals(server().balance(account, "lever", "USDT"), text(hold(), R.id.tvBalance));
        assertTrue(text(hold(), R.id.tvRiskRatio).endsWith("%"));
        // The close-all control is shown only while there are positions; it is checked to be GONE
        // once the list is empty.
        assertEquals(View.VISIBLE, view(hold(), R.id.tvCloseOut).getVisibility());

        // a position opened elsewhere reaches the list through the "lever" frame
        open(token, "2", "1");
        Await.until("pushed list", () -> {
            server().pushAll();
            later(200);
            return rows(list).size() == 2;
        });
    }

    @Test
    public void thePositionsTabNeedsALogin() {
        logOut();
        openContract();
        ((TabLayout) view(contract(), R.id.tabLayout)).getTabAt(1).select();
        Await.until("login", () -> {
            Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // The positions fragment stays hidden, because without a login the tab opens the login
        // screen instead.
        assertTrue(hold().isHidden());
    }

    @Test
    public void takeProfitAndStopLossAreSetFromTheRowAndAnEmptyPriceIsDropped() {
        String token = logInFunded();
        open(token, "1", "1");
        RecyclerView list = openPositions(1);
        tap(rows(list).get(0).findViewById(R.id.tvStopProfit));
        confirm("50000");
        Await.until("take-profit", () -> "take-profit set".equals(toast()));

        tap(rows(list).get(0).findViewById(R.id.tvStopLoss));
        // A price with more decimals is stored rounded to two places: 1.234 becomes 1.23.
        confirm("1.234");
        Await.until("stop-loss", () -> "stop-loss set".equals(toast()));
        JSONObject pos = positions(token).getJSONObject(0);
        assertEquals("50000", pos.getString("stop_win_money"));
        assertEquals("1.23", pos.getString("stop_lose_money"));

        // Resetting the toasts means any toast seen afterwards comes from the empty-price confirm.
        ShadowToast.reset();
        tap(rows(list).get(0).findViewById(R.id.tvStopProfit));
        // Confirming with no price sends nothing, so no toast appears.
        confirm(null);
        Await.idle(500);
        assertNull(toast());
    }

    @Test
    public void aLostTokenOnTakeProfitIsOnlyToasted() {
        String token = logInFunded();
        open(token, "1", "1");
        RecyclerView list = openPositions(1);
        // The server drops the session, but the fragment still holds the old token, so the next
        // request fails for token loss. That only shows a toast.
        post("api/user/logout", token);
        tap(rows(list).get(0).findViewById(R.id.tvStopProfit));
        confirm("50000");
        Await.until("token lost", () -> "token lost, please log in again".equals(toast()));
    }

    @Test
    public void oneRowClosesAndThenCloseAllClosesTheRest() {
        String token = logInFunded();
        open(token, "1", "1");
        open(token, "2", "1");
        open(token, "1", "3");
        // Three positions, so closing one row leaves two for the close-all step.
        RecyclerView list = openPositions(3);
        tap(rows(list).get(0).findViewById(R.id.tvCloseOut));
        confirm(null);
        Await.until("one closed", () -> "position closed".equals(toast()));
        // The row is removed only after the socket push, not when the close reply arrives.
        Await.until("two left", () -> {
            server().pushAll();
            later(200);
            return rows(list).size() == 2;
        });

        tap(view(hold(), R.id.tvCloseOut));
        Dialog sheet = ShadowDialog.getLatestDialog();
        // In the close-all sheet the xian option is hidden, so only shi is tapped.
        assertEquals(View.GONE, sheet.findViewById(R.id.xian).getVisibility());
        tap(sheet.findViewById(R.id.shi));
        Await.until("all closed", () -> main.getString(R.string.success).equals(toast()));
        Await.until("list emptied", () -> {
            later(200);
            return rows(list).isEmpty() && view(hold(), R.id.tvCloseOut).getVisibility() == View.GONE;
        });
        // After close-all, the server must report no open positions.
        assertEquals(0, positions(token).size());
    }

    /** Opens a market position on BTC/USDT: type 1 long / 2 short, the given lots, ×10. */
    static void open(String token, String type, String share) {
        // An empty target_price with deal_type 1 places a market order, as the doc comment says.
        post("api/lever/order", token, "currency_id", "2", "legal_id", "1", "multiple", "10", "share", share,
                "type", type, "target_price", "", "deal_type", "1");
    }

    static com.alibaba.fastjson.JSONArray positions(String token) {
        // Only page 0 is read, which covers the few positions these tests open.
        return JSON.parseObject(post("api/lever/list", token, "legal_id", "1", "status", "1", "page", "0"))
                .getJSONObject("message").getJSONArray("data");
    }

    private RecyclerView openPositions(int count) {
        openContract();
        ((TabLayout) view(contract(), R.id.tabLayout)).getTabAt(1).select();
        RecyclerView list = view(hold(), R.id.recycleView);
        Await.until("positions", () -> rows(list).size() == count);
        return list;
    }

    /** Types the price (if any) into the latest EaseAlertDialog and confirms it. */
    private static void confirm(String price) {
        // This acts on the latest dialog, so it must be called right after the tap that opened it.
        Dialog dialog = ShadowDialog.getLatestDialog();
        if (price != null) {
            ((EditText) dialog.findViewById(R.id.edit)).setText(price);
        }
        dialog.findViewById(R.id.btn_ok).performClick();
    }
}
