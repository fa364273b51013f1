/*
 * Starts a paged request with page and limit and relays its completion, errors and JsonObject
 * results to the caller's listener. The relay goes through a subscriber that runs each base
 * handler before the listener.
 */
package com.fendeza.mvp.model;

import android.content.Context;

import com.google.gson.JsonObject;
import com.fendeza.mvp.model.network.DynastyBoXingNetWorks;
import com.fendeza.mvp.model.network.NetWorksSubscriber;

public class MyDianPuListModel {

    public interface OnLoadDianPuListListener {
        void onDianPuListCompleted();

        void onDianPuListError(Throwable e);

        void onDianPuListNext(JsonObject bean);
    }

    /**
     * page and limit pass to getMyDianpuData unchanged, with no range check here. If building the
     * subscriber or starting the request throws, onDianPuListError runs immediately and null is
     * returned instead of a subscriber.
     */
    public NetWorksSubscriber loadDianPuListData(Context context, int page,int limit, OnLoadDianPuListListener listener) {
        try {
            NetWorksSubscriber newsSubscriber = getDianPuListSubscriber(listener);
            DynastyBoXingNetWorks.getMyDianpuData( page,limit, newsSubscriber);
            return newsSubscriber;
        } catch (Exception e) {
            listener.onDianPuListError(e);
        }
        return null;
    }

    private NetWorksSubscriber getDianPuListSubscriber(final OnLoadDianPuListListener listener) {
        return new NetWorksSubscriber<JsonObject>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onDianPuListCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onDianPuListError(e);
            }

            @Override
            public void onNext(final JsonObject bean) {
                super.onNext(bean);
                listener.onDianPuListNext(bean);
            }
        };
    }
}
