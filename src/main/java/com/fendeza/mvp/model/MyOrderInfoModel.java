/*
 * Four order request flows follow the same steps. A load method wraps the caller's listener in a
 * typed subscriber, passes it with its arguments to DynastyBoXingNetWorks, and returns it; if that
 * setup throws, it calls the listener's error callback and returns null instead. The order-details
 * flow yields a raw JsonObject, while QueRenShouKuan, QuRenPay and CancelOrder yield ResetBean.
 * The class keeps no fields, so the flows do not depend on each other or on call order.
 */
package com.fendeza.mvp.model;

import android.content.Context;

import com.google.gson.JsonObject;
import com.fendeza.meililian.Bean.ResetBean;
import com.fendeza.mvp.model.network.DynastyBoXingNetWorks;
import com.fendeza.mvp.model.network.NetWorksSubscriber;

public class MyOrderInfoModel {

    /**
     * Callbacks for the order-details request; the subscriber runs the base handler before each
     * one.
     */
    public interface OnLoadMyOrderInfoInfoener {
        void onMyOrderInfoCompleted();

        void onMyOrderInfoError(Throwable e);

        void onMyOrderInfoNext(JsonObject bean);
    }

    /**
     * id goes to getMyOrderInfoData as is. The returned subscriber is the caller's only handle on
     * the running request, and it is null when setup failed.
     */
    public NetWorksSubscriber loadMyOrderInfoData(Context context, String id,OnLoadMyOrderInfoInfoener listener) {
        try {
            NetWorksSubscriber newsSubscriber = getMyOrderInfoSubscriber(listener);
            DynastyBoXingNetWorks.getMyOrderInfoData(id, newsSubscriber);
            return newsSubscriber;
        } catch (Exception e) {
            listener.onMyOrderInfoError(e);
        }
        return null;
    }

    private NetWorksSubscriber getMyOrderInfoSubscriber(final OnLoadMyOrderInfoInfoener listener) {
        return new NetWorksSubscriber<JsonObject>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onMyOrderInfoCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onMyOrderInfoError(e);
            }

            @Override
            public void onNext(final JsonObject bean) {
                super.onNext(bean);
                listener.onMyOrderInfoNext(bean);
            }
        };
    }

    public interface OnLoadQueRenShouKuanInfoener {
        void onQueRenShouKuanCompleted();

        void onQueRenShouKuanError(Throwable e);

        void onQueRenShouKuanNext(ResetBean bean);
    }

    /**
     * orderNumber and then phoneNumber are forwarded in that order to getQuRenShoukuanData. Both
     * are Strings, so swapping them at a call site would compile yet send the wrong values.
     */
    public NetWorksSubscriber loadQueRenShouKuanData(Context context, String orderNumber,String phoneNumber,OnLoadQueRenShouKuanInfoener listener) {
        try {
            NetWorksSubscriber newsSubscriber = getQueRenShouKuanSubscriber(listener);
            DynastyBoXingNetWorks.getQuRenShoukuanData(orderNumber, phoneNumber,newsSubscriber);
            return newsSubscriber;
        } catch (Exception e) {
            listener.onQueRenShouKuanError(e);
        }
        return null;
    }

    private NetWorksSubscriber getQueRenShouKuanSubscriber(final OnLoadQueRenShouKuanInfoener listener) {
        return new NetWorksSubscriber<ResetBean>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onQueRenShouKuanCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onQueRenShouKuanError(e);
            }

            @Override
            public void onNext(final ResetBean bean) {
                super.onNext(bean);
                listener.onQueRenShouKuanNext(bean);
            }
        };
    }

    public interface OnLoadQuRenPayInfoener {
        void onQuRenPayCompleted();

        void onQuRenPayError(Throwable e);

        void onQuRenPayNext(ResetBean bean);
    }

    /**
     * The method is named loadQueRenPayData, while its listener and subscriber use QuRenPay. It
     * forwards only id to getQuRenPayData.
     */
    public NetWorksSubscriber loadQueRenPayData(Context context, String id,OnLoadQuRenPayInfoener listener) {
        try {
            NetWorksSubscriber newsSubscriber = getQuRenPaySubscriber(listener);
            DynastyBoXingNetWorks.getQuRenPayData(id,newsSubscriber);
            return newsSubscriber;
        } catch (Exception e) {
            listener.onQuRenPayError(e);
        }
        return null;
    }

    private NetWorksSubscriber getQuRenPaySubscriber(final OnLoadQuRenPayInfoener listener) {
        return new NetWorksSubscriber<ResetBean>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onQuRenPayCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onQuRenPayError(e);
            }

            @Override
            public void onNext(final ResetBean bean) {
                super.onNext(bean);
                listener.onQuRenPayNext(bean);
            }
        };
    }
    public interface OnLoadCancelOrderInfoener {
        void onCancelOrderCompleted();

        void onCancelOrderError(Throwable e);

        void onCancelOrderNext(ResetBean bean);
    }

    /**
     * Same flow for cancelling: only id goes to getCancelOrderData, and a setup exception goes to
     * onCancelOrderError with a null return.
     */
    public NetWorksSubscriber loadCancelOrderData(Context context, String id,OnLoadCancelOrderInfoener listener) {
        try {
            NetWorksSubscriber newsSubscriber = getCancelOrderSubscriber(listener);
            DynastyBoXingNetWorks.getCancelOrderData(id,newsSubscriber);
            return newsSubscriber;
        } catch (Exception e) {
            listener.onCancelOrderError(e);
        }
        return null;
    }

    /**
     * Each override passes on exactly what it received, so a ResetBean result reaches
     * onCancelOrderNext untouched.
     */
    private NetWorksSubscriber getCancelOrderSubscriber(final OnLoadCancelOrderInfoener listener) {
        return new NetWorksSubscriber<ResetBean>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onCancelOrderCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onCancelOrderError(e);
            }

            @Override
            public void onNext(final ResetBean bean) {
                super.onNext(bean);
                listener.onCancelOrderNext(bean);
            }
        };
    }
}
