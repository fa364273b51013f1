/*
 * A ScrollView subclass that adds no behaviour; its three constructors pass straight to
 * ScrollView, covering creation in code and inflation from XML with or without a default style.
 */
package com.fendeza.mvp.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * 自定义 ScrollView (a plain ScrollView the layouts name by this class).
 */
public class CustomScrollView extends ScrollView {

    public CustomScrollView(Context context) {
        super(context);
    }

    public CustomScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CustomScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
