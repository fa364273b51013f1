/*
 * Shows a pull-to-refresh, paged list whose data, adapter and paging flags live in
 * MyDianPuListPresenter. The activity reads and writes those presenter fields directly: listData,
 * pageNumber, canLoadMore, isLoadingData, isUploading and adapter. The first load starts once the
 * swipe layout has been laid out. Pull-to-refresh and a tap on the loading layout reset pageNumber
 * to 0 and clear listData before reloading. Stopping the scroll on the last adapter row asks for
 * the next page. The public view-state methods switch between the list and DataLoadingLayout's
 * loading, empty and error states.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.activity;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.BOEX.R;
import com.jude.beam.bijection.RequiresPresenter;
import com.fendeza.mvp.app.MvpBaseActivity;
import com.fendeza.mvp.module.home.my.my_dianpu.presenter.MyDianPuListPresenter;
import com.fendeza.mvp.utils.LogUtil;
import com.fendeza.mvp.utils.StatusBarTintUtils;
import com.fendeza.mvp.widget.DataLoadingLayout;
import com.fendeza.mvp.widget.VpSwipeRefreshLayout;

@RequiresPresenter(MyDianPuListPresenter.class)
public class MyDianPuListActivity extends MvpBaseActivity<MyDianPuListPresenter> implements DataLoadingLayout.OnViewTouchListener {
    @BindView(R.id.title_left_one_btn)
    ImageView back;
    @BindView(R.id.tv_middle_title)
    TextView middleTitle;
    @BindView(R.id.recylerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe_layout)
    VpSwipeRefreshLayout swipeLayout;
    @BindView(R.id.loading_layout)
    DataLoadingLayout mLoadData;
    /**
     * Shared by init and the second scroll listener, which reads the last visible position from
     * it.
     */
    private LinearLayoutManager mLayoutManager;
    /**
     * Updated on every touch of the list.
     */
    private boolean mIsRefreshing;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dianpu_list);
        // Binding must happen before init, because init and setListListener use the bound views.
        ButterKnife.bind(this);
        new StatusBarTintUtils(mActivity).setStatusBarWhite(mActivity);
        init();
        setListListener();
    }

    private void init() {
        mLoadData.setOnMyViewTouchListener(this);
        // mutate gives this view its own copy of the drawable, so making it fully transparent does
        // not change other views that share the same background.
        mLoadData.getBackground().mutate().setAlpha(0);//加载过得背景颜色
        back.setVisibility(View.VISIBLE);
        middleTitle.setText(getResources().getString(R.string.dp));
        recyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        swipeLayout.setColorSchemeResources(R.color.authorization_color);
        //加载spring刷新的开头
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                setRefresh();
                getPresenter().listData.clear();
                getPresenter().loadDianpuListData();
            }
        });
        // Scales the spinner in and moves it from 20 px above the top down to 100 px.
        swipeLayout.setProgressViewOffset(true, -20, 100);
        // This colour list replaces the single colour set a few lines above.
        swipeLayout.setColorSchemeResources(R.color.authorization_color,R.color.authorization_color,R.color.authorization_color,R.color.authorization_color);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh shows the list, hides the loading layout, then restarts from page 0
                // with an empty list.
                initShowLoadTata();
                getPresenter().pageNumber = 0;
                getPresenter().listData.clear();
                getPresenter().loadDianpuListData();
            }
        });
    }

    /**
     * 活动列表滑动事件
     */
    private void setListListener() {
        // lastVisibleItem is refreshed in onScrolled, and the check runs when scrolling stops.
        // With 10 adapter items and position 9 visible, 9 + 1 == 10, so a next-page load is
        // considered.
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            private int lastVisibleItem;
            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == getPresenter().adapter.getItemCount()) {
                    // A load starts only when the presenter says more pages exist and no load is
                    // already running.
                    if (getPresenter().canLoadMore && !getPresenter().isLoadingData) {
                        //表示正在下拉刷新
                        if (swipeLayout.isRefreshing()) {
                            getPresenter().adapter
                                    .notifyItemRemoved(getPresenter().adapter.getItemCount());
                            return;
                        }
                        if (getPresenter().adapter != null) {
                            getPresenter().adapter
                                    .changeMoreStatus(1);
                        }
                        getPresenter().isUploading = false;
                        // Setting isLoadingData makes later idle events skip the load while the
                        // flag stays true. The spinner is stopped because the list's own status 1
                        // shows this load.
                        getPresenter().isLoadingData = true;
                        refreshComplete();
                        getPresenter().loadDianpuListData();
                    }
                } else if (!getPresenter().canLoadMore) {
                    if (getPresenter().adapter != null)
                        getPresenter().adapter.changeMoreStatus(2);
                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });
        // Added alongside the listener set above, so both run. This one logs and repeats the
        // refreshing check on every scroll step.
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

                if (mLayoutManager.findLastVisibleItemPosition() + 1 == getPresenter().adapter.getItemCount()) {

                    LogUtil.d("test", "loading executed");
                    boolean isRefreshing = swipeLayout.isRefreshing();
                    if (isRefreshing) {
                        getPresenter().adapter.notifyItemRemoved(getPresenter().adapter.getItemCount());
                    }
                }
            }
        });
        // Returning true while refreshing consumes the touch, so the list cannot be scrolled or
        // tapped until the refresh ends.
        recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                mIsRefreshing = swipeLayout.isRefreshing();
                if (mIsRefreshing) {
                    return true;
                } else {
                    return false;
                }
            }
        });
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    /**
     * Only the back button is wired; it closes the activity.
     */
    @OnClick({R.id.title_left_one_btn})
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.title_left_one_btn:
                finish();
                break;
            default:
                break;
        }
    }
    /**
     * With no adapter yet, the list is left without one.
     */
    public void setRecyclerViewAdapter() {
        if (getPresenter().adapter != null) {
            recyclerview.setAdapter(getPresenter().adapter);
        }
    }
    /**
     * 点击空白区域
     */
    @Override
    public void onTouchUp() {
        // A tap on the loading layout does the same reset as pull-to-refresh, and also shows the
        // spinner first.
        setRefresh();
        initShowLoadTata();
        getPresenter().pageNumber = 0;
        getPresenter().listData.clear();
        getPresenter().loadDianpuListData();
    }

    /**
     * 请求有没有数据来判断是否需要显示视图内容
     */
    public void showReloadImg() {
        // A non-empty list shows the RecyclerView and hides the loading layout. A null or empty
        // list hides the RecyclerView and shows the no-network error state.
        if (getPresenter().listData != null && getPresenter().listData.size() > 0) {
            if (recyclerview != null)
                recyclerview.setVisibility(View.VISIBLE);
            loadViewGone();
        } else {
            if (recyclerview != null)
                recyclerview.setVisibility(View.GONE);
            loadNoWifiError();
        }
    }

    /**
     * wifi链接问题
     */
    public void loadNoWifiError() {
        // The error state pairs the empty-view icon with the not_wifi_product text.
        mLoadData.setVisibility(View.VISIBLE);
        mLoadData.setStatusTopIcon(R.mipmap.base_empty_view);
        mLoadData.loadError(getResources().getString(R.string.not_wifi_product));
    }

    /**
     * 数据为空
     */
    public void loadNoData() {
        if (recyclerview != null)
            recyclerview.setVisibility(View.GONE);
        mLoadData.setVisibility(View.VISIBLE);
        // An empty result goes through loadSuccess with the not_search_product text, not through
        // the error state.
        mLoadData.loadSuccess(getResources().getString(R.string.not_search_product));
    }

    /**
     * 设置数据加载过程显示
     */
    public void loadingData() {
        mLoadData.setVisibility(View.VISIBLE);
        mLoadData.loading();
    }

    /**
     * 设置加载数据成功
     */
    public void loadViewGone() {
        mLoadData.setVisibility(View.GONE);
    }

    /**
     * 快速刷新界面
     */
    public void initShowLoadTata() {
        // Redraws existing rows and makes the list visible before hiding the loading layout, so a
        // refresh does not leave a blank screen.
        if (getPresenter().adapter != null)
            getPresenter().adapter.notifyDataSetChanged();
        if (recyclerview != null)
            recyclerview.setVisibility(View.VISIBLE);
        loadViewGone();
    }

    /**
     * 设置下拉刷新结束
     */
    public void refreshComplete() {
        // The null checks leave these calls harmless if the views were never bound.
        if (swipeLayout != null)
            swipeLayout.setRefreshing(false);
    }

    /**
     * 设置下拉刷新开始
     */
    public void setRefresh() {
        if (swipeLayout != null)
            swipeLayout.setRefreshing(true);
    }
}
