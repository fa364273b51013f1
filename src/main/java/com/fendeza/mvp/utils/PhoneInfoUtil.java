/*
 * Holds a screen-width lookup on one shared instance, plus a static comparison of dotted versions.
 * compareVersion splits both versions on dots, reads each part as a number through part(), and
 * stops at the first part that differs.
 */
package com.fendeza.mvp.utils;

import android.content.Context;
import android.util.DisplayMetrics;
import android.view.WindowManager;

/**
 * 手机信息工具类
 */
public class PhoneInfoUtil {

    private static final PhoneInfoUtil INSTANCE = new PhoneInfoUtil();

    private PhoneInfoUtil() {
    }

    public static PhoneInfoUtil getInstance() {
        return INSTANCE;
    }

    /** Screen width in pixels. */
    public int getDisplayWidth(Context context) {
        // If the window service is missing, the width comes from the resources' display metrics
        // instead.
        WindowManager wm = (WindowManager) context.getSystemService(Context.WINDOW_SERVICE);
        if (wm == null) {
            return context.getResources().getDisplayMetrics().widthPixels;
        }
        DisplayMetrics metrics = new DisplayMetrics();
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics.widthPixels;
    }

    /**
     * True when the server's dotted version is newer than the local one, e.g. ("1.2.9", "1.3")
     * gives true and ("1.3.0", "1.3") false. Non-digits in a part are ignored; null or blank gives false.
     */
    public static boolean compareVersion(String localVersion, String serverVersion) {
        if (localVersion == null || serverVersion == null
                || localVersion.trim().isEmpty() || serverVersion.trim().isEmpty()) {
            return false;
        }
        String[] local = localVersion.trim().split("\\.");
        String[] server = serverVersion.trim().split("\\.");
        // The shorter version is padded with zero parts, so "1.3" and "1.3.0" compare equal and
        // give false.
        int n = Math.max(local.length, server.length);
        for (int i = 0; i < n; i++) {
            long l = i < local.length ? part(local[i]) : 0;
            long s = i < server.length ? part(server[i]) : 0;
            // Parts compare as numbers, not text: ("1.9", "1.10") gives true because 10 > 9, and
            // ("2.0", "1.10") gives false at the first part.
            if (s != l) {
                return s > l;
            }
        }
        return false;
    }

    private static long part(String s) {
        // The remaining digits are joined once everything else is removed, so "1a2" reads as 12
        // and "beta" as 0.
        String digits = s.replaceAll("[^0-9]", "");
        if (digits.isEmpty()) {
            return 0;
        }
        // Any 18-digit number fits in a long, so cutting longer runs to their first 18 digits
        // keeps parseLong from overflowing.
        if (digits.length() > 18) {
            digits = digits.substring(0, 18);
        }
        return Long.parseLong(digits);
    }
}
