/*
 * Opens the savings product list for a logged-in account, checks the two product rows the test
 * server offers and taps the first one. The tap must start BiBoxDetailActivity with that product's
 * id as the "thisId" extra.
 */
package com.fendeza.exchange.mine.bibox;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Activity.BiBoxDetailActivity;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;

/** The savings products. */
public class BiboxListActivityTest extends AppTest {

    @Test
    public void listsProductsAndOpensOne() {
        logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pass1234"), "pass1234");
        BiboxListActivity a = Robolectric.buildActivity(BiboxListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.rvBiboxList);
        // The server offers exactly two products, so the test waits for two bound rows before
        // reading them.
        Await.until("product rows", () -> list.getChildCount() == 2);

        View first = list.getChildAt(0);
        assertEquals("8.00%", ((TextView) first.findViewById(R.id.interest_rate)).getText().toString());
        assertEquals("USDT" + a.getString(R.string.money_plan), ((TextView) first.findViewById(R.id.title)).getText().toString());
        assertEquals(a.getString(R.string.cunbi_huoqi), ((TextView) list.getChildAt(1).findViewById(R.id.ways)).getText().toString());
        // Without advancing the clock, the click-throttling wrapper would swallow a tap that came
        // too soon after setup, and no activity would start.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1)); // past singleClick's interval
        first.performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(BiBoxDetailActivity.class.getName(), next.getComponent().getClassName());
        // The id is passed as a String extra, so it is read with getStringExtra rather than
        // getIntExtra.
        assertEquals("1", next.getStringExtra("thisId"));
    }
}
