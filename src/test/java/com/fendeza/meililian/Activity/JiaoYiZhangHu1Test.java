/*
 * Opens one currency's account log for the logged-in user and checks paging, the empty view and
 * the case with no login. open builds the screen directly from an intent carrying the log type,
 * currency name and currency id. The paging test first fills the server with twelve deposits.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.MyApplication;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;
import com.pridanix.ktea.http.Token;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** One currency's account log: pages of log/user_info, the empty view, a lost token. */
public class JiaoYiZhangHu1Test extends AppTest {

    /**
     * The log type and currency id come from the caller; the currency name is always "BTC".
     */
    private static JiaoYiZhangHu1 open(String type, String currencyId) {
        return Robolectric.buildActivity(JiaoYiZhangHu1.class, new Intent().putExtra("type", type)
                .putExtra("bizhongName", "BTC").putExtra("currencys", currencyId)).setup().get();
    }

    @Test
    public void theNextPageLoadsWhenTheListIsScrolledToItsEnd() {
        String account = TestServer.newAccount("pass1234");
        // Deposits amounts 1 to 12 in that order, so the newest entry shows "12" and the oldest
        // "1".
        for (int i = 1; i <= 12; i++) {
            server().deposit(account, "change", "BTC", String.valueOf(i));
        }
        logIn(RuntimeEnvironment.getApplication(), account, "pass1234");
        JiaoYiZhangHu1 log = open("change", "2");
        ListView rows = log.findViewById(R.id.listview);
        // The first page holds ten entries, newest first.
        Await.until("first page", () -> rows.getAdapter().getCount() == 10);
        View newest = rows.getAdapter().getView(0, null, rows);
        assertEquals("12", ((TextView) newest.findViewById(R.id.tv1)).getText().toString());

        // Selecting row 9, the last of the first page, scrolls the list to its end and loads the
        // next page, which adds the remaining two entries.
        rows.setSelection(9);
        Await.until("second page", () -> rows.getAdapter().getCount() == 12);
        View oldest = rows.getAdapter().getView(11, null, rows);
        assertEquals("1", ((TextView) oldest.findViewById(R.id.tv1)).getText().toString());
    }

    @Test
    public void anAccountWithoutMovesShowsTheEmptyView() {
        logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pass1234"), "pass1234");
        JiaoYiZhangHu1 log = open("legal", "2");
        Await.until("empty view", () -> log.findViewById(R.id.wu).getVisibility() == View.VISIBLE);
        // The adapter exists but holds no rows while the empty view is shown.
        assertEquals(0, ((ListView) log.findViewById(R.id.listview)).getAdapter().getCount());
    }

    @Test
    public void aLostTokenShowsTheServersMessage() {
        // Both token holders are cleared so the request goes out without a login and the server
        // answers with its message.
        MyApplication.Authori = "";
        Token.INSTANCE.clearToken();
        open("legal", "2");
        Await.until("message", () -> "token lost, please log in again".equals(ShadowToast.getTextOfLatestToast()));
    }
}
