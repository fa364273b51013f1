/*
 * Shows a shop's profile and a paged list of its trades, and lets the user publish a new buy or
 * sell offer from a bottom dialog. The activity keeps no list data of its own: it reads and writes
 * fields on the presenter (listData, pageNumber, status, way, fabuWay, adapter, listTotal, loading
 * flags) and then calls presenter load methods. Every reload follows the same order: reset the
 * presenter's paging and filter state, show the swipe spinner and hide the status overlay, then
 * request the shop info and/or trade list. The presenter calls back into the public view methods
 * (setDianPuInfo, setRecyclerViewAdapter, showReloadImg, refreshComplete, setFabuSucceed and the
 * load-state helpers) to render results.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.example.BOEX.R;
import com.jude.beam.bijection.RequiresPresenter;
import com.fendeza.meililian.Activity.MerchantTransferActivity;
import com.fendeza.meililian.Utils.AddPopWindow;
import com.fendeza.mvp.app.MvpBaseActivity;
import com.fendeza.mvp.module.home.my.my_dianpu.presenter.MyDianPuInfoPresenter;
import com.fendeza.mvp.utils.LogUtil;
import com.fendeza.mvp.utils.StatusBarTintUtils;
import com.fendeza.mvp.utils.ToastUtil;
import com.fendeza.mvp.widget.DataLoadingLayout;
import com.fendeza.mvp.widget.VpSwipeRefreshLayout;

/**
 * 我的店铺详情
 */
@RequiresPresenter(MyDianPuInfoPresenter.class)
public class MyDianPuInfoActivity extends MvpBaseActivity<MyDianPuInfoPresenter> implements DataLoadingLayout.OnViewTouchListener {
    @BindView(R.id.loadData)
    DataLoadingLayout mLoadData;
    @BindView(R.id.recyclerview)
    RecyclerView recyclerview;
    @BindView(R.id.swipe_layout)
    VpSwipeRefreshLayout swipeLayout;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.time)
    TextView times;
    @BindView(R.id.name1)
    TextView name1;
    @BindView(R.id.dan1)
    TextView dan1;
    @BindView(R.id.dan2)
    TextView dan2;
    @BindView(R.id.dan3)
    TextView dan3;
    @BindView(R.id.dan4)
    TextView dan4;
    @BindView(R.id.iv1)
    ImageView iv1;
    @BindView(R.id.iv2)
    ImageView iv2;
    @BindView(R.id.iv3)
    ImageView iv3;
    @BindView(R.id.iv4)
    ImageView iv4;
    @BindView(R.id.weiwancheng)
    TextView weiwancheng;
    @BindView(R.id.yiwancheng)
    TextView yiwancheng;
    @BindView(R.id.transfer)
    TextView transfer;
    @BindView(R.id.back)
    ImageView back;
    @BindView(R.id.fabu)
    TextView fabu;
    @BindView(R.id.v1)
    View v1;
    @BindView(R.id.v2)
    View v2;
    @BindView(R.id.middleTitle)
    TextView middleTitle;
    @BindView(R.id.wodechushou)
    TextView wodechushou;
    @BindView(R.id.wodeqiugou)
    TextView wodeqiugou;
    private LinearLayoutManager mLayoutManager;

    /**
     * Read by the touch listener on each touch event, so list scrolling is blocked while the swipe
     * spinner is showing.
     */
    private boolean mIsRefreshing;//是否正在刷新
    /**
     * Both ids come from the launching intent and are only forwarded to MerchantTransferActivity;
     * they are null if the caller did not supply them.
     */
    private String thisId;
    private String currencyName;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // ButterKnife.bind must run after setContentView and before init, because init and the
        // listeners use the bound view fields.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_my_dianpu_info);
        ButterKnife.bind(this);
        new StatusBarTintUtils(mActivity).setStatusBarWhite(mActivity);
        init();
        setListListener();
    }

    private void init() {
        mLoadData.setOnMyViewTouchListener(this);
        // mutate() gives this layout its own copy of the background drawable, so making it fully
        // transparent does not change other views that share the same drawable resource.
        mLoadData.getBackground().mutate().setAlpha(0);
        back.setVisibility(View.VISIBLE);
        middleTitle.setText(getResources().getString(R.string.dp));
        transfer.setVisibility(View.VISIBLE);
        transfer.setText(getResources().getString(R.string.hz));
        thisId = getIntent().getStringExtra("thisId");
        currencyName = getIntent().getStringExtra("currencyName");

        //设置固定大小
        recyclerview.setHasFixedSize(true);
        //创建布局管理
        mLayoutManager = new LinearLayoutManager(this);
        //设置垂直布局
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        //设置布局管理器
        recyclerview.setLayoutManager(mLayoutManager);
        //设置增加或删除条目的动画
        recyclerview.setItemAnimator(new DefaultItemAnimator());

        swipeLayout.setColorSchemeResources(R.color.authorization_color);
        // The first load is posted to the refresh layout's message queue, so it runs on the UI
        // thread after onCreate returns and the spinner can be shown once the layout is attached.
        swipeLayout.post(new Runnable() {

            @Override
            public void run() {
                initShowLoadTata();
                setRefresh();
                // listData is cleared before both requests so the first page is not appended to
                // stale rows.
                getPresenter().listData.clear();
                getPresenter().loadDianpuListData();
                getPresenter().loadJiaoyiListData();
            }
        });
        // With scaling on, the spinner grows from 20px above the top edge down to a resting
        // position 100px below it.
        swipeLayout.setProgressViewOffset(true, -20, 100);
        swipeLayout.setColorSchemeResources(
                R.color.authorization_color,
                R.color.authorization_color,
                R.color.authorization_color,
                R.color.authorization_color);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                // The swipe gesture already shows the spinner, so unlike the first load this path
                // skips setRefresh and only resets pageNumber to 0 and reloads shop info and the
                // trade list.
                initShowLoadTata();
                getPresenter().pageNumber = 0;
                getPresenter().listData.clear();
                getPresenter().loadDianpuListData();
                getPresenter().loadJiaoyiListData();
            }
        });

    }

    /**
     * The binder attaches the back and transfer fields to the views title_left_one_btn and
     * title_right_one_tv, so their clicks arrive with those ids and the cases below handle them.
     */
    @OnClick({R.id.back, R.id.title_left_one_btn,R.id.transfer, R.id.fabu, R.id.title_right_one_tv,R.id.yiwancheng, R.id.weiwancheng, R.id.wodechushou, R.id.wodeqiugou})
    @Override
    public void onClick(View v) {
        // The tab cases restyle first, then reload only when the chosen filter differs from the
        // presenter's current one; tapping the already selected tab just reapplies the colours and
        // indicator.
        switch (v.getId()) {
            case R.id.fabu:
                showDialog1();
                break;
            case R.id.title_left_one_btn:
                finish();
                break;
            case R.id.title_right_one_tv:
                // The transfer screen receives the same thisId and currencyName extras this
                // activity was started with.
                Intent intent = new Intent(getApplicationContext(), MerchantTransferActivity.class);
                intent.putExtra("thisId", thisId);
                intent.putExtra("currencyName", currencyName);
                startActivity(intent);
                break;
            case R.id.yiwancheng:
                yiwancheng.setTextColor(getResources().getColor(R.color.btn_blue_normal));
                weiwancheng.setTextColor(getResources().getColor(R.color.text_gray3));
                v2.setVisibility(View.VISIBLE);
                v1.setVisibility(View.GONE);
                // status 2 is the filter for the yiwancheng tab and status 1 for the weiwancheng
                // tab; changing it resets paging to page 0 and empties the list before
                // loadJiaoyiListData fetches the first page.
                if (getPresenter().status != 2) {
                    getPresenter().status = 2;
                    getPresenter().pageNumber = 0;
                    getPresenter().listData.clear();
                    setRefresh();
                    initShowLoadTata();
                    getPresenter().loadJiaoyiListData();
                }
                break;
            case R.id.weiwancheng:
                yiwancheng.setTextColor(getResources().getColor(R.color.text_gray3));
                weiwancheng.setTextColor(getResources().getColor(R.color.blue));
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.GONE);
                if (getPresenter().status != 1) {
                    getPresenter().status = 1;
                    getPresenter().pageNumber = 0;
                    getPresenter().listData.clear();
                    setRefresh();
                    initShowLoadTata();
                    getPresenter().loadJiaoyiListData();
                }
                break;
            case R.id.wodechushou:
                wodechushou.setBackgroundResource(R.color.blue);
                wodeqiugou.setBackgroundResource(R.color.text_blue);
                // way holds "sell" or "buy" and must be non-null here, because equals is called on
                // it directly.
                if (!getPresenter().way.equals("sell")) {

                    getPresenter().way = "sell";
                    getPresenter().pageNumber = 0;
                    getPresenter().listData.clear();
                    setRefresh();
                    initShowLoadTata();

                    getPresenter().loadJiaoyiListData();
                }
                break;
            case R.id.wodeqiugou:
                wodeqiugou.setBackgroundResource(R.color.blue);
                wodechushou.setBackgroundResource(R.color.text_blue);
                if (!getPresenter().way.equals("buy")) {
                    getPresenter().way = "buy";
                    getPresenter().pageNumber = 0;
                    getPresenter().listData.clear();
                    setRefresh();
                    initShowLoadTata();

                    getPresenter().loadJiaoyiListData();
                }
                break;
        }
    }

    private void setListListener() {
        // setOnScrollListener replaces any single listener set this way; this one drives paging,
        // and the one added below is registered separately with addOnScrollListener.
        recyclerview.setOnScrollListener(new RecyclerView.OnScrollListener() {
            int lastVisibleItem;

            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                // The last visible position is recorded on every scroll so the idle check below
                // can tell whether the footer row is on screen.
                lastVisibleItem = ((LinearLayoutManager) recyclerView.getLayoutManager()).findLastVisibleItemPosition();
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);

                // adapter.getItemCount()-1 显示的是最后条目,已经加载完全之后的文字
                if (newState == RecyclerView.SCROLL_STATE_IDLE && lastVisibleItem + 1 == getPresenter().adapter.getItemCount()) {
                    // The adapter has one extra footer row, so getItemCount() - 1 is the number of
                    // loaded records. Example: listTotal 25 with 20 records loaded gives 21 items,
                    // 20 < 25, so the next page is requested; at 26 items, 25 >= 25 and the footer
                    // switches to status 2.
                    if (getPresenter().adapter.getItemCount() - 1 < getPresenter().listTotal && !getPresenter().isLoadingData) {
                        // While a pull-to-refresh is running, no next page is requested, so the
                        // refresh result and a page result cannot both land in the list at once.
                        if (swipeLayout.isRefreshing()) {
                            getPresenter().adapter.notifyItemRemoved(getPresenter().adapter.getItemCount());
                            return;
                        }
                        if (getPresenter().adapter != null) {
                            getPresenter().adapter.changeMoreStatus(1);
                        }

                        getPresenter().isUploading = false;
                        // isLoadingData is set before the request, so another idle event at the
                        // bottom does not start a second page load while the flag holds.
                        getPresenter().isLoadingData = true;
                        // The swipe spinner is stopped because the footer, set to status 1 above,
                        // shows progress for a next-page load instead.
                        refreshComplete();
                        getPresenter().loadJiaoyiListData();
                    } else if (getPresenter().adapter.getItemCount() - 1 >= getPresenter().listTotal) {
                        if (getPresenter().adapter != null) {
                            getPresenter().adapter.changeMoreStatus(2);
                        }
                    }

                }
            }
        });

        recyclerview.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                super.onScrolled(recyclerView, dx, dy);
                LogUtil.d("test", "onScrolled");
                // This listener only logs and, when the last row is visible during a
                // pull-to-refresh, notifies a removal at position getItemCount() and returns.
                if (mLayoutManager.findLastVisibleItemPosition() + 1 == getPresenter().adapter.getItemCount()) {
                    LogUtil.d("test", "loading executed");

                    boolean isRefreshing = swipeLayout.isRefreshing();
                    if (isRefreshing) {
                        getPresenter().adapter.notifyItemRemoved(getPresenter().adapter.getItemCount());
                        return;
                    }

                }
            }

            @Override
            public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                super.onScrollStateChanged(recyclerView, newState);
                LogUtil.d("test", "StateChanged = " + newState);
            }
        });

        //防止下拉刷新的时候还可以上下滚动
        recyclerview.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Returning true consumes the touch event, so the list cannot be dragged while
                // refreshing; false lets RecyclerView handle the event as usual.
                mIsRefreshing = swipeLayout.isRefreshing();
                if (mIsRefreshing) {
                    return true;
                }
                return false;
            }
        });


    }


    /**
     * Does nothing when the presenter has no shop info yet. Text fields are overwritten only where
     * data is present, and the presenter's currency_name is replaced only by a non-empty value, so
     * the name shown in the publish dialog keeps its previous value otherwise.
     */
    public void setDianPuInfo() {
        if (getPresenter().dianPuInfo != null) {
            if (!TextUtils.isEmpty(getPresenter().dianPuInfo.getName())) {
                // name1 gets only the first character, e.g. "Abc" gives "A"; a one-character name
                // leaves name1 as it was.
                if (getPresenter().dianPuInfo.getName().length() > 1) {
                    name1.setText(getPresenter().dianPuInfo.getName().substring(0, 1));
                }
                name.setText(getPresenter().dianPuInfo.getName());
            }
            if (!TextUtils.isEmpty(getPresenter().dianPuInfo.getCreate_time())) {
                // The registration time is appended after the label with a space; without a time
                // only the label is shown.
                times.setText(getResources().getString(R.string.zcsj) + " " + getPresenter().dianPuInfo.getCreate_time());
            } else {
                times.setText(getResources().getString(R.string.zcsj));
            }
            dan1.setText("" + getPresenter().dianPuInfo.getTotal());
            dan2.setText("" + getPresenter().dianPuInfo.getThirty_days());
            dan3.setText("" + getPresenter().dianPuInfo.getDone());
            if (!TextUtils.isEmpty(getPresenter().dianPuInfo.getPercent())) {
                dan4.setText(getPresenter().dianPuInfo.getPercent());
            } else {
                dan4.setText("0");
            }


            if (!TextUtils.isEmpty(getPresenter().dianPuInfo.getCurrency_name())) {
                getPresenter().currency_name = getPresenter().dianPuInfo.getCurrency_name();
            }
            // The id is turned into a String by concatenating it with an empty string.
            getPresenter().currency_id = "" + getPresenter().dianPuInfo.getCurrency_id();
            // Each proof flag maps 0 to the weiren icon and 1 to the ren icon; any other value
            // leaves the layout's icon unchanged. The same mapping repeats for mobile, real-name
            // and level.
            switch (getPresenter().dianPuInfo.getProve_email()) {
                case 0:
                    iv1.setImageResource(R.mipmap.weiren);
                    break;
                case 1:
                    iv1.setImageResource(R.mipmap.ren);
                    break;
            }
            switch (getPresenter().dianPuInfo.getProve_mobile()) {
                case 0:
                    iv2.setImageResource(R.mipmap.weiren);
                    break;
                case 1:
                    iv2.setImageResource(R.mipmap.ren);
                    break;
            }
            switch (getPresenter().dianPuInfo.getProve_real()) {
                case 0:
                    iv3.setImageResource(R.mipmap.weiren);
                    break;
                case 1:
                    iv3.setImageResource(R.mipmap.ren);
                    break;
            }
            switch (getPresenter().dianPuInfo.getProve_level()) {
                case 0:
                    iv4.setImageResource(R.mipmap.weiren);
                    break;
                case 1:
                    iv4.setImageResource(R.mipmap.ren);
                    break;
            }
        }
    }

    /**
     * The dialog views below are reassigned each time showDialog1 builds a new dialog, so
     * onClickListener always reads the inputs of the most recent dialog.
     */
    private AddPopWindow addPopWindow;
    private Dialog bottomDialog;
    private EditText mins;
    private EditText nums;
    private EditText danjia;
    public TextView names;
    public TextView qiugou;
    public TextView chushou;
    public TextView xuanzhe;
    public TextView next;
    private View va;
    private View va1;

    private void showDialog1() {

        // A new dialog is built on every tap of fabu, so the inputs start empty each time, while
        // the presenter's fabuWay keeps the side chosen last.
        bottomDialog = new Dialog(mActivity, R.style.BottomDialog);
        View contentView = LayoutInflater.from(mActivity).inflate(R.layout.fabu_button, null);
        chushou = (TextView) contentView.findViewById(R.id.chushou);
        qiugou = (TextView) contentView.findViewById(R.id.qiugou);
        chushou.setOnClickListener(onClickListener);
        qiugou.setOnClickListener(onClickListener);
        xuanzhe = (TextView) contentView.findViewById(R.id.xuanzhe);
        xuanzhe.setOnClickListener(onClickListener);
        names = (TextView) contentView.findViewById(R.id.names);
        // The currency label comes from the presenter's currency_name, which setDianPuInfo updates
        // from the shop info.
        names.setText(getPresenter().currency_name);
        va = (View) contentView.findViewById(R.id.va);
        va1 = (View) contentView.findViewById(R.id.va1);
        danjia = (EditText) contentView.findViewById(R.id.danjia);
        nums = (EditText) contentView.findViewById(R.id.nums);
        mins = (EditText) contentView.findViewById(R.id.mins);
        next = (TextView) contentView.findViewById(R.id.next);
        next.setOnClickListener(onClickListener);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        // The content view is stretched to the screen width in pixels and the window is anchored
        // to the bottom, so the dialog spans the whole width of the display.
        layoutParams.width = mActivity.getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Tapping outside cancels the dialog without publishing; the values typed are discarded
        // with it.
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
    }




    /**
     * Handles clicks inside the publish dialog: the buy/sell toggles only record fabuWay, and next
     * validates the inputs before publishing.
     */
    View.OnClickListener onClickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.xuanzhe:
                    getPresenter().showMultiChoiceDialog();
                    break;
                case R.id.next:
                    // 调商户发布接口
                    String strdanjia = danjia.getText().toString().trim();
                    String strnums = nums.getText().toString().trim();
                    String strmins = mins.getText().toString().trim();
                    if (TextUtils.isEmpty(strdanjia)) {
                        ToastUtil.toastForShort(mActivity, getString(R.string.qsrdj));
                    } else if (TextUtils.isEmpty(strnums)) {
                        ToastUtil.toastForShort(mActivity, getString(R.string.qsrsl));
                    } else if (TextUtils.isEmpty(strmins)) {
                        ToastUtil.toastForShort(mActivity, getString(R.string.dianpi_zuixiaoliang));
                    } else if (!isNumber(strmins)) {
                        ToastUtil.toastForShort(mActivity, getString(R.string.dianpi_zuixiaoliang));
                    } else if (Double.valueOf(strmins)<Double.valueOf(getPresenter().minlegal)){
                        ToastUtil.toastForShort(mActivity, getString(R.string.dianpi_chaoguo_zuixiaoliang)+Double.valueOf(getPresenter().minlegal));
                    } else {
                        // On success the loading overlay is shown and the trimmed strings go to
                        // the presenter unparsed; the dialog is dismissed right after the request
                        // is started.
                        loadingData();
                        getPresenter().loadJiaoyiFabuData(strdanjia, strnums, strmins);
                        bottomDialog.dismiss();
                    }

                    break;
                case R.id.chushou:
                    chushou.setTextColor(getResources().getColor(R.color.btn_blue_normal));
                    qiugou.setTextColor(getResources().getColor(R.color.text_gray3));
                    va.setBackgroundResource(R.color.btn_blue_normal);
                    va1.setBackgroundResource(R.color.transparent);
                    // fabuWay is read later by setFabuSucceed to switch the list to the side just
                    // published.
                    getPresenter().fabuWay = "sell";
                    break;
                case R.id.qiugou:
                    chushou.setTextColor(getResources().getColor(R.color.text_gray3));
                    qiugou.setTextColor(getResources().getColor(R.color.btn_blue_normal));
                    va.setBackgroundResource(R.color.transparent);
                    va1.setBackgroundResource(R.color.btn_blue_normal);
                    getPresenter().fabuWay = "buy";
                    break;
            }
        }
    };

    /**
     * Accepts anything Double.valueOf parses, e.g. "1e3" gives 1000.0 and passes, while "abc"
     * throws NumberFormatException and returns false.
     */
    private boolean isNumber(String s) {
        try {
            Double.valueOf(s);
            return true;
        } catch (NumberFormatException e) {
            return false;
        }
    }

    public void setFabuSucceed() {
        // After a publish, the list switches to the side in fabuWay with status 1 (the weiwancheng
        // tab) and reloads from page 0. An unrecognised fabuWay skips the restyling, but the
        // reload below still runs.
        switch (getPresenter().fabuWay) {
            case "sell":
                wodechushou.setBackgroundResource(R.color.btn_blue_normal);
                wodeqiugou.setBackgroundResource(R.color.text_blue);
                yiwancheng.setTextColor(getResources().getColor(R.color.black));
                weiwancheng.setTextColor(getResources().getColor(R.color.blue));
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.INVISIBLE);
                getPresenter().way = "sell";
                getPresenter().status = 1;
                break;
            case "buy":
                wodeqiugou.setBackgroundResource(R.color.blue);
                wodechushou.setBackgroundResource(R.color.text_blue);
                yiwancheng.setTextColor(getResources().getColor(R.color.black));
                weiwancheng.setTextColor(getResources().getColor(R.color.btn_blue_normal));
                v1.setVisibility(View.VISIBLE);
                v2.setVisibility(View.INVISIBLE);
                getPresenter().way = "buy";
                getPresenter().status = 1;
                break;
        }
        getPresenter().pageNumber = 0;
        setRefresh();
        initShowLoadTata();
        getPresenter().loadJiaoyiListData();
    }

    public void setRecyclerViewAdapter() {
        // The presenter creates the adapter; until it exists the RecyclerView keeps whatever
        // adapter it had.
        if (getPresenter().adapter != null) {
            recyclerview.setAdapter(getPresenter().adapter);
        }
    }


    @Override
    public void onTouchUp() {
        setRefresh();
        initShowLoadTata();
        getPresenter().pageNumber = 0;
        getPresenter().listData.clear();
        getPresenter().loadDianpuListData();
        getPresenter().loadJiaoyiListData();
    }

    public void showReloadImg() {
        // A null or empty list hides the RecyclerView and shows the no-network retry view;
        // otherwise the list is shown and the overlay hidden.
        if (getPresenter().listData == null || getPresenter().listData.size() <= 0) {
            if (recyclerview != null) {
                recyclerview.setVisibility(View.GONE);
            }
            loadNoWifiError();//加载没有网络的时候，显示的图片，即重新加载
        } else {
            if (recyclerview != null) {
                recyclerview.setVisibility(View.VISIBLE);
            }
            loadViewGone();
        }
    }

    public void loadNoWifiError() {
        mLoadData.setVisibility(View.VISIBLE);
        mLoadData.setStatusTopIcon(R.mipmap.base_empty_view);
        mLoadData.loadError(getResources().getString(R.string.not_wifi_product));// 加载没有网络的时候，显示的文字
    }

    public void loadNoData() {
        // recyclerview is null-checked before use here and in the other load-state helpers.
        if (recyclerview != null) {
            recyclerview.setVisibility(View.GONE);
        }
        mLoadData.setVisibility(View.VISIBLE);
        mLoadData.loadSuccess(getResources().getString(R.string.not_search_product));// 请求成功无数据
    }

    public void loadingData() {
        mLoadData.setVisibility(View.VISIBLE);
        // Shows the overlay in its loading state; used while a publish request is pending.
        mLoadData.loading();//正在加载数据
    }

    public void loadViewGone() {
        mLoadData.setVisibility(View.GONE);
    }

    /**
     * 显示刷新的数据
     */
    public void initShowLoadTata() {
        // notifyDataSetChanged makes the RecyclerView redraw from listData, so after
        // listData.clear() the old rows vanish before the new page arrives.
        if (getPresenter().adapter != null) {
            getPresenter().adapter.notifyDataSetChanged();
        }
        if (recyclerview != null) {
            recyclerview.setVisibility(View.VISIBLE);
        }
        loadViewGone();

    }

    /**
     * 停止刷新
     */
    public void refreshComplete() {
        // Hides the swipe spinner; the null check lets callers use it even if the views were never
        // bound.
        if (swipeLayout != null) {
            swipeLayout.setRefreshing(false);
        }
    }

    /**
     * 开始更新
     */
    public void setRefresh() {
        if (swipeLayout != null) {
            // Shows the swipe spinner programmatically; the touch listener then blocks list
            // scrolling until refreshComplete hides it.
            swipeLayout.setRefreshing(true);
        }
    }


    @Override
    protected void onResume() {
        // The lifecycle overrides below only call the superclass and add no behaviour.
        super.onResume();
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
