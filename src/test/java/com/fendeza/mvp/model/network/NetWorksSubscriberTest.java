/*
 * Calls getMyDianpuData with a stale token and an empty NetWorksSubscriber. It then polls the
 * application's started-activity queue until something appears and checks that it is
 * LoginActivity, flagged to start a new task.
 */
package com.fendeza.mvp.model.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import com.fendeza.meililian.Activity.LoginActivity;
import com.fendeza.meililian.MyApplication;
import com.fendeza.testing.AppTest;
import com.fendeza.testing.Await;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowApplication;

/** A "999" reply to a DynastyBoXingNetWorks call opens the login in a new task. */
public class NetWorksSubscriberTest extends AppTest {

    @Test
    public void tokenLostReplyOpensLogin() {
        // The stale value is set before the call and reset to empty in finally, so no later test
        // inherits it.
        MyApplication.Authori = "stale";
        try {
            DynastyBoXingNetWorks.getMyDianpuData(1, 10, new NetWorksSubscriber<JsonObject>() {
            });
            // The application's queue is read rather than an activity's, because the login is
            // started from outside any activity. That is also why FLAG_ACTIVITY_NEW_TASK has to be
            // set.
            ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
            Await.until("login started", () -> app.peekNextStartedActivity() != null);
            Intent login = app.getNextStartedActivity();
            assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
            assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
        } finally {
            MyApplication.Authori = "";
        }
    }
}
