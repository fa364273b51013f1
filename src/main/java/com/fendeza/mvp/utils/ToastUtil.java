/*
 * Shows short or long toasts through one shared Toast reference, cancelling the previous toast
 * before showing each new one.
 */
package com.fendeza.mvp.utils;

import android.content.Context;
import android.text.TextUtils;
import android.widget.Toast;

/**
 * 吐司工具类
 */
public class ToastUtil {

    private static Toast toast;

    public static void toastForShort(Context context, String msg) {
        show(context, msg, Toast.LENGTH_SHORT);
    }

    public static void toastForLong(Context context, String msg) {
        show(context, msg, Toast.LENGTH_LONG);
    }

    /** One toast at a time: a new message replaces the one still showing. Empty messages are skipped. */
    private static void show(Context context, String msg, int duration) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        if (toast != null) {
            toast.cancel();
        }
        // Using the application context keeps the static toast from holding on to an Activity.
        // makeText must run on a thread with a Looper, normally the main thread.
        toast = Toast.makeText(context.getApplicationContext(), msg, duration);
        toast.show();
    }
}
