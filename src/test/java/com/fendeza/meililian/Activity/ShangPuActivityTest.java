/*
 * Creates a demo buy ad through FiatFixture, looks up its merchant_id with legal/list_info, and
 * opens the shop page for that merchant. It then checks the heading, that the info line contains a
 * percent sign, and that the first listing belongs to the same shop.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A merchant's shop page, as an ad row opens it (extra id = merchant_id). */
public class ShangPuActivityTest extends AppTest {

    @Test
    public void shopShowsItsNameOrdersAndListings() {
        // demoAd returns the ad id that legal/list_info is queried with; the reply's message holds
        // the merchant_id the shop page needs.
        JSONObject ad = FiatFixture.post(server(), null, "legal/list_info", "id", FiatFixture.demoAd(server(), "buy")).getJSONObject("message");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), ShangPuActivity.class).putExtra("id", ad.getString("merchant_id"));
        ShangPuActivity shop = Robolectric.buildActivity(ShangPuActivity.class, intent).setup().get();
        TextView name = shop.findViewById(R.id.fiat_shop_name);
        // The heading joins the shop name and the currency with two spaces.
        Await.until("shop shown", () -> name.getText().toString().equals("Demo Shop  USDT"));
        assertTrue(((TextView) shop.findViewById(R.id.fiat_shop_info)).getText().toString().contains("%"));
        ListView list = shop.findViewById(R.id.fiat_shop_list);
        // At least one listing is required, since the shop may hold more than the demo ad.
        assertTrue(list.getAdapter().getCount() >= 1);
        TextView merchant = list.getAdapter().getView(0, null, list).findViewById(R.id.name);
        assertEquals("Demo Shop", merchant.getText().toString());
    }
}
