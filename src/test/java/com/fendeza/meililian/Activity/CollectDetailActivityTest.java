/*
 * Drives a crowdfunding project's detail screen, opened with an id extra. open logs in, builds the
 * screen and waits until the price line is loaded. The tests check the subscription total against
 * the price, that the percentage button does nothing when the project failed to load, and that a
 * closed project is refused.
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

/** A crowdfunding project, its total and the subscription. */
public class CollectDetailActivityTest extends AppTest {

    private CollectDetailActivity open(String acc, String id) {
        logIn(RuntimeEnvironment.getApplication(), acc, "pass1234");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CollectDetailActivity.class).putExtra("id", id);
        CollectDetailActivity a = Robolectric.buildActivity(CollectDetailActivity.class, i).setup().get();
        TextView value = a.findViewById(R.id.value);
        // The price line reads like 1EOS=0.5USDT, so a leading 1 marks the load as done.
        Await.until("detail", () -> value.getText().toString().startsWith("1"));
        return a;
    }

    @Test
    public void totalIsInThePayCurrencyAndSubscriptionIsPaid() {
        String acc = TestServer.newAccount("pass1234");
        server().deposit(acc, "change", "USDT", "100");
        CollectDetailActivity a = open(acc, "1");
        assertEquals("1EOS=0.5USDT", ((TextView) a.findViewById(R.id.value)).getText().toString());

        ((EditText) a.findViewById(R.id.et_num)).setText("120");
        TextView total = a.findViewById(R.id.total_amount);
        // The total is the typed amount times the price, 120 * 0.5 = 60.00 USDT, and it updates as
        // the text changes.
        assertEquals(a.getString(R.string.shen_gou_zong_e) + "60.00USDT", total.getText().toString());
        a.findViewById(R.id.quarter).performClick();
        assertEquals(a.getString(R.string.total_sub) + "1250.0USDT", total.getText().toString());

        ((EditText) a.findViewById(R.id.et_num)).setText("120");
        a.findViewById(R.id.subscribe).performClick();
        Await.until("subscribed", () -> "subscribed".equals(ShadowToast.getTextOfLatestToast()));
        // Subscribing 120 EOS at 0.5 costs 60 USDT, which leaves 100 - 60 = 40 USDT and credits
        // 120 EOS.
        assertEquals("40", server().balance(acc, "change", "USDT"));
        assertEquals("120", server().balance(acc, "change", "EOS"));
    }

    @Test
    public void percentagesDoNothingWhenTheProjectDidNotLoad() {
        logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pass1234"), "pass1234");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), CollectDetailActivity.class).putExtra("id", "999");
        CollectDetailActivity a = Robolectric.buildActivity(CollectDetailActivity.class, i).setup().get();
        // There is no loaded state to wait for, so a fixed idle gives the failing request time to
        // come back.
        Await.idle(500);                         // "no such project"
        TextView total = a.findViewById(R.id.total_amount);
        String before = total.getText().toString();
        // Without a loaded project the button leaves the total text as it was.
        a.findViewById(R.id.quarter).performClick();
        assertEquals(before, total.getText().toString());
    }

    @Test
    public void closedProjectCannotBeSubscribed() {
        CollectDetailActivity a = open(TestServer.newAccount("pass1234"), "2");
        ((EditText) a.findViewById(R.id.et_num)).setText("1");
        a.findViewById(R.id.subscribe).performClick();
        // This is asserted right after the click with no wait, so the refusal for project 2 is
        // shown before any network reply.
        assertEquals(a.getString(R.string.unable_purchase), ShadowToast.getTextOfLatestToast());
    }
}
