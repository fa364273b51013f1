/*
 * Exercises MyOrderInfoYonghuActivity for the account that placed the order. Each test logs a
 * fresh account into the app, creates an order through FiatFixture with the returned token, and
 * opens the screen with way, orderId and userName. State changes are awaited by comparing the
 * order_state text with a string resource. The buy tests cover the shown details, marking the
 * order paid and cancelling. The sell test covers receipt confirmation with a pay password, and
 * the last test covers an unknown order id.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.activity;

import static org.junit.Assert.assertEquals;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Activity.FiatFixture;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** My order detail with its actions: cancel, paid, receipt with pay password. */
public class MyOrderInfoYonghuActivityTest extends AppTest {

    /**
     * orderId is put as a String extra here, taken straight from FiatFixture.order.
     */
    private MyOrderInfoYonghuActivity open(String way, String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), MyOrderInfoYonghuActivity.class)
                .putExtra("way", way).putExtra("orderId", orderId).putExtra("userName", "Demo Shop");
        return Robolectric.buildActivity(MyOrderInfoYonghuActivity.class, intent).setup().get();
    }

    private static String text(MyOrderInfoYonghuActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /**
     * label is a string resource id. Its text serves both as the wait's description and as the
     * expected order_state text.
     */
    private static void awaitState(MyOrderInfoYonghuActivity a, int label) {
        Await.until(a.getString(label), () -> text(a, R.id.order_state).equals(a.getString(label)));
    }

    /** Taps the confirm button of the dialog the tap opened. */
    private static void confirmLatestDialog() {
        // Assumes the preceding tap opened a dialog containing a queren button; it taps the newest
        // one.
        Dialog d = ShadowDialog.getLatestDialog();
        d.findViewById(R.id.queren).performClick();
    }

    private String buyer() {
        String account = TestServer.newAccount("pw123456");
        // Returns the token from logIn, which FiatFixture.order uses to place the order as this
        // account.
        return logIn(RuntimeEnvironment.getApplication(), account, "pw123456");
    }

    @Test
    public void buyerSeesTheOrderWithPayMethodsAndMarksItPaid() {
        String orderId = FiatFixture.order(server(), buyer(), "buy", "20");
        MyOrderInfoYonghuActivity a = open("buy", orderId);
        awaitState(a, R.string.dfk);
        assertEquals(View.VISIBLE, a.findViewById(R.id.buy_info).getVisibility());
        // The total is quantity times unit price: 20 × 7.12 = 142.4.
        assertEquals("142.4 CNY", text(a, R.id.jiaoyi_price1));
        assertEquals("7.12 CNY", text(a, R.id.danjia));
        assertEquals("20 USDT", text(a, R.id.nums));
        assertEquals(orderId, text(a, R.id.order_cankao_no1));
        assertEquals("Demo Trader", text(a, R.id.danjia_realName));
        // The counterparty's listing offers one pay method, so the pay-method list has one item.
        assertEquals(1, ((RecyclerView) a.findViewById(R.id.recylerview)).getAdapter().getItemCount());

        a.findViewById(R.id.queren).performClick();
        confirmLatestDialog();
        awaitState(a, R.string.yifukuan);
        // Once paid, the sell_info block is shown.
        assertEquals(View.VISIBLE, a.findViewById(R.id.sell_info).getVisibility());
    }

    @Test
    public void buyerCancelsTheOrder() {
        MyOrderInfoYonghuActivity a = open("buy", FiatFixture.order(server(), buyer(), "buy", "10"));
        awaitState(a, R.string.dfk);
        a.findViewById(R.id.quxiao).performClick();
        confirmLatestDialog();
        awaitState(a, R.string.yqx);
    }

    @Test
    public void sellerConfirmsReceiptWithThePayPassword() {
        String account = TestServer.newAccount("pw123456");
        String token = logIn(RuntimeEnvironment.getApplication(), account, "pw123456");
        // Sets pay password 654321, authorised by the login password. Receipt confirmation later
        // requires it.
        FiatFixture.post(server(), token, "password/setpay", "login_password", "pw123456", "password", "654321", "repassword", "654321");
        // 100 is deposited so the sell of 20 can go through. At the end 100 − 20 leaves the 80
        // that is asserted.
        server().deposit(account, "legal", "USDT", "100");
        String orderId = FiatFixture.order(server(), token, "sell", "20");
        MyOrderInfoYonghuActivity a = open("sell", orderId);
        awaitState(a, R.string.dfk);
        // Before payment, the seller can cancel but has no receipt button.
        assertEquals(View.VISIBLE, a.findViewById(R.id.btn_cancel).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.enter_shoukuan).getVisibility());

        // The demo account, as buyer, marks the order paid on the server.
        FiatFixture.post(server(), FiatFixture.demoToken(server()), "legal/pay", "id", orderId);
        a.onTouchUp();
        awaitState(a, R.string.yifukuan);
        assertEquals(View.VISIBLE, a.findViewById(R.id.enter_shoukuan).getVisibility());

        a.findViewById(R.id.enter_shoukuan).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        // Tapping queren with the field empty gives the enter_password toast and does not submit.
        password.findViewById(R.id.queren).performClick();
        assertEquals(a.getString(R.string.enter_password), ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.et_dialogContent)).setText("654321");
        password.findViewById(R.id.queren).performClick();
        awaitState(a, R.string.yiwancheng);
        assertEquals("80", server().balance(account, "legal", "USDT"));
    }

    @Test
    public void unknownOrderShowsTheErrorView() {
        buyer();
        // 999999 is an id the server does not know. Its error text is toasted, the loading layout
        // stays visible and buy_info stays hidden.
        MyOrderInfoYonghuActivity a = open("buy", "999999");
        Await.until("error toast", () -> "no such order".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.loading_layout).getVisibility());
        assertEquals(View.GONE, a.findViewById(R.id.buy_info).getVisibility());
    }
}
