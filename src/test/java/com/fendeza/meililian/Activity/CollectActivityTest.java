/*
 * Checks the crowdfunding project list for a logged-in account. It waits for the server's two
 * projects to be bound, reads the first row's title and supported currency, and taps the second
 * row to check that the detail screen starts with that project's id.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The crowdfunding projects. */
public class CollectActivityTest extends AppTest {

    @Test
    public void listsProjectsAndOpensOne() {
        logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pass1234"), "pass1234");
        CollectActivity a = Robolectric.buildActivity(CollectActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        // Rows arrive from an asynchronous request, so the count is polled rather than read once.
        Await.until("project rows", () -> list.getChildCount() == 2);

        assertEquals("EOS", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals(a.getString(R.string.support_currency) + "USDT", ((TextView) list.getChildAt(0).findViewById(R.id.type)).getText().toString());
        list.getChildAt(1).performClick();
        Intent next = shadowOf(a).getNextStartedActivity();
        assertEquals(CollectDetailActivity.class.getName(), next.getComponent().getClassName());
        // The id travels as a String extra, so getStringExtra is needed here.
        assertEquals("2", next.getStringExtra("id"));
    }
}
