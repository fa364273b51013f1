/*
 * Shows a paged list of crowd-funding records for the stored user id, fetched over Retrofit into a
 * SmartRefreshLayout-wrapped RecyclerView. A pull-to-refresh or auto-refresh requests page 0 and
 * replaces the list, and load-more requests the next page and appends to it. The fields page,
 * isRefresh and totalNum are shared between the listeners and the async callback: isRefresh picks
 * which spinner to close, and totalNum, the server count, decides whether more pages exist. When
 * the first page is empty, a placeholder text view replaces the list.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.example.BOEX.R;
import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Adapter.CrowdFoundAdapter;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.FoundListBean;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.mvp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class CrowdFoundListActivity extends BaseActivity {

    private SmartRefreshLayout refreshLayout;
    private RecyclerView recyclerView;
    private LinearLayoutManager mLinearLayoutManager;
    private TextView tv_data;
    private String userId;
    /**
     * Holds every loaded page in order; the adapter is given this same list instance, so it is
     * only cleared and refilled in place and then notified.
     */
    private List<FoundListBean.MessageBean.DataBean> dataBeans = new ArrayList<>();
    /**
     * Zero-based page index sent to the server; setListData reads this field, not the request
     * argument, to tell a first page from an appended one.
     */
    private int page = 0;
    private int limit = 10;
    /**
     * Records which gesture started the pending request, so the callback finishes the matching
     * spinner.
     */
    private boolean isRefresh = true;
    /**
     * Total item count reported by the server; it stays 0 until the first ok response, so a
     * load-more before that reports no more data.
     */
    private int totalNum;
    private CrowdFoundAdapter foundAdapter;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_crowd_found_list);
    }

    @Override
    public void initViews() {
        refreshLayout = (SmartRefreshLayout) findViewById(R.id.refresh_layout);
        recyclerView = (RecyclerView) findViewById(R.id.recyclerview);
        tv_data = (TextView) findViewById(R.id.tv_data);
        // Empty string if no uid is stored; the value is passed unchanged to every list request.
        userId = (String) SharedPreferencesUtil.get(this, "uid", "");
        mLinearLayoutManager=new LinearLayoutManager(this,LinearLayoutManager.VERTICAL,false);
        recyclerView.setLayoutManager(mLinearLayoutManager);

        refreshLayout.setOnRefreshListener(new OnRefreshListener() {
            @Override
            public void onRefresh(RefreshLayout refreshlayout) {
                // Resetting to page 0 makes setListData clear the old rows, and clearing the
                // no-more flag re-enables load-more after an earlier end.
                page=0;
                isRefresh = true;
                getCrowdData(userId,page,limit);
                refreshlayout.setNoMoreData(false);
            }
        });

        refreshLayout.setOnLoadMoreListener(new OnLoadMoreListener() {
            @Override
            public void onLoadMore(RefreshLayout refreshlayout) {

                // With totalNum 25 and pages 0 and 1 loaded, size 20 < 25 asks for page 2; once it
                // brings the size to 25, the next pull shows the no-more toast.
                if (dataBeans.size()<totalNum){
                    page++;
                    isRefresh=false;
                    getCrowdData(userId,page,limit);
                }else {
                    refreshlayout.setNoMoreData(true);
                    ToastUtil.toastForShort(CrowdFoundListActivity.this,getString(R.string.zwgdsj));
                }
            }
        });

        // Starts the refresh animation and fires the refresh listener above, which loads page 0.
        refreshLayout.autoRefresh();

    }

    @Override
    public void initData() {

    }

    @Override
    public void ReinitViews() {

    }

    private void getCrowdData(String userId, int page, int limit) {
        GetDataFromServer.getInstance(this).getService().getCrowdList(userId,page,limit)
                .enqueue(new Callback<FoundListBean>() {
            @Override
            public void onResponse(Call<FoundListBean> call, Response<FoundListBean> response) {

                // Spinners are closed before the body is checked, so they stop even for a null
                // body or a non-ok type.
                if (isRefresh) {
                    reFresh();
                }else {
                    loadMore();
                }

                if (response.body() == null) return;
                // Only an "ok" response changes the list and the total count; anything else leaves
                // both as they were.
                if (response.body().getType().equals("ok")){
                    setListData(response.body().getMessage().getData());
                    totalNum = response.body().getMessage().getCount();
                }
            }

            @Override
            public void onFailure(Call<FoundListBean> call, Throwable t) {
                // A failed call only stops the spinner; the list and page state stay unchanged.
                if (isRefresh) {
                    reFresh();
                }else {
                    loadMore();
                }
            }
        });
    }

    //加载完毕
    private void loadMore() {
        // Finishing is skipped when no load-more animation is running.
        if ( refreshLayout.isLoading()){
            refreshLayout.finishLoadMore();
        }
    }

    //刷新完毕
    private void reFresh() {
        if ( refreshLayout.isRefreshing()){
            refreshLayout.finishRefresh();
        }
    }

    private void setListData(List<FoundListBean.MessageBean.DataBean> dataBeansIn) {

        if (dataBeansIn==null) return;
        // A first page replaces the list and restores list visibility, undoing an earlier
        // empty-state placeholder.
        if (page==0){
            dataBeans.clear();
            refreshLayout.setVisibility(View.VISIBLE);
            tv_data.setVisibility(View.GONE);
            if (foundAdapter!=null){
                foundAdapter.notifyDataSetChanged();
            }
        }
        // An empty first page means no data at all and shows tv_data; an empty later page means
        // the end was reached.
        if (dataBeansIn.size()==0){
            if (page==0){
                refreshLayout.setVisibility(View.GONE);
                tv_data.setVisibility(View.VISIBLE);
            }else {
                refreshLayout.setNoMoreData(true);
                ToastUtil.toastForShort(this,getString(R.string.zwgdsj));
            }
        }else{
            dataBeans.addAll(dataBeansIn);
            // The adapter is created on the first non-empty page and bound to dataBeans; later
            // pages only notify it.
            if (foundAdapter==null){
                foundAdapter = new CrowdFoundAdapter(CrowdFoundListActivity.this,dataBeans);
                recyclerView.setAdapter(foundAdapter);
            }else{
                foundAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Reloads from page 0 each time the screen returns to the foreground.
        refreshLayout.autoRefresh();
    }

    public void back(View view) {
        finish();
    }


}
