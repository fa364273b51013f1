/*
 * Runs two parameterless requests, Sgr Baofu and Sgr GeRen, built the same way. A load method
 * wraps the caller's listener in a JsonObject subscriber, starts the request through
 * DynastyBoXingNetWorks with only that subscriber, and returns it. No fields are shared, so the
 * two can be started in either order.
 */
package com.fendeza.mvp.model;

import android.content.Context;

import com.google.gson.JsonObject;
import com.fendeza.mvp.model.network.DynastyBoXingNetWorks;
import com.fendeza.mvp.model.network.NetWorksSubscriber;

public class SgrDemandActivityModel {

    public interface OnLoadSgrBaofuListener {
        void onSgrBaofuCompleted();

        void onSgrBaofuError(Throwable e);

        void onSgrBaofuNext(JsonObject bean);
    }

    /**
     * The request takes no arguments beyond the subscriber. If building or starting it throws,
     * onSgrBaofuError runs at once and null comes back, leaving the caller no subscriber to hold.
     */
    public NetWorksSubscriber loadSgrBaofuData(Context context, OnLoadSgrBaofuListener listener) {
        try {
            NetWorksSubscriber newsSubscriber = getSgrBaofuSubscriber(listener);
            DynastyBoXingNetWorks.getSgrBaofuData(newsSubscriber);
            return newsSubscriber;
        } catch (Exception e) {
            listener.onSgrBaofuError(e);
        }
        return null;
    }

    private NetWorksSubscriber getSgrBaofuSubscriber(final OnLoadSgrBaofuListener listener) {
        return new NetWorksSubscriber<JsonObject>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onSgrBaofuCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onSgrBaofuError(e);
            }

            @Override
            public void onNext(final JsonObject bean) {
                super.onNext(bean);
                listener.onSgrBaofuNext(bean);
            }
        };
    }

    public interface OnLoadSgrGeRenListener {
        void onSgrGeRenCompleted();

        void onSgrGeRenError(Throwable e);

        void onSgrGeRenNext(JsonObject bean);
    }

    /**
     * Same flow as loadSgrBaofuData, routed to getSgrGeRenData and the GeRen callbacks.
     */
    public NetWorksSubscriber loadSgrGeRenData(Context context, OnLoadSgrGeRenListener listener) {
        try {
            NetWorksSubscriber newsSubscriber = getSgrGeRenSubscriber(listener);
            DynastyBoXingNetWorks.getSgrGeRenData(newsSubscriber);
            return newsSubscriber;
        } catch (Exception e) {
            listener.onSgrGeRenError(e);
        }
        return null;
    }

    private NetWorksSubscriber getSgrGeRenSubscriber(final OnLoadSgrGeRenListener listener) {
        // Results stay as a raw JsonObject, so onSgrGeRenNext receives the response without any
        // mapping.
        return new NetWorksSubscriber<JsonObject>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onSgrGeRenCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onSgrGeRenError(e);
            }

            @Override
            public void onNext(final JsonObject bean) {
                super.onNext(bean);
                listener.onSgrGeRenNext(bean);
            }
        };
    }
}
