/*
 * Checks SgrJiLuListActivity's paging and tabs with log entries seeded through SgrLog, and that a
 * token the server rejects sends the user to LoginActivity. The paging test scrolls to the end and
 * waits for the item count to grow. It then switches tabs and waits for the empty list to be
 * hidden.
 */
package com.fendeza.mvp.module.home.my.my_sgr.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Activity.LoginActivity;
import com.fendeza.meililian.MyApplication;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import server.SgrLog;

/** My SGR lock / release log, its paging, tabs and a lost token. */
public class SgrJiLuListActivityTest extends AppTest {

    @Test
    public void lockLogLoadsTheNextPageAtTheEndAndReleaseTabIsEmpty() {
        String acc = TestServer.newAccount("pass1234");
        // Seeds SGR log entries for the account on the server before login.
        SgrLog.add(server(), acc, 1, 12);
        logIn(RuntimeEnvironment.getApplication(), acc, "pass1234");
        SgrJiLuListActivity a = Robolectric.buildActivity(SgrJiLuListActivity.class).setup().get();
        RecyclerView list = a.findViewById(R.id.contract_rlv);
        // The first page is complete when the adapter holds 11 items.
        Await.until("first page", () -> list.getAdapter() != null && list.getAdapter().getItemCount() == 11);
        assertEquals("lock 1", ((TextView) list.getChildAt(0).findViewById(R.id.biandong_info)).getText().toString());

        // scrolled to the footer, the list comes to rest there
        list.scrollBy(0, 100000);
        list.fling(0, -8000);
        // stopScroll ends the fling at once, so the list's scroll state settles to idle at the
        // bottom.
        list.stopScroll();
        // Growth from 11 to 13 items shows that the next page was fetched and appended.
        Await.until("second page", () -> list.getAdapter().getItemCount() == 13);

        TabLayout tabs = a.findViewById(R.id.contract_tablayout);
        // Tab 1 reloads the list, and an empty release log hides it with GONE.
        tabs.getTabAt(1).select();
        Await.until("empty release log", () -> list.getVisibility() == View.GONE);
    }

    @Test
    public void lostTokenOpensTheLogin() {
        // A token unknown to the server makes the screen's first request fail the auth check.
        MyApplication.Authori = "lost-token";
        SgrJiLuListActivity a = Robolectric.buildActivity(SgrJiLuListActivity.class).setup().get();
        Await.until("login", () -> {
            // peek leaves the intent in the queue, so a poll that runs early does not consume it.
            Intent next = shadowOf(a).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // Authori is static, so it is cleared here to keep the bad token out of the next test.
        MyApplication.Authori = "";
    }
}
