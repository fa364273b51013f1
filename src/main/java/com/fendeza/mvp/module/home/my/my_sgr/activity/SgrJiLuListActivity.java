/*
 * Shows the 锁仓日志 and 释放日志 lists in one RecyclerView under two tabs, with pull-to-refresh,
 * scroll-to-bottom paging and a DataLoadingLayout for empty or offline states. The presenter holds
 * the shared state: listData, adapter, pageNumber, status, listTotal and the isLoadingData flag,
 * and the activity sets these before each call to loadJiaoyiListData. The pull, tab switch and tap
 * on the loading layout reset pageNumber to 0, clear listData and request again; paging keeps
 * listData and sets isLoadingData instead. setRecyclerViewAdapter, showReloadImg and loadNoData
 * are not called within this class, so their callers choose the view state after a load.
 */
package com.fendeza.mvp.module.home.my.my_sgr.activity;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.example.BOEX.R;
import com.jude.beam.bijection.RequiresPresenter;
import com.fendeza.mvp.app.MvpBaseActivity;
import com.fendeza.mvp.module.home.my.my_sgr.adapter.SgrJiluListAdapter;
import com.fendeza.mvp.module.home.my.my_sgr.presenter.SgrJiLuListActivityPresenter;
import com.fendeza.mvp.utils.LogUtil;
import com.fendeza.mvp.utils.StatusBarTintUtils;
import com.fendeza.mvp.widget.DataLoadingLayout;
import com.fendeza.mvp.widget.VpSwipeRefreshLayout;

/**
 * sgr的锁仓记录，释放记录Activity
 */
@RequiresPresenter(SgrJiLuListActivityPresenter.class)
public class SgrJiLuListActivity extends MvpBaseActivity<SgrJiLuListActivityPresenter> implements DataLoadingLayout.OnViewTouchListener{
    /**
     * Package-visible so SgrJiLuListActivity_ViewBinding can assign them directly; they are null
     * before ButterKnife.bind and after unbind.
     */
    ImageView back;
    TextView middleTitle;
    TabLayout contract_tablayout;
    RecyclerView recyclerview;
    VpSwipeRefreshLayout swipeLayout;
    DataLoadingLayout mLoadData;

    private LinearLayoutManager mLayoutManager;
    /**
     * Only written by the touch listener, recording the swipe state at the last touch.
     */
    private boolean mIsRefreshing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_transaction);
        // Must follow setContentView, which supplies the views, and precede initViews, which
        // dereferences them.
        ButterKnife.bind(this);
        StatusBarTintUtils statusBarTintUtils = new StatusBarTintUtils(mActivity);
        statusBarTintUtils.setStatusBarWhite(mActivity);
        initViews();
        setListListener();
    }

    /**
     * 添加锁仓日志、释放日志两个tab
     */
    private void loadTitleMsg() {
        // Tab order fixes the request status: onTabSelected maps position 0 to status 1 and
        // position 1 to status 2.
        contract_tablayout.addTab(contract_tablayout.newTab().setText("锁仓日志"));
        contract_tablayout.addTab(contract_tablayout.newTab().setText("释放日志"));
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    public void initViews() {
        loadTitleMsg();
        back.setVisibility(View.VISIBLE);
        middleTitle.setText(getResources().getString(R.string.shifang_lilu));
        back.setOnClickListener(view -> finish());
        mLoadData.setOnMyViewTouchListener(this);
        // mutate gives this view its own copy of the background drawable, so setting alpha 0 does
        // not change other views sharing that drawable.
        mLoadData.getBackground().mutate().setAlpha(0);
        //RecyclerView 的初始化
        recyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        //下拉控件初始化
        swipeLayout.setColorSchemeResources(R.color.authorization_color);
        // Posting defers the first load until the swipe layout is attached, where
        // setRefreshing(true) can show the spinner; this first load clears listData but leaves
        // pageNumber as it is.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                initShowLoadTata();
                setRefresh();
                getPresenter().listData.clear();
                getPresenter().loadJiaoyiListData();
            }
        });
        // Scaled spinner that moves from -20 to 100 pixels below the top edge.
        swipeLayout.setProgressViewOffset(true, -20, 100);
        swipeLayout.setColorSchemeResources(R.color.authorization_color,
                R.color.authorization_color,
                R.color.authorization_color,
                R.color.authorization_color);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initShowLoadTata();
                // Paging restarts from page 0 so the request replaces the list instead of adding
                // the next page.
                getPresenter().pageNumber = 0;
                getPresenter().listData.clear();
                getPresenter().loadJiaoyiListData();
            }
        });
        // 为tablayout设置事件监听
        contract_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setRefresh();
                initShowLoadTata();
                // For example, selecting 释放日志 at position 1 sets status 2; the page reset and
                // clear keep the other log's rows out of the new list.
                getPresenter().status = tab.getPosition() + 1;
                getPresenter().pageNumber = 0;
                getPresenter().listData.clear();
                getPresenter().loadJiaoyiListData();
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });
    }
    /**
     * 监听底部 “加载更多”
     */
    private void setListListener() {
        // setOnScrollListener sets this listener and addOnScrollListener below adds a second one;
        // both receive every scroll event.
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            // Updated in onScrolled so onScrollStateChanged reads the last visible position where
            // scrolling stopped.
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                // Acts only once scrolling has stopped with the final adapter item visible; with
                // 21 items, a last visible index of 20 passes.
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == getPresenter().adapter.getItemCount()) {
                    // Item count minus one is compared with listTotal: with listTotal 25 and 21
                    // items, 20 < 25 loads the next page; with 26 items, 25 >= 25 takes the branch
                    // that sets status 2. A set isLoadingData blocks another request.
                    if (getPresenter().adapter.getItemCount() - 1 < getPresenter().listTotal && !getPresenter().isLoadingData) {
                        //加载更多
                        if (swipeLayout.isRefreshing()) {
                            getPresenter().adapter.notifyItemRemoved(getPresenter().adapter
                                    .getItemCount());
                            return;
                        }
                        if (getPresenter().adapter != null) {
                            //更新底部更多布局状态 正在加载
                            getPresenter().adapter.changeMoreStatus(1);
                        }
                        // isLoadingData is set before the request, so another idle event at the
                        // bottom fails the check above until it is cleared; refreshComplete stops
                        // the pull spinner from showing alongside the bottom loading status.
                        getPresenter().isUploading = false;
                        getPresenter().isLoadingData = true;
                        refreshComplete();
                        getPresenter().loadJiaoyiListData();
                    } else if (getPresenter().adapter
                            .getItemCount() - 1 >= getPresenter().listTotal) {
                        //没有更多数据，不加载，底部更改为 数据已加载完毕
                        if (getPresenter().adapter != null) {
                            getPresenter().adapter.changeMoreStatus(2);
                        }
                    }
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = ((LinearLayoutManager) recyclerView
                        .getLayoutManager()).findLastVisibleItemPosition();
            }
        });
        // Apart from logging, this repeats the notifyItemRemoved call whenever the last item is
        // visible during a pull refresh.
        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.d("test", "StateChanged = " + newState);
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtil.d("test", "onScrolled");
                int lastVisibleItem = mLayoutManager.findLastVisibleItemPosition();
                if (lastVisibleItem + 1 == getPresenter().adapter.getItemCount()) {
                    LogUtil.d("test", "loading executed");
                    boolean isRefreshing = swipeLayout.isRefreshing();
                    if (isRefreshing) {
                        getPresenter().adapter.notifyItemRemoved(getPresenter().adapter.getItemCount());
                    }
                }
            }
        });
        recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true while refreshing consumes the touch, so the list cannot be
                // dragged, and paging cannot start, until the refresh ends.
                mIsRefreshing = swipeLayout.isRefreshing();
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
    }
    /**
     *  设置recyclerview adapter
     */
    public void setRecyclerViewAdapter(){
        // Does nothing while the presenter has no adapter yet.
        if (getPresenter().adapter != null) {
            recyclerview.setAdapter(getPresenter().adapter);
        }
    }
    /**
     * DataLoadingLayout的点击事件
     */
    @Override
    public void onTouchUp() {
        // A tap on the state layout retries from page 0 the same way a pull does.
        setRefresh();
        initShowLoadTata();
        getPresenter().pageNumber = 0;
        getPresenter().listData.clear();
        getPresenter().loadJiaoyiListData();
    }
    /**
     * 根据数据显示列表或无网状态
     */
    public void showReloadImg() {
        //如果有数据，显示数据
        if (getPresenter().listData != null && getPresenter().listData.size() > 0 ) {
            if (recyclerview != null) {
                recyclerview.setVisibility(View.VISIBLE);
            }
            loadViewGone();
        } else {
            //无数据 显示无网络状态
            if (recyclerview != null) {
                recyclerview.setVisibility(View.GONE);
            }
            loadNoWifiError();
        }
    }
    /**
     * 下拉刷新，上拉加载，点击刷新无网状态
     */
    public void loadNoWifiError() {
        mLoadData.setVisibility(View.VISIBLE);
        mLoadData.setStatusTopIcon(R.mipmap.base_empty_view);
        mLoadData.loadError(getResources().getString(R.string.not_wifi_product));
    }
    /**
     *  下拉刷新，无数据的时候
     */
    public void loadNoData() {
        if (recyclerview != null) {
            recyclerview.setVisibility(View.GONE);
        }
        mLoadData.setVisibility(View.VISIBLE);
        mLoadData.loadSuccess(getResources().getString(R.string.not_search_product));
    }
    /**
     * 下拉刷新,加载数据时的状态
     **/
    public void loadingData() {
        mLoadData.setVisibility(View.VISIBLE);
        mLoadData.loading();
    }
    /**
     * 初始化viewGone
     */
    public void loadViewGone() {
        mLoadData.setVisibility(View.GONE);
    }
    /**
     * 初始化 数据加载的时候显示的view
     */
    public void initShowLoadTata() {
        // Redraws the list and hides the state layout, so the list area stays visible while a
        // request runs.
        if (getPresenter().adapter != null) {
            getPresenter().adapter.notifyDataSetChanged();
        }
        if (recyclerview != null) {
            recyclerview.setVisibility(View.VISIBLE);
        }
        loadViewGone();
    }
    /**
     * 下拉请求刷新结束
     **/
    public void refreshComplete() {
        // The null checks let this run after unbind has cleared the fields, without a crash.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }
    /**
     * 下拉刷新
     **/
    public void setRefresh() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(true);
        }
    }
}
