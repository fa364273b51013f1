package server;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.Executors;
import java.util.concurrent.ScheduledExecutorService;
import java.util.concurrent.TimeUnit;

import okhttp3.Response;
import okhttp3.WebSocket;
import okhttp3.WebSocketListener;

import static server.Json.obj;

/**
 * The websocket side of the stand-in: clients send {"socket_type": T, "subscribed": 1|0}; the hub
 * answers each subscription at once and again whenever the state behind it changes (and every
 * few seconds). T "daymarket" gets one "daymarket" frame per pair; "cid/lid" a "transaction"
 * frame (coin book); "cid/lid_lever" a "transaction_lever" frame (contract book); "lever_lid_uid"
 * a "lever" frame (the user's open positions in that quote currency).
 */
final class SocketHub {
    private static final long TICK_SECONDS = 5;

    private final ExchangeServer server;
    private final List<Session> sessions = new CopyOnWriteArrayList<>();
    private ScheduledExecutorService ticker;

    private static final class Session {
        WebSocket socket;
        final Set<String> topics = ConcurrentHashMap.newKeySet();
    }

    SocketHub(ExchangeServer server) {
        this.server = server;
    }

    WebSocketListener newListener() {
        Session session = new Session();
        return new WebSocketListener() {
            @Override
            public void onOpen(WebSocket webSocket, Response response) {
                session.socket = webSocket;
                sessions.add(session);
            }

            @Override
            public void onMessage(WebSocket webSocket, String text) {
                onClientMessage(session, text);
            }

            @Override
            public void onClosing(WebSocket webSocket, int code, String reason) {
                sessions.remove(session);
                webSocket.close(1000, null);
            }

            @Override
            public void onClosed(WebSocket webSocket, int code, String reason) {
                sessions.remove(session);
            }

            @Override
            public void onFailure(WebSocket webSocket, Throwable t, Response response) {
                sessions.remove(session);
            }
        };
    }

    private void onClientMessage(Session session, String text) {
        String topic;
        boolean on;
        try {
            JsonObject o = new JsonParser().parse(text).getAsJsonObject();
            topic = o.get("socket_type").getAsString();
            on = !o.has("subscribed") || o.get("subscribed").getAsInt() == 1;
        } catch (RuntimeException e) {
            return;    // not a subscription (e.g. a ping text): ignored
        }
        if (!on) {
            session.topics.remove(topic);
            return;
        }
        session.topics.add(topic);
        synchronized (server.state) {
            for (String frame : frames(topic)) {
                session.socket.send(frame);
            }
        }
    }

    /** Frames answering one topic, from the current state. */
    private List<String> frames(String topic) {
        State st = server.state;
        List<String> out = new ArrayList<>();
        if ("daymarket".equals(topic)) {
            for (State.Pair p : st.pairs.values()) {
                out.add(Json.text(dayMarket(st, p)));
            }
        } else if (topic.startsWith("lever_")) {
            String[] parts = topic.split("_");
            if (parts.length >= 3) {
                State.User u = userOf(parts[2]);
                if (u != null) {
                    Map<String, Object> hold = TradeRoutes.holdInfo(st, u, parts[1], null);
                    hold.put("type", "lever");
                    hold.put("socket_type", topic);
                    out.add(Json.text(hold));
                }
            }
        } else if (topic.endsWith("_lever")) {
            String[] ids = topic.substring(0, topic.length() - "_lever".length()).split("/");
            if (ids.length == 2 && st.pair(ids[0], ids[1]) != null) {
                Map<String, Object> book = TradeRoutes.leverBook(st, ids[0], ids[1]);
                out.add(Json.text(obj("type", "transaction_lever", "socket_type", topic, "currency_id", ids[0],
                        "legal_id", ids[1], "area_id", "1", "content", "",
                        "in", Json.text(book.get("in")), "out", Json.text(book.get("out")), "last_price", book.get("last_price"))));
            }
        } else if (topic.contains("/")) {
            String[] ids = topic.split("/");
            if (ids.length == 2 && st.pair(ids[0], ids[1]) != null) {
                Map<String, Object> book = TradeRoutes.coinBook(st, ids[0], ids[1]);
                out.add(Json.text(obj("type", "transaction", "socket_type", topic, "currency_id", ids[0],
                        "legal_id", ids[1], "area_id", "1",
                        "in", Json.text(book.get("in")), "out", Json.text(book.get("out")), "last_price", book.get("last_price"),
                        "complete", Json.text(book.get("complete")))));
            }
        }
        return out;
    }

    static Map<String, Object> dayMarket(State st, State.Pair p) {
        return obj("type", "daymarket", "socket_type", "daymarket",
                "legal_id", Integer.parseInt(p.legalId), "currency_id", Integer.parseInt(p.currencyId),
                "legal_name", p.legalName(), "currency_name", p.currencyName(),
                "now_price", Json.num(p.price), "change", p.change(), "volume", Json.num(p.volume),
                "now_cny_price", MarketRoutes.cny(st, p), "cny_price", MarketRoutes.cny(st, p),
                "high", Json.num(p.price.max(p.open)), "low", Json.num(p.price.min(p.open)));
    }

    private State.User userOf(String uid) {
        try {
            return server.state.user(Integer.parseInt(uid));
        } catch (NumberFormatException e) {
            return null;
        }
    }

    /** Sends every subscribed topic whose name passes the filter (null: all). */
    private void push(java.util.function.Predicate<String> which) {
        for (Session s : sessions) {
            for (String topic : s.topics) {
                if (which == null || which.test(topic)) {
                    for (String frame : frames(topic)) {
                        s.socket.send(frame);
                    }
                }
            }
        }
    }

    /** A pair's price or book changed: daymarket plus that pair's coin and contract books. */
    void pairChanged(State.Pair p) {
        String id = p.id();
        push(t -> t.equals(id) || t.equals(id + "_lever"));
        for (Session s : sessions) {
            if (s.topics.contains("daymarket")) {
                s.socket.send(Json.text(dayMarket(server.state, p)));
            }
        }
    }

    /** A user's contract positions changed. */
    void positionsChanged(State.User u) {
        push(t -> t.startsWith("lever_") && t.endsWith("_" + u.id));
    }

    void pushAll() {
        push(null);
    }

    void startTicker() {
        ticker = Executors.newSingleThreadScheduledExecutor(r -> {
            Thread t = new Thread(r, "stand-in socket ticker");
            t.setDaemon(true);
            return t;
        });
        ticker.scheduleWithFixedDelay(() -> {
            try {
                synchronized (server.state) {
                    push(null);
                }
            } catch (RuntimeException ignored) {
                // a closed socket; it leaves the list on its own
            }
        }, TICK_SECONDS, TICK_SECONDS, TimeUnit.SECONDS);
    }

    void stop() {
        if (ticker != null) {
            ticker.shutdownNow();
        }
        for (Session s : sessions) {
            s.socket.close(1001, "server stopping");
        }
        sessions.clear();
    }
}
