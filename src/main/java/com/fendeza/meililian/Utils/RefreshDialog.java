/*
 * Shows and hides one reusable progress-spinner dialog tied to a context. showLoading builds the
 * dialog on first use and shows it only if it is not already visible. hideLoading dismisses it
 * only when it is showing, so both calls can be made repeatedly in any order.
 */
package com.fendeza.meililian.Utils;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Window;
import android.widget.ProgressBar;

/**
 * Loading spinner. The dialog is made on the first showLoading, so it may be created as a field
 * before the activity is.
 */
public class RefreshDialog {
    private final Context context;
    private Dialog dialog;

    public RefreshDialog(Context context) {
        this.context = context;
    }

    public void showLoading() {
        // Shows nothing for a finishing activity, because opening a window over it can fail.
        if (context instanceof Activity && ((Activity) context).isFinishing()) {
            return;
        }
        // The dialog is built once and reused, so repeated calls never stack several dialogs.
        if (dialog == null) {
            dialog = new Dialog(context);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(new ProgressBar(context));
            // The back key can cancel it, but a tap outside cannot.
            dialog.setCancelable(true);
            dialog.setCanceledOnTouchOutside(false);
            Window window = dialog.getWindow();
            if (window != null) {
                // A transparent window leaves only the spinner visible, without a dialog frame.
                window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            }
        }
        // A second showLoading while the dialog is visible does nothing.
        if (!dialog.isShowing()) {
            dialog.show();
        }
    }

    public void hideLoading() {
        if (dialog != null && dialog.isShowing()) {
            try {
                dialog.dismiss();
            } catch (IllegalArgumentException e) {
                // the window was already gone with its activity
            }
        }
    }
}
