/*
 * Lists the user's payment methods with an empty-state label, loading them in ReinitViews so
 * BaseActivity runs the load on creation and again on every return to the screen. The adapter
 * wraps the same list object held in the field, so a refresh clears and refills that list and then
 * notifies. After a row's removal the adapter calls delet, which reloads.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Adapter.ShouKuanListAdapter;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.ShouKuanListBean;
import com.fendeza.meililian.Utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * My payment methods: GET user/cashier_list into ShouKuanListBean rows; a row's delete posts
 * user/delete_cashier {id} (ShouKuanListAdapter) and the list reloads. Reloaded each time the
 * screen comes back.
 */
public class ShouKuanListActivity extends BaseActivity implements ShouKuanListAdapter.Delet {
    private ListView listView;
    private TextView wu;
    private ShouKuanListAdapter adapter;
    /**
     * Shared by reference with the adapter; it is never replaced, only cleared and refilled.
     */
    private List<ShouKuanListBean.MessageBean> list = new ArrayList<>();

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fiat_shoukuan_list);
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
        // Passes this activity as the Delet listener so a removal inside the adapter can trigger
        // delet.
        adapter = new ShouKuanListAdapter(this, list, this);
        listView.setAdapter(adapter);
    }

    @Override
    public void ReinitViews() {
        // The reply is taken as a raw JSONObject so its type can be checked before mapping it to
        // ShouKuanListBean.
        GetDataFromServer.getInstance(this).getService().getTBSKFSLIST().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getString("type").equals("ok")) {
                    // Re-parses the body's JSON text into the bean; a null message list leaves the
                    // rows empty.
                    ShouKuanListBean bean = JSON.parseObject(response.body().toString(), ShouKuanListBean.class);
                    list.clear();
                    if (bean.getMessage() != null) {
                        list.addAll(bean.getMessage());
                    }
                    adapter.notifyDataSetChanged();
                    // The empty label shows only when no rows remain, for example after deleting
                    // the last method.
                    wu.setVisibility(list.size() > 0 ? View.GONE : View.VISIBLE);
                } else {
                    // A non-ok reply shows the server's message text as a toast and keeps the rows
                    // already shown.
                    StringUtil.ToastShow(ShouKuanListActivity.this, response.body().getString("message"));
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void delet() {
        // Reloads from the server instead of removing the row locally, so the list reflects the
        // server's state.
        ReinitViews();
    }
}
