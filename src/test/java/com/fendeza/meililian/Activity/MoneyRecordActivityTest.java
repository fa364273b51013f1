/*
 * Drives the savings-record screen of one product against the test server. An account is funded,
 * given an order and logged in. The screen is then opened for that product, and its one row is
 * checked, tapped and withdrawn through the confirm dialog. Each step waits through Await because
 * the replies arrive asynchronously.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.mvp.module.home.my.my_dianpu.activity.ShopFixture;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My savings records of a product, and withdrawing a current (way 0) one. */
public class MoneyRecordActivityTest extends AppTest {

    @Test
    public void listsMyRecordAndWithdrawsIt() {
        String acc = ShopFixture.account();
        // Funds the account first; the order posted next records the 0.5 amount that the row is
        // later expected to show.
        server().deposit(acc, "change", "BTC", "1");
        ShopFixture.post(acc, "bibox/order", "id", "2", "number", "0.5", "userId", "");
        logIn(RuntimeEnvironment.getApplication(), acc, "pass1234");
        // Blanks the stored uid after logging in, so the screen runs with an empty uid.
        SharedPreferencesUtil.put(RuntimeEnvironment.getApplication(), "uid", "");

        // The product id goes in both as biboxId and as id, each equal to the id the order was
        // posted with.
        Intent i = new Intent(RuntimeEnvironment.getApplication(), MoneyRecordActivity.class).putExtra("biboxId", "2").putExtra("id", "2");
        MoneyRecordActivity a = Robolectric.buildActivity(MoneyRecordActivity.class, i).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        Await.until("record row", () -> list.getChildCount() == 1);
        TextView num = list.getChildAt(0).findViewById(R.id.num);
        // The amount label is the money_amount string followed by the raw amount, so 0.5 reads as
        // that prefix plus "0.5".
        assertEquals(a.getString(R.string.money_amount) + "0.5", num.getText().toString());

        list.getChildAt(0).performClick();
        Await.until("withdraw dialog", () -> ShadowDialog.getLatestDialog() != null && ShadowDialog.getLatestDialog().isShowing());
        Dialog confirm = ShadowDialog.getLatestDialog();
        confirm.findViewById(R.id.btn_ok).performClick();
        Await.until("withdrawn", () -> a.getString(R.string.success).equals(ShadowToast.getTextOfLatestToast()));
        // After the withdrawal the same row stays in the list with its amount shown as 0, rather
        // than being removed.
        Await.until("amount cleared", () -> (a.getString(R.string.money_amount) + "0").equals(
                ((TextView) list.getChildAt(0).findViewById(R.id.num)).getText().toString()));
    }
}
