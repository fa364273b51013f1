/*
 * Tests the my-trades screen for coin orders, which is started from the coin trade screen's third
 * tab; TradeTabTest supplies the funded login, the posting helper and the view helpers. Orders are
 * placed directly on the server first, and then the screen's current-orders list is awaited. The
 * tests cancel orders from the row buttons and switch between history and the sell side.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.view.View;
import android.widget.ListView;

import com.example.BOEX.R;
import com.fendeza.exchange.trade.TradeTabTest;
import com.fendeza.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.math.BigDecimal;

/** My coin trades, opened from the coin screen's third tab: current orders (cancel), history, buy / sell side. */
public class E_WoDeJiaoYiTest extends TradeTabTest {

    /**
     * Places LTC/USDT buys of 2 at 70 and of 1 at secondPrice, opens my trades from the coin
     * screen's third tab and waits until the current orders list shows openOrders rows.
     */
    private E_WoDeJiaoYi openWithBuys(String secondPrice, int openOrders) {
        String token = logInFunded();
        // Currency 4 against legal 1 is the LTC/USDT pair, as the row titles show later.
        post("api/transaction/order", token, "currency_id", "4", "legal_id", "1", "price", "70", "num", "2", "type", "buy");
        post("api/transaction/order", token, "currency_id", "4", "legal_id", "1", "price", secondPrice, "num", "1", "type", "buy");

        openTrade();
        ((TabLayout) view(coin(), R.id.tablayoutDeal)).getTabAt(2).select();
        // Selecting the tab makes MainActivity start the screen, so the intent is taken from
        // main's shadow rather than built by hand.
        Intent started = shadowOf(main).getNextStartedActivity();
        E_WoDeJiaoYi screen = Robolectric.buildActivity(E_WoDeJiaoYi.class, started).setup().get();
        ListView list = screen.findViewById(R.id.listview);
        // The adapter may still be null right after setup, hence the null check before counting.
        Await.until("current orders", () -> list.getAdapter() != null && list.getAdapter().getCount() == openOrders);
        return screen;
    }

    @Test
    public void twoCancelsTappedBeforeEitherReplyRemoveBothOrders() {
        ListView list = openWithBuys("69", 2).findViewById(R.id.listview);
        View first = list.getAdapter().getView(0, null, list);
        View second = list.getAdapter().getView(1, null, list);
        // Both cancels are tapped back to back with no wait, so the second is sent while the first
        // is still pending, and the list must still end empty.
        first.findViewById(R.id.tv5).performClick();
        second.findViewById(R.id.tv5).performClick();
        Await.until("both cancelled", () -> list.getAdapter().getCount() == 0);
    }

    @Test
    public void myCurrentOrdersCancelAndHistoryBySide() {
        // At 73 the second buy fills at once, so only the buy of 2 at 70 stays open, and the
        // history later holds both orders.
        E_WoDeJiaoYi screen = openWithBuys("73", 1);     // 73 crosses the seeded asks: filled at once
        ListView list = screen.findViewById(R.id.listview);
        View row = list.getAdapter().getView(0, null, list);
        assertEquals("LTC/USDT", text(row, R.id.tv1));
        assertEquals("70", text(row, R.id.tv2));
        assertEquals("2", text(row, R.id.tv3));

        // This is the change account's USDT balance before the cancel; cancelling must add back 2
        // × 70 = 140.
        BigDecimal before = new BigDecimal(server().balance(account, "change", "USDT"));
        row.findViewById(R.id.tv5).performClick();
        Await.until("cancelled", () -> "order cancelled".equals(toast()) && list.getAdapter().getCount() == 0);
        // compareTo is used instead of equals, so that 140 and 140.00 count as the same amount.
        assertEquals(0, before.add(new BigDecimal("140")).compareTo(new BigDecimal(server().balance(account, "change", "USDT"))));

        screen.findViewById(R.id.wancheng).performClick();
        Await.until("history", () -> list.getAdapter().getCount() == 2);
        View done = list.getAdapter().getView(0, null, list);
        assertEquals("LTC/USDT", text(done, R.id.tv1));
        // The first history row is the filled buy of 1.
        assertEquals("1", text(done, R.id.tv3));

        // No sell was placed, so the sell side is empty and shows the wu view.
        screen.findViewById(R.id.maichu).performClick();
        Await.until("no sells", () -> list.getAdapter().getCount() == 0);
        assertEquals(View.VISIBLE, screen.findViewById(R.id.wu).getVisibility());
    }
}
