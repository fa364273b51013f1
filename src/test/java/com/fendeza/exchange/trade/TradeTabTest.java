/*
 * Shared set-up for the trade tab tests. It builds MainActivity, selects the trade tab and waits
 * for live prices, finds the nested fragments by class, and gives short helpers that advance the
 * main looper's clock, tap, pick dialog entries, lay out lists and read toasts. logInFunded sets
 * account and openTrade sets main, so a test calls them before any helper that reads them. Calls
 * made as other users go straight to the test server over HTTP through post.
 */
package com.fendeza.exchange.trade;

import static java.util.concurrent.TimeUnit.MILLISECONDS;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.example.BOEX.R;
import com.fendeza.exchange.MainActivity;
import com.fendeza.meililian.Bean.DataBean;
import com.fendeza.meililian.MyApplication;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;
import com.pridanix.ktea.http.Token;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Base of the trade tab tests: MainActivity opened on tab 2 (TradeFragment with its coin and
 * contract sub-tabs), a fresh funded account when the job needs one, and calls on the stand-in
 * made as another user.
 */
public abstract class TradeTabTest extends AppTest {
    /**
     * Used both for the test's own account and for every otherUser.
     */
    protected static final String PASSWORD = "trade123";
    /**
     * Set by openTrade; every fragment lookup goes through it.
     */
    protected MainActivity main;
    /**
     * Set by logInFunded and read by tests to check the server's wallet balances.
     */
    protected String account;

    protected static Context ctx() {
        return RuntimeEnvironment.getApplication();
    }

    /** A new account with 10000 USDT and 10 BTC in the coin and contract wallets, logged in as the app would. */
    protected String logInFunded() {
        account = TestServer.newAccount(PASSWORD);
        for (String wallet : new String[]{"change", "lever"}) {
            server().deposit(account, wallet, "USDT", "10000");
            server().deposit(account, wallet, "BTC", "10");
        }
        String token = logIn(ctx(), account, PASSWORD);
        // The id from api/user/info is stored under "uid" next to the login, before any screen is
        // built.
        String info = post("api/user/info", token);
        SharedPreferencesUtil.put(ctx(), "uid", JSON.parseObject(info).getJSONObject("message").getString("thisid"));
        return token;
    }

    protected static void logOut() {
        // Clears all three places that hold a login: the token holder, MyApplication.Authori and
        // the stored preference.
        Token.INSTANCE.clearToken();
        MyApplication.Authori = "";
        SharedPreferencesUtil.put(ctx(), DataBean.Authori, "");
    }

    /** Opens the app and its trade tab; waits for the first coin pair. */
    protected TradeFragment openTrade() {
        // setup takes the activity through create and resume, so its fragments exist before the
        // tab is selected.
        main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottomNB)).selectTab(2);
        // isPrice rejects the layout's placeholder, so this returns only once a real quote has
        // loaded.
        Await.until("first coin pair and its price", () -> isPrice(text(coin(), R.id.tvCurrentPrice)));
        return trade();
    }

    /** Opens the trade tab's contract sub-tab; waits for the first contract pair's price and details. */
    protected void openContract() {
        openTrade();
        ((android.support.design.widget.TabLayout) view(trade(), R.id.tabLayout)).getTabAt(1).select();
        // Sub-tab 1 holds the contract screen; the wait also covers the one-lot text, which stays
        // empty until the contract details load.
        Await.until("contract price and details", () -> isPrice(text(order(), R.id.tvCurrentPrice))
                && !text(order(), R.id.tvOneHandEqual).isEmpty());
    }

    /** A price from the stand-in, not the layout's placeholder "0.00" nor the "--" of a pair switch. */
    protected static boolean isPrice(String shown) {
        // "--" and the empty string fail the digits-and-dots pattern, and "0.00" is excluded by
        // name.
        return shown.matches("[0-9.]+") && !"0.00".equals(shown);
    }

    protected ContractOrderFragment order() {
        return child(contract(), ContractOrderFragment.class);
    }

    protected ContractHoldFragment hold() {
        return child(contract(), ContractHoldFragment.class);
    }

    /** Picks an entry of the latest list dialog (AlertDialog items or single choice). */
    protected static void choose(int index) {
        // Only the most recent dialog is used, so choose must follow the tap that opened it.
        android.support.v7.app.AlertDialog dialog = (android.support.v7.app.AlertDialog) org.robolectric.shadows.ShadowDialog.getLatestDialog();
        android.widget.ListView items = dialog.getListView();
        // A row view is made from the adapter because the dialog's list is not laid out; the click
        // reaches the dialog's listener with that index.
        items.performItemClick(items.getAdapter().getView(index, null, items), index, index);
        // Lets the listener's follow-up work on the looper run before the next step.
        later(300);
    }

    protected Coin2CoinFragment coin() {
        return child(trade(), Coin2CoinFragment.class);
    }

    protected ContractFragment contract() {
        return child(trade(), ContractFragment.class);
    }

    protected TradeFragment trade() {
        // Index 2 of the activity's fragment list must be the TradeFragment; any other fragment
        // there throws ClassCastException.
        return (TradeFragment) main.getSupportFragmentManager().getFragments().get(2);
    }

    @SuppressWarnings("unchecked")
    protected static <F extends Fragment> F child(Fragment parent, Class<F> type) {
        // Returns the first child of the type; when there is none, an AssertionError names the
        // class.
        for (Fragment f : parent.getChildFragmentManager().getFragments()) {
            if (type.isInstance(f)) {
                return (F) f;
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    @SuppressWarnings("unchecked")
    protected static <V extends View> V view(Fragment f, int id) {
        // The cast is unchecked, so a wrong view type fails at the caller's assignment; an unknown
        // id gives null.
        return (V) f.getView().findViewById(id);
    }

    protected static String text(Fragment f, int id) {
        return ((TextView) view(f, id)).getText().toString();
    }

    /** Lets the given time pass on the main looper (throttled text watchers, click intervals). */
    protected static void later(long millis) {
        // Runs every main looper task that falls due within that time and moves the clock forward
        // by it.
        ShadowLooper.idleMainLooper(millis, MILLISECONDS);
    }

    /** Taps a view after the click interval of singleClick has passed on the looper clock. */
    protected static void tap(View v) {
        // Waiting 600 ms first means two taps in a row are both delivered.
        later(600);
        v.performClick();
    }

    /** The text of the latest toast (the app's typed toasts carry it in their view). */
    protected static String toast() {
        android.widget.Toast t = ShadowToast.getLatestToast();
        // Falls back to Robolectric's recorded text when the toast has no TextView; null when no
        // toast was shown.
        if (t != null && t.getView() instanceof TextView) {
            return ((TextView) t.getView()).getText().toString();
        }
        return ShadowToast.getTextOfLatestToast();
    }

    /** The rows a RecyclerView shows, laid out on a tall screen. */
    protected static List<View> rows(RecyclerView list) {
        // Measuring at 720 wide and up to 4000 high, then laying out, makes the RecyclerView bind
        // its visible rows; only those children are returned.
        list.measure(View.MeasureSpec.makeMeasureSpec(720, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 720, 4000);
        List<View> out = new ArrayList<>();
        for (int i = 0; i < list.getChildCount(); i++) {
            out.add(list.getChildAt(i));
        }
        return out;
    }

    protected static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** A POST to the stand-in as the holder of the token (null: no one), form fields as name, value pairs. */
    protected static String post(String path, String token, String... fields) {
        FormBody.Builder form = new FormBody.Builder();
        // Reads name, value pairs; a trailing name without a value is skipped.
        for (int i = 0; i + 1 < fields.length; i += 2) {
            form.add(fields[i], fields[i + 1]);
        }
        Request.Builder request = new Request.Builder().url(server().url() + path).post(form.build());
        if (token != null) {
            // The token is sent as it is, with no scheme prefix.
            request.header("Authorization", token);
        }
        // The body is returned whatever the HTTP status; try-with-resources closes the response,
        // and a network failure fails the test.
        try (Response response = new OkHttpClient().newCall(request.build()).execute()) {
            return response.body().string();
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }

    /** Another funded user, logged in on the stand-in only; returns the token. */
    protected static String otherUser() {
        String other = TestServer.newAccount(PASSWORD);
        for (String wallet : new String[]{"change", "lever"}) {
            server().deposit(other, wallet, "USDT", "100000");
            for (String c : new String[]{"BTC", "ETH", "LTC", "EOS"}) {
                server().deposit(other, wallet, c, "1000");
            }
        }
        // The login is made on the server only and leaves the app's stored login untouched; the
        // token is the reply's "message" field.
        String body = post("api/user/login", null, "number", other, "password", PASSWORD, "type", "app");
        return JSON.parseObject(body).getString("message");
    }
}
