/*
 * Throttles clicks with two static timestamps, one for a 500 ms window and one for a 2000 ms
 * window, shared by all callers.
 */
package com.fendeza.mvp.utils;

/**
 * 防止重复点击工具类
 */
public class VoidRepeatClickUtil {
    private static long lastClickTime;
    private static long lastLongClickTime;

    /**
     * 是否短时间内重复点击
     */
    public static boolean isFastDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastClickTime;
        // A click counts as a repeat only if it comes within 500 ms of the last accepted click.
        // The timestamp is updated only when a click is accepted, so clicks at 1000, 1300 and 1600
        // ms give false, true and false, because 1600 − 1000 = 600. A zero or negative gap, such
        // as two clicks in the same millisecond, is also accepted.
        if (0 < timeD && timeD < 500) {
            return true;
        }
        lastClickTime = time;
        return false;
    }

    /**
     * 是否较长时间内重复点击
     */
    public static boolean isFastLongDoubleClick() {
        long time = System.currentTimeMillis();
        long timeD = time - lastLongClickTime;
        // Same rule as above, with a 2000 ms window and its own timestamp.
        if (0 < timeD && timeD < 2000) {
            return true;
        }
        lastLongClickTime = time;
        return false;
    }
}
