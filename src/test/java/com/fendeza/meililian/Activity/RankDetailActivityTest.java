/*
 * Opens a vote project's detail and records its poll and supporter count. It then votes from the
 * screen while a second account votes through the server. Finally it checks that the refreshed
 * figures on the screen include both votes.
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
import org.robolectric.shadows.ShadowToast;

/** A vote project's detail and a vote from it. */
public class RankDetailActivityTest extends AppTest {

    @Test
    public void showsProjectAndThePollAfterMyVote() throws InterruptedException {
        logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pass1234"), "pass1234");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RankDetailActivity.class).putExtra("id", "3");
        RankDetailActivity a = Robolectric.buildActivity(RankDetailActivity.class, i).setup().get();
        TextView poll = a.findViewById(R.id.poll);
        // Waiting for the project name confirms that the detail reply has been drawn before any
        // other view is read.
        Await.until("detail", () -> "Gamma Pay".equals(((TextView) a.findViewById(R.id.type)).getText().toString()));
        assertEquals(a.getString(R.string.issue_price) + "3", ((TextView) a.findViewById(R.id.price)).getText().toString());
        // The poll is parsed as a double and later compared as String.valueOf of a double, so the
        // label must use Java's double format, e.g. 10.0.
        double before = Double.parseDouble(poll.getText().toString());
        TextView people = a.findViewById(R.id.people_num);
        int supporters = Integer.parseInt(people.getText().toString());

        a.findViewById(R.id.vote).performClick();
        // Answers the vote prompt with 4 through the ranking test's helper.
        CurrencyRankingActivityTest.vote("4");
        // the main looper stands still (the vote's reply waits) while what the click sent reaches the stand-in
        for (int seen = -1; seen != server().requestCount(); Thread.sleep(500)) {
            seen = server().requestCount();
        }
        ShopFixture.post(ShopFixture.account(), "vote/order", "id", "3", "number", "1"); // then another account votes
        Await.until("voted", () -> "voted".equals(ShadowToast.getTextOfLatestToast()));
        // The expected poll is the old value plus 5: 4 from this screen's vote and 1 from the
        // other account. Both show only once the delayed reply is processed.
        Await.until("poll after the reply", () -> String.valueOf(before + 5).equals(poll.getText().toString()));
        // Two supporters are added, one for each voting account.
        assertEquals(String.valueOf(supporters + 2), people.getText().toString());
    }
}
