/*
 * Shows the user's Bi Box records for one product, loaded 10 at a time. initData loads page 0. The
 * scroll listener asks for the next page when the list cannot scroll further down, fewer rows are
 * held than the server's count, and no request is in flight. uid from shared preferences is sent
 * with every request and also given to the adapter.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Adapter.MoneyRecordAdapter;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.MoneyRecordBean;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.meililian.Utils.StringUtil;
import com.google.gson.Gson;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The user's Bi Box records of one product (extras biboxId, id from BiBoxDetailActivity). Rows
 * come from bibox/userList, 10 a page, the next page when the list is scrolled to its end; a row
 * tap (withdraw) is handled by MoneyRecordAdapter.
 */
public class MoneyRecordActivity extends BaseActivity {
    private ImageView back;
    private TextView wu;
    private RecyclerView recyclerView;
    private MoneyRecordAdapter adapter;
    /**
     * Rows handed to the adapter. The adapter holds this same list object, so changes show after
     * notifyDataSetChanged.
     */
    private List<MoneyRecordBean.MessageBean.DataBean> list = new ArrayList<>();
    private String biboxId, id, uid;
    /**
     * Last page that loaded with an "ok" reply. A failed request leaves it as it was, so the next
     * scroll retries the same page.
     */
    private int page = 0;
    /**
     * Server's total row count, 0 until the first reply arrives, so no next page is asked for
     * before then.
     */
    private int count = 0;
    /**
     * Set before each request and cleared in both callbacks, so repeated onScrolled calls cannot
     * stack up requests.
     */
    private boolean loading = false;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_money_record);
    }

    @Override
    public void initViews() {
        biboxId = getIntent().getStringExtra("biboxId");
        id = getIntent().getStringExtra("id");
        // Falls back to "" when no uid is stored.
        uid = (String) SharedPreferencesUtil.get(this, "uid", "");
        back = findViewById(R.id.title_left_one_btn);
        wu = findViewById(R.id.wu);
        recyclerView = findViewById(R.id.recyclerview);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new MoneyRecordAdapter(this, list, uid);
        recyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.VERTICAL, false));
        recyclerView.setAdapter(adapter);
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                // canScrollVertically(1) is false once the bottom is reached. Example: with count
                // 15 and 10 rows held, page 1 is requested; at 15 rows paging stops.
                if (!rv.canScrollVertically(1) && list.size() < count && !loading) {
                    getRecord(page + 1);
                }
            }
        });
    }

    @Override
    public void ReinitViews() {
    }

    @Override
    public void initData() {
        getRecord(0);
    }

    //币宝记录
    private void getRecord(final int p) {
        loading = true;
        GetDataFromServer.getInstance(this).getService().getRecordList(uid, p, 10, biboxId)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        loading = false;
                        if (response.body() == null) return;
                        if ("ok".equals(response.body().getString("type"))) {
                            // The fastjson body is turned back into a string and parsed again by
                            // Gson into the typed bean. count is read from the raw JSON instead.
                            MoneyRecordBean bean = new Gson().fromJson(response.body().toString(), MoneyRecordBean.class);
                            // Page 0 replaces the list; any later page is added to the end.
                            if (p == 0) {
                                list.clear();
                            }
                            page = p;
                            count = response.body().getJSONObject("message").getIntValue("count");
                            // A reply with no data array adds nothing, but it still updates count
                            // and the empty view.
                            if (bean.getMessage().getData() != null) {
                                list.addAll(bean.getMessage().getData());
                            }
                            adapter.notifyDataSetChanged();
                            wu.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            StringUtil.ToastShow(MoneyRecordActivity.this, response.body().getString("message"));
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        loading = false;
                        StringUtil.ToastShow(MoneyRecordActivity.this, getString(R.string.net_time_out));
                    }
                });
    }
}
