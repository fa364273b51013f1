/*
 * Checks that the shop list shows the logged-in account's shop by name, and that tapping the row
 * opens MyDianPuInfoActivity with that shop's id.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import android.support.v7.widget.RecyclerView;

import com.example.BOEX.R;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class MyDianPuListActivityTest extends AppTest {

    @Test
    public void showsMyShopAndOpensIt() {
        String acc = TestServer.newAccount("pass1234");
        int shop = server().openShop(acc, "Lotus Store", "USDT");
        logIn(RuntimeEnvironment.getApplication(), acc, "pass1234");

        MyDianPuListActivity a = Robolectric.buildActivity(MyDianPuListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recylerview);
        // Waits for more than one child because the shop request completes asynchronously after
        // setup.
        Await.until("shop row", () -> list.getAdapter() != null && list.getChildCount() > 1);

        assertEquals("Lotus Store", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        list.getChildAt(0).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(MyDianPuInfoActivity.class.getName(), next.getComponent().getClassName());
        // The id travels as a string extra, so it is compared with String.valueOf of the int that
        // openShop returned.
        assertEquals(String.valueOf(shop), next.getStringExtra("thisId"));
    }
}
