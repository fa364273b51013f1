/*
 * Opens the token showcase and waits for both the hot-slot title and the three-row list. One test
 * likes the first slot while logged in and checks that the count rises by one. It then follows a
 * list row and the more button to the detail screen and checks their ids. The other test sets a
 * rejected token and expects a like to start the login screen.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.MyApplication;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The token showcase, likes and the way to a token's detail. */
public class TokensActivityTest extends AppTest {

    /**
     * Both parts of the screen load separately, so the wait covers the slot title and the list
     * adapter together.
     */
    private static TokensActivity open() {
        TokensActivity a = Robolectric.buildActivity(TokensActivity.class).setup().get();
        ListView list = a.findViewById(R.id.mylistview);
        Await.until("hot slots and list", () -> "Bitcoin".equals(((TextView) a.findViewById(skin.support.R.id.title)).getText().toString())
                && list.getAdapter() != null && list.getAdapter().getCount() == 3);
        return a;
    }

    @Test
    public void likeCountsOneUpAndRowsOpenTheDetail() {
        logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pass1234"), "pass1234");
        TokensActivity a = open();
        TextView zan1 = a.findViewById(R.id.zan1);
        int before = Integer.parseInt(zan1.getText().toString());
        rearmClicks();
        a.findViewById(R.id.dianzan_layout1).performClick();
        // Runs the work the click posted to the main thread before polling for the new count.
        shadowOf(Looper.getMainLooper()).idle();
        Await.until("liked", () -> Integer.parseInt(zan1.getText().toString()) == before + 1);

        ListView list = a.findViewById(R.id.mylistview);
        // Row 2 opens the detail with ids 3, so a row's id is not its position.
        list.performItemClick(null, 2, 2);
        Intent detail = shadowOf(a).getNextStartedActivity();
        assertEquals(TongZhengActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(3, detail.getIntExtra("ids", -1));
        rearmClicks();
        a.findViewById(R.id.more).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // more starts the same detail screen, here with ids 1.
        assertEquals(1, shadowOf(a).getNextStartedActivity().getIntExtra("ids", -1));
    }

    @Test
    public void likeWithALostTokenOpensTheLogin() {
        // A token the server does not accept, written into the static field the requests use.
        MyApplication.Authori = "lost-token";
        TokensActivity a = open();
        rearmClicks();
        a.findViewById(R.id.dianzan_layout).performClick();
        Await.until("login", () -> {
            // Peeks at the application's queue of started activities, leaving the intent in place
            // between polls.
            Intent next = shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity();
            return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
        });
        // Clears the static token so later tests do not inherit it.
        MyApplication.Authori = "";
    }
}
