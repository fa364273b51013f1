/*
 * Shows a list of held positions with a header of hand, hazard rate and total win for the market
 * named by four presenter fields: legal_id, currency_id, legal_Name and currency_Name. Those
 * fields come from the fragment arguments in onCreateView, or later from a SendIdEvent. A
 * non-empty currency_Name gates the data fetches on resume and swipe refresh. A socket
 * subscription string built as "lever_" + legal_id + "_" + uid is sent on resume, when the
 * fragment is shown again and on each SendIdEvent, and onPause sends
 * sendHeyueChiCang_TuiDingMessage. Pushed socket content goes straight to the presenter's
 * TJsonShow, while the public methods below switch the list, the header and the loading overlay,
 * reading the presenter's listData and chiCangAdapter.
 */
package com.fendeza.mvp.module.home.home.heyue.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.example.BOEX.R;
import com.jude.beam.bijection.RequiresPresenter;
import com.fendeza.TSSocket.SendIdEvent;
import com.fendeza.TSSocket.SendMessagesEvent;
import com.fendeza.exchange.entity.trade.JiaoYiChiCangOrdersEntity;
import com.fendeza.meililian.MyApplication;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.mvp.app.MvpBaseFragment;
import com.fendeza.mvp.module.home.home.heyue.presenter.HeyueChiCangFragmentPresenter;
import com.fendeza.mvp.widget.DataLoadingLayout;
import com.fendeza.mvp.widget.EaseAlertDialog;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Description 持仓列表
 */
@RequiresPresenter(HeyueChiCangFragmentPresenter.class)
public class HeyueChiCangFragment extends MvpBaseFragment<HeyueChiCangFragmentPresenter> implements DataLoadingLayout.OnViewTouchListener {

    /**
     * These view fields are filled by ButterKnife in onCreateView and set back to null in
     * onDestroyView, which is why several methods null-check recycleView and swipeRefresh before
     * using them.
     */
    RecyclerView recycleView;//列表
    DataLoadingLayout mLoadData;//重新加载界面
    TextView yingKui;//盈亏
    TextView checangInfoTv;//持仓信息
    TextView fengXian;//风险率
    SwipeRefreshLayout swipeRefresh;

    private EaseAlertDialog beishuDialog;
    private View rootView;
    private LinearLayoutManager mLayoutManager;
    /**
     * Re-read from shared preferences under "uid" before every subscription string is built, so
     * the current user is always used.
     */
    private String userId;
    Unbinder unbinder;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // With no container, nothing is bound, EventBus is not registered and init never runs.
        if (container == null) {
            //没有容器时不创建视图
            return null;
        }
        rootView = inflater.inflate(R.layout.heyue_chicang_layout, container, false);
        unbinder = ButterKnife.bind(this, rootView);
        // Arguments are copied into the presenter before any fetch; without a bundle the presenter
        // fields keep whatever values they already had.
        Bundle bundle = getArguments();
        if (bundle != null) {
            getPresenter().legal_id = bundle.getInt("legal_id");
            getPresenter().currency_id = bundle.getInt("currency_id");
            getPresenter().legal_Name = bundle.getString("legal_Name");
            getPresenter().currency_Name = bundle.getString("currency_Name");
        }

        // Unregister runs only in onDestroy, so a view recreated without a destroy registers only
        // when this object is not already registered.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }
        // init touches the bound views, so it must run after ButterKnife.bind.
        init();
        return rootView;
    }

    private void init() {
        mLoadData.setOnMyViewTouchListener(this);
        // mutate() gives this layout its own drawable state, so the zero alpha does not spread to
        // other views sharing the same background resource.
        mLoadData.getBackground().mutate().setAlpha(0);
        recycleView.setHasFixedSize(true);
        mLayoutManager = new LinearLayoutManager(getActivity());
        mLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recycleView.setLayoutManager(mLayoutManager);
        recycleView.setItemAnimator(new DefaultItemAnimator());

        swipeRefresh.setColorSchemeResources(R.color.authorization_color);
        swipeRefresh.setProgressViewOffset(true, -20, 100);
        // The spinner cycles through these four colors, which are all the same resource.
        swipeRefresh.setColorSchemeResources(
                R.color.authorization_color, R.color.authorization_color,
                R.color.authorization_color, R.color.authorization_color);
        swipeRefresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Without a currency_Name there is nothing to fetch, so the spinner is stopped at
                // once instead of being left running.
                if (!TextUtils.isEmpty(getPresenter().currency_Name)) {
                    initShowLoadTata();
                    getPresenter().getJiaoyiData();
                } else {
                    refreshComplete();
                }
            }
        });
    }

    /**
     * Delivered on the main thread, so the presenter can update views directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendMessagesEvent event) {
        getPresenter().TJsonShow(event.getSendContent());
    }

    //发射ID
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(SendIdEvent event) {
        getPresenter().legal_id = event.getLegal_id();
        getPresenter().currency_id = event.getCurrency_id();
        getPresenter().legal_Name = event.getLegal_Name();
        getPresenter().currency_Name = event.getCurrency_Name();
        setRefresh();
        getPresenter().getJiaoyiData();
        userId = (String) SharedPreferencesUtil.get(getActivity(), "uid", "");
        MyApplication.getInstance().myWebSocketClient.sendHeyueChiCangMessage("lever_" + getPresenter().legal_id + "_" + userId);
    }

    /**
     * A null handBean leaves the header untouched. An empty hand or hazard rate keeps the previous
     * text, but an empty win_money is shown as " : 0". For example, hand "5" shows as legal_Name +
     * " : 5".
     */
    public void setHandMessage(JiaoYiChiCangOrdersEntity.MessageBean.HandBean handBean) {
        if (handBean != null) {
            if(!TextUtils.isEmpty(handBean.getHand())) {
                String hand = getPresenter().legal_Name + " : " + handBean.getHand();
                checangInfoTv.setText(hand);
            }
            if(!TextUtils.isEmpty(handBean.getHazard_rate())) {
                String fengXianString = getString(R.string.fenxian_lv) + " : " + handBean.getHazard_rate();
                fengXian.setText(fengXianString);
            }
            if(!TextUtils.isEmpty(handBean.getWin_money())) {
                String yingKuiString = getString(R.string.chicang_all_yingkui) + " : " + handBean.getWin_money();
                yingKui.setText(yingKuiString);
            } else {
                String yingKuiString = getString(R.string.chicang_all_yingkui) + " : 0";
                yingKui.setText(yingKuiString);
            }
        }
    }

    // 设置持仓列表适配器
    public void setListAdapter() {
        // Does nothing until the presenter holds an adapter, so calling it early leaves the list
        // without one.
        if (getPresenter().chiCangAdapter != null) {
            recycleView.setAdapter(getPresenter().chiCangAdapter);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        //Fragment 销毁(Destroy)时需要 {@link EventBus#unregister(Object)}
        EventBus.getDefault().removeAllStickyEvents();
        EventBus.getDefault().unregister(this);
    }

    /**
     * 当前fragment是否被隐藏了
     *
     * @param hidden ：
     *               true:          隐藏
     *               false：         不隐藏
     */
    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (hidden) {
            /**
             * 当前界面被隐藏
             */
        } else {
            /**
             * 当前界面显示出来
             */
            /**
             * 订阅持仓推送
             */
            if (!TextUtils.isEmpty(getPresenter().currency_Name)) {
                userId = (String) SharedPreferencesUtil.get(getActivity(), "uid", "");
                MyApplication.getInstance().myWebSocketClient.sendHeyueChiCangMessage("lever_" + getPresenter().legal_id + "_" + userId);
            }
        }
    }

    @Override
    public void onResume() {
        // The loading overlay is shown before the fetch so the user sees progress until the
        // presenter reports back.
        super.onResume();
        /**
         * 每次请求持仓数据
         */
        if (!TextUtils.isEmpty(getPresenter().currency_Name)) {
            /**
             * 订阅持仓推送
             */
            userId = (String) SharedPreferencesUtil.get(getActivity(), "uid", "");
            MyApplication.getInstance().myWebSocketClient.sendHeyueChiCangMessage("lever_" + getPresenter().legal_id + "_" + userId);
            loadingData();
            getPresenter().getJiaoyiData();
        }
    }

    @Override
    public void onTouchUp() {
        setRefresh();
        initShowLoadTata();
        getPresenter().listData.clear();
        /**
         * 如果网络不通，就刷新页面重新请求数据
         */
        getPresenter().getJiaoyiData();
    }

    // 设置数据显示 刷新列表显示状态
    public void initShowLoadTata() {
        // Shows the list and hides the overlay before the data arrives, so old rows stay visible
        // during the fetch.
        if (getPresenter().chiCangAdapter != null) {
            getPresenter().chiCangAdapter.notifyDataSetChanged();
        }
        if (recycleView != null) {
            recycleView.setVisibility(View.VISIBLE);
        }
        loadViewGone();
    }
    // 设置没数据显示 刷新列表显示状态
    public void showReloadImg() {
        // A null or empty listData hides the list and shows the no-network error; otherwise the
        // list is shown and the overlay hidden.
        if ((getPresenter().listData == null || getPresenter().listData.size() <= 0)) {
            if (recycleView != null) {
                recycleView.setVisibility(View.GONE);
            }
            loadNoWifiError();
        } else {
            if (recycleView != null) {
                recycleView.setVisibility(View.VISIBLE);
            }
            loadViewGone();
        }
    }

    // 网络不通时候
    public void loadNoWifiError() {
        mLoadData.setVisibility(View.VISIBLE);
        mLoadData.setStatusTopIcon(R.mipmap.base_empty_view);
        mLoadData.loadError(getResources().getString(R.string.not_wifi_product));
    }

    // 没有数据时候
    public void loadNoData() {
        if (recycleView != null) {
            recycleView.setVisibility(View.GONE);
        }
        mLoadData.setVisibility(View.VISIBLE);
        // Unlike loadNoWifiError, this shows a success state with a message and sets no icon.
        mLoadData.loadSuccess(getResources().getString(R.string.not_search_product));
    }

    // 加载数据时候
    public void loadingData() {
        mLoadData.setVisibility(View.VISIBLE);
        mLoadData.loading();
    }

    // 重新加载完毕界面
    public void loadViewGone() {
        mLoadData.setVisibility(View.GONE);
    }

    // 刷新完成
    public void refreshComplete() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(false);
        }
    }

    // 开始刷新
    public void setRefresh() {
        if (swipeRefresh != null) {
            swipeRefresh.setRefreshing(true);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Sent on every pause with no currency_Name check, while the subscription strings are sent
        // only when currency_Name is set.
        MyApplication.getInstance().myWebSocketClient.sendHeyueChiCang_TuiDingMessage();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // unbind throws if called twice, so clearing the reference makes a repeated onDestroyView
        // harmless.
        if (unbinder != null) {
            unbinder.unbind();
            unbinder = null;
        }
    }
}
