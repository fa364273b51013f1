/*
 * Identity-verification prompt: the back icon closes it, and next starts CertificateOneActivity
 * and closes this screen.
 */
package com.fendeza.meililian.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.BaseActivity;

/**
 * 身份认证: tells that fiat trading needs a verified identity and opens the first verification
 * step (CertificateOneActivity).
 */
public class ShenFen_Activity2 extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private TextView next;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_shenfen2);
    }

    @Override
    public void initViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        next = (TextView) findViewById(R.id.next);
        ivBack.setOnClickListener(this);
        next.setOnClickListener(this);
    }

    @Override
    public void ReinitViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.next:
                // Finishing right after starting the first step removes this prompt from the back
                // stack, so backing out of the verification skips it and returns to the screen
                // that opened it.
                startActivity(new Intent(this, CertificateOneActivity.class));
                finish();
                break;
        }
    }
}
