/*
 * Shows a paged list across five tabs. The presenter holds the list data, page number, status and
 * adapter, while this activity drives the views and resets that state. Most reloads
 * (pull-to-refresh, tab switch, touch on the loading layout) follow the same steps: show the list,
 * clear listData, reset pageNumber to 0 and call loadJiaoyiListData. Scrolling to the last item
 * loads the next page until the item count minus that last item reaches listTotal. The presenter
 * is expected to call back setRecyclerViewAdapter, refreshComplete and the load or showReloadImg
 * methods to show the outcome.
 */
package com.fendeza.mvp.module.home.home.heyue.activity;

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
import com.fendeza.mvp.module.home.home.heyue.presenter.HeYueJiaoyiListActivityPresenter;
import com.fendeza.mvp.utils.LogUtil;
import com.fendeza.mvp.utils.StatusBarTintUtils;
import com.fendeza.mvp.widget.DataLoadingLayout;
import com.fendeza.mvp.widget.VpSwipeRefreshLayout;

@RequiresPresenter(HeYueJiaoyiListActivityPresenter.class)
public class HeYueJiaoyiListActivity extends MvpBaseActivity<HeYueJiaoyiListActivityPresenter> implements DataLoadingLayout.OnViewTouchListener {
    ImageView back;
    TextView middleTitle;
    TabLayout contract_tablayout;
    RecyclerView recyclerview;
    VpSwipeRefreshLayout swipeLayout;
    DataLoadingLayout mLoadData;
    private LinearLayoutManager mLayoutManager;
    private boolean mIsRefreshing;		//当前刷新状态

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_contract_transaction);
        // Binding must come before initViews, which dereferences every bound field.
        ButterKnife.bind(this);
        new StatusBarTintUtils(mActivity).setStatusBarWhite(mActivity);


        Bundle bundle = getIntent().getExtras();
        // Without extras, legal_id keeps the presenter's default. With extras but no "id" key,
        // getInt yields 0.
        if (bundle != null) {
            getPresenter().legal_id = bundle.getInt("id");
        }
        initViews();
        setListListener();
    }

    /**
     * Tab positions 0 to 4 follow this add order, and the tab listener stores the position as the
     * presenter's status. Reordering these lines changes which status each tab requests.
     */
    private void loadTitleMsg(){
        contract_tablayout.addTab(contract_tablayout.newTab().setText(getString(R.string.heyue_jiaoyi_guadanzhong)));
        contract_tablayout.addTab(contract_tablayout.newTab().setText(getString(R.string.heyue_jiaoyi_jiaoyizhong)));
        contract_tablayout.addTab(contract_tablayout.newTab().setText(getString(R.string.heyue_jiaoyi_pingcangzhong)));
        contract_tablayout.addTab(contract_tablayout.newTab().setText(getString(R.string.heyue_jioayi_yipingcang)));
        contract_tablayout.addTab(contract_tablayout.newTab().setText(getString(R.string.heyue_jiaoyi_yichedan)));
    }



    public void initViews() {
        loadTitleMsg();
        back.setVisibility(View.VISIBLE);
        middleTitle.setText(getResources().getString(R.string.jiaoyi_list_title));
        // 返回键监听
        back.setOnClickListener((view) -> {
            finish();
        });
        mLoadData.setOnMyViewTouchListener(this);
        // mutate gives this view its own drawable before the alpha is set to 0, so other views
        // sharing that background keep their alpha.
        mLoadData.getBackground().mutate().setAlpha(0);
        // RecyclerView配置
        recyclerview.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(this);
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerview.setLayoutManager(mLayoutManager);

        recyclerview.setItemAnimator(new DefaultItemAnimator());
        // SwipeRefreshLayout设置
        swipeLayout.setColorSchemeResources(R.color.authorization_color);
        // Deferred to the message queue so the first load starts after onCreate finishes.
        // pageNumber is not reset here, so it keeps the presenter's initial value.
        swipeLayout.post(new Runnable() {
            @Override
            public void run() {
                initShowLoadTata();
                setRefresh();
                getPresenter().listData.clear();
                getPresenter().loadJiaoyiListData();
            }
        });
        swipeLayout.setProgressViewOffset(true, -20, 100);
        swipeLayout.setColorSchemeResources(R.color.authorization_color, R.color.authorization_color,
                R.color.authorization_color, R.color.authorization_color);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The gesture has already turned the spinner on, so unlike the other reload paths
                // this one skips setRefresh.
                initShowLoadTata();
                getPresenter().pageNumber = 0;
                getPresenter().listData.clear();
                getPresenter().loadJiaoyiListData();
            }
        });


        // The tabs were added before this listener, so the automatic selection of the first tab
        // triggers no load here. The first load comes from the posted Runnable instead.
        contract_tablayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                setRefresh();
                initShowLoadTata();
                getPresenter().status = tab.getPosition();
                getPresenter().pageNumber = 0;
                getPresenter().listData.clear();
                // Position 3 is the fourth tab added in loadTitleMsg, and only it passes true to
                // setPingCangType. If the adapter does not exist yet, the flag is not applied.
                if (getPresenter().status != 3) {
                    if (getPresenter().adapter != null) {
                        getPresenter().adapter.setPingCangType(false);
                    }
                } else {
                    if (getPresenter().adapter != null) {
                        getPresenter().adapter.setPingCangType(true);
                    }
                }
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

    private void setListListener() {
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {

            // Updated in onScrolled so onScrollStateChanged can tell whether the last adapter item
            // is on screen when scrolling stops.
            int lastVisibleItem;

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                //滚动停止并且剩余一个Item的时候进行加载更多
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == getPresenter().adapter.getItemCount()) {
                    // The last item is not counted as data. With listTotal 25 and 21 items (20
                    // rows plus the last one), 20 < 25, so another page is requested.
                    // isLoadingData stops a second request while one is pending.
                    if (getPresenter().adapter.getItemCount() - 1 < getPresenter().listTotal && getPresenter().isLoadingData == false) {
                        // While a refresh runs, no page is requested. The last item is only
                        // rebound so it can redraw.
                        if (swipeLayout.isRefreshing()) {
                            getPresenter().adapter.notifyItemChanged(getPresenter().adapter.getItemCount() - 1);
                            return;
                        }
                        if (getPresenter().adapter != null) {
                            getPresenter().adapter.changeMoreStatus(1);
                        }
                        getPresenter().isUploading = false;
                        // Set before the request. Nothing in this activity sets it back to false,
                        // so the presenter has to clear it when loading ends, or no further page
                        // will load.
                        getPresenter().isLoadingData = true;
                        refreshComplete();
                        // Incremented before the load, so the presenter reads the new page number.
                        getPresenter().pageNumber++;
                        getPresenter().loadJiaoyiListData();
                    } else if (getPresenter().adapter.getItemCount() - 1 >= getPresenter().listTotal && getPresenter().adapter != null) {
                        getPresenter().adapter.changeMoreStatus(2);
                    }

                }
            }

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }
        });

        // Added alongside the listener set above, so both receive every scroll event.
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
                // When the footer scrolls into view during a refresh, the notice rebinds it
                // at its current position.
                if (mLayoutManager.findLastVisibleItemPosition() + 1 == getPresenter().adapter.getItemCount()) {
                    LogUtil.d("test", "loading executed");
                    boolean isRefreshing = swipeLayout.isRefreshing();
                    if (isRefreshing) {
                        getPresenter().adapter.notifyItemChanged(getPresenter().adapter.getItemCount() - 1);
                    }
                }
            }
        });

        // Returning true while the spinner shows consumes the touch, so the list cannot be
        // scrolled or tapped during a refresh.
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

    /**
     * Called by the presenter once it has built its adapter. Until then the list is left without
     * one.
     */
    public void setRecyclerViewAdapter() {
        if (getPresenter().adapter != null) {
            recyclerview.setAdapter(getPresenter().adapter);
        }
    }

    /**
     * Releasing a touch on the loading layout reloads the current tab from page 0 with the spinner
     * on.
     */
    @Override
    public void onTouchUp() {
        setRefresh();
        initShowLoadTata();
        getPresenter().pageNumber = 0;
        getPresenter().listData.clear();
        getPresenter().loadJiaoyiListData();
    }

    /**
     * Chooses by whether any rows are held. With data, the list shows and the overlay hides. An
     * empty or null list hides the list and shows the network error state.
     */
    public void showReloadImg() {
        if (getPresenter().listData != null && getPresenter().listData.size() > 0) {
            if (recyclerview != null) {
                recyclerview.setVisibility(View.VISIBLE);
            }
            loadViewGone();
        } else {
            if (recyclerview != null) {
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

    /**
     * Unlike loadNoWifiError, this sets no top icon, so the layout keeps whichever icon it last
     * had.
     */
    public void loadNoData() {
        if (recyclerview != null) {
            recyclerview.setVisibility(View.GONE);
        }
        mLoadData.setVisibility(View.VISIBLE);
        mLoadData.loadSuccess(getResources().getString(R.string.not_search_product));
    }

    public void loadingData() {
        mLoadData.setVisibility(View.VISIBLE);
        mLoadData.loading();
    }

    public void loadViewGone() {
        mLoadData.setVisibility(View.GONE);
    }

    /**
     * Resets the screen to the list before a reload by redrawing all adapter items, showing the
     * list and hiding the loading overlay.
     */
    public void initShowLoadTata() {
        if (getPresenter().adapter != null) {
            getPresenter().adapter.notifyDataSetChanged();
        }
        if (recyclerview != null) {
            recyclerview.setVisibility(View.VISIBLE);
        }
        loadViewGone();
    }

    /**
     * The null check covers calls made when swipeLayout is not bound.
     */
    public void refreshComplete() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }

    public void setRefresh() {
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(true);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
}
