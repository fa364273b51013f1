/*
 * Recolours the status bar of an Activity's window, using the Activity passed to each call or,
 * when that is null, the one given to the constructor. Both methods do nothing when neither
 * Activity exists.
 */
package com.fendeza.mvp.utils;

import android.app.Activity;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;

/**
 * 状态栏颜色工具类
 */
public class StatusBarTintUtils {

    private final Activity activity;

    public StatusBarTintUtils(Activity activity) {
        this.activity = activity;
    }

    /** White status bar with dark icons (dark icons need API 23; below it the bar stays grey). */
    public void setStatusBarWhite(Activity activity) {
        Window window = window(activity);
        if (window == null || Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            return;
        }
        // Both steps are needed for setStatusBarColor to take effect: clearing the translucent
        // flag, and asking the window to draw system bar backgrounds.
        window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            window.setStatusBarColor(Color.WHITE);
            View decor = window.getDecorView();
            // OR-ing keeps the system UI flags already set; the light-status-bar flag turns the
            // icons dark so they show on white.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility() | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
        } else {
            window.setStatusBarColor(Color.GRAY);
        }
    }

    /** Transparent status bar; the content is laid out under it. */
    public void setStatusBarFullTransparent(Activity activity) {
        Window window = window(activity);
        if (window == null) {
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decor = window.getDecorView();
            // LAYOUT_FULLSCREEN lets content extend under the status bar, and LAYOUT_STABLE keeps
            // the insets reported to the layout from changing as bars show or hide.
            decor.setSystemUiVisibility(decor.getSystemUiVisibility()
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
            window.setStatusBarColor(Color.TRANSPARENT);
        } else {
            // Before Lollipop the bar colour cannot be set, so the translucent flag is the closest
            // available effect.
            window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
        }
    }

    private Window window(Activity activity) {
        Activity a = activity != null ? activity : this.activity;
        return a != null ? a.getWindow() : null;
    }
}
