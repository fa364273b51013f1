/*
 * Wraps the caller's listener in a String-typed subscriber and starts the home-banner request for
 * the given page. The subscriber then relays completion, errors and each result back through the
 * listener's three callbacks.
 */
package com.fendeza.mvp.model;

import android.content.Context;

import com.fendeza.mvp.model.network.DynastyBoXingNetWorks;
import com.fendeza.mvp.model.network.NetWorksSubscriber;

public class MainShouYeFragmentModel {

    public interface OnLoadHomeBannerListener {
        void onHomeBannerCompleted();

        void onHomeBannerError(Throwable e);

        void onHomeBannerNext(String bean);
    }

    /**
     * Returns the subscriber that drives the request. If building it or starting the request
     * throws, onHomeBannerError runs at once on the calling thread and null is returned, so
     * callers must handle a null result.
     */
    public NetWorksSubscriber loadHomeBannerData(Context context, int page, OnLoadHomeBannerListener listener) {
        try {
            NetWorksSubscriber newsSubscriber = getHomeBannerSubscriber(listener);
            DynastyBoXingNetWorks.getHomeBannerData(page, newsSubscriber);
            return newsSubscriber;
        } catch (Exception e) {
            listener.onHomeBannerError(e);
        }
        return null;
    }

    private NetWorksSubscriber getHomeBannerSubscriber(final OnLoadHomeBannerListener listener) {
        // Each override runs the base NetWorksSubscriber handler first and only then notifies the
        // listener.
        return new NetWorksSubscriber<String>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onHomeBannerCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onHomeBannerError(e);
            }

            @Override
            public void onNext(final String bean) {
                super.onNext(bean);
                listener.onHomeBannerNext(bean);
            }
        };
    }
}
