/*
 * Follows the Mine tab's ticket row to WoDeGongDanActivity for a new account, whose list starts
 * empty. A title without a message is refused with a toast. Once the message is filled in, the
 * ticket is sent, listed as title and message on two lines, and the message field is cleared.
 */
package com.fendeza.meililian.Activity;

import com.fendeza.meililian.Fragment.MineRows;
import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;

import com.example.BOEX.R;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

public class WoDeGongDanActivityTest extends AppTest {

    @Test
    public void mineRowSendsATicketAndListsIt() {
        logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pw123456"), "pw123456");
        Intent intent = MineRows.tap(R.id.tjgd);
        assertEquals(WoDeGongDanActivity.class.getName(), intent.getComponent().getClassName());
        WoDeGongDanActivity tickets = Robolectric.buildActivity(WoDeGongDanActivity.class, intent).setup().get();
        ListView list = tickets.findViewById(R.id.lv_gongdan);
        // Nothing marks an empty list as loaded, so a fixed wait gives the first reply time to
        // arrive before zero is asserted.
        Await.idle(300);
        assertEquals(0, list.getAdapter().getCount());

        ((EditText) tickets.findViewById(R.id.et_title)).setText("Deposit");
        tickets.findViewById(R.id.tv_submit).performClick();
        // A title alone is refused, and the refusal comes as a toast.
        Await.until("empty message refused", () -> "enter a message".equals(ShadowToast.getTextOfLatestToast()));

        ((EditText) tickets.findViewById(R.id.et_content)).setText("Where is my USDT?");
        tickets.findViewById(R.id.tv_submit).performClick();
        Await.until("ticket listed", () -> list.getAdapter().getCount() == 1);
        assertEquals("sent", ShadowToast.getTextOfLatestToast());
        // Each item is the title, a newline, then the message.
        assertEquals("Deposit\nWhere is my USDT?", list.getAdapter().getItem(0));
        // The message field is cleared after sending; the title field is not checked.
        assertEquals("", ((EditText) tickets.findViewById(R.id.et_content)).getText().toString());
    }
}
