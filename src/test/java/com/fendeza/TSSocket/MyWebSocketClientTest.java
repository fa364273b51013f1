package com.fendeza.TSSocket;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.fendeza.exchange.entity.socket.MarketEntity;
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

/** START-7: the app's socket subscribes to daymarket and hands its frames to RxBus and EventBus. */
public class MyWebSocketClientTest extends AppTest {

    public static class Frames {
        final List<String> raw = new CopyOnWriteArrayList<>();

        @Subscribe
        public void onEvent(SendMessagesEvent event) {
            raw.add(event.getSendContent());
        }
    }

    @Test
    public void dayMarketFramesReachRxBusAndEventBus() {
        MyWebSocketClient socket = MyApplication.getInstance().myWebSocketClient;
        Await.until("socket open", () -> socket.getReadyState() == ReadyState.OPEN);
        List<MarketEntity> quotes = new CopyOnWriteArrayList<>();
        Disposable sub = RxBus.BUS.toObservable(MarketEntity.class).subscribe(quotes::add);
        Frames frames = new Frames();
        EventBus.getDefault().register(frames);
        try {
            // the daymarket subscription goes out 5 s after the socket opens
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(6));
            server().pushAll();
            Await.until("daymarket quotes", () -> !quotes.isEmpty());
            assertTrue(quotes.stream().anyMatch(q -> q.getNow_price() != null && !q.getCurrency_id().isEmpty()));
            assertTrue(frames.raw.stream().anyMatch(f -> f.contains("\"daymarket\"")));
        } finally {
            sub.dispose();
            EventBus.getDefault().unregister(frames);
        }
    }
}
