/*
 * Checks that MyOrderListActivity, opened with a listing id in ids, lists the order placed on that
 * listing, and that tapping the row opens the shop-side order detail.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The orders placed on one listing. */
public class MyOrderListActivityTest extends AppTest {

    @Test
    public void showsTheListingsOrderAndOpensIt() {
        String owner = ShopFixture.account();
        // listingWithOrder creates the shop and its buy listing, and has a new customer order 20
        // USDT on it.
        int listing = ShopFixture.listingWithOrder(owner);
        logIn(RuntimeEnvironment.getApplication(), owner, "pass1234");

        Intent i = new Intent(RuntimeEnvironment.getApplication(), MyOrderListActivity.class).putExtra("ids", listing);
        MyOrderListActivity a = Robolectric.buildActivity(MyOrderListActivity.class, i).setup().get();
        RecyclerView list = a.findViewById(R.id.recylerview);
        Await.until("order row", () -> list.getAdapter() != null && list.getChildCount() > 1);

        // Everything but digits and dots is stripped, so the comparison ignores any label or unit
        // around the amount 20.
        assertEquals("20", ((TextView) list.getChildAt(0).findViewById(R.id.shuliang)).getText().toString().replaceAll("[^0-9.]", ""));
        list.getChildAt(0).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(MyOrderInfoShangJiaActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("buy", detail.getStringExtra("way"));   // the shop buys on this listing
    }
}
