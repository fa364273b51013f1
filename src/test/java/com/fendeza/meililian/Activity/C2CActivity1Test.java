/*
 * Checks two ways into fiat trading. The Mine fragment's rows must start the C2C board, the fiat
 * management screen and the payment list, and the board must list a sell ad this account has just
 * published.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.ListView;

import com.example.BOEX.R;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** The C2C board: currency tabs and the sell ads of the selected currency; Mine's fiat rows open the screens. */
public class C2CActivity1Test extends AppTest {

    @Test
    public void mineRowsOpenTheFiatScreens() {
        logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pw123456"), "pw123456");
        com.fendeza.exchange.MainActivity main = Robolectric.buildActivity(com.fendeza.exchange.MainActivity.class).setup().get();
        // Stays null unless A_FragmentFive is among MainActivity's fragments.
        android.view.View mine = null;
        for (android.support.v4.app.Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof com.fendeza.meililian.Fragment.A_FragmentFive) {
                mine = f.getView();
            }
        }
        // rows and screens pair up by index.
        int[] rows = {R.id.fbjy, R.id.fbjl, R.id.zfgl};
        Class<?>[] screens = {C2CActivity1.class, E_FaBiGuanLi.class, ShouKuanListActivity.class};
        for (int i = 0; i < rows.length; i++) {
            mine.findViewById(rows[i]).performClick();
            // getNextStartedActivity takes each intent off the queue, so every check sees only the
            // activity its own click started.
            assertEquals(screens[i].getName(), org.robolectric.Shadows.shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        }
    }

    @Test
    public void boardShowsTheSellAdsOfTheFirstCurrency() {
        String account = TestServer.newAccount("pw123456");
        String token = logIn(RuntimeEnvironment.getApplication(), account, "pw123456");
        // Funds the "legal" wallet before publishing the 40 USDT sell ad.
        server().deposit(account, "legal", "USDT", "100");
        FiatFixture.post(server(), token, "ctoc/publish", "type", "sell", "price", "6.99", "number", "40", "min_number", "5",
                "way", "sell", "currency_id", "1");

        // Built after publishing, so its first load can include the ad.
        C2CActivity1 board = Robolectric.buildActivity(C2CActivity1.class).setup().get();
        ListView list = board.findViewById(R.id.fiat_list);
        Await.until("ads", () -> {
            for (int i = 0; i < list.getAdapter().getCount(); i++) {
                // A row's text joins the account, price, amount with currency and the minimum in
                // parentheses, each separated by two spaces.
                if (list.getAdapter().getItem(i).toString().equals(account + "  6.99  40 USDT  (5)")) {
                    return true;
                }
            }
            return false;
        });
        assertTrue(((ListView) board.findViewById(R.id.fiat_list)).getAdapter().getCount() >= 1);
        // With ads present, the empty notice fiat_wu stays hidden.
        assertEquals(android.view.View.GONE, board.findViewById(R.id.fiat_wu).getVisibility());
    }
}
