/*
 * Wraps a single TextView and its Context so that one copy routine serves both the first copy and
 * every later tap. Taps do nothing until init() runs, because the click listener is attached only
 * there. Each call to init copies again and replaces any click listener already set on the view.
 */
package com.fendeza.Chating.common;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.BOEX.R;

/**
 * Copies a TextView's text to the clipboard with a toast. init() copies the text at once (callers
 * make it inside the tap) and makes later taps on the view copy it again.
 */
public class CopyButtonLibrary {
    private final Context context;
    private final TextView textView;

    public CopyButtonLibrary(Context context, TextView textView) {
        this.context = context;
        this.textView = textView;
    }

    public void init() {
        copy();
        textView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                copy();
            }
        });
    }

    private void copy() {
        CharSequence text = textView.getText();
        // Null or empty text leaves the clipboard untouched and shows no toast.
        if (text == null || text.length() == 0) return;
        ClipboardManager clipboard = (ClipboardManager) context.getSystemService(Context.CLIPBOARD_SERVICE);
        // If the clipboard service is missing, the method also ends quietly, with no toast.
        if (clipboard == null) return;
        clipboard.setPrimaryClip(ClipData.newPlainText("text", text));
        Toast.makeText(context, context.getString(R.string.copy_success), Toast.LENGTH_SHORT).show();
    }
}
