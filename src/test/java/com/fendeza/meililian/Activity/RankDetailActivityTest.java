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

/** FIN-8: a vote project's detail and a vote from it. */
public class RankDetailActivityTest extends AppTest {

    @Test
    public void showsProjectAndCountsMyVote() {
        logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pass1234"), "pass1234");
        Intent i = new Intent(RuntimeEnvironment.getApplication(), RankDetailActivity.class).putExtra("id", "3");
        RankDetailActivity a = Robolectric.buildActivity(RankDetailActivity.class, i).setup().get();
        TextView poll = a.findViewById(R.id.poll);
        Await.until("detail", () -> "Gamma Pay".equals(((TextView) a.findViewById(R.id.type)).getText().toString()));
        assertEquals(a.getString(R.string.issue_price) + "3", ((TextView) a.findViewById(R.id.price)).getText().toString());
        double before = Double.parseDouble(poll.getText().toString());

        a.findViewById(R.id.vote).performClick();
        CurrencyRankingActivityTest.vote("4");
        Await.until("voted", () -> "voted".equals(ShadowToast.getTextOfLatestToast()));
        // the detail reload goes out with the vote, so the count is read back from the stand-in
        assertEquals(before + 4, ShopFixture.post("", "vote/detail", "id", "3").getJSONObject("message").getDoubleValue("poll"), 0);
    }
}
