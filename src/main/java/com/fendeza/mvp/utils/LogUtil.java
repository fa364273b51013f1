/*
 * Offers logging entry points d, i and e, whose bodies are empty, plus a helper that takes the
 * last dot-separated segment of an object's class name.
 */
package com.fendeza.mvp.utils;

/**
 * 日志打印工具类
 */
public class LogUtil {

    private static final String TAG = "UzaiPro_";

    public static void d(Object cls, String msg) {
    }

    public static void i(Object cls, String msg) {
    }


    public static void e(Object cls, String msg) {
    }

    public static String getClassName(Object forme) {
        try {
            // A null argument throws inside the try, so the method returns an empty string.
            String al[] = forme.getClass().getName().split("\\.");
            return al[al.length - 1];
        } catch (Exception e) {
        }
        return "";
    }


}
