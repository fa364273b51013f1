/*
 * Covers the chat with an order's counterparty and the way back from a chat opened by a push.
 * orderId registers and logs in a new account, writes into shared preferences the names, uid and
 * chat token the chat reads, and creates a fiat buy order whose id also serves as the group chat
 * target. find walks a view tree to pull out the chat's input, send button and message list, which
 * have no ids. The first test goes from the order screen's contact button to a sent message. The
 * second presses Back in a push-opened chat and checks the order detail it opens.
 */
package com.fendeza.meililian.Activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.mvp.module.home.my.my_dianpu.activity.MyOrderInfoYonghuActivity;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import io.rong.imkit.RongIM;

/** Chat with the counterparty on the RongIM stand-in, and Back from a push-opened chat. */
public class ConversationActivityTest extends AppTest {

    private String orderId() {
        Context app = RuntimeEnvironment.getApplication();
        String account = TestServer.newAccount("pw123456");
        String token = logIn(app, account, "pw123456");
        // Both name keys are set, along with uid, which the user info check below looks up as
        // u-me.
        SharedPreferencesUtil.put(app, "name", "Me");
        SharedPreferencesUtil.put(app, "names", "Me");
        SharedPreferencesUtil.put(app, "uid", "u-me");
        SharedPreferencesUtil.put(app, "rongyun_token", "rong-me");
        return FiatFixture.order(server(), token, "buy", "10");
    }

    private static <T extends View> T find(View root, Class<T> type) {
        // The search is depth-first from root: the root itself first, then each child in order.
        // The first matching view in layout order wins, and the result is null when none matches.
        if (type.isInstance(root)) {
            return type.cast(root);
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                T found = find(((ViewGroup) root).getChildAt(i), type);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void contactFromTheOrderOpensTheGroupChatThroughTheManifestFilter() {
        String orderId = orderId();
        Intent start = new Intent(RuntimeEnvironment.getApplication(), MyOrderInfoYonghuActivity.class)
                .putExtra("way", "buy").putExtra("orderId", orderId).putExtra("userName", "Demo Shop");
        MyOrderInfoYonghuActivity order = Robolectric.buildActivity(MyOrderInfoYonghuActivity.class, start).setup().get();
        order.findViewById(R.id.lianxi_phone).performClick();

        // The chat is started by a rong URI carrying the order id as targetId, not by class name.
        Intent chat = shadowOf(order).getNextStartedActivity();
        assertEquals("rong", chat.getData().getScheme());
        assertEquals(orderId, chat.getData().getQueryParameter("targetId"));
        // Resolving through the package manager proves that the manifest's intent filter sends
        // this URI to ConversationActivity.
        assertEquals(ConversationActivity.class.getName(),
                order.getPackageManager().resolveActivity(chat, 0).activityInfo.name);
        assertEquals("Me", RongIM.getInstance().getUserInfo("u-me").getName());
        // Only the logged-in user's uid is answered; other ids give null.
        assertNull(RongIM.getInstance().getUserInfo("someone"));

        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class, chat).setup().get();
        // The title comes from the userName extra passed to the order screen.
        assertEquals("Demo Shop", ((TextView) screen.findViewById(R.id.chat_title)).getText().toString());
        View root = screen.findViewById(android.R.id.content);
        Await.idle(100);                          // the connect callback
        find(root, EditText.class).setText("paid, please check");
        find(root, Button.class).performClick();
        ListView messages = find(root, ListView.class);
        // Exactly one item after one send shows that the message was added to the list.
        assertEquals(1, messages.getAdapter().getCount());
        assertTrue(messages.getAdapter().getItem(0).toString().contains("paid, please check"));
    }

    @Test
    public void backFromAPushOpenedChatOpensThatOrder() {
        String orderId = orderId();
        // isFromPush=true is what makes Back open the order rather than just close the chat.
        Uri uri = Uri.parse("rong://com.example.BOEX/conversation/group?targetId=" + orderId + "&title=x&isFromPush=true");
        ConversationActivity screen = Robolectric.buildActivity(ConversationActivity.class,
                new Intent(Intent.ACTION_VIEW, uri)).setup().get();
        // onKeyDown is called directly so that the activity's own Back handling runs.
        screen.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));

        Intent detail = shadowOf(screen).getNextStartedActivity();
        assertEquals(DingDanDetal2.class.getName(), detail.getComponent().getClassName());
        // The targetId string is passed on as the int extra ids.
        assertEquals(Integer.parseInt(orderId), detail.getIntExtra("ids", 0));
        DingDanDetal2 d = Robolectric.buildActivity(DingDanDetal2.class, detail).setup().get();
        // DingDanDetal2 shows the order id in m5 once its request returns.
        Await.until("order shown", () -> ((TextView) d.findViewById(R.id.m5)).getText().toString().equals(orderId));
    }
}
