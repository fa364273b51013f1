/*
 * Exercises the My assets screen. It has three tabs, one for each account type, and each tab is a
 * page in a MyViewPager whose RecyclerView lists five currencies with their balances. A tap on a
 * row starts the log screen for that account and currency. openFromMine deposits into the change,
 * legal and lever accounts before logging in, so every tab has one funded currency. The last two
 * tests check the hide switches, whose state the pages keep as "0" or "1" strings in the YinChang1
 * preferences, both when set on screen and when already set before the screen opens.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.example.BOEX.R;
import com.fendeza.exchange.MainActivity;
import com.fendeza.meililian.Adapter.BangDanAdapter;
import com.fendeza.meililian.Utils.MyViewPager;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/** My assets: the account tabs, their balance pages and one currency's account log. */
public class E_WodeZiChanTest extends AppTest {

    /**
     * The account created by the latest openFromMine call.
     */
    private String account;

    /** A fresh funded account, logged in, opening My assets from Mine → wdzc. */
    private E_WodeZiChan openFromMine() {
        // Each call registers a new account, so balances never carry over between tests.
        account = TestServer.newAccount("pass1234");
        // Deposits 2 BTC into change, 100 USDT into legal and 50 USDT into lever, one funded
        // currency per tab.
        server().deposit(account, "change", "BTC", "2");
        server().deposit(account, "legal", "USDT", "100");
        server().deposit(account, "lever", "USDT", "50");
        logIn(RuntimeEnvironment.getApplication(), account, "pass1234");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottomNB)).selectTab(4);
        main.findViewById(R.id.wdzc).performClick();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(E_WodeZiChan.class.getName(), next.getComponent().getClassName());
        return Robolectric.buildActivity(E_WodeZiChan.class, next).setup().get();
    }

    /**
     * Gets page i's fragment from the BangDanAdapter and returns its view. That view is null until
     * the fragment's view is created, hence the waits after a tab switch.
     */
    private static View page(E_WodeZiChan screen, int i) {
        MyViewPager pager = screen.findViewById(R.id.viewpager);
        Fragment f = ((BangDanAdapter) pager.getAdapter()).getItem(i);
        return f.getView();
    }

    /** The texts of every row as the page's adapter draws them. */
    @SuppressWarnings("unchecked")
    private static String rows(RecyclerView list) {
        StringBuilder b = new StringBuilder();
        RecyclerView.Adapter adapter = list.getAdapter();
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // Every row is bound into a new holder of view type 0, so the string covers all rows
            // the adapter holds, not only those on screen.
            RecyclerView.ViewHolder h = adapter.createViewHolder(list, 0);
            adapter.bindViewHolder(h, i);
            // Texts are appended in view-tree order, each followed by '|', so a row reads like
            // "BTC|Available|2|Frozen|0|Value (BTC)|≈2|".
            texts(h.itemView, b);
        }
        return b.toString();
    }

    private static void texts(View v, StringBuilder b) {
        // A view that is not visible is skipped together with all its children, so hidden numbers
        // drop out of the string.
        if (v.getVisibility() != View.VISIBLE) {
            return;
        }
        if (v instanceof TextView) {
            b.append(((TextView) v).getText()).append('|');
        } else if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                texts(((ViewGroup) v).getChildAt(i), b);
            }
        }
    }

    private static String text(View page, int id) {
        return ((TextView) page.findViewById(id)).getText().toString();
    }

    /** Waits until a page shows its account's five currencies. */
    private static RecyclerView rowsOf(View page) {
        RecyclerView list = page.findViewById(R.id.recycleView);
        // Both checks are needed: the tests click getChildAt(0), which requires a laid-out row
        // view and not just adapter data.
        Await.until("balance rows", () -> list.getAdapter().getItemCount() == 5 && list.getChildCount() > 0);
        return list;
    }

    @Test
    public void myAssetsFromMineShowsThreeAccountTabsWithTheCoinAccountFirst() {
        E_WodeZiChan screen = openFromMine();
        TabLayout tabs = screen.findViewById(R.id.contract_tablayout);
        assertEquals(3, tabs.getTabCount());
        assertEquals("Exchange", tabs.getTabAt(0).getText());
        assertEquals("Fiat", tabs.getTabAt(1).getText());
        assertEquals("Contract", tabs.getTabAt(2).getText());

        View coin = page(screen, 0);
        RecyclerView list = rowsOf(coin);
        assertEquals("2 BTC", text(coin, R.id.bibi_title));
        // 2 BTC shown as ≈610600.00 CNY works out to 305300 CNY per BTC at the server's prices.
        assertEquals("≈610600.00 CNY", text(coin, R.id.yue));
        // contains rather than startsWith, because the first row of this page is USDT, as the
        // click below shows.
        assertTrue(rows(list), rows(list).contains("|BTC|Available|2|Frozen|0|Value (BTC)|≈2|ETH|"));

        // The first row is USDT, so the log intent carries bizhongName USDT and type change.
        list.getChildAt(0).performClick();
        Intent log = shadowOf(screen).getNextStartedActivity();
        assertEquals(JiaoYiZhangHu1.class.getName(), log.getComponent().getClassName());
        assertEquals("change", log.getStringExtra("type"));
        assertEquals("USDT", log.getStringExtra("bizhongName"));
    }

    @Test
    public void fiatTabShowsTheLegalAccountAndARowOpensThatCurrencysLog() {
        E_WodeZiChan screen = openFromMine();
        ((TabLayout) screen.findViewById(R.id.contract_tablayout)).getTabAt(1).select();
        View fiat = page(screen, 1);
        RecyclerView list = rowsOf(fiat);
        // 100 USDT shows as ≈0.00232558 BTC and ≈710.00 CNY, that is 7.1 CNY per USDT.
        assertEquals("0.00232558 BTC", text(fiat, R.id.bibi_title));
        assertEquals("≈710.00 CNY", text(fiat, R.id.yue));
        assertTrue(rows(list), rows(list).startsWith("USDT|Available|100|Frozen|0|Value (BTC)|≈0.00232558|BTC|"));

        list.getChildAt(0).performClick();
        Intent next = shadowOf(screen).getNextStartedActivity();
        assertEquals("legal", next.getStringExtra("type"));
        // The fiat row passes the currency as its id "1" in currencys instead of by name.
        assertEquals("1", next.getStringExtra("currencys"));
        JiaoYiZhangHu1 log = Robolectric.buildActivity(JiaoYiZhangHu1.class, next).setup().get();
        ListView rows = log.findViewById(R.id.listview);
        // The log holds exactly one entry, the 100 USDT deposit.
        Await.until("log rows", () -> rows.getAdapter().getCount() == 1);
        assertEquals("USDT", ((TextView) log.findViewById(R.id.tv_middle_title)).getText().toString());
        View row = rows.getAdapter().getView(0, null, rows);
        assertEquals("100", ((TextView) row.findViewById(R.id.tv1)).getText().toString());
        assertEquals("deposit", ((TextView) row.findViewById(R.id.tv2)).getText().toString());
        assertEquals(View.GONE, log.findViewById(R.id.wu).getVisibility());
    }

    @Test
    public void contractTabShowsTheLeverAccountUnderItsOwnTitle() {
        E_WodeZiChan screen = openFromMine();
        ((TabLayout) screen.findViewById(R.id.contract_tablayout)).getTabAt(2).select();
        // The third page's fragment is only created after its tab is chosen, so the test waits for
        // its view.
        Await.until("contract page", () -> page(screen, 2) != null);
        View contract = page(screen, 2);
        RecyclerView list = rowsOf(contract);
        assertEquals("Contract account", text(contract, R.id.fabi_name));
        // The contract page lists the lever account, where USDT holds the 50 deposited.
        assertTrue(rows(list), rows(list).startsWith("USDT|Available|50|"));

        list.getChildAt(0).performClick();
        assertEquals("lever", shadowOf(screen).getNextStartedActivity().getStringExtra("type"));
    }

    @Test
    public void hidingSmallBalancesMasksRowsAtOrBelowTheMinimumAndHidingTotalsMasksThem() {
        E_WodeZiChan screen = openFromMine();
        ((TabLayout) screen.findViewById(R.id.contract_tablayout)).getTabAt(1).select();
        View fiat = page(screen, 1);
        RecyclerView list = rowsOf(fiat);

        // rl_yan hides small balances: USDT stays complete, while BTC, ETH, LTC and EOS keep only
        // their names because their number views are no longer visible.
        fiat.findViewById(R.id.rl_yan).performClick();
        assertTrue(rows(list), rows(list).startsWith("USDT|Available|100|Frozen|0|Value (BTC)|≈0.00232558|BTC|ETH|LTC|EOS|"));
        // The choice is kept as "1" under fabi_xiao_e_xianyin.
        assertEquals("1", screen.getSharedPreferences("YinChang1", 0).getString("fabi_xiao_e_xianyin", ""));

        fiat.findViewById(R.id.yan).performClick();
        // yan switches the total to input type 0x81 and stores "1" under fabi_price_xianyin.
        assertEquals(0x81, ((TextView) fiat.findViewById(R.id.bibi_title)).getInputType());
        assertEquals("1", screen.getSharedPreferences("YinChang1", 0).getString("fabi_price_xianyin", ""));
    }

    @Test
    public void totalsHiddenBeforeReopeningShowAgainOnOneTapOnEachPage() {
        // The flags are written before the screen opens, so each page must pick up the hidden
        // state when it is created.
        android.content.SharedPreferences prefs = RuntimeEnvironment.getApplication().getSharedPreferences("YinChang1", 0);
        String[] keys = {"bibi_price_xianyin", "fabi_price_xianyin", "ganggan_price_xianyin"};
        for (String key : keys) {
            // commit writes synchronously, so the values are in place before openFromMine runs.
            prefs.edit().putString(key, "1").commit();
        }
        E_WodeZiChan screen = openFromMine();
        for (int i = 0; i < keys.length; i++) {
            // Effectively final copy of i for the lambda below.
            int tab = i;
            ((TabLayout) screen.findViewById(R.id.contract_tablayout)).getTabAt(i).select();
            Await.until("page", () -> page(screen, tab) != null);
            View page = page(screen, i);
            rowsOf(page);
            // Each page starts with input type 0x81 because of its stored "1".
            assertEquals(0x81, ((TextView) page.findViewById(R.id.bibi_title)).getInputType());
            page.findViewById(R.id.yan).performClick();
            // One tap sets 0x90 and stores "0", even though the flag was set outside the page.
            assertEquals(0x90, ((TextView) page.findViewById(R.id.bibi_title)).getInputType());
            assertEquals("0", prefs.getString(keys[i], ""));
        }
    }
}
