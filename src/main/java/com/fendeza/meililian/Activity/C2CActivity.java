/*
 * Every hook, including onClick, is empty, so this screen sets no layout, finds no views and
 * reacts to no clicks.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.view.View;

import com.fendeza.meililian.BaseActivity;

public class C2CActivity extends BaseActivity implements View.OnClickListener {
    @Override
    public void setContentView(Bundle savedInstanceState) {

    }

    @Override
    public void initViews() {

    }

    @Override
    public void ReinitViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {

    }
}
