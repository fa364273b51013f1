/*
 * Exercises the pair search. Five pairs load, and typing eth narrows them to two. Picking ETH/BTC
 * opens the chart after setting the chart manager's symbol and the static UserBean fields. A tap
 * on the first filtered row starts nothing.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.widget.EditText;
import android.widget.ListView;

import com.example.BOEX.R;
import com.fendeza.kline.KLineActivity;
import com.fendeza.kline.KLineManager;
import com.fendeza.meililian.UserBean;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SousuoActivityTest extends AppTest {

    @Test
    public void searchFiltersPairsAndOpensTheChosenChartOnce() {
        SousuoActivity search = Robolectric.buildActivity(SousuoActivity.class).setup().get();
        ListView list = search.findViewById(R.id.listview);
        Await.until("pairs listed", () -> list.getAdapter().getCount() == 5);

        ((EditText) search.findViewById(R.id.cont)).setText("eth");
        // Filtering happens as the text changes, with no wait; lowercase eth matches ETH, so
        // matching ignores case.
        assertEquals(2, list.getAdapter().getCount());
        assertEquals("ETH/BTC", list.getAdapter().getItem(1));

        list.performItemClick(null, 1, 1);
        assertEquals(KLineActivity.class.getName(), shadowOf(search).getNextStartedActivity().getComponent().getClassName());
        assertEquals("ETH/BTC", KLineManager.getInstance().mSymbolName);
        // The pick also writes the static UserBean fields for the quote name and the two ids.
        assertEquals("BTC", UserBean.LegalNames);
        assertEquals(3, UserBean.CurrencyDs);
        assertEquals(2, UserBean.LegalIDs);

        // Position 0 of the filtered list starts no activity, so only some rows open a chart.
        list.performItemClick(null, 0, 0);
        assertNull(shadowOf(search).getNextStartedActivity());
    }
}
