package com.fendeza.testing;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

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
import org.robolectric.RuntimeEnvironment;
import androidx.test.platform.app.InstrumentationRegistry;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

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
        RuntimeEnvironment.getApplication().registerActivityLifecycleCallbacks(screens);
    }

    /** Each screen the test opened, with its last lifecycle step. */
    private final Map<Activity, String> opened = new LinkedHashMap<>();

    private final Application.ActivityLifecycleCallbacks screens = new Application.ActivityLifecycleCallbacks() {
        public void onActivityCreated(Activity a, Bundle state) { opened.put(a, "created"); }
        public void onActivityStarted(Activity a) { opened.put(a, "started"); }
        public void onActivityResumed(Activity a) { opened.put(a, "resumed"); }
        public void onActivityPaused(Activity a) { opened.put(a, "paused"); }
        public void onActivityStopped(Activity a) { opened.put(a, "stopped"); }
        public void onActivitySaveInstanceState(Activity a, Bundle state) { }
        public void onActivityDestroyed(Activity a) { opened.put(a, "destroyed"); }
    };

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
        quiet();
        closeScreens();
    }

    /** Runs the main looper until no request has reached the stand-in for a while (at most 3 s). */
    protected static void quiet() {
        long end = System.currentTimeMillis() + 3000;
        int seen = -1;
        while (System.currentTimeMillis() < end && seen != server().requestCount()) {
            seen = server().requestCount();
            Await.idle(250);
        }
    }

    /**
     * Takes every screen the test left open to onDestroy, newest first, as leaving the app would,
     * so that none keeps its socket events, timers or replies going into the next test.
     */
    private void closeScreens() {
        RuntimeEnvironment.getApplication().unregisterActivityLifecycleCallbacks(screens);
        android.app.Instrumentation screen = InstrumentationRegistry.getInstrumentation();
        List<Activity> open = new ArrayList<>(opened.keySet());
        for (int i = open.size() - 1; i >= 0; i--) {
            Activity a = open.get(i);
            String step = opened.get(a);
            if (step.equals("resumed")) {
                screen.callActivityOnPause(a);
            }
            if (step.equals("resumed") || step.equals("started") || step.equals("paused")) {
                screen.callActivityOnStop(a);
            }
            if (!step.equals("destroyed")) {
                screen.callActivityOnDestroy(a);
            }
            android.view.View window = a.getWindow().peekDecorView();
            if (window != null && window.isAttachedToWindow()) {
                a.getWindowManager().removeViewImmediate(window);
            }
        }
        Await.idle(50);
    }

    /** Leaves the screen at once, without running the looper, so replies still in flight arrive after onDestroy. */
    protected static void leave(Activity a) {
        android.app.Instrumentation screen = InstrumentationRegistry.getInstrumentation();
        screen.callActivityOnPause(a);
        screen.callActivityOnStop(a);
        screen.callActivityOnDestroy(a);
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
