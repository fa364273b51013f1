/*
 * Checks the screen that moves one currency between a shop and the fiat account. open creates a
 * USDT shop for the account, logs in with "pass1234" (so accounts must be created with that
 * password) and passes the shop id as text. The tests move a whole fiat balance into the shop, and
 * check that an empty amount and an amount above the balance are refused.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Moving funds between a shop and the fiat account. */
public class MerchantTransferActivityTest extends AppTest {

    private MerchantTransferActivity open(String acc) {
        int shop = server().openShop(acc, "Transfer Shop", "USDT");
        logIn(RuntimeEnvironment.getApplication(), acc, "pass1234");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MerchantTransferActivity.class)
                .putExtra("thisId", "" + shop).putExtra("currencyName", "USDT");
        return Robolectric.buildActivity(MerchantTransferActivity.class, i).setup().get();
    }

    @Test
    public void firstArrowTapMovesFiatFundsIntoTheShop() {
        String acc = TestServer.newAccount("pass1234");
        server().deposit(acc, "legal", "USDT", "50");
        MerchantTransferActivity a = open(acc);
        TextView shop = a.findViewById(R.id.num_merchant);
        // Balances come from a reply, so the test waits until the fiat balance shows the 50
        // deposited.
        Await.until("balances", () -> "50".equals(((TextView) a.findViewById(R.id.num_fiat)).getText().toString()));

        // The first tap on the arrow selects the direction from fiat into the shop, the case this
        // test covers.
        a.findViewById(R.id.iv_arrow).performClick();
        // all fills the amount with the whole fiat balance, 50 here.
        a.findViewById(R.id.all).performClick();
        a.findViewById(R.id.transfer).performClick();
        Await.until("shop balance", () -> "50".equals(shop.getText().toString()));
        assertEquals("transferred", ShadowToast.getTextOfLatestToast());
        // After a successful transfer the amount field is cleared and the server's fiat balance
        // drops from 50 to "0".
        assertEquals("", ((EditText) a.findViewById(R.id.et_num)).getText().toString());
        assertEquals("0", server().balance(acc, "legal", "USDT"));
    }

    @Test
    public void emptyAmountIsRefusedAndServerRefusalIsShown() {
        MerchantTransferActivity a = open(TestServer.newAccount("pass1234"));
        a.findViewById(R.id.transfer).performClick();
        // An empty amount is refused on the screen before any request.
        assertEquals(a.getString(R.string.c2c_shuju_no_empty), ShadowToast.getTextOfLatestToast());

        ((EditText) a.findViewById(R.id.et_num)).setText("5");
        a.findViewById(R.id.transfer).performClick();
        Await.until("refusal", () -> "balance not enough".equals(ShadowToast.getTextOfLatestToast()));
    }
}
