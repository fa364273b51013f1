/*
 * Five independent request flows share one shape. A public load method builds a typed subscriber
 * around the caller's listener, hands it to DynastyBoXingNetWorks with the request arguments, and
 * returns it. Each subscriber calls its base handler and then forwards completion, errors and each
 * result to the matching listener. The info and Jiaoyi list flows deliver raw Gson JsonObject
 * results, while FaBu, Yichang and Chehui deliver ResetBean. The class has no fields, so all
 * per-request state lives in each subscriber and the listener it captures.
 */
package com.fendeza.mvp.model;

import android.content.Context;

import com.google.gson.JsonObject;
import com.fendeza.meililian.Bean.ResetBean;
import com.fendeza.mvp.model.network.DynastyBoXingNetWorks;
import com.fendeza.mvp.model.network.NetWorksSubscriber;

public class MyDianPuInfoModel {

    public interface OnLoadDianpuInfoListener {
        void onDianpuInfoCompleted();

        void onDianpuInfoError(Throwable e);

        void onDianpuInfoNext(JsonObject bean);
    }

    /**
     * Returns the live subscriber, or null after calling onDianpuInfoError when building the
     * subscriber or starting the request throws.
     */
    public NetWorksSubscriber loadDianpuInfoData(Context context, String id, OnLoadDianpuInfoListener listener) {
        try {
            NetWorksSubscriber newsSubscriber = getDianpuInfoSubscriber(listener);
            DynastyBoXingNetWorks.getMyDianpuInfoData(id, newsSubscriber);
            return newsSubscriber;
        } catch (Exception e) {
            listener.onDianpuInfoError(e);
        }
        return null;
    }

    private NetWorksSubscriber getDianpuInfoSubscriber(final OnLoadDianpuInfoListener listener) {
        // Results arrive as an unparsed JsonObject, so the listener has to read any fields it
        // needs itself.
        return new NetWorksSubscriber<JsonObject>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onDianpuInfoCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onDianpuInfoError(e);
            }

            @Override
            public void onNext(final JsonObject bean) {
                super.onNext(bean);
                listener.onDianpuInfoNext(bean);
            }
        };
    }
    public interface OnLoadJiaoyiListListener {
        void onJiaoyiListCompleted();

        void onJiaoyiListError(Throwable e);

        void onJiaoyiListNext(JsonObject bean);
    }

    /**
     * tel, searchId, offSet and pid reach getMyDianpuJiaoyiListData unchanged and in this order;
     * nothing here checks or adjusts them. For example, offSet 20 goes out as 20.
     */
    public NetWorksSubscriber loadJiaoyiListData(Context context, String tel,String searchId,int offSet, int pid,OnLoadJiaoyiListListener listener) {
        try {
            NetWorksSubscriber newsSubscriber = getJiaoyiListSubscriber(listener);
            DynastyBoXingNetWorks.getMyDianpuJiaoyiListData(tel, searchId,offSet,pid,newsSubscriber);
            return newsSubscriber;
        } catch (Exception e) {
            listener.onJiaoyiListError(e);
        }
        return null;
    }

    private NetWorksSubscriber getJiaoyiListSubscriber(final OnLoadJiaoyiListListener listener) {
        return new NetWorksSubscriber<JsonObject>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onJiaoyiListCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onJiaoyiListError(e);
            }

            @Override
            public void onNext(final JsonObject bean) {
                super.onNext(bean);
                listener.onJiaoyiListNext(bean);
            }
        };
    }

    public interface OnLoadJiaoyiFaBuListener {
        void onJiaoyiFaBuCompleted();

        void onJiaoyiFaBuError(Throwable e);

        void onJiaoyiFaBuNext(ResetBean bean);
    }
    /**
     * Six Strings are forwarded in the same order as the network call's parameters. Because they
     * share a type, swapping two at a call site, such as money and area, would still compile but
     * send the wrong values.
     */
    public NetWorksSubscriber loadJiaoyiFaBuData(Context context, String id,String anumber,String money ,String area,String tel,String imgs, OnLoadJiaoyiFaBuListener listener) {
        try {
            NetWorksSubscriber newsSubscriber = getJiaoyiFaBuSubscriber(listener);
            DynastyBoXingNetWorks.getMyDianpuJiaoyiFabuData(id, anumber,money,area,tel,imgs ,newsSubscriber);
            return newsSubscriber;
        } catch (Exception e) {
            listener.onJiaoyiFaBuError(e);
        }
        return null;
    }

    private NetWorksSubscriber getJiaoyiFaBuSubscriber(final OnLoadJiaoyiFaBuListener listener) {
        return new NetWorksSubscriber<ResetBean>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onJiaoyiFaBuCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onJiaoyiFaBuError(e);
            }

            @Override
            public void onNext(final ResetBean bean) {
                super.onNext(bean);
                listener.onJiaoyiFaBuNext(bean);
            }
        };
    }

    /**
     * Only the result callback carries a position; the completion and error callbacks do not. A
     * listener with several requests in flight therefore cannot tell from an error which position
     * failed.
     */
    public interface OnLoadJiaoyiYichangListener {
        void onJiaoyiYichangCompleted();

        void onJiaoyiYichangError(Throwable e);

        void onJiaoyiYichangNext(ResetBean bean, int position);
    }
    /**
     * position is not sent with the request. The subscriber captures it and hands it back
     * unchanged with the result. For example, called with id 42 and position 3, the request
     * carries only 42 and the listener receives (bean, 3).
     */
    public NetWorksSubscriber loadJiaoyiYichangData(Context context, int id, int position ,OnLoadJiaoyiYichangListener listener) {
        try {
            NetWorksSubscriber newsSubscriber = getJiaoyiYichangSubscriber(listener, position);
            DynastyBoXingNetWorks.getMyJiaoyiYichangData( id ,newsSubscriber);
            return newsSubscriber;
        } catch (Exception e) {
            listener.onJiaoyiYichangError(e);
        }
        return null;
    }

    /**
     * position is final so the anonymous subscriber can capture it. Each call gets its own copy,
     * so overlapping requests report their own positions.
     */
    private NetWorksSubscriber getJiaoyiYichangSubscriber(final OnLoadJiaoyiYichangListener listener, final int position) {
        return new NetWorksSubscriber<ResetBean>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onJiaoyiYichangCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onJiaoyiYichangError(e);
            }

            @Override
            public void onNext(final ResetBean bean) {
                super.onNext(bean);
                listener.onJiaoyiYichangNext(bean, position);
            }
        };
    }

    public interface OnLoadJiaoyiChehuiListener {
        void onJiaoyiChehuiCompleted();

        void onJiaoyiChehuiError(Throwable e);

        void onJiaoyiChehuiNext(ResetBean bean, int position);
    }
    /**
     * Same flow as loadJiaoyiYichangData, except it calls getMyJiaoyiChehuiData and reports
     * through the Chehui listener, echoing position only in onJiaoyiChehuiNext.
     */
    public NetWorksSubscriber loadJiaoyiChehuiData(Context context, int id, int position ,OnLoadJiaoyiChehuiListener listener) {
        try {
            NetWorksSubscriber newsSubscriber = getJiaoyiChehuiSubscriber(listener, position);
            DynastyBoXingNetWorks.getMyJiaoyiChehuiData( id ,newsSubscriber);
            return newsSubscriber;
        } catch (Exception e) {
            listener.onJiaoyiChehuiError(e);
        }
        return null;
    }

    private NetWorksSubscriber getJiaoyiChehuiSubscriber(final OnLoadJiaoyiChehuiListener listener, final int position) {
        return new NetWorksSubscriber<ResetBean>() {
            @Override
            public void onCompleted() {
                super.onCompleted();
                listener.onJiaoyiChehuiCompleted();
            }

            @Override
            public void onError(Throwable e) {
                super.onError(e);
                listener.onJiaoyiChehuiError(e);
            }

            @Override
            public void onNext(final ResetBean bean) {
                super.onNext(bean);
                listener.onJiaoyiChehuiNext(bean, position);
            }
        };
    }

}
