/*
 * Runs once per process start. onCreate stores the instance, builds a context that forces
 * FLAG_ACTIVITY_NEW_TASK and initialises App. It then restores any saved token into Authori and
 * Token, and finally creates and connects the socket client. Because the token is restored before
 * socketConnect, both already hold the saved value when the connection starts.
 */
package com.fendeza.meililian;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Process;
import android.text.TextUtils;

import com.fendeza.TSSocket.MyWebSocketClient;
import com.fendeza.exchange.App;
import com.fendeza.meililian.Bean.DataBean;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.pridanix.ktea.http.Token;

import kotlin.Pair;

/**
 * The application: sets up the client framework, restores the login token and opens the socket.
 */
public class MyApplication extends Application {
    /** Authorization token of the logged-in user; "" when logged out. */
    public static String Authori = "";

    /**
     * Set at the start of onCreate, so getInstance returns null only before the application is
     * created.
     */
    private static MyApplication instance;

    /** Application context; activities started through it open in a new task. */
    public Context mContext;
    public MyWebSocketClient myWebSocketClient;

    public static MyApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;
        mContext = new ContextWrapper(this) {
            @Override
            public void startActivity(Intent intent) {
                // Android rejects starting an activity from a non-activity context without this
                // flag.
                intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                super.startActivity(intent);
            }
        };
        App.INSTANCE.initSetting(this);
        restoreToken();
        myWebSocketClient = MyWebSocketClient.getInstance(this);
        myWebSocketClient.socketConnect();
    }

    /** Takes back the token saved at login ("" or "0" after logout means none). */
    private void restoreToken() {
        // The stored value may come back null or as a non-string, so it is null-checked and turned
        // into text.
        Object saved = SharedPreferencesUtil.get(this, DataBean.Authori, "");
        String token = saved == null ? "" : saved.toString();
        // Empty or "0" means logged out, and Token is not set in that case.
        if (TextUtils.isEmpty(token) || "0".equals(token)) {
            Authori = "";
            return;
        }
        Authori = token;
        // Passes the token to Token as a name/value pair named Authorization.
        Token.INSTANCE.setToken(new Pair<>("Authorization", token));
    }

    /** Name of the process the given context runs in, or null if not found. */
    public static String getCurProcessName(Context context) {
        int pid = Process.myPid();
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Matches the current pid against each running process; the list is fetched twice, once
        // for the null check and once for the loop.
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
