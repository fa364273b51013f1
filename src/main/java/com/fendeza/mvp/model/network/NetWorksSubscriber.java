/*
 * Base Observer for these network calls. On completion or error it releases its subscription if
 * still subscribed. onNext re-reads every non-null result as a ResetBean and opens the login
 * screen when the type is "999". Subclasses that override onNext skip that check unless they call
 * super.onNext.
 */
package com.fendeza.mvp.model.network;

import android.content.Intent;

import com.google.gson.Gson;
import com.fendeza.meililian.Activity.LoginActivity;
import com.fendeza.meililian.Bean.ResetBean;
import com.fendeza.meililian.MyApplication;

import rx.Subscriber;

public abstract class NetWorksSubscriber<T> extends Subscriber<T> {

    @Override
    public void onCompleted() {
        if (!isUnsubscribed())
            unsubscribe();
    }

    @Override
    public void onError(Throwable e) {
        if (!isUnsubscribed())
            unsubscribe();
    }

    @Override
    public void onNext(T t) {
        if (t != null) {
            // Serializing and re-parsing lets any body shape, JsonObject or bean, be read for its
            // type field. A body that does not map, or a null type that makes the switch throw
            // NullPointerException, is absorbed by the empty catch.
            try {
                String result = new Gson().toJson(t);
                ResetBean resetBean = new Gson().fromJson(result, ResetBean.class);
                switch (resetBean.getType()) {
                    case "999":
                        MyApplication.getInstance().mContext.startActivity(new Intent(MyApplication.getInstance().mContext, LoginActivity.class));
                        break;
                }
            } catch (Exception e) {
            }
        }
    }

    /**
     * The guard makes repeated calls harmless, for example from both a screen teardown and
     * onCompleted.
     */
    public void unSubscribe() {
        if (!isUnsubscribed())
            unsubscribe();
    }

}
