/*
 * Shows the user's order list page by page, pulled from `MyOrderListPresenter`. The activity owns
 * the views, and the presenter owns the data state: `listData`, `pageNumber`, `listTotal`,
 * `adapter`, `isLoadingData`. Swipe-to-refresh, the retry tap on the loading layout and `onResume`
 * all do the same reload: show the spinner, reset `pageNumber` to 0, clear `listData`, then call
 * `getMyOrderListData()`. A scroll listener asks for the next page when the list comes to rest on
 * its last item. A set of public methods switches between the list, the loading view, the
 * no-network error and the empty-result message.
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

import butterknife.ButterKnife;

import com.example.BOEX.R;
import com.jude.beam.bijection.RequiresPresenter;
import com.fendeza.mvp.app.MvpBaseActivity;
import com.fendeza.mvp.module.home.my.my_dianpu.presenter.MyOrderListPresenter;
import com.fendeza.mvp.utils.LogUtil;
import com.fendeza.mvp.utils.StatusBarTintUtils;
import com.fendeza.mvp.widget.DataLoadingLayout;
import com.fendeza.mvp.widget.VpSwipeRefreshLayout;

/**
 * 订单列表界面
 */
@RequiresPresenter(MyOrderListPresenter.class)
public class MyOrderListActivity extends MvpBaseActivity<MyOrderListPresenter> implements DataLoadingLayout.OnViewTouchListener{
    
    /**
     * Package-private with no annotations so that `MyOrderListActivity_ViewBinding` can assign and
     * clear these fields; they are null before `ButterKnife.bind` runs and after unbinding.
     */
    ImageView back;
    TextView middleTitle;
  RecyclerView recyclerview;
    VpSwipeRefreshLayout swipeLayout;
    DataLoadingLayout mLoadData;
    
    private LinearLayoutManager mLayoutManager;

    /**
     * Written by the touch listener on every touch event and read nowhere else in this class.
     */
    private boolean mIsRefreshing;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dianpu_list);
        // Must come before `init()`, which dereferences the bound views at once.
        ButterKnife.bind(this);
        new StatusBarTintUtils(mActivity).setStatusBarWhite(mActivity);
        init();
        setListListener();
    }

    private void init() {
        mLoadData.setOnMyViewTouchListener(this);
        // `mutate()` gives this view its own drawable state, so setting alpha 0 hides only this
        // background and leaves other users of the same drawable unchanged.
        mLoadData.getBackground().mutate().setAlpha(0);
        back.setVisibility(View.VISIBLE);
        middleTitle.setText(getResources().getString(R.string.order_list));
        recyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);
        recyclerview.setItemAnimator(new DefaultItemAnimator());
        swipeLayout.setColorSchemeResources(R.color.authorization_color);
        // The `true` flag scales the spinner while it moves; it starts at -20 px and rests at 100
        // px from the top.
        swipeLayout.setProgressViewOffset(true, -20, 100);
        // Overrides the single-colour scheme set two lines above, using the same colour for all
        // four arcs.
        swipeLayout.setColorSchemeResources(R.color.authorization_color, R.color.authorization_color, R.color.authorization_color,R.color.authorization_color);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                initShowLoadTata();
                // The page counter is reset before the data is cleared, so the request that
                // follows starts again from page 0.
                getPresenter().pageNumber = 0;
                getPresenter().listData.clear();
                getPresenter().getMyOrderListData();
            }

        });
    }
    
    private void setListListener(){
        // `setOnScrollListener` replaces any earlier single listener. The second listener below is
        // added with `addOnScrollListener`, so both run on each scroll.
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
        int lastVisibleItem;
        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
          super.onScrollStateChanged(recyclerView, newState);
          // `0` is `SCROLL_STATE_IDLE`; the check needs the position recorded by `onScrolled`
          // below to be the adapter's final index. For example, with 21 items the last visible
          // position must be 20.
          if(newState==0
              &&lastVisibleItem+1 == getPresenter().adapter.getItemCount())
          {
            // The adapter count is reduced by one before comparing it with `listTotal`. With 21
            // items and `listTotal` 25, 20 < 25, so another page is fetched; with 26 items, 25 >=
            // 25, and the else branch sets status 2.
            if(getPresenter().adapter.getItemCount() -1 < getPresenter().listTotal &&
                !getPresenter().isLoadingData)
            {//根据这个变量来判断是否有刷新头，避免重复刷新的问题；
              if(swipeLayout.isRefreshing()){
                getPresenter().adapter.notifyItemRemoved(getPresenter().adapter.getItemCount());
              }else{//加载更多商品
                if(getPresenter().adapter!=null){
                  getPresenter().adapter.changeMoreStatus(1);
                }
                getPresenter().isUploading = false;
                // Set before the request so that a second idle event at the bottom fails the
                // `!isLoadingData` test and does not start a duplicate load.
                getPresenter().isLoadingData=true;
                refreshComplete();
                //这里是最后一个item，显示“加载更多”
                getPresenter().getMyOrderListData();
              }
            }else if(getPresenter().adapter.getItemCount() -1 >= getPresenter().listTotal){
              if(getPresenter().adapter!=null){
                getPresenter().adapter.changeMoreStatus(2);
              }
            }
          }
        }
      @Override
      public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        super.onScrolled(recyclerView, dx, dy);
        //获取最后一个item的位置
        lastVisibleItem = ((LinearLayoutManager)recyclerView.getLayoutManager()).findLastVisibleItemPosition();
      }
    });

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
        // While a pull-to-refresh is running and the list reaches its last item, this removes the
        // adapter's trailing position, in the same way as the first listener.
        if(mLayoutManager.findLastVisibleItemPosition() + 1 == getPresenter().adapter.getItemCount()) {
          LogUtil.d("test", "loading executed");
          if (swipeLayout.isRefreshing()) {
            getPresenter().adapter.notifyItemRemoved(getPresenter().adapter.getItemCount());
          }
        }
      }
    });

        recyclerview.setOnTouchListener(new View.OnTouchListener() {

            @Override
            public boolean onTouch(View view, MotionEvent event) {
                // Returning `true` consumes every touch while refreshing, so the list cannot be
                // dragged and the bottom-of-list load cannot fire during a refresh.
                mIsRefreshing = swipeLayout.isRefreshing();
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });
    }

    
    @Override
    public void onClick(View v) {
        // Only the back button is handled; it closes the screen, and any other id is ignored.
        switch (v.getId()) {
      case R.id.title_left_one_btn://返回
        finish();
        break;

      default:
        break;
        }
    }
    
    public void setRecyclerViewAdapter(){
        // Does nothing while the presenter has no adapter yet.
        if(getPresenter().adapter!=null){
            recyclerview.setAdapter(getPresenter().adapter);
        }
    }

    @Override
    public void onTouchUp() {
        setRefresh();
        initShowLoadTata();
        getPresenter().pageNumber = 0;
        getPresenter().listData.clear();
        getPresenter().getMyOrderListData();
    }
    
    //这里是没有WIFI的图片情况
    public void showReloadImg() {
        // The error view is shown only when no rows have loaded; if earlier pages exist, they stay
        // visible and the error is suppressed.
        if(getPresenter().listData!=null && getPresenter().listData.size()>0){
            // The null checks on `recyclerview` here and below keep these methods from throwing
            // when they run after the bindings are cleared.
            if(recyclerview!=null){
                recyclerview.setVisibility(View.VISIBLE);
            }
            loadViewGone();
        }else{
            //没有数据时隐藏列表
            if(recyclerview!=null){
                recyclerview.setVisibility(View.GONE);
            }
            loadNoWifiError();
        }
    }

    public void loadNoWifiError() {
        mLoadData.setVisibility(View.VISIBLE);
        mLoadData.setStatusTopIcon(R.mipmap.base_empty_view);
        mLoadData.loadError(getResources().getString(R.string.not_wifi_product));
    }

    public void loadNoData() {
        if (recyclerview != null) {
            recyclerview.setVisibility(View.GONE);
        }
        mLoadData.setVisibility(View.VISIBLE);
        // `loadSuccess` with the "not found" text is used as the empty-result state, separate from
        // `loadError` for network failure.
        mLoadData.loadSuccess(getResources().getString(R.string.not_search_product));
    }

       public void loadingData() {
        mLoadData.setVisibility(View.VISIBLE);
        mLoadData.loading();
    }

   /**
     * 隐藏加载文字图片
     */
    public void loadViewGone() {
        mLoadData.setVisibility(View.GONE);
    }
    
    // 刷新界面并隐藏加载提示
    public void initShowLoadTata() {
        // The adapter is redrawn, the list shown and the loading view hidden, leaving the list
        // visible whether or not any rows are loaded yet.
        if(getPresenter().adapter!=null){
            getPresenter().adapter.notifyDataSetChanged();
        }
        if (recyclerview != null) {
            recyclerview.setVisibility(View.VISIBLE);
        }
        loadViewGone(); //隐藏图片和加载文字
    }

    
    // 刷新完成
    public void refreshComplete() {
        if(swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }

    public void setRefresh() {
        // Each swipe method checks for null so that a late call after unbinding does nothing.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(true);
        }
    }
    
    @Override
    protected void onResume() {
      super.onResume();
      // `onResume` also runs right after `onCreate`, so the first page is loaded here, and
      // returning to the screen always reloads from page 0.
      setRefresh();
      initShowLoadTata();
      getPresenter().pageNumber = 0;
      getPresenter().listData.clear();
      getPresenter().getMyOrderListData();
    }
    

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

}
