/*
 * Shows the list of crowdfunding projects fetched from the server and opens a project's detail
 * page when one is tapped. Each onResume and each pull-to-refresh calls getCrowdData, which queues
 * an asynchronous request. Its callback passes the message list to setListData only when the
 * body's type is "ok". setListData replaces the contents of messageBeans and binds a new adapter
 * over that same list, and the item click reads the project id from it by position.
 */
package com.fendeza.meililian.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Adapter.RecyclerCollectAdapter;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.CrowdBean;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 众筹首页
 * */
public class CollectActivity extends BaseActivity {

    private RecyclerView recyclerView;
    private RecyclerCollectAdapter collectAdapter;
    /**
     * Shared by the adapter and the click handler, so a clicked position indexes the same entries
     * the adapter shows; it is refilled in place rather than replaced.
     */
    private List<CrowdBean.MessageBean> messageBeans = new ArrayList<>();
    private SwipeRefreshLayout refresh_layout;
    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_collect);
    }


    @Override
    public void initViews() {
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        refresh_layout = ((SwipeRefreshLayout) findViewById(R.id.refresh_layout));
        // The spinner starts on before any request; it is cleared when the request answers or
        // fails.
        refresh_layout.setRefreshing(true);
        refresh_layout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The spinner is cleared right after the request is queued, so on a pull it does
                // not wait for the answer.
                getCrowdData();
                refresh_layout.setRefreshing(false);
            }
        });
    }

    /*获取众筹列表*/
    private void getCrowdData(){
        GetDataFromServer.getInstance(this)
                .getService()
                .getCrowd()
                .enqueue(new Callback<CrowdBean>() {
                    @Override
                    public void onResponse(Call<CrowdBean> call, Response<CrowdBean> response) {
                        refresh_layout.setRefreshing(false);
                        // A missing body leaves the current list and its adapter as they were.
                        if (response.body() == null){
                            return;
                        }
                        if (response.body().getType().equals("ok")){
                            setListData(response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<CrowdBean> call, Throwable t) {
                        refresh_layout.setRefreshing(false);
                    }
                });
    }

    /*设置众筹数据*/
    private void setListData(List<CrowdBean.MessageBean> messages) {
        if (messageBeans != null){
            messageBeans.clear();
        }
        // Clearing first means a response of 3 projects shows exactly 3 rows, not the old rows
        // plus 3.
        messageBeans.addAll(messages);
        // Each successful load builds a new adapter and layout manager and attaches the click
        // listener again.
        collectAdapter = new RecyclerCollectAdapter(this,messageBeans);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(collectAdapter);
        collectAdapter.notifyDataSetChanged();
        collectAdapter.setOnItemClickListener(new RecyclerCollectAdapter.onItemClickListener() {
            @Override
            public void onItemClick(int position) {
                Intent intent =new Intent(getApplicationContext(), CollectDetailActivity.class);
                // The numeric id is turned into a string; the detail screen reads it back with
                // getStringExtra("id").
                intent.putExtra("id",""+messageBeans.get(position).getThisid());
                startActivity(intent);
            }
        });
    }

    @Override
    public void initData() {

    }

    @Override
    public void ReinitViews() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // Loading here covers the first display and reloads the list whenever the user comes back
        // from the detail page.
        getCrowdData();
    }
    public void back(View view){
        finish();
    }
}
