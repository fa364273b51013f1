/*
 * Tests the coin-to-coin trading fragment on the first pair, BTC/USDT, against the test server. It
 * covers the order form's validation and its cost field, the seek bar, the price step, the order
 * book and depth view kept current over the socket, and listing and cancelling open orders. The
 * helpers come from TradeTabTest: openTrade, coin, view, text, tap, toast, later and rows. enter()
 * sets a field and waits 300 ms, so the fragment's text watchers have run before anything is
 * asserted. Balances are checked on the server, which proves that an order really reached it or
 * was stopped in the client.
 */
package com.fendeza.exchange.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.arch.lifecycle.ViewModelProviders;
import android.support.design.widget.TabLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.SeekBar;

import com.example.BOEX.R;
import com.fendeza.meililian.Activity.E_WoDeJiaoYi;
import com.fendeza.meililian.Activity.LoginActivity;
import com.fendeza.testing.Await;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;

/** The coin screen's order form, book, depth and open orders (BTC/USDT, the first pair), and its door to my coin trades. */
public class Coin2CoinFragmentTest extends TradeTabTest {

    @Test
    public void aLimitBuyShowsItsCostAndIsPosted() {
        logInFunded();
        openTrade();
        // The order form is used only after the funded balance has arrived; otherwise cost and
        // seek-bar math would use zero.
        Await.until("balance", () -> "≈ 10000".equals(text(coin(), R.id.tvUsableNumber)));
        enter(R.id.etPrice, "30000");
        enter(R.id.etNumber, "0.01");
        // 30000 × 0.01 = 300, so the cost field shows 300 USDT.
        assertEquals("300 USDT", text(coin(), R.id.etLegalNameNumber));
        tap(view(coin(), R.id.btBuyAndSell));
        Await.until("order placed", () -> "order placed".equals(toast()));
        // A limit buy reserves its cost right away: 10000 − 300 = 9700.
        assertEquals("9700", server().balance(account, "change", "USDT"));
    }

    @Test
    public void anOpenOrderIsListedAndCancelled() {
        String token = logInFunded();
        post("api/transaction/order", token, "currency_id", "2", "legal_id", "1", "price", "31000", "num", "0.1", "type", "buy");
        openTrade();
        RecyclerView mine = view(coin(), R.id.rvMyDelegate);
        Await.until("my order listed", () -> rows(mine).size() == 1);
        View row = rows(mine).get(0);
        assertEquals("31000", text(row, R.id.tv3));
        assertEquals("0.1", text(row, R.id.tv4));
        // The open bid reserves 31000 × 0.1 = 3100, which leaves 10000 − 3100 = 6900.
        assertEquals("6900", server().balance(account, "change", "USDT"));
        tap(row.findViewById(R.id.tv5));
        Await.until("cancelled", () -> "order cancelled".equals(toast()) && rows(mine).isEmpty());
        // Cancelling must return the full 3100 reserve.
        assertEquals("10000", server().balance(account, "change", "USDT"));
    }

    @Test
    public void theBookShowsThePairsOrdersAndTheSocketKeepsItCurrent() {
        // The book is public, so this test runs logged out and places orders as a separate user.
        logOut();
        String other = otherUser();
        post("api/transaction/order", other, "currency_id", "2", "legal_id", "1", "price", "45000.25", "num", "0.5", "type", "sell");
        openTrade();
        RecyclerView sells = view(coin(), R.id.rvSell);
        Await.until("ask shown", () -> hasRow(sells, "45000.25", "0.5"));

        TabLayout deal = view(coin(), R.id.tablayoutDeal);
        // Tab 1 switches from the open-orders list to the depth view, and the model's depth data
        // must already be filled.
        deal.getTabAt(1).select();
        assertEquals(View.VISIBLE, view(coin(), R.id.depthView).getVisibility());
        assertEquals(View.GONE, view(coin(), R.id.rvMyDelegate).getVisibility());
        Coin2CoinModel model = ViewModelProviders.of(coin()).get(Coin2CoinModel.class);
        assertFalse(model.getDepthDataListLiveData().getValue().getSecond().isEmpty());

        // a bid placed now reaches the book only through the socket's "transaction" frame
        post("api/transaction/order", other, "currency_id", "2", "legal_id", "1", "price", "41000.75", "num", "0.3", "type", "buy");
        RecyclerView buys = view(coin(), R.id.rvBuy);
        // Socket frames are only delivered when pushAll runs, so each poll pushes and then waits
        // for the UI before checking the bid row.
        Await.until("bid pushed", () -> {
            server().pushAll();
            later(200);
            return hasRow(buys, "41000.75", "0.3");
        });
    }

    @Test
    public void anEmptyPriceOrQuantityOrAnOrderOverTheBalanceIsRefused() {
        logInFunded();
        openTrade();
        // An empty price is refused with trade_string1; with a price but no quantity the refusal
        // is trade_string3. Both are checked in the client, and the unchanged balance below proves
        // nothing was sent.
        enter(R.id.etPrice, "");
        tap(view(coin(), R.id.btBuyAndSell));
        assertEquals(main.getString(R.string.trade_string1), toast());
        enter(R.id.etPrice, "100");
        tap(view(coin(), R.id.btBuyAndSell));
        assertEquals(main.getString(R.string.trade_string3), toast());
        Await.idle(300);
        assertEquals("10000", server().balance(account, "change", "USDT"));
        // A quantity too large for the balance is not caught locally; the refusal comes from the
        // server's reply.
        enter(R.id.etNumber, "1000");
        tap(view(coin(), R.id.btBuyAndSell));
        Await.until("server refuses", () -> "balance not enough".equals(toast()));
    }

    @Test
    public void withoutLoginTheOrderButtonOpensLogin() {
        logOut();
        openTrade();
        tap(view(coin(), R.id.btBuyAndSell));
        Await.until("login", () -> {
            android.content.Intent next = shadowOf(main).getNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
    }

    @Test
    public void theSeekBarSpendsThousandthsOfTheBalance() {
        logInFunded();
        openTrade();
        Await.until("balance", () -> "≈ 10000".equals(text(coin(), R.id.tvUsableNumber)));
        SeekBar seek = view(coin(), R.id.seek_bar);
        assertTrue(seek.isEnabled());
        enter(R.id.etPrice, "2000");
        // The progress is in thousandths of the balance. For a buy it is converted at the entered
        // price: 10000 × 250 / (2000 × 1000) = 1.25, shown to four places.
        seek.setProgress(250);
        // buy: 10000 × 250 / (2000 × 1000)
        assertEquals("1.2500", text(coin(), R.id.etNumber));

        tap(view(coin(), R.id.rbSell));
        Await.until("BTC balance", () -> "≈ 10".equals(text(coin(), R.id.tvUsableNumber)));
        // For a sell, the BTC balance is used directly, with no price involved.
        seek.setProgress(500);
        // sell: 10 × 500 / 1000
        assertEquals("5.0000", text(coin(), R.id.etNumber));
    }

    @Test
    public void aMarketOrderTakesTheBestOppositeRowAndTappedRowsFillOnlyLimits() {
        logOut();
        String other = otherUser();
        post("api/transaction/order", other, "currency_id", "2", "legal_id", "1", "price", "35000", "num", "0.2", "type", "buy");
        openTrade();
        RecyclerView buys = view(coin(), R.id.rvBuy);
        Await.until("bids", () -> hasRow(buys, "35000", "0.2"));
        // Tapping a book row in limit mode copies its price and quantity into the form.
        View best = rows(buys).get(0);
        tap(best);
        assertEquals(text(best, R.id.tvPrice), text(coin(), R.id.etPrice));
        assertEquals(text(best, R.id.tvNumber), text(coin(), R.id.etNumber));

        tap(view(coin(), R.id.tvPriceType));
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ListView choices = dialog.getListView();
        // Choosing item 1 in the price-type dialog switches to a market order, which disables the
        // price field.
        choices.performItemClick(choices.getAdapter().getView(1, null, choices), 1, 1);
        assertFalse(view(coin(), R.id.etPrice).isEnabled());
        tap(view(coin(), R.id.rbSell));
        assertEquals(text(best, R.id.tvPrice), text(coin(), R.id.etPrice));
        // In market mode, tapping a row or the price-step button is refused with trade_string4.
        tap(best);
        assertEquals(main.getString(R.string.trade_string4), toast());
        tap(view(coin(), R.id.tvAddPrice));
        assertEquals(main.getString(R.string.trade_string4), toast());

        // asks run down to the best (lowest) at the bottom, beside the bids; a market buy takes it
        RecyclerView sells = view(coin(), R.id.rvSell);
        List<BigDecimal> asks = new ArrayList<>();
        for (View row : rows(sells)) {
            // Rows showing "--" are empty placeholders and are skipped before the order check.
            if (!"--".equals(text(row, R.id.tvPrice))) {
                asks.add(new BigDecimal(text(row, R.id.tvPrice)));
            }
        }
        assertTrue(asks.size() > 1);
        // Each ask must be strictly below the one above it, so the lowest ask sits at the bottom.
        for (int i = 1; i < asks.size(); i++) {
            assertTrue(asks.toString(), asks.get(i - 1).compareTo(asks.get(i)) > 0);
        }
        tap(view(coin(), R.id.rbBuy));
        // Switching a market order to buy takes the price of the row at index 4, the bottom row,
        // which holds the lowest ask.
        assertEquals(text(rows(sells).get(4), R.id.tvPrice), text(coin(), R.id.etPrice));
    }

    @Test
    public void thePriceStepFollowsThePairsPriceScale() {
        logOut();
        openTrade();
        later(500);
        enter(R.id.etPrice, "100");
        tap(view(coin(), R.id.tvAddPrice));
        // The pair's price scale is two decimals, so one step is 0.01: 100 + 0.01 = 100.01, and
        // two steps down give 99.99.
        assertEquals("100.01", text(coin(), R.id.etPrice));
        tap(view(coin(), R.id.tvSubPrice));
        tap(view(coin(), R.id.tvSubPrice));
        assertEquals("99.99", text(coin(), R.id.etPrice));
        enter(R.id.etPrice, "1.23456");
        // Input with more decimals is cut back to the pair's scale.
        assertEquals("1.23", text(coin(), R.id.etPrice));
    }

    @Test
    public void myTradesTabOpensTheTradeHistory() {
        logInFunded();
        openTrade();
        TabLayout deal = view(coin(), R.id.tablayoutDeal);
        deal.getTabAt(2).select();
        assertEquals(E_WoDeJiaoYi.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        // Selecting the my-trades tab only opens another screen, and the selection returns to tab
        // 0.
        assertEquals(0, deal.getSelectedTabPosition());
    }

    private void enter(int id, String value) {
        EditText field = view(coin(), id);
        field.setText(value);
        later(300);
    }

    /**
     * A row matches only when both its price and its quantity match, as displayed text.
     */
    private static boolean hasRow(RecyclerView book, String price, String number) {
        List<View> rows = rows(book);
        for (View row : rows) {
            if (price.equals(text(row, R.id.tvPrice)) && number.equals(text(row, R.id.tvNumber))) {
                return true;
            }
        }
        return false;
    }
}
