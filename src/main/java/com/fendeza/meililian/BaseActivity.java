/*
 * Subclasses split their setup into four hooks that onCreate calls once each. The firstResume flag
 * stops onResume from repeating ReinitViews right after onCreate, so only later returns to the
 * screen reload.
 */
package com.fendeza.meililian;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;

import com.fendeza.exchange.common.LanguageUtils;

/**
 * Base of the meililian screens: runs setContentView(Bundle), initViews, ReinitViews, initData in
 * that order, and ReinitViews again each time the screen comes back; applies the chosen language.
 */
public abstract class BaseActivity extends AppCompatActivity {
    public Context mContext;
    private boolean firstResume = true;

    public abstract void setContentView(Bundle savedInstanceState);

    public abstract void initViews();

    public abstract void ReinitViews();

    public abstract void initData();

    @Override
    protected void attachBaseContext(Context newBase) {
        // The context returned by LanguageUtils becomes the base context, so resources load in the
        // chosen language.
        super.attachBaseContext(LanguageUtils.INSTANCE.checkLanguage(newBase));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mContext = this;
        // Calls the abstract one-argument overload, not the framework's; subclasses call
        // setContentView with a layout id inside it.
        setContentView(savedInstanceState);
        initViews();
        ReinitViews();
        initData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (firstResume) {
            firstResume = false;
        } else {
            ReinitViews();
        }
    }
}
