/*
 * Helpers for tests that start from the logged-in MainActivity's Mine tab, plus a direct POST for
 * checking account state on the test server. tap builds MainActivity and passes it to mineTab.
 * mineTab opens the tab, waits for the profile greeting and empties the started-activity queue, so
 * the Intent read after the click is the one the row started. call builds a new OkHttpClient for
 * each request. It fails the test when the reply's type is not "ok" or the request throws.
 */
package com.fendeza.meililian.Fragment;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.ashokvarma.bottomnavigation.BottomNavigationBar;
import com.example.BOEX.R;
import com.fendeza.exchange.MainActivity;
import com.fendeza.testing.Await;
import com.fendeza.testing.TestServer;

import org.robolectric.Robolectric;

import java.io.IOException;

import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/** The app's start for the account jobs: MainActivity, Mine tab with its profile, a row tapped. */
public final class MineRows {

    private MineRows() {
    }

    /** MainActivity of the logged-in app with the Mine tab shown and loaded; returns the tab's view. */
    public static View mineTab(MainActivity main) {
        ((BottomNavigationBar) main.findViewById(R.id.bottomNB)).selectTab(4);
        // selectTab takes a zero-based index, so 4 is the fifth tab. If the fragment manager lists
        // no A_FragmentFive, mine stays null and the findViewById below throws; if it lists
        // several, the last one wins.
        View mine = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            if (f instanceof A_FragmentFive) {
                mine = f.getView();
            }
        }
        TextView login = mine.findViewById(R.id.tv_login);
        // The label only starts with "Hi:" once the profile load has filled it in, so returning
        // any earlier would hand back a half-loaded tab.
        Await.until("profile", () -> login.getText().toString().startsWith("Hi:"));
        // Activities started while the tab loaded are thrown away here; otherwise
        // getNextStartedActivity in tap could return one of them instead of the row's screen.
        while (shadowOf(main).getNextStartedActivity() != null) {
            // nothing expected
        }
        return mine;
    }

    /** Taps a row of the Mine tab of the logged-in app; returns the screen it starts. */
    public static Intent tap(int rowId) {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        View mine = mineTab(main);
        mine.findViewById(rowId).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    /** POSTs to the stand-in as the token's account; asserts and returns an "ok" reply. */
    public static JSONObject call(String pathAndQuery, String token) {
        // The request body is empty with a null media type, and the token is sent as the raw
        // Authorization value with no scheme prefix.
        Request request = new Request.Builder().url(TestServer.get().url() + "api/" + pathAndQuery)
                .header("Authorization", token).post(RequestBody.create(null, new byte[0])).build();
        try (Response response = new OkHttpClient().newCall(request).execute()) {
            JSONObject reply = JSON.parseObject(response.body().string());
            assertEquals("ok", reply.getString("type"));
            return reply;
        } catch (IOException e) {
            // Wrapping the IOException in an AssertionError fails the test at this call, so
            // callers need no throws clause.
            throw new AssertionError(e);
        }
    }
}
