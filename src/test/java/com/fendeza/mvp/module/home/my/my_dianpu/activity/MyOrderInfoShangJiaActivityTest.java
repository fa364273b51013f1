/*
 * Plays the shop's side of an order on the demo account's listing. A fresh customer places a buy
 * order of 10 through FiatFixture. The demo merchant's merchant/order reply is searched for that
 * order's row, and the app is then logged in as the demo account. The test opens the detail screen
 * with the row's way and id and checks the chat launch and the user info given to RongIM. The
 * customer then marks the order paid on the server, onTouchUp makes the screen refresh, and the
 * shop confirms receipt with its pay password.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.meililian.Activity.FiatFixture;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import io.rong.imkit.RongIM;
import server.ExchangeServer;

/** An order seen from the shop's side; its chat; the shop confirms receipt. */
public class MyOrderInfoShangJiaActivityTest extends AppTest {

    @Test
    public void shopSellingOpensTheChatAndConfirmsReceiptWithItsPayPassword() {
        String customer = ShopFixture.account();
        // The customer's buy of 10 lands on the demo shop's sell side.
        String orderId = FiatFixture.order(server(), server().token(customer), "buy", "10");   // the demo shop sells
        JSONArray rows = FiatFixture.post(server(), FiatFixture.demoToken(server()), "merchant/order", "id", FiatFixture.demoAd(server(), "buy"))
                .getJSONObject("message").getJSONArray("data");
        JSONObject order = null;
        // The loop keeps the last row whose thisid equals the new order id and leaves order
        // unchanged for other rows.
        for (int k = 0; k < rows.size(); k++) {
            order = orderId.equals(rows.getJSONObject(k).getString("thisid")) ? rows.getJSONObject(k) : order;
        }
        android.app.Application app = RuntimeEnvironment.getApplication();
        logIn(app, ExchangeServer.DEMO_ACCOUNT, ExchangeServer.DEMO_PASSWORD);
        // uid and names are set so the chat registers "Shop Owner" for "u-" plus the order id,
        // which the RongIM assertion reads back.
        SharedPreferencesUtil.put(app, "uid", "u-" + orderId);
        SharedPreferencesUtil.put(app, "names", "Shop Owner");

        // as the order list opens it: the row's side
        Intent i = new Intent(app, MyOrderInfoShangJiaActivity.class)
                .putExtra("way", order.getString("way")).putExtra("orderId", order.getIntValue("thisid")).putExtra("userName", "Customer");
        MyOrderInfoShangJiaActivity a = Robolectric.buildActivity(MyOrderInfoShangJiaActivity.class, i).setup().get();
        TextView state = a.findViewById(R.id.order_state);
        // The state label switching to yixiadan is the sign that the order detail has loaded.
        Await.until("order shown", () -> a.getString(R.string.yixiadan).equals(state.getText().toString()));

        rearmClicks();
        a.findViewById(R.id.lianxi_phone1).performClick();
        // Idling lets the debounced chat click run. The started intent's data carries the order id
        // as targetId.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(orderId, chat.getData().getQueryParameter("targetId"));
        assertEquals("Shop Owner", RongIM.getInstance().getUserInfo("u-" + orderId).getName());

        FiatFixture.post(server(), server().token(customer), "legal/pay", "id", orderId);
        // After the server-side payment, onTouchUp is how the test makes the screen fetch the
        // order again.
        a.onTouchUp();
        Await.until("paid", () -> a.getString(R.string.yifukuan).equals(state.getText().toString()));
        assertEquals(View.VISIBLE, a.findViewById(R.id.enter).getVisibility());
        a.findViewById(R.id.enter).performClick();
        // btn_ok of the first dialog opens the password dialog, which then becomes the latest
        // dialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.btn_ok).performClick();
        Dialog password = ShadowDialog.getLatestDialog();
        ((EditText) password.findViewById(R.id.et_dialogContent)).setText("123456");
        password.findViewById(R.id.queren).performClick();
        Await.until("done", () -> a.getString(R.string.yiwancheng).equals(state.getText().toString()));
        // Once the shop confirms receipt, the customer holds the 10 USDT that was ordered.
        assertEquals("10", server().balance(customer, "legal", "USDT"));
    }
}
