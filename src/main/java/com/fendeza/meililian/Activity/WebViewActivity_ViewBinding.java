/*
 * Assigns WebViewActivity's back and webview fields from the source, forwards debounced back
 * clicks to its onClick, and unbind undoes all of it.
 */
package com.fendeza.meililian.Activity;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Finder;

import com.example.BOEX.R;

/**
 * UI赋值
 */

public class WebViewActivity_ViewBinding <T extends WebViewActivity> implements Unbinder {

    protected T target;
    private View backVeiw;
    public WebViewActivity_ViewBinding(T target, Finder finder, Object source) {
        this.target = target;
        // The description string is what the error names if the back view is missing.
        View view = finder.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
        target.back = finder.castView(view, R.id.back, "field 'back'", ImageView.class);
        this.backVeiw = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onClick(clickedView);
            }
        });
        target.webview = finder.findRequiredViewAsType(source, R.id.webview, "field 'webview'", WebView.class);
    }

    @Override
    public void unbind() {
        T target = this.target;
        // The first unbind clears target, so a second call throws here.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.back = null;
        target.webview = null;

        backVeiw.setOnClickListener(null);
        backVeiw = null;

        this.target = null;
    }
}
