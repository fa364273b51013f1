/*
 * Opens DingDanDetal1 for orders created on the test server through FiatFixture. It checks the
 * shown fields, cancelling, and confirming receipt behind the pay password. open passes the id as
 * the string extra ids and waits until m5 shows it, so the order reply has been applied before any
 * check.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Order detail opened from chat (host only): shown, cancelled, and receipt confirmed with the pay password. */
public class DingDanDetal1Test extends AppTest {

    private DingDanDetal1 open(String orderId) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DingDanDetal1.class).putExtra("ids", orderId);
        DingDanDetal1 d = Robolectric.buildActivity(DingDanDetal1.class, intent).setup().get();
        Await.until("order shown", () -> ((TextView) d.findViewById(R.id.m5)).getText().toString().equals(orderId));
        return d;
    }

    private static String text(DingDanDetal1 d, int id) {
        return ((TextView) d.findViewById(id)).getText().toString();
    }

    @Test
    public void detailShowsTheOrderAndCancelCloses() {
        String token = logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pw123456"), "pw123456");
        // A 10 USDT buy order: a unit price of 7.12 times 10 gives the 71.2 CNY total, with one
        // row in the list.
        DingDanDetal1 d = open(FiatFixture.order(server(), token, "buy", "10"));
        assertEquals("13800000000", text(d, R.id.m1));
        assertEquals("￥7.12", text(d, R.id.m2));
        assertEquals("10USDT", text(d, R.id.m3));
        assertEquals("71.2CNY", text(d, R.id.total_price));
        assertEquals(1, ((ListView) d.findViewById(R.id.mylistview)).getAdapter().getCount());

        // tvquxiao asks for confirmation. queren on that dialog cancels the order, and the screen
        // finishes.
        d.findViewById(R.id.tvquxiao).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
        Await.until("closed", d::isFinishing);
        assertEquals("order cancelled", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void confirmReceiptAsksForThePayPassword() {
        String account = TestServer.newAccount("pw123456");
        String token = logIn(RuntimeEnvironment.getApplication(), account, "pw123456");
        // Pay password 654321 and 50 USDT in the legal account back a 20 USDT sell order. The demo
        // account then calls legal/pay on it before the screen opens.
        FiatFixture.post(server(), token, "password/setpay", "login_password", "pw123456", "password", "654321", "repassword", "654321");
        server().deposit(account, "legal", "USDT", "50");
        String orderId = FiatFixture.order(server(), token, "sell", "20");
        FiatFixture.post(server(), FiatFixture.demoToken(server()), "legal/pay", "id", orderId);
        DingDanDetal1 d = open(orderId);

        d.findViewById(R.id.all).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        // An empty field gets the app's empty-password toast at once, with no wait.
        password.findViewById(R.id.queren).performClick();
        assertEquals("密码不能为空", ShadowToast.getTextOfLatestToast());
        ((EditText) password.findViewById(R.id.et_dialogContent)).setText("111111");
        password.findViewById(R.id.queren).performClick();
        Await.until("refused", () -> "wrong pay password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(d.isFinishing());
        // After the refusal, a fresh dialog is taken from all, and the right password closes the
        // screen.
        d.findViewById(R.id.all).performClick();
        password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_dialogContent)).setText("654321");
        password.findViewById(R.id.queren).performClick();
        Await.until("closed", d::isFinishing);
        assertEquals("receipt confirmed", ShadowToast.getTextOfLatestToast());
        // 50 deposited minus 20 sold leaves 30. startsWith accepts any decimal form, such as
        // 30.00.
        assertTrue(server().balance(account, "legal", "USDT").startsWith("30"));
    }
}
