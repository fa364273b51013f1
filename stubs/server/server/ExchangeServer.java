package server;

import java.io.IOException;
import java.math.BigDecimal;
import java.net.InetAddress;
import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;
import java.util.LinkedHashMap;
import java.util.Map;

import okhttp3.HttpUrl;
import okhttp3.mockwebserver.Dispatcher;
import okhttp3.mockwebserver.MockResponse;
import okhttp3.mockwebserver.MockWebServer;
import okhttp3.mockwebserver.RecordedRequest;

/**
 * Stand-in for the exchange's server (its HTTP JSON API under every base address the app names,
 * and its websocket), run on 127.0.0.1 on a free port by tests and by the README's start command.
 *
 * <p>Every base address maps to {@code url() + "api/..."} through the system property
 * {@code boex.server} (see Urls.at); {@code GET /ws} upgrades to the websocket. Replies use the
 * app's envelope {@code {"type": "ok" | other, "message": ...}}; endpoints that need login answer
 * type "999" when the Authorization header holds no known token.
 *
 * <p>Verification codes: send/phone and send/email answer ok and keep the code, always
 * {@link #CODE} ("123456"); {@link #lastCode(String)} reads it back.
 *
 * <p>A demo account {@link #DEMO_ACCOUNT} / {@link #DEMO_PASSWORD} exists from the start: verified,
 * with balances in every wallet and a shop (merchant) with open fiat listings.
 *
 * <pre>
 *   ExchangeServer s = ExchangeServer.start();
 *   System.setProperty("boex.server", s.url());
 *   ...
 *   s.shutdown();
 * </pre>
 */
public final class ExchangeServer {
    /** The verification code every send/phone and send/email "sends". */
    public static final String CODE = "123456";
    public static final String DEMO_ACCOUNT = "demo@example.com";
    public static final String DEMO_PASSWORD = "demo1234";

    /** One endpoint: a request in, the whole reply envelope (or any JSON value) out. */
    interface Route {
        Object handle(Req r);
    }

    final State state = new State();
    final SocketHub hub = new SocketHub(this);
    volatile String appVersion = RefData.APP_VERSION;
    private final Map<String, Route> routes = new LinkedHashMap<>();
    private final MockWebServer web = new MockWebServer();

    private ExchangeServer() {
        AccountRoutes.register(this);
        MarketRoutes.register(this);
        TradeRoutes.register(this);
        AssetRoutes.register(this);
        FiatRoutes.register(this);
        FinanceRoutes.register(this);
        MiscRoutes.register(this);
        Seed.demo(this);
    }

    /** Starts a new server with fresh state on 127.0.0.1 and a free port. */
    public static ExchangeServer start() {
        return start(0);
    }

    /** Starts on the given port (0: a free one). */
    public static ExchangeServer start(int port) {
        ExchangeServer s = new ExchangeServer();
        s.web.setDispatcher(new Dispatcher() {
            @Override
            public MockResponse dispatch(RecordedRequest request) {
                return s.dispatch(request);
            }
        });
        try {
            s.web.start(InetAddress.getByName("127.0.0.1"), port);
        } catch (IOException e) {
            throw new IllegalStateException("cannot start the stand-in server", e);
        }
        s.hub.startTicker();
        return s;
    }

    /** The server address for the boex.server property, e.g. "http://127.0.0.1:41234/". */
    public String url() {
        return "http://127.0.0.1:" + web.getPort() + "/";
    }

    /** How many requests have reached the stand-in so far. */
    public int requestCount() {
        return web.getRequestCount();
    }

    public int port() {
        return web.getPort();
    }

    public void shutdown() {
        hub.stop();
        try {
            web.shutdown();
        } catch (IOException ignored) {
            // already down
        }
    }

    /** The last verification code sent to an account (phone number or email), or null. */
    public String lastCode(String account) {
        synchronized (state) {
            return state.codes.get(account);
        }
    }

    /** The token of a logged-in account, or null. */
    public String token(String account) {
        synchronized (state) {
            State.User u = state.usersByAccount.get(account);
            return u == null ? null : u.token;
        }
    }

    /** Registers an account directly (as user/register would, without a code). */
    public void addAccount(String account, String password) {
        synchronized (state) {
            if (!state.usersByAccount.containsKey(account)) {
                state.register(account, password, "", "");
            }
        }
    }

    /** Adds funds to an account's wallet ("change", "legal" or "lever") in a currency by name, e.g. "USDT". */
    public void deposit(String account, String wallet, String currency, String amount) {
        synchronized (state) {
            State.User u = state.usersByAccount.get(account);
            if (u == null) {
                throw new IllegalArgumentException("no account " + account);
            }
            state.credit(u, wallet, RefData.currencyId(currency), new BigDecimal(amount), "deposit");
        }
    }

    /** Free balance of an account's wallet in a currency by name. */
    public String balance(String account, String wallet, String currency) {
        synchronized (state) {
            State.User u = state.usersByAccount.get(account);
            return u == null ? "0" : Json.num(state.available(u.id, wallet, RefData.currencyId(currency)));
        }
    }

    /** Plays the reviewer: passes the submitted ID photos (review_status 3, is_auth 2). */
    public void approveIdentity(String account) {
        synchronized (state) {
            State.User u = state.usersByAccount.get(account);
            u.reviewStatus = 3;
            u.isAuth = 2;
        }
    }

    /** Plays the reviewer: passes the asset proof (asset_status 3, is_auth 3). */
    public void approveAssets(String account) {
        synchronized (state) {
            State.User u = state.usersByAccount.get(account);
            u.assetStatus = 3;
            u.isAuth = 3;
        }
    }

    /** Opens a shop (merchant) for an account trading the given currency; returns the shop id. */
    public int openShop(String account, String name, String currency) {
        synchronized (state) {
            return Seed.merchant(state, state.usersByAccount.get(account), name, RefData.currencyId(currency)).id;
        }
    }

    /** Turns login 2-step validation on with type "1" SMS, "2" email or "3" Google. */
    public void requireCode(String account, String validateType) {
        synchronized (state) {
            State.User u = state.usersByAccount.get(account);
            u.isValidate = 1;
            u.validateType = validateType;
        }
    }

    /** The version version/android offers from now on; null: back to RefData.APP_VERSION. */
    public void offerAppVersion(String version) {
        appVersion = version == null ? RefData.APP_VERSION : version;
    }

    /** Sends the current quotes, books and positions to every websocket subscriber now. */
    public void pushAll() {
        synchronized (state) {
            hub.pushAll();
        }
    }

    void on(String path, Route route) {
        routes.put(path, route);
    }

    /** A route that needs a logged-in caller; others get type "999". */
    void auth(String path, Route route) {
        routes.put(path, r -> r.user == null ? Json.reply("999", "token lost, please log in again") : route.handle(r));
    }

    private MockResponse dispatch(RecordedRequest request) {
        HttpUrl url = request.getRequestUrl();
        String path = url == null ? "/" : url.encodedPath();
        if ("/ws".equals(path)) {
            return new MockResponse().withWebSocketUpgrade(hub.newListener());
        }
        String sub = path.replaceFirst("^/+", "");
        while (sub.startsWith("api/")) {
            sub = sub.substring(4);
        }
        sub = sub.replaceAll("/+$", "");
        Map<String, String> params = new LinkedHashMap<>();
        if (url != null) {
            for (String name : url.queryParameterNames()) {
                params.put(name, url.queryParameter(name));
            }
        }
        byte[] body = request.getBody().readByteArray();
        String contentType = request.getHeader("Content-Type");
        byte[][] upload = new byte[1][];
        String[] uploadName = new String[1];
        if (contentType != null && contentType.startsWith("multipart/")) {
            Multipart.parse(body, contentType, params, upload, uploadName);
        } else if (body.length > 0 && contentType != null && contentType.contains("json")) {
            parseJson(new String(body, StandardCharsets.UTF_8), params);
        } else if (body.length > 0) {
            parseForm(new String(body, StandardCharsets.UTF_8), params);
        }
        if (sub.startsWith("img/")) {
            return picture(sub);
        }
        Route route = routes.get(sub);
        if (route == null) {
            return json(404, Json.error("no such path: " + sub));
        }
        synchronized (state) {
            String token = request.getHeader("Authorization");
            State.User user = token == null ? null : state.usersByToken.get(token.replaceFirst("^Bearer ", "").trim());
            Req r = new Req(request.getMethod(), sub, params, user, upload[0], uploadName[0]);
            try {
                return json(200, route.handle(r));
            } catch (RuntimeException e) {
                return json(200, Json.error("server error: " + e));
            }
        }
    }

    /** A JSON reply; the pictures its fixed data names are served by this stand-in under img/. */
    private MockResponse json(int code, Object body) {
        return new MockResponse().setResponseCode(code)
                .setHeader("Content-Type", "application/json; charset=utf-8")
                .setBody(Json.text(body).replace("https://img.example/", url() + "img/"));
    }

    /** A picture of the fixed data: one solid colour per name, so pictures tell apart. */
    private static MockResponse picture(String name) {
        java.awt.image.BufferedImage image = new java.awt.image.BufferedImage(160, 80, java.awt.image.BufferedImage.TYPE_INT_RGB);
        java.awt.Graphics2D g = image.createGraphics();
        g.setColor(new java.awt.Color(java.awt.Color.HSBtoRGB((name.hashCode() & 0xff) / 255f, 0.45f, 0.85f)));
        g.fillRect(0, 0, 160, 80);
        g.dispose();
        okio.Buffer png = new okio.Buffer();
        try {
            javax.imageio.ImageIO.write(image, "png", png.outputStream());
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
        return new MockResponse().setHeader("Content-Type", "image/png").setBody(png);
    }

    private static void parseForm(String body, Map<String, String> into) {
        for (String part : body.split("&")) {
            if (part.isEmpty()) {
                continue;
            }
            int eq = part.indexOf('=');
            try {
                String k = URLDecoder.decode(eq < 0 ? part : part.substring(0, eq), "UTF-8");
                String v = eq < 0 ? "" : URLDecoder.decode(part.substring(eq + 1), "UTF-8");
                into.put(k, v);
            } catch (java.io.UnsupportedEncodingException | IllegalArgumentException e) {
                // skip a malformed pair
            }
        }
    }

    private static void parseJson(String body, Map<String, String> into) {
        try {
            com.google.gson.JsonElement e = new com.google.gson.JsonParser().parse(body);
            if (e.isJsonObject()) {
                for (Map.Entry<String, com.google.gson.JsonElement> kv : e.getAsJsonObject().entrySet()) {
                    com.google.gson.JsonElement v = kv.getValue();
                    into.put(kv.getKey(), v.isJsonNull() ? "" : v.isJsonPrimitive() ? v.getAsString() : v.toString());
                }
            }
        } catch (RuntimeException ignored) {
            // not JSON after all: no parameters from the body
        }
    }

    /** Runs the stand-in until killed: prints its address (README start command). */
    public static void main(String[] args) throws InterruptedException {
        int port = args.length > 0 ? Integer.parseInt(args[0]) : 0;
        ExchangeServer s = start(port);
        System.out.println("stand-in server at " + s.url() + " (websocket " + s.url().replaceFirst("^http", "ws") + "ws)");
        System.out.println("demo account " + DEMO_ACCOUNT + " / " + DEMO_PASSWORD + ", verification code " + CODE);
        Runtime.getRuntime().addShutdownHook(new Thread(s::shutdown));
        Thread.currentThread().join();
    }
}
