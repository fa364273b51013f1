/*
 * Robolectric tests of the app's WebSocket client. Each test takes the client held by the
 * application, waits for it to be open, and collects what reaches RxBus and EventBus into lists
 * while it acts. Subscriptions are disposed or unregistered in finally, so a failing test leaves
 * no listener behind to catch later tests' events. The tests cover reconnection after a drop,
 * switching the traded pair, and dropping a malformed frame.
 */
package com.fendeza.TSSocket;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fendeza.exchange.entity.socket.MarketEntity;
import com.fendeza.exchange.entity.socket.TransactionEntity;
import com.fendeza.meililian.MyApplication;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.pridanix.ktea.rxbus.RxBus;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.java_websocket.enums.ReadyState;
import org.junit.Test;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import io.reactivex.disposables.Disposable;

/**
 * The app's socket subscribes to daymarket and the chosen pair's book against the stand-in
 * and hands the frames to RxBus and EventBus.
 */
public class MyWebSocketClientTest extends AppTest {

    public static class Frames {
        /**
         * Copy-on-write, since events may be added from the socket's thread while the test thread
         * reads the list.
         */
        final List<String> raw = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(SendMessagesEvent event) {
            raw.add(event.getSendContent());
        }
    }

    @Test
    public void droppedSocketReconnectsAndDayMarketFramesReachRxBusAndEventBus() throws Exception {
        MyWebSocketClient socket = MyApplication.getInstance().myWebSocketClient;
        Await.until("socket open", () -> socket.getReadyState() == ReadyState.OPEN);
        List<MarketEntity> quotes = new CopyOnWriteArrayList<>();
        Disposable sub = RxBus.BUS.toObservable(MarketEntity.class).subscribe(quotes::add);
        Frames frames = new Frames();
        EventBus.getDefault().register(frames);
        try {
            // Closes the socket and waits for the close to finish, so what follows depends on the
            // client reconnecting by itself.
            socket.closeBlocking();
            // reconnect 500 ms after the drop; the daymarket subscription goes out 5 s after open
            Await.until("daymarket quotes", () -> {
                // Each poll runs the main looper's tasks that fall due in the next 6 s of fake
                // time, which is longer than the two delays noted above.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
                return !quotes.isEmpty();
            });
            assertTrue(quotes.stream().anyMatch(q -> q.getNow_price() != null && !q.getCurrency_id().isEmpty()));
            // Checks that a frame carrying "daymarket" went through EventBus as a
            // SendMessagesEvent.
            assertTrue(frames.raw.stream().anyMatch(f -> f.contains("\"daymarket\"")));
        } finally {
            sub.dispose();
            EventBus.getDefault().unregister(frames);
        }
    }

    @Test
    public void coinBookSubscriptionFollowsThePairSwitch() {
        MyWebSocketClient socket = MyApplication.getInstance().myWebSocketClient;
        Await.until("socket open", () -> socket.getReadyState() == ReadyState.OPEN);
        List<TransactionEntity> books = new CopyOnWriteArrayList<>();
        Disposable sub = RxBus.BUS.toObservable(TransactionEntity.class).subscribe(books::add);
        try {
            socket.sendJiaoYiDuiMessage("2/1");
            Await.until("BTC/USDT book", () -> books.stream().anyMatch(b -> "2".equals(b.getCurrency_id())));
            socket.sendJiaoYiDuiMessage("3/1");
            Await.until("ETH/USDT book", () -> books.stream().anyMatch(b -> "3".equals(b.getCurrency_id())));
            // Cleared so that only books arriving after the switch to "3/1" and after pushAll are
            // judged.
            books.clear();
            server().pushAll();
            Await.until("ETH/USDT book again", () -> books.stream().anyMatch(b -> "3".equals(b.getCurrency_id())));
            // Fails if any book for currency id "2" arrived after the switch.
            assertTrue("old pair unsubscribed", books.stream().noneMatch(b -> "2".equals(b.getCurrency_id())));
        } finally {
            sub.dispose();
        }
    }

    @Test
    public void badFrameIsDropped() {
        List<Object> posted = new CopyOnWriteArrayList<>();
        // Object.class matches every event, so any post at all would fail the check.
        Disposable sub = RxBus.BUS.toObservable(Object.class).subscribe(posted::add);
        try {
            // A JSON text cut off after its first key. The assertion right after it expects
            // receive to have handled the text before returning.
            Socket.INSTANCE.receive("{\"type\":");
            assertTrue(posted.isEmpty());
        } finally {
            sub.dispose();
        }
    }
}
