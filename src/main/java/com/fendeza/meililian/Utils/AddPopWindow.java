/*
 * Wraps a content view in a focusable popup sized to that content, which the same call opens under
 * an anchor or closes again.
 */
package com.fendeza.meililian.Utils;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

/**
 * A popup menu window that closes on an outside touch.
 */
public class AddPopWindow extends PopupWindow {

    public AddPopWindow(Context context, View content) {
        super(content, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        setOutsideTouchable(true);
        // A non-null background lets the outside-touch setting dismiss the window on older
        // platform versions.
        setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
    }

    /** Shows the window under the anchor, or closes it when it is open. */
    public void showPopupWindow(View anchor) {
        if (isShowing()) {
            dismiss();
        } else {
            showAsDropDown(anchor);
        }
    }
}
