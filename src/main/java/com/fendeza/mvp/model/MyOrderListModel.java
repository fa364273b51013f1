/*
 * Starts a paged order-list request with pageNum and pageSize. Its completion, errors and
 * JsonObject results reach the caller's listener through a subscriber that runs the base handlers
 * first.
 */
package com.fendeza.mvp.model;

import android.content.Context;

import com.google.gson.JsonObject;
import com.fendeza.mvp.model.network.DynastyBoXingNetWorks;
import com.fendeza.mvp.model.network.NetWorksSubscriber;

public class MyOrderListModel {

    public interface OnLoadMyOrderListListener {
        void onMyOrderListCompleted();

        void onMyOrderListError(Throwable e);

        void onMyOrderListNext(JsonObject bean);
    }

    /**
     * pageNum and pageSize reach getMyOrderListData unchanged, and nothing here validates them. If
     * building the subscriber or starting the request throws, onMyOrderListError is called
     * synchronously and null is returned, so callers must handle a null result.
     */
    public NetWorksSubscriber loadMyOrderListData(Context context,int pageNum,int pageSize, OnLoadMyOrderListListener listener) {
        try {
            NetWorksSubscriber newsSubscriber = getMyOrderListSubscriber(listener);
            DynastyBoXingNetWorks.getMyOrderListData( pageNum,pageSize,newsSubscriber);
            return newsSubscriber;
        } catch (Exception e) {
            listener.onMyOrderListError(e);
        }
        return null;
    }

    private NetWorksSubscriber getMyOrderListSubscriber(final OnLoadMyOrderListListener listener) {
        return new NetWorksSubscriber<JsonObject>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onMyOrderListCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onMyOrderListError(e);
            }

            @Override
            public void onNext(final JsonObject bean) {
                super.onNext(bean);
                listener.onMyOrderListNext(bean);
            }
        };
    }
}
