/*
 * Shows a currency ranking fetched over Retrofit, with two header texts and a RecyclerView list
 * inside a SwipeRefreshLayout. A fetch runs on every resume and on each pull gesture; a successful
 * "ok" response fills the headers and replaces the list. Tapping a row opens RankDetailActivity
 * with that row's id.
 */
package com.fendeza.meililian.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Adapter.CurrencyRankAdapter;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.RankBean;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CurrencyRankingActivity extends BaseActivity {
    private SwipeRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private TextView free_poll, hold_poll;
    /**
     * Reused across loads and refilled in place; row clicks index into it by adapter position.
     */
    private List<RankBean.MessageBean.DataBean> dataBeans = new ArrayList<>();
    private CurrencyRankAdapter rankAdapter;
    private String userId;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_currency_ranking);

    }

    @Override
    public void initViews() {
        userId = (String) SharedPreferencesUtil.get(this, "uid", "");
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        refreshLayout = (SwipeRefreshLayout) findViewById(R.id.refresh_layout);
        free_poll = (TextView) findViewById(R.id.free_poll);
        hold_poll = (TextView) findViewById(R.id.hold_poll);
        // The spinner shows at once, before any data; the fetch started from onResume turns it off
        // when its call returns.
        refreshLayout.setRefreshing(true);
        refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                getRankData();
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void ReinitViews() {

    }

    private void getRankData() {
        // Set here as well because fetches also start from onResume, where no gesture has shown
        // the spinner.
        refreshLayout.setRefreshing(true);
        GetDataFromServer.getInstance(this).getService().getRank().enqueue(new Callback<RankBean>() {
            @Override
            public void onResponse(Call<RankBean> call, Response<RankBean> response) {
                refreshLayout.setRefreshing(false);
                if (response.body() == null) return;
                if (response.body().getType().equals("ok")){
                    free_poll.setText(getString(R.string.free_poll)+response.body().getMessage().getFree_poll());
                    // The text is built from localized pieces around server values: every, then
                    // the currency name, then the hold_poll label, then the hold amount.
                    hold_poll.setText(getString(R.string.every)+response.body().getMessage().getCurrency_name()+getString(R.string.hold_poll)+response.body().getMessage().getHold_poll());
                    setRankData(response.body().getMessage().getData());
                }
            }

            @Override
            public void onFailure(Call<RankBean> call, Throwable t) {
                refreshLayout.setRefreshing(false);
                // String.valueOf keeps the toast from failing when the throwable has a null
                // message, showing "null" instead.
                Toast.makeText(CurrencyRankingActivity.this, String.valueOf(t.getMessage()), Toast.LENGTH_SHORT).show();
            }
        });
    }

    /**
     * Replaces the whole list on each load; there is no paging here.
     */
    private void setRankData(List<RankBean.MessageBean.DataBean> dataBeansIn) {
        if (dataBeans!=null){
            dataBeans.clear();
        }
        dataBeans.addAll(dataBeansIn);
        // A new adapter and layout manager are set on every load, so the click listener below is
        // registered again each time.
        rankAdapter = new CurrencyRankAdapter(CurrencyRankingActivity.this,dataBeans,userId);
        recyclerView.setLayoutManager(new LinearLayoutManager(CurrencyRankingActivity.this));
        recyclerView.setAdapter(rankAdapter);
        rankAdapter.notifyDataSetChanged();

        rankAdapter.setOnItemClick(new CurrencyRankAdapter.onItemClick() {
            @Override
            public void onItemClick(int position) {
                Intent intent = new Intent(getApplicationContext(),RankDetailActivity.class);
                // The id is concatenated with an empty string to pass it as a String extra, read
                // by its key "id".
                intent.putExtra("id",dataBeans.get(position).getThisid()+"");
                startActivity(intent);
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs the same fetch as the pull gesture each time the screen becomes visible, including
        // the first display.
        getRankData();
    }

    public void back(View view) {
        finish();
    }
}
