/*
 * Checks MainActivity's market tab (bottom-bar index 1): areas, categories and rows, header
 * sorting, adding and removing watchlist pairs by long press, the watchlist without login, leaving
 * during a watchlist reply, and daymarket pushes. openMarket selects the tab and waits for the
 * USDT area's server order, BTC ETH LTC EOS. names joins the rows' currency names with spaces,
 * giving the strings the row checks compare. confirm taps queren on the newest dialog.
 */
package com.fendeza.meililian.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.widget.ImageView;
import android.widget.ListView;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.example.BOEX.R;
import com.fendeza.TSSocket.SendMessagesEvent;
import com.fendeza.exchange.MainActivity;
import com.fendeza.kline.KLineActivity;
import com.fendeza.kline.KLineManager;
import com.fendeza.meililian.Activity.LoginActivity;
import com.fendeza.meililian.Activity.SousuoActivity;
import com.fendeza.meililian.Bean.HQArrayBean;
import com.fendeza.meililian.MyApplication;
import com.fendeza.meililian.Utils.HorizontalListView;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;
import com.pridanix.ktea.http.Token;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class A_FragmentHangQingTest extends AppTest {

    /**
     * Both fields are set by openMarket, which each test calls first.
     */
    private MainActivity main;
    private ListView rows;

    private void openMarket() {
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottomNB)).selectTab(1);
        rows = main.findViewById(R.id.listview);
        Await.until("USDT rows", () -> "BTC ETH LTC EOS".equals(names()));
    }

    /**
     * Some tests log in on the open activity, so both token holders are cleared after each test.
     */
    @After
    public void logOut() {
        MyApplication.Authori = "";
        Token.INSTANCE.setToken(null);
    }

    private String names() {
        StringBuilder sb = new StringBuilder();
        // No rows give an empty string, which the removal check waits for.
        for (int i = 0; i < rows.getAdapter().getCount(); i++) {
            sb.append(i == 0 ? "" : " ").append(((HQArrayBean) rows.getAdapter().getItem(i)).getCurrency_name());
        }
        return sb.toString();
    }

    private void confirm() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        dialog.findViewById(R.id.queren).performClick();
    }

    @Test
    public void marketShowsAreasCategoriesAndRowsOpenTheChartAtOnce() {
        openMarket();
        HorizontalListView areas = main.findViewById(R.id.list_area);
        HorizontalListView categories = main.findViewById(R.id.list_view);
        // There are three market areas. The first category view reads USDT once the | separators
        // from NewHomeFragmentTest.texts are stripped.
        assertEquals(3, areas.getAdapter().getCount());
        assertEquals("USDT", NewHomeFragmentTest.texts(categories.getAdapter().getView(0, null, categories)).replace("|", ""));

        // Row 2 is LTC in server order. The chart starts at once, with KLineManager already set to
        // LTC/USDT.
        rows.performItemClick(null, 2, 0);
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(KLineActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("LTC/USDT", KLineManager.getInstance().mSymbolName);

        // Area 2 lists only ETH. Area 0 is the watchlist, used in later tests.
        areas.performItemClick(null, 2, 0);
        Await.until("BTC area", () -> "ETH".equals(names()));
        main.findViewById(R.id.iv_search).performClick();
        assertEquals(SousuoActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void headerTapsSortUpDownThenReload() {
        openMarket();
        ImageView arrow = main.findViewById(R.id.iv_limit);
        // The first ll_limit tap sorts LTC BTC ETH EOS with the top1 arrow. The second reverses
        // that order to EOS ETH BTC LTC with the down arrow.
        main.findViewById(R.id.ll_limit).performClick();
        assertEquals("LTC BTC ETH EOS", names());
        assertEquals(R.mipmap.top1, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        main.findViewById(R.id.ll_limit).performClick();
        assertEquals("EOS ETH BTC LTC", names());
        assertEquals(R.mipmap.down, shadowOf(arrow.getDrawable()).getCreatedFromResId());
        // The first ll_name tap orders the rows LTC ETH EOS BTC, which is descending by name.
        main.findViewById(R.id.ll_name).performClick();
        assertEquals("LTC ETH EOS BTC", names());
        main.findViewById(R.id.ll_price).performClick();
        main.findViewById(R.id.ll_price).performClick();
        assertEquals("EOS LTC ETH BTC", names());
        // A third ll_price tap returns to the server order, which comes back later, hence Await
        // rather than a direct check.
        main.findViewById(R.id.ll_price).performClick();
        Await.until("server order again", () -> "BTC ETH LTC EOS".equals(names()));
    }

    @Test
    public void longPressAddsTheShownPairAndWatchlistRemovesIt() {
        openMarket();
        // The listener is called directly with a null view. Without login, it starts LoginActivity
        // and shows the login_please toast.
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
        assertEquals(main.getString(R.string.login_please), ShadowToast.getTextOfLatestToast());

        // Logs in on the live activity. The name sort puts LTC at row 0, so the long press and
        // confirm add LTC/USDT.
        logIn(main, TestServer.newAccount("pw123456"), "pw123456");
        main.findViewById(R.id.ll_name).performClick();
        assertEquals("LTC ETH EOS BTC", names());
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        confirm();
        Await.until("added", () -> "added to watchlist".equals(ShadowToast.getTextOfLatestToast()));

        ((HorizontalListView) main.findViewById(R.id.list_area)).performItemClick(null, 0, 0);
        // The watchlist area holds only LTC. A long press there removes it, leaving no rows.
        Await.until("watchlist", () -> "LTC".equals(names()));
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);
        confirm();
        Await.until("removed", () -> "removed from watchlist".equals(ShadowToast.getTextOfLatestToast()) && names().isEmpty());
    }

    @Test
    public void watchlistShowsTheSameCoinFromTwoAreas() {
        openMarket();
        logIn(main, TestServer.newAccount("pw123456"), "pw123456");
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 1, 0);      // ETH/USDT
        confirm();
        Await.until("added", () -> "added to watchlist".equals(ShadowToast.getTextOfLatestToast()));
        HorizontalListView areas = main.findViewById(R.id.list_area);
        // ETH is row 0 in the BTC area. Adding ETH/BTC as well must give the watchlist two ETH
        // rows, one per pair.
        areas.performItemClick(null, 2, 0);
        Await.until("BTC area", () -> "ETH".equals(names()));
        // Cleared so the next wait cannot pass on the first addition's toast.
        ShadowToast.reset();
        rows.getOnItemLongClickListener().onItemLongClick(rows, null, 0, 0);      // ETH/BTC
        confirm();
        Await.until("added", () -> "added to watchlist".equals(ShadowToast.getTextOfLatestToast()));
        areas.performItemClick(null, 0, 0);
        Await.until("both pairs", () -> "ETH ETH".equals(names()));
    }

    @Test
    public void watchlistWithoutLoginSendsToLoginAndBackShowsTheFirstArea() {
        openMarket();
        ((HorizontalListView) main.findViewById(R.id.list_area)).performItemClick(null, 0, 0);
        // Picking the watchlist without a token brings the token-lost toast and starts
        // LoginActivity.
        Await.until("login asked", () -> "token lost, please log in again".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(LoginActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        // back on the tab still without a token: the first market area again
        BottomNavigationBar bar = main.findViewById(R.id.bottomNB);
        bar.selectTab(0);
        bar.selectTab(1);
        Await.until("USDT rows again", () -> "BTC ETH LTC EOS".equals(names()));
    }

    @Test
    public void leavingWhileTheWatchlistReplyIsOnItsWayDoesNotCrash() {
        openMarket();
        ((HorizontalListView) main.findViewById(R.id.list_area)).performItemClick(null, 0, 0);
        // Destroys the activity right after the watchlist request, so its reply lands after
        // onDestroy and must start no screen.
        leave(main);
        quiet();
        assertEquals(null, shadowOf(main).getNextStartedActivity());
    }

    @Test
    public void daymarketPushUpdatesTheRowAndBadFramesAreDropped() {
        openMarket();
        // The first frame has only a type and must not change the rows. The second replaces ETH in
        // row 1 with now_price 2500 and change 9.00.
        EventBus.getDefault().post(new SendMessagesEvent("{\"type\":\"daymarket\"}"));
        EventBus.getDefault().post(new SendMessagesEvent("{\"type\":\"daymarket\",\"legal_id\":1,\"currency_id\":3,\"change\":\"9.00\","
                + "\"volume\":\"1\",\"legal_name\":\"USDT\",\"now_cny_price\":\"1.00\",\"now_price\":\"2500\",\"currency_name\":\"ETH\"}"));
        Await.until("ETH updated", () -> "2500".equals(((HQArrayBean) rows.getAdapter().getItem(1)).getNow_price()));
        assertEquals("9.00", ((HQArrayBean) rows.getAdapter().getItem(1)).getChange());
    }
}
