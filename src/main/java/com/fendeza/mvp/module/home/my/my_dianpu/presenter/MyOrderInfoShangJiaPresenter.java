/*
 * Loads one order's details and runs three follow-up actions on it: confirm receipt with a pay
 * type, confirm pay, and cancel. On creation it reads the order id, a "way" flag and a user name
 * from the launching intent, then asks MyOrderInfoModel for the details and hands the parsed
 * message to the activity. Each action shows the loading view, starts a model request and keeps
 * the returned subscriber. Its callbacks hide loading, toast the server's text and, on "ok",
 * request the details again so the screen shows the changed order. The parsed message sits in a
 * public field for the view to read, and all four subscriptions are released when the view is
 * destroyed.
 */
package com.fendeza.mvp.module.home.my.my_dianpu.presenter;

import android.os.Bundle;
import android.text.TextUtils;

import com.example.BOEX.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jude.beam.bijection.Presenter;
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.meililian.Bean.ResetBean;
import com.fendeza.mvp.model.MyOrderInfoModel;
import com.fendeza.mvp.model.bean.MyOrderInfoResult;
import com.fendeza.mvp.model.network.NetWorksSubscriber;
import com.fendeza.mvp.module.home.my.my_dianpu.activity.MyOrderInfoShangJiaActivity;
import com.fendeza.mvp.module.home.my.my_dianpu.adapter.MyOrderInfoZhiFuTypeListAdapter;
import com.fendeza.mvp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 商家订单详情页面的功能实现类
 * <p>
 * 功能一:请求数据
 * <p>
 * 功能二:确认收款
 * <p>
 * 功能三:确认买单
 * <p>
 * 功能四:取消订单
 */

public class MyOrderInfoShangJiaPresenter extends Presenter<MyOrderInfoShangJiaActivity>
        implements MyOrderInfoModel.OnLoadMyOrderInfoInfoener,
        MyOrderInfoModel.OnLoadQueRenShouKuanInfoener,
        MyOrderInfoModel.OnLoadQuRenPayInfoener,
        MyOrderInfoModel.OnLoadCancelOrderInfoener {

    //集合数据

    public List<MyOrderInfoResult.MessageBean.UserCashierBean> listData = new ArrayList<>();
    //数据层
    private MyOrderInfoModel myOrderInfoModel;
    //订单详情订阅
    private NetWorksSubscriber subscriber;
    //消息对象
    public MyOrderInfoResult.MessageBean messageBean;
    //订阅数据
    private NetWorksSubscriber queRenShouKuanSubscriber;
    /**
     * Each action keeps only its latest subscriber, so a second call before the first reply
     * overwrites the field and onDestroyView can release only the newer one.
     */
    private NetWorksSubscriber queRenPaySubscriber;
    private NetWorksSubscriber cancelOrderSubscriber;
    //适配器
    public MyOrderInfoZhiFuTypeListAdapter adapter;
    //标识
    public String way;
    //id
    public String orderId;
    public String userName;

    /**
     * init must run before getOrderInfoData, because the first request uses the model and the
     * orderId that init sets.
     */
    @Override
    protected void onCreateView(MyOrderInfoShangJiaActivity view) {
        super.onCreateView(view);
        init();
        getOrderInfoData();
    }

    /**
     * Builds the model and copies the intent extras. With no extras bundle, orderId, way and
     * userName stay null and the first request is sent with a null id.
     */
    private void init() {
        //数据层
        myOrderInfoModel = new MyOrderInfoModel();

        //获取标签
        Bundle bundle = getView().getIntent().getExtras();
        if (bundle != null) {
            // The id arrives as an int and becomes text by concatenation. A missing key falls back
            // to 0, which gives the id "0".
            orderId = "" + bundle.getInt("orderId", 0);
            way = bundle.getString("way");
            userName=bundle.getString("userName");
        }

    }

    /**
     * 功能一:请求数据
     */
    public void getOrderInfoData() {
        //加载提示
        getView().loadingData();
        //初始化数据
        getView().initOrderInfo();
        // The model answers through the onMyOrderInfo* callbacks on this presenter. The subscriber
        // is stored so onDestroyView can cancel it.
        subscriber = myOrderInfoModel.loadMyOrderInfoData(getView(), orderId, this);
    }

    /**
     * Nothing happens on completion: loading is hidden only in the success branch of
     * onMyOrderInfoNext.
     */
    @Override
    public void onMyOrderInfoCompleted() {

    }

    /**
     * A transport failure goes straight to the no-network view, with no toast.
     */
    @Override
    public void onMyOrderInfoError(Throwable e) {
        //网络连接失败
        getView().loadNoWifiError();
    }

    /**
     * Handles the raw detail response in three layers: a full MyOrderInfoResult, a fallback that
     * reads only type and message, and a null body.
     */
    @Override
    public void onMyOrderInfoNext(JsonObject jsonObject) {
        if (jsonObject != null) {
            try {//成功
                MyOrderInfoResult myOrderInfoResult = new Gson().fromJson(jsonObject.toString(), MyOrderInfoResult.class);
                // Only a type of exactly "ok" counts as success. Any other or empty type shows the
                // timeout toast and the no-network view.
                if (!TextUtils.isEmpty(myOrderInfoResult.getType()) && myOrderInfoResult.getType().equals("ok")) {
                    // An "ok" reply that has no message shows the empty-data state instead of the
                    // details.
                    if (myOrderInfoResult.getMessage() != null) {
                        // This is assigned before setOrderInfoData, so the public field already
                        // holds the new message when the view is told to render.
                        this.messageBean = myOrderInfoResult.getMessage();
                        //获取数据成功
                        getView().setOrderInfoData();
                        //隐藏加载状态
                        getView().loadViewGone();
                    } else {
                        //无数据
                        getView().loadNoData();
                    }
                } else {
                    //获取数据失败提示
                    ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
                    //网络连接失败
                    getView().loadNoWifiError();
                }
            } catch (Exception e) {
                // This runs when the body does not fit MyOrderInfoResult or a later step throws.
                // The body is parsed again as a plain type/message pair so the server's text can
                // still be shown.
                try {
                    //token错误返回
                    ZhuCeBean zhuCeBean = new Gson().fromJson(jsonObject.toString(), ZhuCeBean.class);
                    //type
                    String type = zhuCeBean.getType();
                    // A null type makes this switch throw. The empty inner catch absorbs that, so
                    // the no-network view below is still shown.
                    switch (type) {
                        // Type "999" is left silent here, as it is in every action callback below.
                        case "999":
                            //不提示
                            break;
                        default:
                            //提示
                            if (!TextUtils.isEmpty(zhuCeBean.getMessage())) {
                                ToastUtil.toastForShort(getView(), zhuCeBean.getMessage());
                            }
                            break;
                    }
                } catch (Exception ee) {
                }
                //网络连接失败
                getView().loadNoWifiError();
            }
        } else {
            //获取数据失败提示
            ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
            //网络连接失败
            getView().loadNoWifiError();
        }
    }

    /**
     * 功能二:确认收款
     */
    public void getQueRenShouKuanData(String payType) {
        //加载提示
        getView().loadingData();
        //数据网络订阅
        queRenShouKuanSubscriber = myOrderInfoModel.loadQueRenShouKuanData(getView(), orderId, payType, this);
    }

    /**
     * Hides loading when the request stream completes, in addition to the hide at the start of
     * onQueRenShouKuanNext.
     */
    @Override
    public void onQueRenShouKuanCompleted() {
        //隐藏加载状态
        getView().loadViewGone();
    }

    /**
     * On a failed request the loading view is hidden and a timeout toast is shown.
     */
    @Override
    public void onQueRenShouKuanError(Throwable e) {
        //隐藏加载状态
        getView().loadViewGone();
        ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
    }

    /**
     * Result of the confirm-receipt request. Loading is hidden first, then the reply type decides
     * the branch.
     */
    @Override
    public void onQueRenShouKuanNext(ResetBean resetBean) {
        //隐藏加载状态
        getView().loadViewGone();
        // A null reply is treated like a timeout: a toast plus the no-network view, and no
        // refresh.
        if (resetBean != null) {
            switch (resetBean.getType()) {
                // The server message is toasted, or the local qrsk text when that message is
                // empty. The details are then fetched again, which shows the loading view until
                // the new reply arrives.
                case "ok":
                    //提示
                    if (!TextUtils.isEmpty(resetBean.getMessage())) {
                        ToastUtil.toastForShort(getView(), resetBean.getMessage());
                    } else {
                        ToastUtil.toastForShort(getView(), getView().getResources().getString(R.string.qrsk));
                    }

                    //重新请求订单详情
                    getOrderInfoData();
                    break;
                case "999":
                    //不提示
                    break;
                // Any other type toasts the server message only when it is non-empty, and the
                // details are not refreshed.
                default:
                    //提示
                    if (!TextUtils.isEmpty(resetBean.getMessage())) {
                        ToastUtil.toastForShort(getView(), resetBean.getMessage());
                    }
                    break;
            }
        } else {
            //获取数据失败提示
            ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
            //网络连接失败
            getView().loadNoWifiError();
        }
    }

    /**
     * 功能三:确认买单
     */
    public void getQueRenPayData() {
        //加载提示
        getView().loadingData();
        //数据网络订阅
        queRenPaySubscriber = myOrderInfoModel.loadQueRenPayData(getView(), orderId, this);
    }

    /**
     * Same completion handling as confirm receipt: loading is hidden once the stream ends.
     */
    @Override
    public void onQuRenPayCompleted() {
        //隐藏加载状态
        getView().loadViewGone();
    }

    /**
     * Like the other action error callbacks, hides the loading view and shows a timeout toast on failure.
     */
    @Override
    public void onQuRenPayError(Throwable e) {
        //隐藏加载状态
        getView().loadViewGone();
        ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
    }

    /**
     * Follows onQueRenShouKuanNext exactly, including the qrsk fallback text on "ok" and the fetch
     * of the details that comes after it.
     */
    @Override
    public void onQuRenPayNext(ResetBean resetBean) {
        //隐藏加载状态
        getView().loadViewGone();
        if (resetBean != null) {
            switch (resetBean.getType()) {
                case "ok":
                    //提示
                    if (!TextUtils.isEmpty(resetBean.getMessage())) {
                        ToastUtil.toastForShort(getView(), resetBean.getMessage());
                    } else {
                        ToastUtil.toastForShort(getView(), getView().getResources().getString(R.string.qrsk));
                    }

                    //重新请求订单详情
                    getOrderInfoData();
                    break;
                case "999":
                    //不提示
                    break;
                default:
                    //提示
                    if (!TextUtils.isEmpty(resetBean.getMessage())) {
                        ToastUtil.toastForShort(getView(), resetBean.getMessage());
                    }
                    break;
            }
        } else {
            //获取数据失败提示
            ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
            //网络连接失败
            getView().loadNoWifiError();
        }
    }

    /**
     * 功能四:确认取消订单
     */
    public void getCancelOrderData() {
        //加载提示
        getView().loadingData();
        //数据网络订阅
        cancelOrderSubscriber = myOrderInfoModel.loadCancelOrderData(getView(), orderId, this);
    }

    /**
     * Hides loading when the cancel request stream completes.
     */
    @Override
    public void onCancelOrderCompleted() {
        //隐藏加载状态
        getView().loadViewGone();
    }

    /**
     * A failed cancel request hides the loading view and shows a timeout toast.
     */
    @Override
    public void onCancelOrderError(Throwable e) {
        //隐藏加载状态
        getView().loadViewGone();
        ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
    }

    /**
     * Follows the other action results, but on "ok" the fallback toast uses ddyqx01 instead of
     * qrsk.
     */
    @Override
    public void onCancelOrderNext(ResetBean resetBean) {
        //隐藏加载状态
        getView().loadViewGone();
        if (resetBean != null) {
            switch (resetBean.getType()) {
                case "ok":
                    //提示
                    if (!TextUtils.isEmpty(resetBean.getMessage())) {
                        ToastUtil.toastForShort(getView(), resetBean.getMessage());
                    } else {
                        ToastUtil.toastForShort(getView(), getView().getResources().getString(R.string.ddyqx01));
                    }

                    //重新请求订单详情
                    getOrderInfoData();
                    break;
                case "999":
                    //不提示
                    break;
                default:
                    //提示
                    if (!TextUtils.isEmpty(resetBean.getMessage())) {
                        ToastUtil.toastForShort(getView(), resetBean.getMessage());
                    }
                    break;
            }
        } else {
            //获取数据失败提示
            ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
            //网络连接失败
            getView().loadNoWifiError();
        }
    }

    /**
     * Releases each stored subscription after super, then nulls the field so the same subscriber
     * is not released twice.
     */
    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        if (subscriber != null) {
            subscriber.unSubscribe();
            subscriber = null;
        }
        if (queRenShouKuanSubscriber != null) {
            queRenShouKuanSubscriber.unSubscribe();
            queRenShouKuanSubscriber = null;
        }
        if (queRenPaySubscriber != null) {
            queRenPaySubscriber.unSubscribe();
            queRenPaySubscriber = null;
        }
        if (cancelOrderSubscriber != null) {
            cancelOrderSubscriber.unSubscribe();
            cancelOrderSubscriber = null;
        }
    }

    /**
     * onResume and onPause only call through to Presenter and add nothing.
     */
    @Override
    protected void onResume() {
        super.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
    }
}
