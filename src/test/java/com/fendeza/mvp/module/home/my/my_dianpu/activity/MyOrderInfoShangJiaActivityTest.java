package com.fendeza.mvp.module.home.my.my_dianpu.activity;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.RongIM;

/** SHOP-7: an order seen from the shop's side; its chat. */
public class MyOrderInfoShangJiaActivityTest extends AppTest {

    @Test
    public void showsNewOrderWithCancelAndOpensItsChatWithMyName() {
        String owner = ShopFixture.account();
        int listing = ShopFixture.listingWithOrder(owner);
        JSONObject order = ShopFixture.post(owner, "merchant/order", "id", "" + listing).getJSONObject("message").getJSONArray("data").getJSONObject(0);
        android.app.Application app = RuntimeEnvironment.getApplication();
        logIn(app, owner, "pass1234");
        SharedPreferencesUtil.put(app, "uid", "u-" + listing);
        SharedPreferencesUtil.put(app, "names", "Shop Owner");

        Intent i = new Intent(app, MyOrderInfoShangJiaActivity.class)
                .putExtra("way", "sell").putExtra("orderId", order.getIntValue("thisid")).putExtra("userName", "Customer");
        MyOrderInfoShangJiaActivity a = Robolectric.buildActivity(MyOrderInfoShangJiaActivity.class, i).setup().get();
        TextView state = a.findViewById(R.id.order_state);
        Await.until("order shown", () -> a.getString(R.string.yixiadan).equals(state.getText().toString()));

        ShopFixture.rearmClicks();
        a.findViewById(R.id.lianxi_phone1).performClick();
        shadowOf(android.os.Looper.getMainLooper()).idle();
        Intent chat = shadowOf(a).getNextStartedActivity();
        assertEquals(order.getString("thisid"), chat.getData().getQueryParameter("targetId"));
        assertEquals("Shop Owner", RongIM.getInstance().getUserInfo("u-" + listing).getName());
    }
}
