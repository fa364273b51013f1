/*
 * Static helpers used across screens: blank and email checks, toasts, phone and email masking for
 * display, a login redirect, and a click throttle. Toasts silently skip a null context or empty
 * text. The throttle keeps its last accepted time in one static field shared by every caller. A
 * tap on any button therefore blocks taps on all others for that second.
 */
package com.fendeza.meililian.Utils;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.view.Gravity;
import android.widget.Toast;

import com.fendeza.meililian.Activity.LoginActivity;
import com.fendeza.meililian.MyApplication;

import java.util.regex.Pattern;

/**
 * Text checks, masking and toasts shared by the screens.
 */
public class StringUtil {
    private static final int FAST_CLICK_INTERVAL = 1000;
    /**
     * This is the time of the last accepted click. Because it starts at 0, the first call always
     * passes.
     */
    private static long lastClickTime;
    private static final Pattern EMAIL =
            Pattern.compile("^[A-Za-z0-9._%+-]+@[A-Za-z0-9.-]+\\.[A-Za-z]{2,}$");

    /** True for null, "" or only white space. */
    public static boolean isBlank(String str) {
        return str == null || str.trim().length() == 0;
    }

    /** Short toast. */
    public static void ToastShow(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_SHORT, false);
    }

    /** Long toast. */
    public static void ToastShow1(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_LONG, false);
    }

    /** Short toast in the middle of the screen. */
    public static void ShowToast(Context context, String msg) {
        toast(context, msg, Toast.LENGTH_SHORT, true);
    }

    private static void toast(Context context, String msg, int length, boolean center) {
        if (context == null || TextUtils.isEmpty(msg)) {
            return;
        }
        // The application context keeps the toast from holding on to a closing activity.
        Toast toast = Toast.makeText(context.getApplicationContext(), msg, length);
        if (center) {
            toast.setGravity(Gravity.CENTER, 0, 0);
        }
        toast.show();
    }

    /** Opens the login screen when no one is logged in. */
    public static void ToLogin(Context context) {
        // Acts only when MyApplication.Authori is blank. Any non-blank value counts as logged in,
        // and then nothing happens.
        if (context == null || !isBlank(MyApplication.Authori)) {
            return;
        }
        Intent intent = new Intent(context, LoginActivity.class);
        // Starting an activity from a context that is not an activity needs the new-task flag, or
        // Android throws.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /** Keeps letters (any script), digits, spaces and the name dots "." and "·". */
    public static String stringFilter(String str) {
        if (str == null) {
            return "";
        }
        // Everything outside the kept set is dropped. Example: "Anna-Lee 2!" becomes "AnnaLee 2".
        return str.replaceAll("[^\\p{L}\\p{N} .·]", "");
    }

    /** Phone number with the middle digits hidden: 13812345678 -> 138****5678. */
    public static String settingphone(String phone) {
        // With under 7 characters, the first 3 and last 4 would overlap, so the text is returned
        // unmasked.
        if (phone == null || phone.length() < 7) {
            return phone;
        }
        int keepEnd = 4;
        int keepStart = 3;
        StringBuilder sb = new StringBuilder(phone.substring(0, keepStart));
        // Adds one star per hidden character, so the length is kept: 11 digits give 3 + 4 stars +
        // 4.
        for (int i = keepStart; i < phone.length() - keepEnd; i++) {
            sb.append('*');
        }
        return sb.append(phone.substring(phone.length() - keepEnd)).toString();
    }

    /** Email with the name part hidden after its first characters: abcdef@x.com -> abc****@x.com. */
    public static String settingemail(String email) {
        if (email == null) {
            return null;
        }
        int at = email.indexOf('@');
        // With no "@", or one at index 0, there is no name part to hide, so the text comes back
        // unchanged.
        if (at <= 0) {
            return email;
        }
        int keep = Math.min(3, Math.max(1, at / 2));
        return email.substring(0, keep) + "****" + email.substring(at);
    }

    /** True when this click may run, false when it follows the last one too closely. */
    public static synchronized boolean isFastClick() {
        // The method is synchronized, so two threads cannot both pass within one interval.
        long now = System.currentTimeMillis();
        if (now - lastClickTime >= FAST_CLICK_INTERVAL) {
            lastClickTime = now;
            return true;
        }
        return false;
    }

    public static boolean isEmail(String email) {
        // Trims before matching, so surrounding spaces still pass. The pattern is the same as the
        // one in Validator.
        return email != null && EMAIL.matcher(email.trim()).matches();
    }
}
