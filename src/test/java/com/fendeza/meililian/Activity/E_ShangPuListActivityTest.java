/*
 * Checks the merchant listing screen, which is started with a shop id and a currency name as
 * extras and writes its rows as one text into shangpu_list_message. One test publishes a sell
 * listing through the app's own HTTP calls before opening the screen. The other opens a fresh shop
 * and expects the zwsj no-data string.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.mvp.module.home.my.my_dianpu.activity.ShopFixture;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A merchant's open sell listings (its starter, BusinessListAdapter, is created nowhere). */
public class E_ShangPuListActivityTest extends AppTest {

    /**
     * The shop id travels as the string extra thisId, hence the "" + shop conversion.
     */
    private static TextView open(int shop) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), E_ShangPuListActivity.class)
                .putExtra("thisId", "" + shop).putExtra("currencyName", "USDT");
        E_ShangPuListActivity a = Robolectric.buildActivity(E_ShangPuListActivity.class, i).setup().get();
        return a.findViewById(R.id.shangpu_list_message);
    }

    @Test
    public void showsTheShopsOpenSellListings() {
        String acc = TestServer.newAccount("pass1234");
        int shop = server().openShop(acc, "Seller", "USDT");
        // Logs the account in through ShopFixture, so the posts that follow run as the shop's
        // owner.
        ShopFixture.post(acc, "user/login", "number", acc, "password", "pass1234", "type", "app");
        server().deposit(acc, "legal", "USDT", "100");
        // Moves all 100 USDT from the legal to the merchant account before the listing of 60 is
        // published against it.
        ShopFixture.post(acc, "wallet/merchant_transfer", "merchant_id", "" + shop, "number", "100", "from", "legal", "to", "merchant");
        ShopFixture.post(acc, "merchant/publish", "currency_id", "1", "price", "7.3", "total_number", "60", "min_number", "5", "way", "sell", "cashier_type", "[1]");

        TextView rows = open(shop);
        Await.until("listing", () -> rows.getText().length() > 0);
        // Expected text: currency, price, then the sl label directly followed by the total of 60,
        // with two spaces between parts.
        assertEquals("USDT  7.3  " + rows.getContext().getString(R.string.sl) + "60", rows.getText().toString());
    }

    @Test
    public void shopWithoutListingsShowsNoData() {
        String acc = TestServer.newAccount("pass1234");
        TextView rows = open(server().openShop(acc, "Empty", "USDT"));
        // Waits for any text, since the no-data string also arrives only after the reply.
        Await.until("reply", () -> rows.getText().length() > 0);
        assertEquals(rows.getContext().getString(R.string.zwsj), rows.getText().toString());
    }
}
