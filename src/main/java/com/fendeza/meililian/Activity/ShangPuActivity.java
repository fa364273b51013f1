package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Beans.ShangPuBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Utils.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A merchant's shop (法币交易 商家店铺), opened from a fiat ad row with extra "id" = merchant_id.
 * Loads GET seller_info {id, pageNumber} into ShangPuBean.
 */
public class ShangPuActivity extends BaseActivity {
    private String id;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fiat_shangpu);
        id = getIntent().getStringExtra("id");
    }

    @Override
    public void initViews() {
        ImageView back = findViewById(R.id.fiat_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void ReinitViews() {

    }

    @Override
    public void initData() {
        GetDataFromServer.getInstance(this).getService().getseller(id, "0").enqueue(new Callback<ShangPuBean>() {
            @Override
            public void onResponse(Call<ShangPuBean> call, Response<ShangPuBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (!response.body().getType().equals("ok")) {
                    StringUtil.ToastShow(ShangPuActivity.this, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ShangPuBean> call, Throwable t) {

            }
        });
    }
}
