/*
 * Shows one picture in a zoomable PhotoView, loading the "url" extra with Glide. All setup happens
 * in setContentView, and the other lifecycle hooks are empty; a missing extra passes null to
 * Glide.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;

import com.bumptech.glide.Glide;
import com.example.BOEX.R;
import com.github.chrisbanes.photoview.PhotoView;
import com.fendeza.meililian.BaseActivity;

public class BigPhotoActivity extends BaseActivity {
    private PhotoView photoView;
    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_bigphoto);
        photoView =  (PhotoView)findViewById(R.id.bigPhoto);
        String url = getIntent().getStringExtra("url");
        Glide.with(BigPhotoActivity.this).load(url).into(photoView);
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

}
