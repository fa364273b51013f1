/*
 * Drives the contract order screen end to end on a funded account. Each test opens the contract
 * sub-tab through the base class, works the form with tap and choose, then reads the result back
 * from toasts, the form's text views, the order book lists or the server's "lever" wallet. The
 * expected value, margin and fee are recomputed here from the price the screen shows, so they hold
 * whatever price the server quotes.
 */
package com.fendeza.exchange.trade;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.example.BOEX.R;
import com.fendeza.testing.Await;

import org.junit.Test;

import java.math.BigDecimal;
import java.math.RoundingMode;

/** The contract order form (value, margin, fee; long / short; market / limit) and the contract book and balance. */
public class ContractOrderFragmentTest extends TradeTabTest {

    @Test
    public void aMarketLongShowsValueMarginFeeAndOpensAPosition() {
        logInFunded();
        openContract();
        // The 10000 is the USDT that logInFunded puts in the "lever" wallet; the balance arrives
        // after the screen opens, hence the wait.
        Await.until("contract balance", () -> "10000".equals(text(order(), R.id.tvUsableNumber)));
        assertEquals(main.getString(R.string.one_shou_info) + " 0.01 BTC", text(order(), R.id.tvOneHandEqual));
        tap(view(order(), R.id.tvSelectMultiple));
        // Entry 1 of the leverage dialog is 10x, which the next line checks and the margin below
        // divides by.
        choose(1);
        assertEquals("10", text(order(), R.id.tvSelectMultiple));
        ((EditText) view(order(), R.id.etHandNumber)).setText("2");
        // Lets the throttled text watcher run so the value, margin and fee line is refreshed for 2
        // lots.
        later(300);

        // spread_type 1: price × (1 + spread); value = hands × share_number × price; margin = value / multiple; fee = value × fee
        BigDecimal price = new BigDecimal(text(order(), R.id.tvCurrentPrice)).multiply(new BigDecimal("1.0005"));
        // 2 lots of 0.01 BTC make 0.02 BTC; e.g. a shown price of 40000 gives 40020 after the
        // spread, a value of 800.400000, a margin of 80.040000 and a fee of 0.800400.
        BigDecimal value = new BigDecimal("0.02").multiply(price).setScale(6, RoundingMode.HALF_UP);
        BigDecimal margin = value.divide(BigDecimal.TEN, 6, RoundingMode.HALF_UP);
        BigDecimal fee = value.multiply(new BigDecimal("0.001")).setScale(6, RoundingMode.HALF_UP);
        assertEquals(main.getString(R.string.heyue_shijia_price) + " " + value.toPlainString() + " \n"
                + main.getString(R.string.baozheng_price) + " " + margin.toPlainString() + "\n"
                + main.getString(R.string.fuwu_price) + " " + fee.toPlainString(), text(order(), R.id.tvTradeInfo));

        tap(view(order(), R.id.btBuyAndSell));
        Await.until("position opened", () -> "position opened".equals(toast()));
        // compareTo, not equals, because BigDecimal.equals also compares scale and the server's
        // string may carry another number of decimals; with the example above the wallet must hold
        // 9919.1596.
        assertEquals(0, new BigDecimal("10000").subtract(margin).subtract(fee)
                .compareTo(new BigDecimal(server().balance(account, "lever", "USDT"))));
    }

    @Test
    public void aLimitShortIsPostedAsAPendingOrderAtItsPrice() {
        logInFunded();
        openContract();
        // Choosing the sell side switches the button's label to the short wording.
        tap(view(order(), R.id.rbSell));
        assertEquals(main.getString(R.string.zuokong1) + "BTC", text(order(), R.id.btBuyAndSell));
        tap(view(order(), R.id.tvPriceType));
        // Entry 0 of the price type dialog is the type that enables the price field, as the next
        // line checks.
        choose(0);
        assertTrue(view(order(), R.id.etPrice).isEnabled());
        ((EditText) view(order(), R.id.etPrice)).setText("99999.999");
        later(300);
        // The field accepts at most two decimals: the third digit is dropped, not rounded up to
        // 100000.00.
        assertEquals("99999.99", text(order(), R.id.etPrice));
        tap(view(order(), R.id.tvSelectMultiple));
        choose(0);
        tap(view(order(), R.id.tvSelectHand));
        // Entry 1 of the lot dialog fills in 5 lots.
        choose(1);
        assertEquals("5", text(order(), R.id.etHandNumber));
        tap(view(order(), R.id.btBuyAndSell));
        Await.until("order placed", () -> "order placed".equals(toast()));
    }

    @Test
    public void noLotsOrNoLeverageIsRefused() {
        logInFunded();
        openContract();
        // No wait is needed before reading the toast; leverage is checked before lots, so each tap
        // shows one refusal.
        tap(view(order(), R.id.btBuyAndSell));
        assertEquals(main.getString(R.string.select_beishu_please), toast());
        tap(view(order(), R.id.tvSelectMultiple));
        choose(0);
        tap(view(order(), R.id.btBuyAndSell));
        assertEquals(main.getString(R.string.select_shou_num), toast());
        Await.idle(300);
        // The refused taps must leave the contract wallet at its starting 10000.
        assertEquals("10000", server().balance(account, "lever", "USDT"));
    }

    @Test
    public void theBookShowsPendingContractsAndTheSocketKeepsItCurrent() {
        logInFunded();
        String other = otherUser();
        // Another user's order for 3 lots at 40000.5, placed before the screen opens so it comes
        // with the first book load; it must show in the buy book.
        post("api/lever/order", other, "currency_id", "2", "legal_id", "1", "multiple", "10", "share", "3",
                "type", "1", "target_price", "40000.5", "deal_type", "2");
        openContract();
        RecyclerView buys = view(order(), R.id.rvBuy);
        Await.until("pending long in the book", () -> hasRow(buys, "40000.5", "3"));
        Await.until("contract balance", () -> "10000".equals(text(order(), R.id.tvUsableNumber)));
        View pending = null;
        // Keeps the last row priced 40000.5; it is tapped twice below.
        for (View row : rows(buys)) {
            pending = "40000.5".equals(text(row, R.id.tvPrice)) ? row : pending;
        }
        tap(pending);
        // With the default price type a tap on a book row only shows this toast; after switching
        // to entry 0 the row's price is copied into the price field.
        assertEquals(main.getString(R.string.trade_string4), toast());
        tap(view(order(), R.id.tvPriceType));
        choose(0);
        tap(pending);
        assertEquals("40000.5", text(order(), R.id.etPrice));

        // placed now, it reaches the book through the "transaction_lever" frame only
        post("api/lever/order", other, "currency_id", "2", "legal_id", "1", "multiple", "10", "share", "4",
                "type", "2", "target_price", "46000.5", "deal_type", "2");
        RecyclerView sells = view(order(), R.id.rvSell);
        // Every check pushes the server's pending frames and runs the looper 200 ms so the socket
        // handler can add the row.
        Await.until("pending short pushed", () -> {
            server().pushAll();
            later(200);
            return hasRow(sells, "46000.5", "4");
        });
    }

    /**
     * Lays the list out through rows and returns true only when a single row matches both the
     * price and the lot count.
     */
    private static boolean hasRow(RecyclerView book, String price, String number) {
        for (View row : rows(book)) {
            if (price.equals(text(row, R.id.tvPrice)) && number.equals(text(row, R.id.tvNumber))) {
                return true;
            }
        }
        return false;
    }
}
