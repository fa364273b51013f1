/*
 * Drives the fiat order list screen against a live test server. Orders are placed through
 * FiatFixture before the activity is built, so the screen's first load already sees them. One test
 * checks the two rows' texts and that tapping a row starts the order detail with that order's id
 * and side. The other checks that an account with no orders gets the empty view.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.mvp.module.home.my.my_dianpu.activity.MyOrderInfoYonghuActivity;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** My fiat orders: rows with side and status; a row opens its detail. */
public class E_FaBiGuanLiTest extends AppTest {

    @Test
    public void ordersAreListedAndOpenTheirDetail() {
        String account = TestServer.newAccount("pw123456");
        String token = logIn(RuntimeEnvironment.getApplication(), account, "pw123456");
        server().deposit(account, "legal", "USDT", "100");
        // FiatFixture.order throws unless the reply type is "ok", so both orders must be accepted
        // before the screen opens.
        String bought = FiatFixture.order(server(), token, "buy", "10");
        FiatFixture.order(server(), token, "sell", "12");

        E_FaBiGuanLi screen = Robolectric.buildActivity(E_FaBiGuanLi.class).setup().get();
        ListView list = screen.findViewById(R.id.fiat_list);
        // Loading is asynchronous, so the test polls until both orders are in the adapter before
        // reading any row.
        Await.until("two orders", () -> list.getAdapter().getCount() == 2);
        // The sell was placed last but sits at position 0, so the list puts newer orders first.
        View sell = list.getAdapter().getView(0, null, list);
        assertEquals(screen.getString(R.string.cs), ((TextView) sell.findViewById(R.id.a1)).getText().toString());
        assertEquals(screen.getString(R.string.wwc), ((TextView) sell.findViewById(R.id.a2)).getText().toString());
        assertEquals("12", ((TextView) sell.findViewById(R.id.shuliang)).getText().toString());
        View buy = list.getAdapter().getView(1, null, list);
        // 71.2 is the value the row shows for the 10-unit buy.
        assertEquals("71.2", ((TextView) buy.findViewById(R.id.edu)).getText().toString());

        // The click goes to the row's ll view rather than through ListView item clicks, so the
        // row's own listener must start the detail.
        buy.findViewById(R.id.ll).performClick();
        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(MyOrderInfoYonghuActivity.class.getName(), detail.getComponent().getClassName());
        // The id must be the one FiatFixture.order returned for the buy.
        assertEquals(bought, detail.getStringExtra("orderId"));
        assertEquals("buy", detail.getStringExtra("way"));
    }

    @Test
    public void noOrdersShowsTheEmptyView() {
        logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pw123456"), "pw123456");
        E_FaBiGuanLi screen = Robolectric.buildActivity(E_FaBiGuanLi.class).setup().get();
        Await.until("empty view", () -> screen.findViewById(R.id.fiat_wu).getVisibility() == View.VISIBLE);
    }
}
