/*
 * Declares the Retrofit service contract for the exchange backend. Each abstract method maps one
 * HTTP request to a relative path, and Retrofit's create method turns the interface into a proxy
 * that returns an unexecuted Call. Callers build the arguments, obtain a Call, then execute or
 * enqueue it once. The body is decoded by the converter registered on that Retrofit instance,
 * either into a typed bean or into a raw fastjson JSONObject. Several paths are declared more than
 * once with different return types or parameters, so the same endpoint can be read as different
 * beans; the interface itself holds no state.
 */
package com.fendeza.RetrofitHttps;

import com.alibaba.fastjson.JSONObject;
import com.fendeza.RetrofitHttps.Beans.AnQuanBean;
import com.fendeza.RetrofitHttps.Beans.BJiaoYiBean;
import com.fendeza.RetrofitHttps.Beans.C2CFListBean;
import com.fendeza.RetrofitHttps.Beans.C2CJListBean;
import com.fendeza.RetrofitHttps.Beans.C2CListBean;
import com.fendeza.RetrofitHttps.Beans.C2CTiTleBean;
import com.fendeza.RetrofitHttps.Beans.C2C_QuXiaoFaBu_Bean;
import com.fendeza.RetrofitHttps.Beans.C2C_XiangQingBean;
import com.fendeza.RetrofitHttps.Beans.DingDanJiLuBean;
import com.fendeza.RetrofitHttps.Beans.DingDanXiangQingBean;
import com.fendeza.RetrofitHttps.Beans.FaBiGuanLiBean;
import com.fendeza.RetrofitHttps.Beans.FaBiTiTleBean;
import com.fendeza.RetrofitHttps.Beans.FormBTCBean;
import com.fendeza.RetrofitHttps.Beans.GeRenZhongXinBean;
import com.fendeza.RetrofitHttps.Beans.GengxinBean;
import com.fendeza.RetrofitHttps.Beans.GetMaiBean;
import com.fendeza.RetrofitHttps.Beans.HangQingZiXuanBean;
import com.fendeza.RetrofitHttps.Beans.HuaZhuanBean;
import com.fendeza.RetrofitHttps.Beans.HuoQuShouKuanBean;
import com.fendeza.RetrofitHttps.Beans.JYLBBean;
import com.fendeza.RetrofitHttps.Beans.KLineBean;
import com.fendeza.RetrofitHttps.Beans.KTitleBean;
import com.fendeza.RetrofitHttps.Beans.KeYongBean;
import com.fendeza.RetrofitHttps.Beans.LunBoBean;
import com.fendeza.RetrofitHttps.Beans.LunBoTopBean;
import com.fendeza.RetrofitHttps.Beans.PanDuan;
import com.fendeza.RetrofitHttps.Beans.PersonalBean;
import com.fendeza.RetrofitHttps.Beans.ShangPuBean;
import com.fendeza.RetrofitHttps.Beans.ShenHeBean;
import com.fendeza.RetrofitHttps.Beans.TiBidiZhiBean;
import com.fendeza.RetrofitHttps.Beans.WDJY1Bean;
import com.fendeza.RetrofitHttps.Beans.WDJYBean;
import com.fendeza.RetrofitHttps.Beans.WoDeShangPuBean;
import com.fendeza.RetrofitHttps.Beans.WoDeShangPuListBean;
import com.fendeza.RetrofitHttps.Beans.YinSiBean;
import com.fendeza.RetrofitHttps.Beans.ZhangFuBean;
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.RetrofitHttps.Beans.ZiChanBean;
import com.fendeza.exchange.entity.MineInviteRecordBean;
import com.fendeza.kline.bean.KLineButtonBean;
import com.fendeza.kline.bean.QuanZhangBean;
import com.fendeza.meililian.Bean.AboutUsBean;
import com.fendeza.meililian.Bean.AddCoinBean;
import com.fendeza.meililian.Bean.AssetBean;
import com.fendeza.meililian.Bean.AssetsInfoBean;
import com.fendeza.meililian.Bean.BiBoxDetailBean;
import com.fendeza.meililian.Bean.BusinessBean;
import com.fendeza.meililian.Bean.BusinessListBean;
import com.fendeza.meililian.Bean.CrowdBean;
import com.fendeza.meililian.Bean.CrowdInfoBean;
import com.fendeza.meililian.Bean.CurrencyOptionBean;
import com.fendeza.meililian.Bean.FiatRecordBean;
import com.fendeza.meililian.Bean.FoundListBean;
import com.fendeza.meililian.Bean.GonggaoBean;
import com.fendeza.meililian.Bean.HelpBean;
import com.fendeza.meililian.Bean.HomeLunBoBean;
import com.fendeza.meililian.Bean.HomeSortBean;
import com.fendeza.meililian.Bean.LegalInfoBean;
import com.fendeza.meililian.Bean.LevelOneBean;
import com.fendeza.meililian.Bean.MarketBean;
import com.fendeza.meililian.Bean.MenuLeftBean;
import com.fendeza.meililian.Bean.NewMarketBean;
import com.fendeza.meililian.Bean.OrderInfoBean;
import com.fendeza.meililian.Bean.PayPassBean;
import com.fendeza.meililian.Bean.QuotationBean;
import com.fendeza.meililian.Bean.RankBean;
import com.fendeza.meililian.Bean.RankDetailBean;
import com.fendeza.meililian.Bean.ResetBean;
import com.fendeza.meililian.Bean.SaveMoneyBean;
import com.fendeza.meililian.Bean.StateBean;
import com.fendeza.meililian.Bean.StatusBean;
import com.fendeza.meililian.Bean.TakeBean;
import com.fendeza.meililian.Bean.VoteOrderBean;
import com.fendeza.meililian.MainBean;

import java.util.HashMap;
import java.util.Map;

import okhttp3.MultipartBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;
import retrofit2.http.Query;
import retrofit2.http.QueryMap;

/*
 * 请求接口的路径类
 */
public interface GetDataFromServerInterface {

    //登录
    @FormUrlEncoded
    @POST("user/login")
    Call<ZhuCeBean> Login(@FieldMap HashMap<String, String> phoneAndCode);

    //注册  邮箱注册
    @FormUrlEncoded
    @POST("user/register")
    Call<ZhuCeBean> getRegisterMailbox(@Field("nationality") String number,
                                       @Field("number") String password,
                                       @Field("code") String repassword,
                                       @Field("password") String parearl,
                                       @Field("re_password") String code,
                                       @Field("extension_code") String extension);

    @FormUrlEncoded
    @POST("user/register")
    Call<ZhuCeBean> getRegisterPhone(@Field("nationality") String number,
                                     @Field("code") String password,
                                     @Field("number") String repassword,
                                     @Field("password") String country,
                                     @Field("re_password") String code,
                                     @Field("itc") String parearl,
                                     @Field("extension_code") String extension);

    //注册
    @FormUrlEncoded
    @POST("user/register")
    Call<ZhuCeBean> getZhuCe(@Field("number") String number,
                             @Field("password") String password,
                             @Field("re_password") String re_password,
                             @Field("code") String code,
                             @Field("extension_code") String extension_code,
                             @Field("nationality") String nationality,
                             @Field("itc") String itc,
                             @Field("real_name") String real_name,
                             @Field("card_type") String card_type,
                             @Field("card_id") String card_id);

    //登陆
    @FormUrlEncoded
    @POST("user/login")
    Call<ZhuCeBean> Login(@Field("number") String number,
                          @Field("password") String password,
                          @Field("type") String type);

    //找回密码
    @FormUrlEncoded
    @POST("password/reset")
    Call<ResetBean> ResetPassword(@Field("account") String number,
                                  @Field("password") String password,
                                  @Field("repassword") String repassword,
                                  @Field("code") String code,
                                  @Field("type") String type);


    //发送邮箱验证码
    @POST("send/email")
    Call<ZhuCeBean> getyouxiangyanzheng(@Query("number") String number,
                                        @Query("type") String type);


    //发送短信验证码
    @POST("send/phone")

    Call<ZhuCeBean> getyanzhengma(@Query("number") String number,
                                  @Query("type") String type,
                                  @Query("front") String front);

    /**
     * GET with no parameters, returning the body as a raw fastjson JSONObject, so the caller reads
     * keys by name and no bean checks the shape. Like every Call here, the returned object can be
     * executed or enqueued only once; clone it to send again.
     */
    @GET("send/code")
    Call<JSONObject> getsendcode();

    //获取法币列表标题
    @GET("currency/legal_list")
    Call<FaBiTiTleBean> getFaBiTiTle();

    //获取法币列表标题
    @GET("currency/legal_list")
    Call<FaBiTiTleBean> getFaBiTiTle1();


    //获取法币列表内容
    @GET("legal/list")
    Call<JSONObject> getfaDeal(@QueryMap HashMap<String, String> phoneAndCode);

    //获取法币交易新
    @GET("legal/list")
    Call<FormBTCBean> getDeal(@QueryMap HashMap<String, String> phoneAndCode);


    //手机验证
    @POST("user/check_mobile")
    Call<ZhuCeBean> shoujiyanzheng(@Query("mobile_code") String mobile_code);

    //邮箱验证
    @POST("user/check_email")
    Call<ZhuCeBean> youxiangyanzheng(@Query("email_code") String email_code,

                                     @Query("number") String number);

    //出售下单或提交订单
    @POST("do_legal_deal")
    Call<ZhuCeBean> getMaiout1(@Query("id") String id,
                               @Query("means") String means,
                               @Query("value") String value);

    //购买下单或提交订单
    @POST("do_legal_deal")
    Call<PanDuan> getMaiout(@Query("id") String id,
                            @Query("means") String means,
                            @Query("value") String value);

    //购买下单或提交订单
    @POST("do_legal_deal")
    Call<GetMaiBean> getMaiout2(@Query("id") String id,
                                @Query("means") String means,
                                @Query("value") String value);

    //法币交易 用于获取冻结的资金 可用资金 资产获取
    @POST("wallet/detail")
    Call<KeYongBean> getURL_wallet(@Query("type") String type,
                                   @Query("currency") int currency);
    //法币交易 用于获取冻结的资金 可用资金 资产获取
    @POST("wallet/detail")
    Call<KeYongBean> getURL_wallet1(@Query("type") String type,
                                    @Query("currency") int currency);

    //法币账户记录
    @POST("wallet/legal_log")
    Call<JYLBBean> getlegal_log(@Query("currency") String currency,
                                @Query("type") String type);

    //重置支付密码
    @FormUrlEncoded
    @POST("password/reset_pay")
    Call<ResetBean> getResetPay(@Field("account") String account,
                                @Field("pay_password") String pay_password,
                                @Field("repay_password") String repay_password,
                                @Field("code") String code,
                                @Field("type") String type);

    //设置支付密码
    @FormUrlEncoded
    @POST("password/setpay")
    Call<PayPassBean> setPayWord(@Field("login_password") String login_password,
                                 @Field("password") String password,
                                 @Field("repassword") String repassword);

    //发布
    @POST("legal_send")
    Call<ZhuCeBean> getlegal_send(@Query("type") String type,
                                  @Query("way") String way,
                                  @Query("price") String price,
                                  @Query("total_number") String total_number,
                                  @Query("min_number") String min_number,
                                  @Query("currency_id") String currency_id);


    //获取法币交易记录
    @GET("legal_send_deal_list")
    Call<DingDanJiLuBean> getlegal(@Query("id") String type,
                                   @Query("pageNumber") String buysell);

    //法币交易详情
    @GET("legal_deal")
    Call<DingDanXiangQingBean> getlegal_deal(@Query("id") String id);

    //法币交易确认
    @POST("user_legal_pay")
    Call<ZhuCeBean> getlegal_dealqueren(@Query("id") String id);

    //法币交易撤销
    @POST("user_legal_pay_cancel")
    Call<ZhuCeBean> getlegal_dealquxiao(@Query("id") String id);

    //法币交易验证
    @FormUrlEncoded
    @POST("legal_deal_user_sure")
    Call<ZhuCeBean> getlegal_dealsure(@Field("id") String id,
                                      @Field("pay_password") String pay_password);

    //账户退出登录
    @GET("user/logout")
    Call<ZhuCeBean> logout();

    //资产管理
    @POST("wallet/list")
    Call<ZiChanBean> getZiChan();

    //获取法币列表标题
    @GET("currency/legal_list")
    Call<HuaZhuanBean> HUaZhuan();

    /**
     * Reads the transferable balance for one pair identified by legal_id and currency_id. Both are
     * primitive ints, so they are always sent, written with toString. For example, legal_id 1 and
     * currency_id 3 give wallet/get_change_balance?legal_id=1&currency_id=3.
     */
    @GET("wallet/get_change_balance")
    Call<JSONObject> getURL_walletHZ(@Query("legal_id") int legal_id,
                                     @Query("currency_id") int currency_id);

    //法币和币币之间互转
    @POST("wallet/transfer")
    Call<ZhuCeBean> Getchange(@Query("number") String number,
                              @Query("currency_id") Integer currency_id,
                              @Query("from") String from,
                              @Query("to") String to);

    //商家与用户互转
    @POST("wallet/merchant_transfer")
    Call<ZhuCeBean> Getchanges(@Query("merchant_id") Integer merchant_id,
                               @Query("number") String number,
                               @Query("from") String from,
                               @Query("to") String to);

    //划转信息
    @GET("wallet/info_for_transfer")
    Call<JSONObject> getinfo_for_transfer(@Query("currency_id") String currency_id);

    //商家划转信息
    @GET("wallet/info_for_transfer")
    Call<JSONObject> get_shangjia_transfer(@Query("merchant_id") int merchant_id);

    //提币 获取提币历史
    @GET("take/take_list")
    Call<TakeBean> getTake();

    //提币撤销申请
    @GET("take/cancel_take")
    Call<ZhuCeBean> getTakeCancel(@Query("id") int id);

    //获取提币资金
    @GET("take/take_info")
    Call<JSONObject> get_info(@Query("currency_id") String currency_id);

    //提币币种列表
    @GET("take/list")
    Call<JSONObject> getcurrencylist();

    //提币申请
    @FormUrlEncoded
    @POST("take/apply")
    Call<ZhuCeBean> get_out(@FieldMap HashMap<String, Object> home);

    //添加提币地址
    @POST("take/add_address")
    Call<IndexData> getTBdz(@Query("chaint_id") String chaint_id,
                            @Query("address") String address,
                            @Query("notes") String notes,
                            @Query("memo") String memo);

    //删除提币地址
    @POST("take/delete_address")
    Call<IndexData> getTBdzd(@Query("id") String id);

    //获取地址
    @GET("wallet/get_in_address")
    Call<JSONObject> getaddress(@Query("currency_id") String currency_id);


    //撤销
    @POST("back_send")
    Call<ZhuCeBean> gettrade(@Query("id") String id);



    //账户修改密码
    @FormUrlEncoded
    @POST("safe/update_password")
    Call<ZhuCeBean> getupdate(@Field("oldpassword") String oldpassword,
                              @Field("password") String password,
                              @Field("re_password") String re_password);


    //获取个人中心信息
    @GET("user/info")
    Call<MainBean> gernzx1();


    //历史交易记录
    @POST("transaction_out")
    Call<WDJYBean> getouts();

    //历史交易记录
    @POST("transaction_complete")
    Call<WDJY1Bean> getcomplete();

    //交易管理或币币交易
    @POST("transaction_del")
    Call<ZhuCeBean> getdels(@Query("id") String id,
                            @Query("type") String type
    );


    //交易管理或币币交易撤销
    @POST("transaction_dels")
    Call<ZhuCeBean> getdels1(@Query("id") String id,
                             @Query("type") String type);

    //币币交易撤单
    @POST("transaction/revoke")
    Call<ZhuCeBean> getRevoke(@Query("id") String id,
                              @Query("type") String type);

    //币币交易的详情  和币币交易
    @POST("transaction/deal_info")
    Call<BJiaoYiBean> getURL_dels(@Query("legal_id") int legal_id,
                                  @Query("currency_id") int currency_id);


    //币币交易的详情  和币币交易
    @POST("transaction/deal_info")
    Call<QuanZhangBean> getURL_dels1(@Query("legal_id") final int legal_id,
                                     @Query("currency_id") final int currency_id);

    //币币交易的详情  K线页面
    @POST("transaction/deal_info")
    Call<KLineButtonBean> getKURL_dels(@Query("legal_id") int legal_id,
                                       @Query("currency_id") int currency_id);



    //获取深度
    @GET("transaction/depth")
    Call<JSONObject> getURL_depth(@Query("legal_id") int legal_id,
                                  @Query("currency_id") int currency_id);

    //轮播图
    @POST("news/list")
    Call<LunBoBean> getnews(@Query("c_id") String c_id);

    //获取币币交易提交上传顶部
    @GET("currency/change_match")
    Call<JSONObject> getHangQing();

    //我的信息
    @GET("user/info")
    Call<JSONObject> getPersonal1();

    //轮播图
    @POST("news/list")
    Call<LunBoBean> getnews1();

    //轮播图
    @GET("news/lunbo")
    Call<HomeLunBoBean> getnews1(@Query("language") String language);

    /**
     * Sends no query or body at all; the result comes back as raw JSON for the caller to walk by
     * key.
     */
    @GET("news/search_list")
    Call<JSONObject> getsearch_list();

    //法币入金，法币出金
    @GET("wallet/online")
    Call<JSONObject> getOnline();

    //推荐排名
    @GET("user_partner/ranking")
    Call<JSONObject> getinvite();

    //推荐的好友
    @GET("user_partner/list")
    Call<JSONObject> getinvite_log();


    //币币交易记录
    @FormUrlEncoded
    @POST("transaction/my_history_list")
    Call<JSONObject> getEntrustHist(@FieldMap HashMap<String, String> map);


    //币币交易 当前委托
    @POST("transaction/my_now_list")
    Call<JSONObject> getEntrust(@Query("way") String way,
                                @Query("page") int page);

    //币币交易 当前委托
    @POST("transaction/my_now_list")
    Call<JSONObject> getURL_my_cm_list(@Query("legal_id") int legal_id,
                                       @Query("currency_id") int currency_id,
                                       @Query("pageNumber") int pageNumber,
                                       @Query("limit") int limit);

    /**
     * GET on user/setaccount, the same path that getmima posts a password form to. The first
     * argument is sent as is_sure and the second as type, whatever the Java parameter names say.
     * The reply is decoded into FaBiGuanLiBean, the bean the legal_user_deal calls also use.
     */
    @GET("user/setaccount")
    Call<FaBiGuanLiBean> getsetaccount(@Query("is_sure") String type,
                                       @Query("type") String pageNumber);

    //法币交易管理
    @GET("legal_user_deal")
    Call<FaBiGuanLiBean> getuser_deal();

    /**
     * Paged account log posted as a form to log/user_info. pageNumber and limit are ints and
     * always present, while a null currency_id, type or is_lock is left out of the form.
     * getuser_merchant_log hits the same path but puts merchant_id and page in the query string
     * instead.
     */
    @FormUrlEncoded
    @POST("log/user_info")
    Call<JSONObject> getuser_info_log(@Field("currency_id") String currency_id,
                                      @Field("type") String type,
                                      @Field("is_lock") String is_lock,
                                      @Field("pageNumber") int pageNumber,
                                      @Field("limit") int limit);

    //商家账户记录
    @POST("log/user_info")
    Call<JSONObject> getuser_merchant_log(@Query("merchant_id") int merchant_id,
                                          @Query("is_lock") String is_lock,
                                          @Query("page") int page,
                                          @Query("limit") int limit);

    //法币交易管理
    @GET("legal_user_deal")
    Call<FaBiGuanLiBean> getuser_deal1(@Query("is_sure") String type,
                                       @Query("type") String pageNumber);

    //法币交易 交易记录
    @GET("legal_deal_platform")
    Call<FormBTCBean> getplatformBTC1(@Query("type") String type,
                                      @Query("pageNumber") String pageNumber,
                                      @Query("currency_id") String currency_id);

    //法币交易 商家店铺
    @GET("seller_info")
    Call<ShangPuBean> getseller(@Query("id") String id,
                                @Query("pageNumber") String pageNumber);



    //法币交易 商家店铺
    @GET("seller_info")
    Call<ShangPuBean> getseller1(@Query("id") String id,
                                 @Query("was_done") String type);

    //我的商家法币
    @GET("seller_trade")
    Call<WoDeShangPuListBean> gettrade(@Query("id") String id,
                                       @Query("type") String type,
                                       @Query("was_done") String was_done,
                                       @Query("pageNumber") String pageNumber);


    //我的商家法币
    @GET("my_seller")
    Call<WoDeShangPuBean> getseller();

    /**
     * Loads the privacy text into YinSiBean. getprivate1 decodes news/agreement into the same bean
     * type, so both replies must share one shape for that bean to fill.
     */
    @GET("news/newsPrivacy")
    Call<YinSiBean> getprivate();

    //币币交易获取一键交易
    @POST("transaction/order")
    Call<ZhuCeBean> getKorder(@QueryMap HashMap<String, String> home);

    /**
     * Looks up one help article by a string id and decodes it into HelpBean. A null id drops the
     * query parameter and sends a bare news/help request.
     */
    @GET("news/help")
    Call<HelpBean> getnewsdetail(@Query("id") String id);

    //帮助中心
    @GET("news/news_help_center")
    Call<JSONObject> getnewshelp();

    //币币交易获币币交易的卖出
    @POST("transaction/out")
    Call<ZhuCeBean> getKLout(@QueryMap HashMap<String, String> home);

    //币币交易获币币交易的买入
    @POST("transaction/order")
    Call<ZhuCeBean> getKLin(@QueryMap HashMap<String, String> home);


    //百家信息
    @GET("news/baijia")
    Call<JSONObject> URbaijia(@Query("language") String language,
                              @Query("page") int page);

    /**
     * user/info is also declared by gernzx1, getPersonal1, getPersonal and gernzx, each decoding
     * the same reply into a different type; this one fills AnQuanBean. A change to the user/info
     * reply therefore reaches every one of those beans.
     */
    @GET("user/info")
    Call<AnQuanBean> getcenter();

    //法币交易 用户发布广告
    @GET("cashier/type_list")
    Call<JSONObject> getcashier_info();

    //关于我们
    @GET("news/about_us")
    Call<AboutUsBean> getUs(@Query("id") int id);

    //币币交易详情顶部
    @GET("quotation/a_today")
    Call<JSONObject> getKlineTitleUrl(@Query("currency_id") int currency_id,
                                      @Query("legal_id") int legal_id);

    //币币交易详情顶部
    @POST("currency/today_detail")
    Call<KTitleBean> getKdetail(@Query("currency_id") int currency_id,
                                @Query("legal_id") int legal_id);

    //币币交易蜡烛轮
    @GET("quotation/kline")
    Call<KTitleBean> getKlineUrl(@Query("currency_id") int currency_id,
                                 @Query("legal_id") int legal_id,
                                 @Query("period") String period);

    //币币交易蜡烛轮
    @GET("quotation/kline")
    Call<JSONObject> getKlineUrl1(@Query("currency_id") int currency_id,
                                  @Query("legal_id") int legal_id,
                                  @Query("period") String period);



    //币币交易上传的顶部
    @GET("currency/change_match")
    Call<NewMarketBean> getQuotation();

    //行情
    @GET("currency/change_match")
    Call<MarketBean> getquotation();

    /**
     * Places a legal order with id, means and value as query parameters on a POST with an empty
     * body. The second argument is sent as means and the third as value, whatever the Java names
     * is_show and card_type suggest.
     */
    @POST("legal/order")
    Call<JSONObject> getLegalOrder(@Query("id") String id,
                                   @Query("means") String is_show,
                                   @Query("value") String card_type);

    //h5合约 用于底部币对
    @GET("currency/lever_match")
    Call<MenuLeftBean> getheyue_match_simple();

    //h5合约 用于底部币对
    @GET("currency/change_match_simple")
    Call<MenuLeftBean> getmatch_simple();

    //币币交易上传的顶部
    @GET("currency/change_match")
    Call<QuotationBean> getHomeQuotation();

    //文章
    @GET("news/detail")
    Call<JSONObject> getdetail(@Query("id") String id);

    /**
     * Reads wallet/info as raw JSON by GET, whereas getZiChan posts to wallet/list and decodes
     * ZiChanBean; the two reach different paths.
     */
    @GET("wallet/info")
    Call<JSONObject> getZiChan1();

    //轮播图片
    @GET("slide_show/list")
    Call<LunBoTopBean> getappPic();

    /**
     * Lists feedback entries as raw JSON. getaddGongDan adds one, sending content, title and pic
     * in the query string of a POST, so the text travels in the URL rather than the body.
     */
    @GET("feedback/list")
    Call<JSONObject> GongDan();

    //提交私信
    @POST("feedback/add")
    Call<IndexData> getaddGongDan(@Query("content") String content,
                                  @Query("title") String title,
                                  @Query("pic") String pic);

    /**
     * GET on news/detail decoded into GonggaoBean. getdetail uses the same GET path with raw JSON,
     * and get_detail1 reaches the same path by POST.
     */
    @GET("news/detail")
    Call<GonggaoBean> get_detail(@Query("id") String id);

    @POST("news/detail")
    Call<JSONObject> get_detail1(@Query("id") String id);

    /**
     * Fetches the vote list into RankBean. getDetail reads one entry by id, and getVoteOrder posts
     * an order with id, number and userId.
     */
    @GET("vote/list")
    Call<RankBean> getRank();

    /**
     * Posts a vote order with id, number and userId as query parameters. number is a String, so
     * the caller formats the amount; for example, "10" is sent as number=10. VoteOrderBean is also
     * the reply type of getCrowdOrder and getRecordOrder.
     */
    @POST("vote/order")
    Call<VoteOrderBean> getVoteOrder(@Query("id") String id,
                                     @Query("number") String number,
                                     @Query("userId") String userId);

    /**
     * Reads one vote entry by id into RankDetailBean; the method name is generic, but the path is
     * vote/detail.
     */
    @GET("vote/detail")
    Call<RankDetailBean> getDetail(@Query("id") String id);

    //用户协议
    @GET("news/agreement")
    Call<YinSiBean> getprivate1();

    //用户协议
    @GET("news/agreement")
    Call<JSONObject> UserAgree();

    //提币地址
    @GET("take/address")
    Call<JSONObject> getTiBiaddress(@Query("id") String id);

    /**
     * GET on news/rate with no parameters, returned as raw JSON for the caller to read by key.
     */
    @GET("news/rate")
    Call<JSONObject> getRates();

    //法币
    @GET("legal/list_info")
    Call<JSONObject> getFaBidetal(@Query("id") int id);

    //法币
    @GET("legal/list_info")
    Call<LegalInfoBean> getLegalInfo(@Query("id") String id);


    //K线数据
    @GET("quotation/kline")
    Call<KLineBean> getK(@Query("currency_id") int currency_id,
                         @Query("legal_id") int legal_id,
                         @Query("period") String period);

    //法币交易记录
    @GET("legal/order_info")
    Call<OrderInfoBean> getOrderInfo(@Query("id") String id);

    //法币交易记录
    @GET("legal/order_info")
    Call<JSONObject> getOrderInfo1(@Query("id") String id);

    //法币订单
    @POST("legal/my_order")
    Call<FiatRecordBean> getRecord(@Query("status") String status,
                                   @Query("way") String way,
                                   @Query("pageNumber") String pageNumber,
                                   @Query("limit") String limit);

    //法币订单
    @POST("legal/my_order")
    Call<JSONObject> getRecordAll(@Query("status") String status,
                                  @Query("way") String way,
                                  @Query("pageNumber") String pageNumber,
                                  @Query("limit") String limit);


    //充值主界面
    @POST("wallet/get_address")
    Call<TiBidiZhiBean> getURL_address(@Query("currency") String currency);

    /**
     * Loads the news/law document into StateBean; no parameters are sent.
     */
    @GET("news/law")
    Call<StateBean> getLaw();

    //更新
    @GET("version/android")
    Call<GengxinBean> URLversion();

    //收款方式
    @POST("user/cashier")
    Call<IndexData> getTBSKFS(@QueryMap HashMap<String, String> home);

    //获取收款方式 列表
    @GET("user/cashier_list")
    Call<JSONObject> getTBSKFSLIST();

    //获取收款方式
    @POST("user/cash_info")
    Call<HuoQuShouKuanBean> getTBSKFSinfo();

    //算力余额
    @GET("sgr/user_sgr_log")
    Call<JSONObject> getUserSgrLoglList(@Query("type") int type,
                                        @Query("page") int page);

    //审核
    @GET("user/user_real_info")
    Call<ShenHeBean> URLuser_real_info();


    //审核
    @GET("user/real_info")
    Call<JSONObject> RealInfo();

    //删除收款方式
    @POST("user/delete_cashier")
    Call<JSONObject> getdelete_cashier(@Query("id") String id);

    //银行列表
    @GET("bank/list")
    Call<JSONObject> getBANKLIST();

    //群众筹签
    @GET("crowdfunding/list")
    Call<CrowdBean> getCrowd();

    //群筹详情
    @GET("crowdfunding/info")
    Call<CrowdInfoBean> getCrowdInfo(@Query("id") String id,
                                     @Query("userId") String userId);

    //群筹认购
    @POST("crowdfunding/order")
    Call<VoteOrderBean> getCrowdOrder(@Query("id") String id,
                                      @Query("number") String number,
                                      @Query("userId") String userId);

    //群筹赠送
    @POST("crowdfunding/giveOut")
    Call<ZhuCeBean> getGiveOut(@Query("id") int id);

    //群筹退还
    @POST("crowdfunding/sendBack")
    Call<ZhuCeBean> getSendBack(@Query("id") int id);

    //群筹列表
    @GET("crowdfunding/userList")
    Call<FoundListBean> getCrowdList(@Query("userId") String userId,
                                     @Query("page") int page,
                                     @Query("limit") int limit);

    //法币交易
    @POST("legal/cancel")
    Call<JSONObject> getdingdancancel(@Query("id") String id);

    //法币交易
    @POST("legal/pay")
    Call<JSONObject> getdingdanpay(@Query("id") String id);

    /**
     * Form post that sets a new pay password from an account, a verification code and the password
     * typed twice. The keys are camelCase payPassword and repayPassword, unlike getResetPay, which
     * posts pay_password and repay_password to password/reset_pay.
     */
    @FormUrlEncoded
    @POST("user/upPaypassword")
    Call<ZhuCeBean> URLupPaypassword(@Field("account") String account,
                                     @Field("payPassword") String payPassword,
                                     @Field("repayPassword") String repayPassword,
                                     @Field("code") String code);
    //币宝
    @GET("bibox/list")
    Call<SaveMoneyBean> getBiBox();

    //币宝详情
    @GET("bibox/detail")
    Call<BiBoxDetailBean> getBiBoxDetail(@Query("id") String id,
                                         @Query("userId") String userId);

    //币宝记录
    @GET("bibox/userList")
    Call<JSONObject> getRecordList(@Query("userId") String userId,
                                   @Query("page") int page,
                                   @Query("limit") int limit,
                                   @Query("biboxId") String biboxId);

    //币宝认购
    @POST("bibox/order")
    Call<VoteOrderBean> getRecordOrder(@Query("id") String id,
                                       @Query("number") String number,
                                       @Query("userId") String userId);

    /**
     * Posts an extraction from a bibox entry with id, userId and number in the query string.
     * getExtractInfo takes the same id and userId by GET, and both return raw JSON.
     */
    @POST("bibox/extract")
    Call<JSONObject> getExtract(@Query("id") String id,
                                @Query("userId") String userId,
                                @Query("number") String number);

    //币宝
    @GET("bibox/extractInfo")
    Call<JSONObject> getExtractInfo(@Query("id") String id,
                                    @Query("userId") String userId);

    //撤单
    @POST("lever/revoke")
    @FormUrlEncoded
    Call<JSONObject> setGangGanOrderCheDan(@Field("id") int id);

    @POST("user/asset_real")
    Call<AssetBean> AssetReal(@QueryMap HashMap<String, String> map);

    /**
     * Opens a lever order as a form. legal_id, currency_id, type and deal_type are ints and always
     * sent, while multiple, share and target_price are caller-formatted strings left out when
     * null. For example, 1, 2, "10", "5", 1, "100", 0 yields
     * legal_id=1&currency_id=2&multiple=10&share=5&type=1&target_price=100&deal_type=0.
     */
    @FormUrlEncoded
    @POST("lever/order")
    Call<JSONObject> getGangGanOrderJiaoyi(@Field("legal_id") int legal_id,
                                           @Field("currency_id") int currency_id,
                                           @Field("multiple") String multiple,
                                           @Field("share") String share,
                                           @Field("type") int type,
                                           @Field("target_price") String target_price,
                                           @Field("deal_type") int deal_type);

    //平仓
    @FormUrlEncoded
    @POST("lever/handle")
    Call<JSONObject> setGangGanOrderPingCang(@Field("id") int id);

    //止损
    @FormUrlEncoded
    @POST("lever/set_stop_lose")
    Call<JSONObject> setGangGanOrderZhiSun(@Field("id") int id,
                                           @Field("price") String price);

    //止盈
    @FormUrlEncoded
    @POST("lever/set_stop_win")
    Call<JSONObject> setGangGanOrderZhiYing(@Field("id") int id,
                                            @Field("price") String price);

    /**
     * Reads lever positions for one legal_id filtered by status, both ints in the query string,
     * and returns raw JSON. getlevelList posts the same legal_id and status plus page as a form to
     * lever/list.
     */
    @GET("lever/list_and_hand_info")
    Call<JSONObject> getGangGanChiCang(@Query("legal_id") int legal_id,
                                       @Query("status") int status);

    /**
     * currency/change_match_simple is read here as CurrencyOptionBean, and by getmatch_simple as
     * MenuLeftBean.
     */
    @GET("currency/change_match_simple")
    Call<CurrencyOptionBean> getOption();

    /**
     * Reads user/asset_real_info into AssetsInfoBean, whereas AssetReal posts to user/asset_real
     * and returns AssetBean.
     */
    @GET("user/asset_real_info")
    Call<AssetsInfoBean> AssetInfo();

    //操作验证
    @FormUrlEncoded
    @POST("user/validate_type")
    Call<AssetBean> verifyType(@Field("password") String code, @Field("type") String type);

    //合约交易记录
    @FormUrlEncoded
    @POST("lever/list")
    Call<JSONObject> getlevelList(@Field("legal_id") int legal_id,
                                  @Field("status") int status,
                                  @Field("page") int page);

    /**
     * Returns raw JSON for the pair given by currency_id and legal_id. currency_id comes first
     * here, unlike getURL_walletHZ, which takes legal_id first, so argument order must follow each
     * signature.
     */
    @GET("currency/match_info")
    Call<JSONObject> match_info(@Query("currency_id") int currency_id,
                                @Query("legal_id") int legal_id);

    /**
     * Posts a like for a news item with an int id in the query string. tongzheng_like does the
     * same on currency_token/add_like, but sends id as a form field.
     */
    @POST("news/add_like")
    Call<JSONObject> add_like(@Query("id") int id);

    //邀请记录
    @POST("log/back_info")
    Call<MineInviteRecordBean> getInviteRecordList();


    /**
     * Another reader of user/info, this one decoding into PersonalBean.
     */
    @GET("user/info")
    Call<PersonalBean> getPersonal();

    //申请实名认证
    @POST("user/first_real")
    Call<LevelOneBean> LevelOne(@Query("real_name") String real_name,
                                @Query("card_id") String card_id,
                                @Query("card_type") String card_type);

    //申请实名认证
    @Multipart
    @POST("upload")
    Call<ZhuCeBean> uploadImage(@Part MultipartBody.Part file);

    @FormUrlEncoded
    @POST("user/real")
    Call<StatusBean> LevelTwo(@FieldMap HashMap<String, String> map);

    /**
     * quotation/sort is declared three times. This one sends an int type and decodes HomeSortBean;
     * getQuotationSorts sends a string is_show into the same bean; getquotation_sort sends an int
     * is_show into ZhangFuBean.
     */
    @GET("quotation/sort")
    Call<HomeSortBean> getQuotationSort(@Query("type") int type);

    /**
     * is_show is a String here, so a null argument removes the parameter and the request goes out
     * as plain quotation/sort.
     */
    @GET("quotation/sort")
    Call<HomeSortBean> getQuotationSorts(@Query("is_show") String is_show);

    /**
     * Same path and key as getQuotationSorts, but is_show is an int, so a value is always present;
     * for example, 1 gives is_show=1. The reply is read as ZhangFuBean.
     */
    @GET("quotation/sort")
    Call<ZhangFuBean> getquotation_sort(@Query("is_show") int is_show);

    //入金
    @GET("recharge/log")
    Call<AddCoinBean> getAddCoinList();

    /**
     * GET on news/notice_center with no parameters, returned as raw JSON.
     */
    @GET("news/notice_center")
    Call<JSONObject> notice_center();

    /**
     * Lists the user's own matches filtered by a type string. getuser_add and getuser_delete
     * change that list by int id, using POSTs with an empty body.
     */
    @GET("match/my_match")
    Call<JSONObject> getmy_match(@Query("type") String type);

    /**
     * Adds the match with this id; the id goes in the query string and the reply is raw JSON.
     */
    @POST("match/user_add")
    Call<JSONObject> getuser_add(@Query("id") int id);

    /**
     * Removes the match with this id, mirroring getuser_add on match/user_delete.
     */
    @POST("match/user_delete")
    Call<JSONObject> getuser_delete(@Query("id") int id);

    /**
     * currency/ctoc_list is read here as FaBiTiTleBean, the bean the legal title calls also use,
     * and by getURLC2Clist as C2CTiTleBean.
     */
    @GET("currency/ctoc_list")
    Call<FaBiTiTleBean> getC2CHlist();

    /**
     * Same ctoc_list request with no parameters, decoded into C2CTiTleBean instead.
     */
    @GET("currency/ctoc_list")
    Call<C2CTiTleBean> getURLC2Clist();

    //发布C2C订单
    @POST("ctoc/publish")
    Call<ZhuCeBean> getpublish(@Query("type") String type,
                               @Query("price") String price,
                               @Query("number") String number,
                               @Query("min_number") String min_number,
                               @Query("way") String way,
                               @Query("currency_id") String currency_id);

    //查询C2C订单
    @POST("ctoc/list")
    Call<C2CListBean> getC2CGouMaiList(@Query("type") String type,
                                       @Query("currency_id") String currency_id);

    //查询C2C我的出售/求购
    @POST("ctoc/my_ctoc")
    Call<C2CJListBean> getURLC2Cmy_ctoc(@Query("type") String currency_id,
                                        @Query("currency_id") String id);

    //查询C2C我的出售/求购
    @POST("ctoc/my_list")
    Call<C2CFListBean> getURLC2Cmy_list(@Query("type") String currency_id,
                                        @Query("currency_id") String id);

    //购买ctoc
    @POST("ctoc/order")
    Call<ZhuCeBean> getURLC2CGouMai(@Query("id") String id,
                                    @Query("number") String number,
                                    @Query("type") String type);

    //查询C2C 订单详情
    @POST("ctoc/order_detail")
    Call<C2C_XiangQingBean> URLC2Corder_detail(@Query("id") String id);

    //点击支付
    @POST("ctoc/pay")
    Call<ZhuCeBean> URLC2Cpay(@Query("id") String id);

    //C2C订单取消
    @POST("ctoc/revoke")
    Call<ZhuCeBean> URLC2CCrevoke(@Query("id") String id);

    //C2C取消出售发布
    @FormUrlEncoded
    @POST("ctoc/cancel")
    Call<ZhuCeBean> URLC2Ccancel(@Field("id") String id,
                                 @Field("pay_password") String pay_password);

    //C2C取消出售详情
    @POST("ctoc/detail")
    Call<C2C_QuXiaoFaBu_Bean> URLC2Ccanceldetail(@Query("id") String id);

    //C2C商家确认
    @FormUrlEncoded
    @POST("ctoc/confirm")
    Call<ZhuCeBean> URLC2Cconfirm(@Field("id") String id,
                                  @Field("pay_password") String pay_password);

    //邮箱绑定
    @POST("user/binding_email")
    Call<ZhuCeBean> bind_email(@Query("number") String number,
                               @Query("code") String code);

    //手机绑定
    @POST("user/binding_phone")
    Call<ZhuCeBean> bind_mobile(@Query("itc") String itc,
                                @Query("number") String number,
                                @Query("code") String code);

    //通正列表
    @GET("currency_token/list")
    Call<JSONObject> TongZhenglist();

    //通正详情
    @GET("currency_token/detail")
    Call<JSONObject> getTZdetail(@Query("id") int id);

    //忘记密码
    @FormUrlEncoded
    @POST("user/forget")
    Call<ZhuCeBean> Loginforget(@Field("account") String number,
                                @Field("password") String password,
                                @Field("repassword") String repassword,
                                @Field("code") String code);

    /**
     * Loads currency/for_search as raw JSON; the request carries no search term.
     */
    @GET("currency/for_search")
    Call<JSONObject> Search();

    /**
     * Reads the currency_token heat list as raw JSON with no parameters.
     */
    @GET("currency_token/heat_list")
    Call<JSONObject> URLheat_list();

    /**
     * Form post of a single int id to currency_token/add_like. Because id is primitive, the form
     * always contains it; for example, id 7 is sent as id=7.
     */
    @FormUrlEncoded
    @POST("currency_token/add_like")
    Call<JSONObject> tongzheng_like(@Field("id") int id);

    /**
     * Posts id in the query string to error_send and reads the reply as ZhuCeBean.
     */
    @POST("error_send")
    Call<ZhuCeBean> URLerror(@Query("id") String id);

    /**
     * Form post to user/open_validate; the first argument goes out as password and the second as
     * type, whatever the Java parameter names. verifyType posts the same two keys to
     * user/validate_type, and both decode AssetBean.
     */
    @FormUrlEncoded
    @POST("user/open_validate")
    Call<AssetBean> verifyOpen(@Field("password") String fa, @Field("type") String id);

    /**
     * Posts email and code as query parameters to safe/email. bind_email sends number and code to
     * user/binding_email instead, so the keys differ between the two.
     */
    @POST("safe/email")
    Call<ZhuCeBean> get_email(@Query("email") String email,
                              @Query("code") String code);

    /**
     * Paged list of the user's merchants; pageNumber and limit are ints and always sent. For
     * example, 1 and 10 request merchant/my_merchant?pageNumber=1&limit=10.
     */
    @GET("merchant/my_merchant")
    Call<BusinessListBean> getBusinessList(@Query("pageNumber") int pageNumber,
                                           @Query("limit") int limit);

    /**
     * Reads one merchant by a String id into BusinessBean. Getchanges and get_shangjia_transfer
     * take merchant_id as Integer and int, so a string id must be parsed before it is passed
     * there.
     */
    @GET("merchant/info")
    Call<BusinessBean> getBusinessDetail(@Query("id") String id);

    /**
     * Publishes a merchant ad as a form to merchant/publish with six string fields. Amounts such
     * as price "6.5" are sent exactly as formatted, and null fields are left out. getRelease1
     * sends a GET to the same path with a query map.
     */
    @FormUrlEncoded
    @POST("merchant/publish")
    Call<ResetBean> getRelease(@Field("currency_id") String currency_id,
                               @Field("price") String price,
                               @Field("total_number") String total_number,
                               @Field("min_number") String min_number,
                               @Field("way") String way,
                               @Field("cashier_type") String cashier_type);


    /**
     * Fetches slide_show/partner_pic as raw JSON with no parameters, whereas getappPic reads
     * slide_show/list into LunBoTopBean.
     */
    @GET("slide_show/partner_pic")
    Call<JSONObject> getPartnerPic();


    /**
     * GET on merchant/publish with the map as query parameters. Any Map implementation is
     * accepted, and its iteration order sets the parameter order in the URL. Null keys or values
     * still make Retrofit throw when the request is built.
     */
    @GET("merchant/publish")
    Call<JSONObject> getRelease1(@QueryMap Map<String, String> map);

    /**
     * Reads the user's watch list from user_match/list into HangQingZiXuanBean; legalCurrencyadd
     * and legalCurrencydelete change it by int id.
     */
    @GET("user_match/list")
    Call<HangQingZiXuanBean> getZxuanQu();

    /**
     * Reads the pairs of one area into MarketBean, the same bean getquotation fills from
     * currency/change_match, so both replies must share that shape.
     */
    @GET("area_currency/area_match")
    Call<MarketBean> getAreaMatch(@Query("area_id") int area_id);

    /**
     * Checks a verification code for an account. account, code and type travel as query parameters
     * on a POST with an empty body, and the reply is raw JSON.
     */
    @POST("user/check_code")
    Call<JSONObject> getCheckCode(@Query("account") String account,
                                  @Query("code") String code,
                                  @Query("type") String type);

    /**
     * Changes the pay password using the old one rather than a code, sending old_password,
     * password and repassword as a form. setPayWord sends login_password instead to
     * password/setpay.
     */
    @FormUrlEncoded
    @POST("password/update_pay")
    Call<ResetBean> amendPayWord(@Field("old_password") String old_password,
                                 @Field("password") String password,
                                 @Field("repassword") String repassword);

    /**
     * Posts the map's entries as query parameters to user/real_name, not as a form body; the map
     * must hold no null key or value.
     */
    @POST("user/real_name")
    Call<ZhuCeBean> getURLupload(@QueryMap HashMap<String, String> home);

    /**
     * POST form to user/setaccount with password and repassword, the same path that getsetaccount
     * reads by GET with is_sure and type.
     */
    @FormUrlEncoded
    @POST("user/setaccount")
    Call<ZhuCeBean> getmima(@Field("password") String password,
                            @Field("repassword") String repassword);

    //多空合约
    @GET("user_match/legalCurrency")
    Call<ZhuCeBean> legalCurrency(@Query("legal_id") int account,
                                  @Query("currency_id") int code);

    //多空合约  删除自选区
    @POST("user_match/delete")
    Call<ZhuCeBean> legalCurrencydelete(@Query("id") int id);

    //多空合约  添加自选区
    @POST("user_match/add")
    Call<ZhuCeBean> legalCurrencyadd(@Query("id") int id);

    //获取个人中心
    @GET("user/info")
    Call<GeRenZhongXinBean> gernzx();


    //法币广告筛选条件: 国家, 支付方式
    @GET("legal/search")
    Call<com.fendeza.meililian.Bean.SearchBean> getSearch();

    //国家/地区及区号
    @GET("nation/list")
    Call<JSONObject> nationList();

}
