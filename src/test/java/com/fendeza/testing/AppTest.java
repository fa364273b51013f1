package com.fendeza.testing;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.fendeza.meililian.Bean.DataBean;
import com.fendeza.meililian.MyApplication;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.pridanix.ktea.http.Token;

import org.junit.After;
import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import kotlin.Pair;
import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;
import server.ExchangeServer;

/**
 * Base of the tests that run the app under Robolectric against the server stand-in: the server
 * is up and boex.server set before the application starts.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    @BeforeClass
    public static void startServer() {
        TestServer.get();
    }

    /**
     * ButterKnife drops every click until a runnable the last click posted has run; a test that
     * ended before its looper ran it would leave the next test's clicks dead, so turn them on.
     */
    @Before
    public void clicksEnabled() {
        rearmClicks();
    }

    /** Turns ButterKnife's clicks on again (also within a test, after a click whose runnable has not run). */
    public static void rearmClicks() {
        try {
            java.lang.reflect.Field enabled = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
            enabled.setAccessible(true);
            enabled.setBoolean(null, true);
        } catch (ReflectiveOperationException e) {
            throw new AssertionError(e);
        }
    }

    /**
     * Lets the replies to what a test sent arrive within that test: runs the main looper until no
     * request has reached the stand-in for a while, so no late reply lands in the next test.
     */
    @After
    public void settle() {
        long end = System.currentTimeMillis() + 3000;
        int seen = -1;
        while (System.currentTimeMillis() < end && seen != server().requestCount()) {
            seen = server().requestCount();
            Await.idle(250);
        }
    }

    protected static ExchangeServer server() {
        return TestServer.get();
    }

    /**
     * Logs an account in on the stand-in (user/login) and keeps the token where LoginActivity
     * keeps it, for jobs that start behind the login.
     */
    protected static String logIn(Context context, String account, String password) {
        Request request = new Request.Builder().url(server().url() + "api/user/login")
                .post(new FormBody.Builder().add("number", account).add("password", password).add("type", "app").build())
                .build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            String token = JSON.parseObject(response.body().string()).getString("message");
            MyApplication.Authori = token;
            Token.INSTANCE.setToken(new Pair<>("Authorization", token));
            SharedPreferencesUtil.put(context, DataBean.Authori, token);
            return token;
        } catch (java.io.IOException e) {
            throw new AssertionError(e);
        }
    }
}
