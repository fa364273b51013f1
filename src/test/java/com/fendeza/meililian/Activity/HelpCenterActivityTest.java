/*
 * Opens the help list from the Mine tab's bzzx row after logging in and waits for the three titles
 * the server returns. It then taps the second title and checks that the content view shows that
 * article's title followed by its body.
 */
package com.fendeza.meililian.Activity;

import com.fendeza.meililian.Fragment.MineRows;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

public class HelpCenterActivityTest extends AppTest {

    @Test
    public void mineRowShowsHelpTitlesAndTheTappedArticle() {
        // A fresh account is logged in before the row is tapped; the returned token is not used.
        logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pw123456"), "pw123456");
        Intent intent = MineRows.tap(R.id.bzzx);
        assertEquals(HelpCenterActivity.class.getName(), intent.getComponent().getClassName());
        HelpCenterActivity help = Robolectric.buildActivity(HelpCenterActivity.class, intent).setup().get();
        ListView list = help.findViewById(R.id.lv_help);
        // The adapter fills from a reply, so the count is polled until all three titles are in.
        Await.until("help titles", () -> list.getAdapter().getCount() == 3);
        assertEquals("How to deposit", ((TextView) list.getAdapter().getView(0, null, list).findViewById(R.id.name)).getText().toString());
        // Position 1, with a null view and id 1, selects the second title, "How to place an
        // order".
        list.performItemClick(null, 1, 1);
        TextView content = help.findViewById(R.id.tv_content);
        // The content starts with the article title; the next line checks that it also holds the
        // body.
        Await.until("article shown", () -> content.getText().toString().startsWith("How to place an order"));
        assertTrue(content.getText().toString().contains("Pick a pair, enter price and quantity, confirm."));
    }
}
