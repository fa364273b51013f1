/*
 * Two checks of the withdrawal records screen. The first funds a new account with 100 USDT and
 * withdraws 10 through the app's own Retrofit service. It then checks the pending record's labels,
 * cancels it from the row and checks that the balance returns. The second binds TakeListAdapter
 * directly to a parsed record and taps its hash to see which page the web screen is sent to.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Adapter.TakeListAdapter;
import com.fendeza.meililian.Bean.TakeBean;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

import java.util.HashMap;

/** Withdrawal records (host only): rows, cancelling a pending one, the hash's explorer page. */
public class TakeListActivityTest extends AppTest {

    /**
     * Reads the text of a row's child by id; the cast fails if the id names some other view type.
     */
    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    @Test
    public void recordsShowAndAPendingWithdrawalIsCancelled() throws Exception {
        String account = TestServer.newAccount("pass1234");
        server().deposit(account, "change", "USDT", "100");
        logIn(RuntimeEnvironment.getApplication(), account, "pass1234");
        HashMap<String, Object> take = new HashMap<>();
        take.put("currency_id", "1");
        take.put("number", "10");
        take.put("address", "0xabc");
        // Retrofit's execute runs the call synchronously on the test thread, so the balance can be
        // checked right after without waiting.
        GetDataFromServer.getInstance(RuntimeEnvironment.getApplication()).getService().get_out(take).execute();
        // The 10 is taken from the balance as soon as the withdrawal is applied: 100 − 10 = 90.
        assertEquals("90", server().balance(account, "change", "USDT"));

        TakeListActivity screen = Robolectric.buildActivity(TakeListActivity.class).setup().get();
        RecyclerView list = screen.findViewById(R.id.recyclerview);
        Await.until("record shown", () -> list.getChildCount() == 1);
        View row = list.getChildAt(0);
        assertEquals("Currency:USDT", text(row, R.id.name));
        assertEquals("Address:0xabc", text(row, R.id.address));
        assertEquals("Amount: 10", text(row, R.id.coin_num));
        // The withdrawal was sent without notes, and the row shows a fallback reason for it.
        assertEquals("Failure reason:Unknown reason", text(row, R.id.notes));
        assertEquals("Status:Applying", text(row, R.id.status));

        // The repeal control of the pending record; once the record is cancelled, the control is
        // hidden.
        row.findViewById(R.id.repeal).performClick();
        Await.until("cancelled", () -> "withdrawal cancelled".equals(ShadowToast.getTextOfLatestToast()));
        // The row is fetched from the list again on every poll, because the list may bind a new
        // child view when it redraws.
        Await.until("row redrawn", () -> text(list.getChildAt(0), R.id.status).equals("Status:Cancel"));
        assertEquals(View.GONE, list.getChildAt(0).findViewById(R.id.repeal).getVisibility());
        // Cancelling returns the 10 that was taken, so the balance is back to the full 100.
        assertEquals("100", server().balance(account, "change", "USDT"));
    }

    /** Taps the hash of a record and returns the page it opens. */
    private static Intent tapHash(TakeListActivity screen, String currency, String hash) {
        // Status 2 and empty notes are fixed; only currency and hash vary. Both are spliced into
        // the JSON unescaped, so they must not contain quotes.
        TakeBean bean = JSON.parseObject("{\"type\":\"ok\",\"message\":[{\"thisId\":1,\"currency_name\":\"" + currency
                + "\",\"address\":\"a\",\"hash\":\"" + hash + "\",\"number\":\"1\",\"create_time\":\"t\",\"notes\":\"\",\"status\":2}]}", TakeBean.class);
        // The wildcard-typed adapter is cast so that createViewHolder and bindViewHolder can be
        // called with a plain ViewHolder.
        RecyclerView.Adapter<RecyclerView.ViewHolder> adapter = cast(new TakeListAdapter(screen, bean.getMessage()));
        // The FrameLayout is only the parent for inflation; the holder is never attached to the
        // screen's list.
        RecyclerView.ViewHolder holder = adapter.createViewHolder(new FrameLayout(screen), 0);
        adapter.bindViewHolder(holder, 0);
        assertEquals("Hash:" + hash, text(holder.itemView, R.id.hash));
        holder.itemView.findViewById(R.id.hash).performClick();
        // The hash click starts its page from the screen passed in, so the started intent is read
        // from that screen's shadow.
        return shadowOf(screen).getNextStartedActivity();
    }

    @SuppressWarnings("unchecked")
    private static RecyclerView.Adapter<RecyclerView.ViewHolder> cast(RecyclerView.Adapter<?> adapter) {
        return (RecyclerView.Adapter<RecyclerView.ViewHolder>) adapter;
    }

    @Test
    public void hashOpensTheExplorerOfItsCurrencyInTheWebPage() {
        TakeListActivity screen = Robolectric.buildActivity(TakeListActivity.class).setup().get();
        // For BTC, the explorer address ends in a slash followed by the hash.
        Intent btc = tapHash(screen, "BTC", "b1");
        assertEquals(WebActivity.class.getName(), btc.getComponent().getClassName());
        assertEquals("https://btc.com/b1", btc.getStringExtra("url"));
        // A currency other than BTC, here ABC, gets the tx-style address with the hash appended.
        assertEquals("https://etherscan.io/tx/x9", tapHash(screen, "ABC", "x9").getStringExtra("url"));

        WebActivity page = Robolectric.buildActivity(WebActivity.class, btc).setup().get();
        // The web screen loads exactly the url extra it was given.
        assertEquals("https://btc.com/b1", shadowOf((WebView) page.findViewById(R.id.webview)).getLastLoadedUrl());
    }
}
