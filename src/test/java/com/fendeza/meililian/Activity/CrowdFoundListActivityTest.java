/*
 * Checks the list of the account's own crowdfunding subscriptions. The account is funded with 100
 * USDT and subscribes to 30 units of project 1 through the server before logging in, so the list's
 * first load already holds that one record.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;

import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.mvp.module.home.my.my_dianpu.activity.ShopFixture;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** My crowdfunding subscriptions. */
public class CrowdFoundListActivityTest extends AppTest {

    @Test
    public void listsMySubscription() {
        String acc = ShopFixture.account();
        server().deposit(acc, "change", "USDT", "100");
        // The subscription is posted directly to the server, so the screen only has to show the
        // record.
        ShopFixture.post(acc, "crowdfunding/order", "id", "1", "number", "30", "userId", "");
        logIn(RuntimeEnvironment.getApplication(), acc, "pass1234");

        CrowdFoundListActivity a = Robolectric.buildActivity(CrowdFoundListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        Await.until("record row", () -> list.getChildCount() == 1);
        assertEquals("30", ((TextView) list.getChildAt(0).findViewById(R.id.num)).getText().toString());
        // 30 units at project 1's price of 0.5 USDT, as asserted in CollectDetailActivityTest,
        // give 15USDT.
        assertEquals("15USDT", ((TextView) list.getChildAt(0).findViewById(R.id.money)).getText().toString());
    }
}
