/*
 * Reads the merchant id in setContentView, finds the views in initViews, then initData makes one
 * asynchronous seller request and fills the name, the stats line and the listing adapter in its
 * callback. ReinitViews is empty, so the request runs once per creation and coming back to the
 * screen does not refresh it.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Adapter.C2CListAdapter;
import com.fendeza.RetrofitHttps.Beans.ShangPuBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.BaseActivity;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * A merchant's shop (法币交易 商家店铺), opened from a fiat ad row with extra "id" = merchant_id.
 * Loads GET seller_info {id, pageNumber} into ShangPuBean: the shop's name, currency, orders
 * (done / total, completion rate) and its listings, shown as on the fiat tab.
 */
public class ShangPuActivity extends BaseActivity {
    private String id;
    private TextView name, info;
    private ListView list;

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
        name = findViewById(R.id.fiat_shop_name);
        info = findViewById(R.id.fiat_shop_info);
        list = findViewById(R.id.fiat_shop_list);
    }

    @Override
    public void ReinitViews() {

    }

    @Override
    public void initData() {
        // The second argument "0" is passed as the page number, so only that one page of listings
        // is asked for.
        GetDataFromServer.getInstance(this).getService().getseller(id, "0").enqueue(new Callback<ShangPuBean>() {
            @Override
            public void onResponse(Call<ShangPuBean> call, Response<ShangPuBean> response) {
                // A reply without a body leaves the views as they were inflated.
                if (response.body() == null) {
                    return;
                }
                // Any type other than "ok" is ignored without showing a message.
                if (response.body().getType().equals("ok")) {
                    ShangPuBean.MessageBean shop = response.body().getMessage();
                    name.setText(shop.getName() + "  " + shop.getCurrency_name());
                    // Example: done 45, total 50 and percent 90 give "45/50  90%  " followed by
                    // the create time.
                    info.setText(shop.getDone() + "/" + shop.getTotal() + "  " + shop.getPercent() + "%  " + shop.getCreate_time());
                    // Without lists or their data the ListView gets no adapter and shows no rows.
                    if (shop.getLists() != null && shop.getLists().getData() != null) {
                        list.setAdapter(new C2CListAdapter(ShangPuActivity.this, shop.getLists().getData()));
                    }
                }
            }

            // A network failure is dropped here, so the screen stays empty.
            @Override
            public void onFailure(Call<ShangPuBean> call, Throwable t) {

            }
        });
    }
}
