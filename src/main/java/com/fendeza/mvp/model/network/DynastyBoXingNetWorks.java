/*
 * Static entry points for one REST API, each turning a screen request into an HTTP call whose
 * result reaches an RxJava Observer. The private Retrofit interface declares each endpoint's path,
 * query or form fields and three headers. One service instance is created when the class loads,
 * using the Retrofit that NetworkRetrofitUtils caches. Each public wrapper fills in the header
 * values from app-wide state and hands the Observable to setSubscribe. setSubscribe runs the
 * request off the main thread and delivers results on the Android main thread. Most GET endpoints
 * return a raw JsonObject and the POST actions return ResetBean, so callers map the body
 * themselves.
 */
package com.fendeza.mvp.model.network;

import com.fendeza.RetrofitHttps.Urls;
import com.google.gson.JsonObject;
import com.fendeza.meililian.Bean.DataBean;
import com.fendeza.meililian.Bean.ResetBean;
import com.fendeza.meililian.MyApplication;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.Query;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

//朝代网络请求
public class DynastyBoXingNetWorks extends NetworkRetrofitUtils {

    private interface RefreshTokenNetService {
        //获取我的店铺列表
        @GET("merchant/my_merchant")
        public Observable<JsonObject> getMyDianpuData(@Query("page") int page, @Query("limit") int limit, @Header("terminal") String terminal, @Header("language") String language, @Header("Authorization") String header);

        //获取我的店铺信息
        @GET("merchant/info")
        public Observable<JsonObject> getMyDianpuInfoData(@Query("id") String id, @Header("terminal") String terminal, @Header("language") String language, @Header("Authorization") String header);

        //获取我的店铺交易列表
        @GET("merchant/list")
        public Observable<JsonObject> getMyDianpuJiaoyiListData(@Query("id") String id,
                                                                @Query("way") String way,
                                                                @Query("status") int status,
                                                                @Query("page") int page,
                                                                @Header("terminal") String terminal,
                                                                @Header("language") String language,
                                                                @Header("Authorization") String Authorization);

        //我的店铺交易发布
        @FormUrlEncoded
        @POST("merchant/publish")
        public Observable<ResetBean> getMyDianpuJiaoyiFabuData(@Field("currency_id") String currency_id,
                                                               @Field("price") String price,
                                                               @Field("total_number") String total_number,
                                                               @Field("min_number") String min_number,
                                                               @Field("way") String way,
                                                               @Field("cashier_type") String cashier_type,
                                                               @Header("terminal") String terminal,
                                                               @Header("language") String language,
                                                               @Header("Authorization") String Authorization);

        //异常
        @FormUrlEncoded
        @POST("merchant/error_send")
        public Observable<ResetBean> getMyJiaoyiYichangData(@Field("id") int id,
                                                            @Header("terminal") String terminal,
                                                            @Header("language") String language,
                                                            @Header("Authorization") String Authorization);


        //撤回
        @FormUrlEncoded
        @POST("merchant/revoke")
        public Observable<ResetBean> getMyJiaoyiChehuiData(@Field("id") int id,
                                                           @Header("terminal") String terminal,
                                                           @Header("language") String language,
                                                           @Header("Authorization") String Authorization);

        //我的订单列表
        @GET("merchant/order")
        public Observable<JsonObject> getMyOrderListData(@Query("id") int id,
                                                         @Query("page") int page,
                                                         @Header("terminal") String terminal,
                                                         @Header("language") String language,
                                                         @Header("Authorization") String Authorization);

        //订单详情
        @GET("legal/order_info")
        public Observable<JsonObject> getMyOrderInfoData(@Query("id") String id,
                                                         @Header("terminal") String terminal,
                                                         @Header("language") String language,
                                                         @Header("Authorization") String Authorization);

        //确认收款
        @FormUrlEncoded
        @POST("legal/confirm")
        public Observable<ResetBean> getQuRenShoukuanData(@Field("id") String id,
                                                          @Field("pay_password") String pay_password,
                                                          @Header("terminal") String terminal,
                                                          @Header("language") String language,
                                                          @Header("Authorization") String Authorization);

        //确认付款
        @FormUrlEncoded
        @POST("legal/pay")
        public Observable<ResetBean> getQuRenPayData(@Field("id") String id,
                                                     @Header("terminal") String terminal,
                                                     @Header("language") String language,
                                                     @Header("Authorization") String Authorization);

        //取消订单
        @FormUrlEncoded
        @POST("legal/cancel")
        public Observable<ResetBean> getCancelOrderData(@Field("id") String id,
                                                        @Header("terminal") String terminal,
                                                        @Header("language") String language,
                                                        @Header("Authorization") String Authorization);

        //获取首页banner
        @GET("slide_show/list")
        public Observable<String> getHomeBannerData(@Query("type") int bnnertype,
                                                    @Header("terminal") String terminal,
                                                    @Header("language") String language,
                                                    @Header("Authorization") String Authorization);

        //获取SGR首页
        @GET("sgr/info")
        public Observable<JsonObject> getSgrBaofuData(@Header("terminal") String terminal,
                                                      @Header("language") String language,
                                                      @Header("Authorization") String Authorization);

        /**
         * Takes only the three headers, with no query or body. The personal data comes back as an
         * untyped JsonObject.
         */
        @GET("sgr/my_sgr")
        public Observable<JsonObject> getSgrGeRenData(@Header("terminal") String terminal,
                                                      @Header("language") String language,
                                                      @Header("Authorization") String Authorization);
    }


    /**
     * Built once, during static initialization. getRefreshTokenRetrofit caches one Retrofit for
     * the whole process, so the URL passed here is used only if this is the first call to it. If
     * another caller builds the cached Retrofit first, this service uses that caller's base URL.
     */
    protected static final RefreshTokenNetService refreshTokenNetService = getRefreshTokenRetrofit(Urls.at("https://www.exchange-api.example/api/")).create(RefreshTokenNetService.class);

    /**
     * 获取我的店铺列表
     */
    public static void getMyDianpuData(int page, int limit, Observer<JsonObject> observer) {
        // Each wrapper sends "app" as terminal and reads DataBean.appLanguage and
        // MyApplication.Authori at call time. A change to language or token therefore applies to
        // the next request without rebuilding the service.
        Observable<JsonObject> observable = refreshTokenNetService.getMyDianpuData(page, limit, "app", DataBean.appLanguage, MyApplication.Authori);
        // Retrofit's Observable is cold, so no request goes out until setSubscribe subscribes.
        // Creating it above sends nothing.
        setSubscribe(observable, observer);
    }

    /**
     * 获取我的店铺信息
     */
    public static void getMyDianpuInfoData(String id, Observer<JsonObject> observer) {
        // The id passes through as a String with no check. An empty string still sends id= with no
        // value.
        Observable<JsonObject> observable = refreshTokenNetService.getMyDianpuInfoData(id, "app", DataBean.appLanguage, MyApplication.Authori);
        setSubscribe(observable, observer);
    }

    /**
     * 获取我的店铺交易列表
     */
    public static void getMyDianpuJiaoyiListData(String id, String way, int status, int page, Observer<JsonObject> observer) {
        // Retrofit appends query parameters in the order they are declared. For example, id "7",
        // way "x", status 0 and page 1 give merchant/list?id=7&way=x&status=0&page=1. Because
        // status and page are primitive ints, they are always present.
        Observable<JsonObject> observable = refreshTokenNetService.getMyDianpuJiaoyiListData(id, way, status, page, "app", DataBean.appLanguage, MyApplication.Authori);
        setSubscribe(observable, observer);
    }

    /**
     * 我的店铺交易发布
     */
    //currency_id 货币id
    //price 单价
    //total_number 数量
    //min_number 最小数量
    public static void getMyDianpuJiaoyiFabuData(String currency_id, String price, String total_number, String min_number, String way, String cashier_type, Observer<ResetBean> observer) {
        // Sent as a form-encoded body. Price and amounts stay strings, so they reach the server
        // exactly as passed, with no numeric parsing or rounding here.
        Observable<ResetBean> observable = refreshTokenNetService.getMyDianpuJiaoyiFabuData(currency_id, price, total_number, min_number, way, cashier_type, "app", DataBean.appLanguage, MyApplication.Authori);
        setSubscribe(observable, observer);
    }

    /**
     * 异常
     */
    public static void getMyJiaoyiYichangData(int id, Observer<ResetBean> observer) {
        // The id is an int here, while the order endpoints below take a String id, so callers must
        // convert according to the endpoint.
        Observable<ResetBean> observable = refreshTokenNetService.getMyJiaoyiYichangData(id, "app", DataBean.appLanguage, MyApplication.Authori);
        setSubscribe(observable, observer);
    }


    /**
     * 撤回
     */
    public static void getMyJiaoyiChehuiData(int id, Observer<ResetBean> observer) {
        // Same form shape as the exception report: one int id in the body plus the three headers,
        // with the result parsed into ResetBean.
        Observable<ResetBean> observable = refreshTokenNetService.getMyJiaoyiChehuiData(id, "app", DataBean.appLanguage, MyApplication.Authori);
        setSubscribe(observable, observer);
    }

    /**
     * 我的订单列表
     */
    public static void getMyOrderListData(int id, int page, Observer<JsonObject> observer) {
        // The id and page go as integer query values, for example merchant/order?id=3&page=2.
        // Paging is driven entirely by the caller's page number.
        Observable<JsonObject> observable = refreshTokenNetService.getMyOrderListData(id, page, "app", DataBean.appLanguage, MyApplication.Authori);
        setSubscribe(observable, observer);
    }

    /**
     * 订单详情
     */
    public static void getMyOrderInfoData(String id, Observer<JsonObject> observer) {
        // This endpoint and the three order actions below are under the legal/ path, not
        // merchant/, but use the same base URL and headers.
        Observable<JsonObject> observable = refreshTokenNetService.getMyOrderInfoData(id, "app", DataBean.appLanguage, MyApplication.Authori);
        setSubscribe(observable, observer);
    }

    /**
     * 确认收款
     */
    public static void getQuRenShoukuanData(String id, String pay_password, Observer<ResetBean> observer) {
        // pay_password is sent as a second form field next to id in the same POST body.
        Observable<ResetBean> observable = refreshTokenNetService.getQuRenShoukuanData(id, pay_password, "app", DataBean.appLanguage, MyApplication.Authori);
        setSubscribe(observable, observer);
    }

    /**
     * 确认付款
     */
    public static void getQuRenPayData(String id, Observer<ResetBean> observer) {
        // Needs only the order id. The success or failure code comes back in the ResetBean.
        Observable<ResetBean> observable = refreshTokenNetService.getQuRenPayData(id, "app", DataBean.appLanguage, MyApplication.Authori);
        setSubscribe(observable, observer);
    }

    /**
     * 取消订单
     */
    public static void getCancelOrderData(String id, Observer<ResetBean> observer) {
        // Same shape as the confirm-payment call, with a different path.
        Observable<ResetBean> observable = refreshTokenNetService.getCancelOrderData(id, "app", DataBean.appLanguage, MyApplication.Authori);
        setSubscribe(observable, observer);
    }

    /**
     * 获取首页banner
     */
    public static void getHomeBannerData(int bnnertype, Observer<String> observer) {
        // Unlike the other endpoints, this one asks for a String result, so the observer receives
        // the body as text instead of a JsonObject.
        Observable<String> observable = refreshTokenNetService.getHomeBannerData(bnnertype, "app", DataBean.appLanguage, MyApplication.Authori);
        setSubscribe(observable, observer);
    }

    /**
     * 获取SGR首页
     */
    public static void getSgrBaofuData(Observer<JsonObject> observer) {
        // Takes no parameters of its own; only the three headers identify the caller.
        Observable<JsonObject> observable = refreshTokenNetService.getSgrBaofuData("app", DataBean.appLanguage, MyApplication.Authori);
        setSubscribe(observable, observer);
    }

    /**
     * 获取SGR个人
     */
    public static void getSgrGeRenData(Observer<JsonObject> observer) {
        // Same header-only request as the SGR home call, against the personal endpoint.
        Observable<JsonObject> observable = refreshTokenNetService.getSgrGeRenData("app", DataBean.appLanguage, MyApplication.Authori);
        setSubscribe(observable, observer);
    }

    /**
     * Generic, so every wrapper shares it for whatever body type its endpoint returns.
     */
    public static <T> void setSubscribe(Observable<T> observable, Observer<T> subscriber) {
        // In RxJava 1 the subscribeOn nearest the source wins, so the HTTP call runs on an io
        // thread. Cancelling also happens on io, and onNext, onError and onCompleted arrive on the
        // Android main thread, where views can be updated.
        observable.subscribeOn(Schedulers.io())
                .unsubscribeOn(Schedulers.io())
                .subscribeOn(Schedulers.newThread())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(subscriber);
    }

}
