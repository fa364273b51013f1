/*
 * Holds one list shared with the adapter and refills it from a single fixed query. No later pages
 * are ever requested, and the empty-state view follows the list size after each ok reply.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Adapter.GuanLiListAdapter;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.FiatRecordBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * My fiat orders: POST legal/my_order {status, way, pageNumber, limit} (all statuses, both sides,
 * first page of 10) into FiatRecordBean; a row opens the order detail (GuanLiListAdapter).
 * Reloaded each time the screen comes back.
 */
public class E_FaBiGuanLi extends BaseActivity {
    private ListView listView;
    private TextView wu;
    private GuanLiListAdapter adapter;
    /**
     * Shared by reference with the adapter, so it must be changed in place, not replaced.
     */
    private List<FiatRecordBean.MessageBean.DataBean> list = new ArrayList<>();

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fiat_guanli);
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
        listView = findViewById(R.id.fiat_list);
        wu = findViewById(R.id.fiat_wu);
        adapter = new GuanLiListAdapter(this, list);
        listView.setAdapter(adapter);
    }

    @Override
    public void ReinitViews() {
        // The arguments in order are status "0", way "", pageNumber "0" and limit "10", all passed
        // as text.
        GetDataFromServer.getInstance(this).getService().getRecord("0", "", "0", "10").enqueue(new Callback<FiatRecordBean>() {
            @Override
            public void onResponse(Call<FiatRecordBean> call, Response<FiatRecordBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getType().equals("ok")) {
                    // Clearing before adding means each reload replaces the orders rather than
                    // stacking copies.
                    list.clear();
                    // A null data list counts as no orders: the cleared list stays empty and the
                    // empty-state view shows.
                    if (response.body().getMessage().getData() != null) {
                        list.addAll(response.body().getMessage().getData());
                    }
                    adapter.notifyDataSetChanged();
                    // Only ok replies touch the views; a failed or non-ok reply keeps what was on
                    // screen before.
                    wu.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                }
            }

            @Override
            public void onFailure(Call<FiatRecordBean> call, Throwable t) {

            }
        });
    }

    @Override
    public void initData() {

    }
}
