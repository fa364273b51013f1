package com.fendeza.meililian.Activity;

import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import android.support.v4.app.Fragment;

import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.example.BOEX.R;
import com.fendeza.exchange.MainActivity;
import com.fendeza.meililian.Fragment.A_FragmentFive;
import com.fendeza.testing.Await;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.fendeza.testing.TestServer;

import org.robolectric.Robolectric;

import java.io.IOException;

import okhttp3.FormBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/** The app's start for the Mine-tab jobs: MainActivity, tab 4, the profile loaded, a row tapped. */
public final class MineTab {

    private MineTab() {
    }

    /** Taps the row with this id on the Mine tab of a logged-in app; returns the screen it starts. */
    public static Intent tap(int rowId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        ((BottomNavigationBar) main.findViewById(R.id.bottomNB)).selectTab(4);
        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof A_FragmentFive) {
                mine = f.getView();
            }
        }
        final TextView login = mine.findViewById(R.id.tv_login);
        Await.until("profile on the Mine tab", () -> login.getText().toString().startsWith("Hi:"));
        while (shadowOf(main).getNextStartedActivity() != null) {
            // screens started on the way (none expected)
        }
        mine.findViewById(rowId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** Calls the stand-in as the given account (token), e.g. to check what a screen changed. */
    static JSONObject call(String path, String token, String... keysAndValues) {
        FormBody.Builder form = new FormBody.Builder();
        for (int i = 0; i < keysAndValues.length; i += 2) {
            form.add(keysAndValues[i], keysAndValues[i + 1]);
        }
        Request request = new Request.Builder().url(TestServer.get().url() + "api/" + path)
                .header("Authorization", token == null ? "" : token).post(form.build()).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            return JSON.parseObject(response.body().string());
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
