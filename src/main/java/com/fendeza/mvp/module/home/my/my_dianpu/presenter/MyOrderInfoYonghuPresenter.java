/*
 * Loads one order's details for the activity and lets the user confirm receipt, confirm pay or
 * cancel that order. init reads the order id, a "way" flag and a user name from the intent extras,
 * then the first detail request goes through MyOrderInfoModel and the parsed message is stored in
 * a public field for the activity. Each action follows the same cycle: show loading, start the
 * model request, store its subscriber, and on the reply hide loading and show a toast. An "ok"
 * reply to any action triggers a fresh detail request. Every stored subscription is cancelled in
 * onDestroyView.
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
import com.fendeza.mvp.module.home.my.my_dianpu.activity.MyOrderInfoYonghuActivity;
import com.fendeza.mvp.module.home.my.my_dianpu.adapter.MyOrderInfoZhiFuTypeListAdapter;
import com.fendeza.mvp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * description: 消费者页面的功能实现类
 * <p>
 * 功能一:请求数据
 * <p>
 * 功能二:确认收款
 * <p>
 * 功能三:确认买单
 * <p>
 * 功能四:取消订单
 */

public class MyOrderInfoYonghuPresenter extends Presenter<MyOrderInfoYonghuActivity>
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
     * Only the most recent subscriber per action is held. Starting the same action again replaces
     * the field, and only that one is cancelled later.
     */
    private NetWorksSubscriber queRenPaySubscriber;
    private NetWorksSubscriber cancelOrderSubscriber;
    //适配器
    public MyOrderInfoZhiFuTypeListAdapter adapter;
    //标识
    public String way;
    //id
    public String orderId;
    //名字
    public String userName;

    /**
     * Order matters here: init creates the model and sets orderId, and getOrderInfoData needs
     * both.
     */
    @Override
    protected void onCreateView(MyOrderInfoYonghuActivity view) {
        super.onCreateView(view);
        init();
        getOrderInfoData();
    }

    /**
     * Creates the model and copies the intent extras. Without an extras bundle every copied field
     * stays null.
     */
    private void init() {
        //数据层
        myOrderInfoModel = new MyOrderInfoModel();

        //获取标签
        Bundle bundle = getView().getIntent().getExtras();
        if (bundle != null) {
            // The id is read as a String here. If the key is absent, concatenation turns null into
            // the text "null", which is then sent as the id.
            orderId = "" + bundle.getString("orderId");
            way = bundle.getString("way");
            userName = bundle.getString("userName");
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
        // Replies arrive in the onMyOrderInfo* methods below. Keeping the subscriber lets
        // onDestroyView cancel a request that is still running.
        subscriber = myOrderInfoModel.loadMyOrderInfoData(getView(), orderId, this);
    }

    /**
     * Left empty because the success path in onMyOrderInfoNext already hides the loading view.
     */
    @Override
    public void onMyOrderInfoCompleted() {

    }

    /**
     * A failed request shows the no-network view directly, with no toast.
     */
    @Override
    public void onMyOrderInfoError(Throwable e) {
        //网络连接失败
        getView().loadNoWifiError();
    }

    /**
     * Tries the full detail shape first, falls back to a bare type/message body if that fails, and
     * treats a null body as a timeout.
     */
    @Override
    public void onMyOrderInfoNext(JsonObject jsonObject) {
        if (jsonObject != null) {
            try {
                //成功
                MyOrderInfoResult myOrderInfoResult = new Gson().fromJson(jsonObject.toString(), MyOrderInfoResult.class);
                // Success requires the type to be exactly "ok". Every other case, an empty type
                // included, shows the timeout toast and the no-network view.
                if (!TextUtils.isEmpty(myOrderInfoResult.getType()) && myOrderInfoResult.getType().equals("ok")) {
                    // An "ok" reply with no message shows the no-data state instead of the
                    // details.
                    if (myOrderInfoResult.getMessage() != null) {
                        // The field is set before setOrderInfoData, so it already holds this
                        // message when the activity is told to render.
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
                // This is reached when parsing fails or a later step throws. A second parse as a
                // type/message pair lets the server's own text be toasted.
                try {
                    //token错误返回
                    ZhuCeBean zhuCeBean = new Gson().fromJson(jsonObject.toString(), ZhuCeBean.class);
                    //type
                    String type = zhuCeBean.getType();
                    // If the type is null this switch throws. The empty inner catch swallows that,
                    // so the no-network view still appears.
                    switch (type) {
                        // A "999" type produces no toast, and the three action result handlers
                        // treat it the same way.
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
     * Hides the loading view when the confirm-receipt stream completes.
     */
    @Override
    public void onQueRenShouKuanCompleted() {
        //隐藏加载状态
        getView().loadViewGone();
    }

    /**
     * Hides the loading view and tells the user when the request fails.
     */
    @Override
    public void onQueRenShouKuanError(Throwable e) {
        //隐藏加载状态
        getView().loadViewGone();
        //获取数据失败提示
        ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
    }

    /**
     * Handles the confirm-receipt reply. Loading is hidden before the reply type is checked.
     */
    @Override
    public void onQueRenShouKuanNext(ResetBean resetBean) {
        //隐藏加载状态
        getView().loadViewGone();
        // A null reply shows the timeout toast and the no-network view, and nothing is refetched.
        if (resetBean != null) {
            switch (resetBean.getType()) {
                // The server message is toasted, or qrsk when that message is empty. The order is
                // then fetched again, and that fetch shows the loading view until it returns.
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
                // For any other type the server message is toasted only when present, and no
                // refetch happens.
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
     * Hides loading when the confirm-pay stream completes.
     */
    @Override
    public void onQuRenPayCompleted() {
        //隐藏加载状态
        getView().loadViewGone();
    }

    /**
     * Hides the loading view and tells the user when the request fails.
     */
    @Override
    public void onQuRenPayError(Throwable e) {
        //隐藏加载状态
        getView().loadViewGone();
        //获取数据失败提示
        ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
    }

    /**
     * Same branches as onQueRenShouKuanNext, including the qrsk fallback toast and the detail
     * refresh on "ok".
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
     * Hides loading when the cancel stream completes.
     */
    @Override
    public void onCancelOrderCompleted() {
        //隐藏加载状态
        getView().loadViewGone();
    }

    /**
     * Hides the loading view and tells the user when a cancel fails.
     */
    @Override
    public void onCancelOrderError(Throwable e) {
        //隐藏加载状态
        getView().loadViewGone();
        //获取数据失败提示
        ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
    }

    /**
     * Same branches as the other action results, except that the "ok" fallback toast is ddyqx01.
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
     * super runs first. Each non-null subscription is then cancelled and its field cleared, which
     * keeps a second call from cancelling it again.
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
     * Both lifecycle overrides only call the Presenter versions.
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
