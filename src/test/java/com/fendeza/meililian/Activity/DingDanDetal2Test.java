/*
 * Opens DingDanDetal2 for a new buy order, with the id passed as int extras, and checks the
 * buyer's two actions. nexts then queren marks the order paid and closes the screen. all with a
 * wrong pay password keeps the screen open after the server's refusal toast.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;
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

/** The chat's order detail: the buyer confirms having paid; a wrong pay password does not close it. */
public class DingDanDetal2Test extends AppTest {

    @Test
    public void confirmPaidMarksTheOrderAndCloses() {
        String token = logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pw123456"), "pw123456");
        String orderId = FiatFixture.order(server(), token, "buy", "10");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DingDanDetal2.class)
                .putExtra("ids", Integer.parseInt(orderId)).putExtra("legal_id", Integer.parseInt(orderId));
        DingDanDetal2 d = Robolectric.buildActivity(DingDanDetal2.class, intent).setup().get();
        Await.until("order shown", () -> ((TextView) d.findViewById(R.id.m5)).getText().toString().equals(orderId));
        assertEquals("10USDT", ((TextView) d.findViewById(R.id.m3)).getText().toString());

        d.findViewById(R.id.nexts).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
        Await.until("closed", d::isFinishing);
        assertEquals("marked as paid", ShadowToast.getTextOfLatestToast());
        // Reads the order back from the server, so status 2 is checked there and not only through
        // the toast.
        assertEquals("2", FiatFixture.post(server(), token, "legal/order_info", "id", orderId).getJSONObject("message").getString("status"));
    }

    @Test
    public void wrongPayPasswordKeepsTheOrderOpen() {
        String token = logIn(RuntimeEnvironment.getApplication(), TestServer.newAccount("pw123456"), "pw123456");
        // With 654321 set, 111111 is a wrong password rather than a missing one.
        FiatFixture.post(server(), token, "password/setpay", "login_password", "pw123456", "password", "654321", "repassword", "654321");
        String orderId = FiatFixture.order(server(), token, "buy", "10");
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), DingDanDetal2.class).putExtra("ids", Integer.parseInt(orderId));
        DingDanDetal2 d = Robolectric.buildActivity(DingDanDetal2.class, intent).setup().get();

        // There is no wait for the order to show: all is tapped right after setup, and the
        // password dialog comes from that tap.
        d.findViewById(R.id.all).performClick();
        ((EditText) ShadowDialog.getLatestDialog().findViewById(R.id.et_dialogContent)).setText("111111");
        ShadowDialog.getLatestDialog().findViewById(R.id.queren).performClick();
        Await.until("refused", () -> "wrong pay password".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(d.isFinishing());
    }
}
