/*
 * Builds a dialog in the given theme and sets its layout while it is constructed, so it can be
 * shown at once.
 */
package com.fendeza.meililian.Utils;

import android.app.Dialog;
import android.content.Context;

/**
 * A dialog in the given style showing the given layout (callers may replace it by setContentView).
 */
public class CustomDialog extends Dialog {

    public CustomDialog(Context context, int style, int layout) {
        super(context, style);
        setContentView(layout);
    }
}
