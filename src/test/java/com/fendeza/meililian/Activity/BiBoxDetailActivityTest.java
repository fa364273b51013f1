/*
 * Opens savings product 1 for a freshly made account and waits for its 8.00% rate, then checks the
 * earnings estimate, a subscription that takes funds from the "change" USDT wallet, the records
 * link and the amount checks.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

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

/** A savings product, its estimate and the subscription. */
public class BiBoxDetailActivityTest extends AppTest {

    private BiBoxDetailActivity open(String acc) {
        // Logs in before the screen is built, so its calls run as this account.
        logIn(RuntimeEnvironment.getApplication(), acc, "pass1234");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), BiBoxDetailActivity.class).putExtra("thisId", "1");
        BiBoxDetailActivity a = Robolectric.buildActivity(BiBoxDetailActivity.class, i).setup().get();
        Await.until("detail", () -> "8.00%".equals(((TextView) a.findViewById(R.id.pre_rate)).getText().toString()));
        return a;
    }

    @Test
    public void estimatesEarningsAndSubscribes() {
        String acc = TestServer.newAccount("pass1234");
        server().deposit(acc, "change", "USDT", "1000");
        BiBoxDetailActivity a = open(acc);

        ((EditText) a.findViewById(R.id.et_num)).setText("365");
        // 365 x round4(0.08 / 365) x 30 days
        assertEquals("2.1900", ((TextView) a.findViewById(R.id.tv_earn)).getText().toString());
        // The 2.1900 above is 0.08 / 365 = 0.000219… rounded to 0.0002, times 365 = 0.073, times
        // 30 days = 2.19, shown with four decimals.
        a.findViewById(R.id.tv_invest).performClick();
        Await.until("subscribed", () -> "subscribed".equals(ShadowToast.getTextOfLatestToast()));
        // 1000 deposited minus the 365 subscribed leaves 635.
        assertEquals("635", server().balance(acc, "change", "USDT"));

        a.findViewById(R.id.ivRecord).performClick();
        Intent records = shadowOf(a).getNextStartedActivity();
        assertEquals(MoneyRecordActivity.class.getName(), records.getComponent().getClassName());
        // The records screen gets the product id as "biboxId".
        assertEquals("1", records.getStringExtra("biboxId"));
    }

    @Test
    public void amountIsCheckedAgainstEmptyAndMinimum() {
        BiBoxDetailActivity a = open(TestServer.newAccount("pass1234"));
        // Both refusals show as a toast that is read right after the click, with no wait.
        a.findViewById(R.id.tv_invest).performClick();
        assertEquals(a.getString(R.string.jiaoyi_num_not_empty), ShadowToast.getTextOfLatestToast());
        ((EditText) a.findViewById(R.id.et_num)).setText("50");
        // 50 is below the product's minimum.
        a.findViewById(R.id.tv_invest).performClick();
        assertEquals(a.getString(R.string.mini_mum), ShadowToast.getTextOfLatestToast());
    }
}
