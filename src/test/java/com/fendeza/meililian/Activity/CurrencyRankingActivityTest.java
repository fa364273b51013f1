/*
 * Covers the listing-vote ranking: three ranked rows, the account's free votes, voting from a row
 * through the popup, and opening a row's detail. vote fills and confirms the popup that the last
 * vote tap opened; poll reads a row's vote count as an int.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The listing-vote ranking and a vote from a row. */
public class CurrencyRankingActivityTest extends AppTest {

    /** Types n into the vote popup just shown and confirms. */
    static void vote(String n) {
        // The popup is found as the application's latest, so vote must follow the vote tap
        // directly.
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View content = popup.getContentView();
        ((EditText) content.findViewById(R.id.et_vote)).setText(n);
        content.findViewById(R.id.tv_confirm).performClick();
    }

    private static int poll(RecyclerView list, int row) {
        // parseInt throws if the poll text is not a plain number, which fails the test at that
        // point.
        return Integer.parseInt(((TextView) list.getChildAt(row).findViewById(R.id.poll)).getText().toString());
    }

    @Test
    public void showsFreeVotesAndVotesFromARowAndRanksByVotes() {
        logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pass1234"), "pass1234");
        ActivityController<CurrencyRankingActivity> screen = Robolectric.buildActivity(CurrencyRankingActivity.class).setup();
        CurrencyRankingActivity a = screen.get();
        RecyclerView list = a.findViewById(R.id.recyclerview);
        Await.until("ranking rows", () -> list.getChildCount() == 3);
        assertEquals(a.getString(R.string.free_poll) + "10", ((TextView) a.findViewById(R.id.free_poll)).getText().toString());

        list.getChildAt(0).findViewById(R.id.vote).performClick();
        // 11 exceeds the 10 free votes shown above, so the server refuses it.
        vote("11");
        Await.until("refused", () -> "not enough votes left".equals(ShadowToast.getTextOfLatestToast()));
        // The sum is taken after the refusal, so it is the baseline that the successful vote of 3
        // adds to.
        int votes = poll(list, 0) + poll(list, 1) + poll(list, 2);
        list.getChildAt(2).findViewById(R.id.vote).performClick();
        vote("3");
        Await.until("voted", () -> "voted".equals(ShadowToast.getTextOfLatestToast()));
        screen.pause().resume(); // reloads: the last row's project now has votes, the rows are ranked by them
        // Rows may reorder after the reload, so the check is on the sum of all three rows (votes +
        // 3) and on a non-increasing order from top to bottom.
        Await.until("ranked by votes", () -> poll(list, 0) + poll(list, 1) + poll(list, 2) == votes + 3
                && poll(list, 0) >= poll(list, 1) && poll(list, 1) >= poll(list, 2));

        // A tap on the row itself, not on its vote button, opens RankDetailActivity.
        list.getChildAt(2).performClick();
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(RankDetailActivity.class.getName(), detail.getComponent().getClassName());
    }
}
