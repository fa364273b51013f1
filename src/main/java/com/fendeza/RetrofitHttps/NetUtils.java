/*
 * Reports connectivity through the platform ConnectivityManager. Only the active network is read,
 * so a network that is up but not the active one counts as offline.
 */
package com.fendeza.RetrofitHttps;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public class NetUtils {

    /** True when a network connection is up. */
    @SuppressWarnings("deprecation")
    public static boolean isConnected(Context context) {
        // A null context or a missing service both yield false instead of a NullPointerException.
        if (context == null) {
            return false;
        }
        ConnectivityManager cm = (ConnectivityManager) context.getApplicationContext()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        if (cm == null) {
            return false;
        }
        NetworkInfo info = cm.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
