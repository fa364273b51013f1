/*
 * Shows one currency's account log, loaded 10 rows at a time. initData loads page 0. The scroll
 * listener asks for the next page when three things hold: the last row is visible, fewer rows are
 * held than the server's total, and no request is in flight. The listener and the callback share
 * pageNumber, count and loading, which hold this paging state between requests.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Beans.JYLBBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Adapter.JiaoYiListAdapter;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One currency's account log (coin "change", fiat "legal" or contract "lever" account), opened from
 * a row of the asset pages with the extras type, bizhongName, ids and currencys.
 * Rows come from log/user_info, 10 a page, the next page when the list is scrolled to its end.
 */
public class JiaoYiZhangHu1 extends BaseActivity {
    private ImageView back;
    private TextView title, wu;
    private ListView listview;
    private JiaoYiListAdapter adapter;
    private List<JYLBBean.ObjectBean> list = new ArrayList<>();
    private String type, bizhongName, ids, currencys;
    /**
     * The last page that loaded with an "ok" reply. A failed or rejected request leaves it as it
     * was, so the next scroll asks for the same page again.
     */
    private int pageNumber = 0;
    /**
     * The server's total row count. It is 0 until the first reply, so no further page is requested
     * before page 0 arrives.
     */
    private int count = 0;
    /**
     * Set before each request and cleared in both callbacks. While it is set, repeated scroll
     * events near the end cannot start duplicate requests.
     */
    private boolean loading = false;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_jiaoyi_zhanghu);
    }

    @Override
    public void initViews() {
        type = getIntent().getStringExtra("type");
        bizhongName = getIntent().getStringExtra("bizhongName");
        ids = getIntent().getStringExtra("ids");
        currencys = getIntent().getStringExtra("currencys");
        back = findViewById(R.id.title_left_one_btn);
        title = findViewById(R.id.tv_middle_title);
        wu = findViewById(R.id.wu);
        listview = findViewById(R.id.listview);
        title.setText(bizhongName);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new JiaoYiListAdapter(this, list);
        listview.setAdapter(adapter);
        listview.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Example: count is 25 and pages 0 and 1 have given 20 rows, so reaching the end
                // asks for page 2. Once 25 rows are held, list.size() < count fails and paging
                // stops. totalItemCount > 0 keeps an empty list from triggering a load.
                if (totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount
                        && list.size() < count && !loading) {
                    getLog(pageNumber + 1);
                }
            }
        });
    }

    @Override
    public void ReinitViews() {
    }

    @Override
    public void initData() {
        getLog(0);
    }

    //账户记录
    private void getLog(final int page) {
        loading = true;
        // Sends the currency and account type from the extras, the page number and a page size of
        // 10.
        GetDataFromServer.getInstance(this).getService().getuser_info_log(currencys, type, "0", page, 10)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        loading = false;
                        if (response.body() == null) return;
                        if ("ok".equals(response.body().getString("type"))) {
                            JSONObject message = response.body().getJSONObject("message");
                            // Page 0 replaces the list; any later page is added to the end.
                            if (page == 0) {
                                list.clear();
                            }
                            pageNumber = page;
                            count = message.getIntValue("count");
                            if (message.getJSONArray("data") != null) {
                                // A missing "data" array adds nothing but still updates count and
                                // the empty view.
                                list.addAll(JSON.parseArray(message.getJSONArray("data").toJSONString(), JYLBBean.ObjectBean.class));
                            }
                            adapter.notifyDataSetChanged();
                            // The "wu" view shows only when no rows are held after an "ok" reply.
                            wu.setVisibility(list.isEmpty() ? View.VISIBLE : View.GONE);
                        } else {
                            StringUtil.ToastShow(JiaoYiZhangHu1.this, response.body().getString("message"));
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        loading = false;
                        StringUtil.ToastShow(JiaoYiZhangHu1.this, getString(R.string.net_time_out));
                    }
                });
    }
}
