/*
 * Opens a token's detail by its ids extra. For id 2 it waits for the name and checks the
 * total-supply line. It then opens the first announcement and the social link in WebActivity. For
 * id 99, which yields no detail, taps on both controls must start nothing.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.ListView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** A token's detail, its announcements and social links. */
public class TongZhengActivityTest extends AppTest {

    private static TongZhengActivity open(int id) {
        Intent i = new Intent(RuntimeEnvironment.getApplication(), TongZhengActivity.class).putExtra("ids", id);
        return Robolectric.buildActivity(TongZhengActivity.class, i).setup().get();
    }

    @Test
    public void showsDetailAndOpensAnnouncementAndFacebook() {
        TongZhengActivity a = open(2);
        Await.until("detail", () -> "Ethereum".equals(((TextView) a.findViewById(skin.support.R.id.title)).getText().toString()));
        // The supply line is a label string, a spacer string, then the raw number.
        assertEquals(a.getString(R.string.tongzheng_faxing_zongliang) + a.getString(R.string.kong_ge) + "21000000",
                ((TextView) a.findViewById(R.id.a2)).getText().toString());

        // Shows the announcements; the first row is tapped right after with no wait, so the list
        // must already be loaded along with the detail.
        a.findViewById(R.id.gonggao).performClick();
        ListView list = a.findViewById(R.id.listview);
        list.performItemClick(null, 0, 0);
        Intent note = shadowOf(a).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), note.getComponent().getClassName());
        // With isFlag true, the url extra carries the announcement's HTML body rather than an
        // address.
        assertTrue(note.getBooleanExtra("isFlag", false));
        assertEquals("<p>Ethereum is listed.</p>", note.getStringExtra("url"));

        a.findViewById(R.id.fc).performClick();
        // fc starts a page whose url is the token's stored social link.
        assertEquals("https://facebook.example/eth", shadowOf(a).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void clicksAreIgnoredWithoutADetail() {
        TongZhengActivity a = open(99);
        // With no condition to wait on, a fixed 500 ms idle lets the detail request settle before
        // tapping.
        Await.idle(500);
        a.findViewById(R.id.fc).performClick();
        a.findViewById(R.id.gonggao).performClick();
        // Null means neither tap started anything.
        assertNull(shadowOf(a).getNextStartedActivity());
    }
}
