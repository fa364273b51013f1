/*
 * Runs an order screen for one trading pair, identified by currency_id and legal_id. It loads the
 * pair's parameters and the user's available amounts, submits orders, and keeps five-row buy and
 * sell depth lists current from socket pushes. getMatchInfoData has to succeed before getValue can
 * compute anything, because getValue reads the spread_type, spread, fee and share_number that it
 * stores. Socket text enters through TJsonShow and is parsed on the handler's thread, where it
 * rebuilds buyListData and sellListData and then posts refresh messages that create or notify the
 * list adapters.
 */
package com.fendeza.mvp.module.home.home.heyue.presenter;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.example.BOEX.R;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.jude.beam.bijection.Presenter;
import com.fendeza.RetrofitHttps.Adapter.BiJiaoYiAdapter;
import com.fendeza.RetrofitHttps.Adapter.BiJiaoYibAdapter;
import com.fendeza.RetrofitHttps.Beans.BJiaoYiBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.exchange.entity.trade.MatchInfoEntity;
import com.fendeza.meililian.Activity.LoginActivity;
import com.fendeza.meililian.Bean.ThreeListTopBean;
import com.fendeza.mvp.module.home.home.heyue.fragment.HeyueXiadanFragment;
import com.fendeza.mvp.utils.BigDecimalUtils;
import com.fendeza.mvp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Holds the pair ids, the match parameters and the depth lists as public mutable state that the
 * fragment reads and writes directly; every request and the socket filter use whatever ids are set
 * at call time.
 */
public class HeyueXiadanFragmentPresenter extends Presenter<HeyueXiadanFragment> {



    /**
     * Sent with each order; when it is 1, getValue ignores the price it is given and reads one
     * from the depth lists instead.
     */
    public int xianShiType = 2; //1 限时，2 限价
    /**
     * Sent with each order, and in getValue it picks which depth list supplies the price when
     * xianShiType is 1.
     */
    public int buySellType = 1;//1买入 2卖出

    /**
     * Both ids default to 0 and must be set before any request; socket messages are applied only
     * when both match.
     */
    public  int currency_id;
    public  int legal_id;
    public  String currency_Name;
    public  String legal_Name;
    /**
     * spread_type, spread and fee stay null until getMatchInfoData succeeds, and getValue returns
     * early while spread_type is null.
     */
    private String spread_type;
    private String spread;
    private String fee;
    /**
     * Multiplied by share_amount in getValue to get the quantity behind legalPrice and
     * changePrice.
     */
    public  String share_number;
    public int number_scale=0;
    public int price_scale=0;
    /**
     * Rebuilt in place by getMatchInfoData as the smallest step string for the scale, so the same
     * StringBuffer objects stay valid for anyone holding them.
     */
    public StringBuffer numberScale=new StringBuffer();
    public StringBuffer priceScale=new StringBuffer();
    /**
     * Both lists keep their identity; getMatchInfoData clears and refills them, and only when the
     * server sends a non-empty array.
     */
    public List<String> multiple_array=new ArrayList<>();
    public  List<String> share_array=new ArrayList<>();

    /**
     * Both adapters are created lazily by the handler on the first refresh message, and after that
     * they are only notified.
     */
    public BiJiaoYiAdapter sellListAdapter;//卖出
    public BiJiaoYibAdapter buyListAdapter;//买入
    /**
     * After each matching socket update, each list holds exactly five rows: real levels first,
     * then "--" padding rows.
     */
    public List<BJiaoYiBean.ObjectBean> sellListData=new ArrayList<>();
    public List<BJiaoYiBean.ObjectBean> buyListData=new ArrayList<>();



    /**
     * The no-argument Handler binds to the Looper of the thread that constructs the presenter, so
     * parsing and adapter work run there no matter which thread calls TJsonShow.
     */
    private Handler mHandler=new Handler(){
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what){
                // The adapter is created only after buyListData has been filled, and
                // setBuyListAdapter lets the fragment attach it. Later updates reuse it because
                // the list object is never replaced.
                case 20:
                    if (buyListAdapter==null){
                        buyListAdapter=new BiJiaoYibAdapter(getView().getActivity(),buyListData);
                        getView().setBuyListAdapter();
                    }else {
                        buyListAdapter.notifyDataSetChanged();
                    }

                    break;
                case 30:
                    if (sellListAdapter==null){
                        sellListAdapter=new BiJiaoYiAdapter(getView().getActivity(),sellListData);
                        getView().setSellListAdapter();
                    }else {
                        sellListAdapter.notifyDataSetChanged();
                    }
                    break;
            }
            // The two message kinds do not overlap. sendEmptyMessage leaves arg1 at 0, so refresh
            // messages skip parsing, and TJsonShow messages keep what at 0, so they match no case
            // in the switch above.
            int msgwhat = msg.arg1;
            if (msgwhat == 10){
                String mqttString = msg.getData().getString("SocketData");
                if (TextUtils.isEmpty(mqttString)){
                    return;
                }

                try {
                    // getString and getInt throw JSONException when a key is missing. If "out" is
                    // absent, the new price has already been shown but neither list changes.
                    JSONObject jsonS = new JSONObject(mqttString);
                    String type = jsonS.getString("type");
                    switch (type){
                        case "transaction_lever":
                            int legal_id = jsonS.getInt("legal_id");
                            int currency_id = jsonS.getInt("currency_id");
                            // The price update and the depth list rebuild run only when both ids
                            // match, so a message for another pair sharing one id changes nothing.
                            if (HeyueXiadanFragmentPresenter.this.legal_id == legal_id && HeyueXiadanFragmentPresenter.this.currency_id == currency_id){
                                //更新买卖列表
                                String lastnewPrice=jsonS.getString("last_price");
                                getView().setPankouNewPrice(lastnewPrice);
                                String out = jsonS.getString("out");//买
                                String in = jsonS.getString("in");//卖
                                if (HeyueXiadanFragmentPresenter.this.legal_id == legal_id && HeyueXiadanFragmentPresenter.this.currency_id == currency_id){
                                    //卖出，买出对调
                                    if (buyListData!=null){
                                        // The list is cleared rather than replaced, so the adapter
                                        // keeps pointing at the same object.
                                        buyListData.clear();
                                    }
                                    Gson gson = new Gson();
                                    TypeToken<List<ThreeListTopBean>> typeToken = new TypeToken<List<ThreeListTopBean>>() {};
                                    // The "in" array fills buyListData, and the "out" array below
                                    // fills sellListData.
                                    List<ThreeListTopBean> beens = gson.fromJson(in, typeToken.getType());
                                    if (beens!=null&&!beens.isEmpty()){
                                        // With three levels at indices 0..2, rows come from
                                        // indices 2, 1 and 0 in that order, followed by two "--"
                                        // rows.
                                        if (beens.size()<=5){
                                            for (int i = beens.size() - 1; i >= 0 ; i--) {
                                                BJiaoYiBean.ObjectBean bean=new BJiaoYiBean.ObjectBean();
                                                bean.setPrice(beens.get(i).getPrice());
                                                bean.setNumber(beens.get(i).getNumber());
                                                buyListData.add(bean);
                                            }
                                            if ((5-beens.size())>0){
                                                for (int i = 0; i <(5-beens.size()); i++) {
                                                    BJiaoYiBean.ObjectBean bean=new BJiaoYiBean.ObjectBean();
                                                    bean.setPrice("--");
                                                    bean.setNumber("--");
                                                    buyListData.add(bean);
                                                }
                                            }
                                        }else {
                                            // With more than five levels, only the last five are
                                            // taken, newest index first. For seven levels, that is
                                            // indices 6, 5, 4, 3 and 2.
                                            for (int i = beens.size() - 1; i >= beens.size()-5 ; i--) {
                                                BJiaoYiBean.ObjectBean bean=new BJiaoYiBean.ObjectBean();
                                                bean.setPrice(beens.get(i).getPrice());
                                                bean.setNumber(beens.get(i).getNumber());
                                                buyListData.add(bean);
                                            }
                                        }
                                    }else {
                                        // A null or empty array still yields five "--" rows, so
                                        // the display keeps a fixed height.
                                        for (int i = 0; i <5; i++) {
                                            BJiaoYiBean.ObjectBean bean=new BJiaoYiBean.ObjectBean();
                                            bean.setPrice("--");
                                            bean.setNumber("--");
                                            buyListData.add(bean);
                                        }
                                    }
                                    // Posted instead of refreshing directly, so the adapter is
                                    // created or notified on a later pass through handleMessage,
                                    // after this message has been handled.
                                    mHandler.sendEmptyMessage(20);
                                    if (sellListData.size()>0){
                                        sellListData.clear();
                                    }
                                    Gson gsons = new Gson();
                                    TypeToken<List<ThreeListTopBean>> typeTokens = new TypeToken<List<ThreeListTopBean>>() {};
                                    List<ThreeListTopBean> beenss = gsons.fromJson(out, typeTokens.getType());
                                    if (beenss!=null&&!beenss.isEmpty()){
                                        if (beenss.size()<=5){
                                            for (int i = beenss.size() - 1; i >= 0 ; i--) {
                                                BJiaoYiBean.ObjectBean bean=new BJiaoYiBean.ObjectBean();
                                                bean.setPrice(beenss.get(i).getPrice());
                                                bean.setNumber(beenss.get(i).getNumber());
                                                sellListData.add(bean);
                                            }
                                            if ((5-beenss.size())>0){
                                                for (int i = 0; i <(5-beenss.size()); i++) {
                                                    BJiaoYiBean.ObjectBean bean=new BJiaoYiBean.ObjectBean();
                                                    bean.setPrice("--");
                                                    bean.setNumber("--");
                                                    sellListData.add(bean);
                                                }
                                            }
                                        }else {
                                            for (int i = beenss.size() - 1; i >= beenss.size()-5 ; i--) {
                                                BJiaoYiBean.ObjectBean bean=new BJiaoYiBean.ObjectBean();
                                                bean.setPrice(beenss.get(i).getPrice());
                                                bean.setNumber(beenss.get(i).getNumber());
                                                sellListData.add(bean);
                                            }
                                        }
                                    }else {
                                        for (int i = 0; i <5; i++) {
                                            BJiaoYiBean.ObjectBean bean=new BJiaoYiBean.ObjectBean();
                                            bean.setPrice("--");
                                            bean.setNumber("--");
                                            sellListData.add(bean);
                                        }
                                    }
                                    // The sell refresh is posted after the buy refresh, so the buy
                                    // list is updated first.
                                    mHandler.sendEmptyMessage(30);
                                }

                            }
                            break;
                    }
                } catch (JSONException e) {
                    // Malformed socket text is only logged; the lists keep their previous
                    // contents.
                    e.printStackTrace();
                }
            }

        }
    };




    @Override
    protected void onCreateView(HeyueXiadanFragment view) {
        super.onCreateView(view);
    }

    //获取交易对参数
    public void getMatchInfoData(){
        // Requests parameters for the current currency_id and legal_id; the results feed getValue
        // and the fragment's step and lot displays.
        GetDataFromServer.getInstance(getView().getActivity()).getService().match_info(currency_id,legal_id)
                .enqueue(new Callback<com.alibaba.fastjson.JSONObject>() {
                    @Override
                    public void onResponse(Call<com.alibaba.fastjson.JSONObject> call, Response<com.alibaba.fastjson.JSONObject> response) {
                        // The refresh indicator is cleared before the body is checked, so it stops
                        // even when there is no body.
                        getView().refreshComplete();
                        if (response.body()==null){
                            return;
                        }
                      String type =response.body().getString("type");
                    if (type.equals("ok")){
                          // The fastjson body is turned back into JSON text and parsed again with
                          // Gson into MatchInfoEntity.
                          MatchInfoEntity matchInfoEntity =new Gson().fromJson(response.body().toJSONString(), MatchInfoEntity.class);
                          if (matchInfoEntity.getMessage()!=null){
                              // 设置AB币的字数位数 ，数据的校对位数
                              number_scale = matchInfoEntity.getMessage().getNumber_scale();
                              price_scale = matchInfoEntity.getMessage().getPrice_scale();
                              // Builds "0." followed by number_scale-1 zeros and then "1". A scale
                              // of 3 gives "0.001", and a scale of 0 or 1 gives "0.1".
                              numberScale.setLength(0);
                              numberScale.append("0.");

                              for (int i = 1; i < number_scale; i++) {
                                  numberScale.append("0");
                              }
                              numberScale.append("1");

                              priceScale.setLength(0);
                              priceScale.append("0.");
                              for (int i = 1; i < price_scale; i++) {
                                  priceScale.append("0");
                              }
                              priceScale.append("1");
                              //设置份数
                              share_number=matchInfoEntity.getMessage().getShare_number();
                              // share_number is stored first, so the fragment can read it as soon
                              // as setOneShouNum is called.
                              getView().setOneShouNum();
                              //浮动条件，买和卖的方式加微加点
                              spread_type=matchInfoEntity.getMessage().getSpread_type();
                              spread=matchInfoEntity.getMessage().getSpread();
                              //手续费
                              fee=matchInfoEntity.getMessage().getFee();
                              //设置购买数组
                              if (matchInfoEntity.getMessage().getMultiple_array()!=null&&!matchInfoEntity.getMessage().getMultiple_array().isEmpty()){
                                  // An empty or missing array leaves the previous contents in
                                  // place instead of clearing them.
                                  multiple_array.clear();
                                  multiple_array.addAll(matchInfoEntity.getMessage().getMultiple_array());
                              }
                              if (matchInfoEntity.getMessage().getShare_array()!=null&&!matchInfoEntity.getMessage().getShare_array().isEmpty()){
                                  share_array.clear();
                                  share_array.addAll(matchInfoEntity.getMessage().getShare_array());
                              }

                          }

                      }
                    }

                    @Override
                    public void onFailure(Call<com.alibaba.fastjson.JSONObject> call, Throwable t) {
                        getView().refreshComplete();
                    }
                });



    }


    //获取刚感交易所某用户可用 买入，卖出
    public void getKeYongMairuData() {

        // Fetches the available amounts; note that this call passes legal_id before currency_id.
        GetDataFromServer.getInstance(getView().getActivity()).getService().getURL_walletHZ(legal_id,currency_id)
                .enqueue(new Callback<com.alibaba.fastjson.JSONObject>() {
                    @Override
                    public void onResponse(Call<com.alibaba.fastjson.JSONObject> call, Response<com.alibaba.fastjson.JSONObject> response) {
                        getView().refreshComplete();
                        if (response.body() == null) {
                            return;
                        }

                        String type = response.body().getString("type");
                        if (!TextUtils.isEmpty(type)) {
                            switch (type) {
                                case "ok":
                                    // On "ok", legal_price and change_price from the message
                                    // object are handed to the fragment unchanged.
                                    com.alibaba.fastjson.JSONObject message = response.body().getJSONObject("message");
                                    String legal_price = message.getString("legal_price");
                                    String change_price = message.getString("change_price");
                                    getView().setKeyongNum(legal_price,change_price);
                                    break;
                                // A type of "999" opens LoginActivity and shows no toast.
                                case "999":
                                    Activity activity = getView().getActivity();
                                    Intent intent = new Intent(activity, LoginActivity.class);
                                    activity.startActivity(intent);
                                    break;
                                default:
                                    // Any other non-empty type shows the server message when there
                                    // is one, and an empty type does nothing.
                                    if (!TextUtils.isEmpty(response.body().getString("message"))) {
                                        ToastUtil.toastForShort(getView().getActivity(), response.body().getString("message"));
                                    }
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<com.alibaba.fastjson.JSONObject> call, Throwable t) {
                        getView().refreshComplete();

                    }
                });

    }

    //发送刚感交易所的数据
    public void getJiaoyiData(String number,String price,String amount) {

        // The loading view shown here is hidden on success and on failure alike, before the body
        // is examined.
        getView().loadingData();
        // Sends the order with the current pair ids, the caller's number, price and amount, and
        // the presenter's buySellType and xianShiType.
        GetDataFromServer.getInstance(getView().getActivity()).getService().getGangGanOrderJiaoyi(legal_id,currency_id,number,price,buySellType,amount,xianShiType)
                .enqueue(new Callback<com.alibaba.fastjson.JSONObject>() {
                    @Override
                    public void onResponse(Call<com.alibaba.fastjson.JSONObject> call, Response<com.alibaba.fastjson.JSONObject> response) {
                        getView().loadViewGone();
                        if (response.body() == null) {
                            return;
                        }

                        String type = response.body().getString("type");
                        if (!TextUtils.isEmpty(type)) {
                            switch (type) {
                                case "ok":
                                    // On success, the server's message is preferred, and the local
                                    // fabu_succeed string is used only when that message is empty.
                                    if (!TextUtils.isEmpty(response.body().getString("message"))) {
                                        ToastUtil.toastForShort(getView().getActivity(), response.body().getString("message"));
                                    }else {
                                        ToastUtil.toastForShort(getView().getActivity(),getView().getString(R.string.fabu_succeed));
                                    }
                                    break;
                                case "999":
                                    Activity activity = getView().getActivity();
                                    Intent intent = new Intent(activity, LoginActivity.class);
                                    activity.startActivity(intent);
                                    break;
                                default:
                                    if (!TextUtils.isEmpty(response.body().getString("message"))) {
                                        ToastUtil.toastForShort(getView().getActivity(), response.body().getString("message"));
                                    }
                                    break;
                            }
                        }

                    }

                    @Override
                    public void onFailure(Call<com.alibaba.fastjson.JSONObject> call, Throwable t) {
                        getView().loadViewGone();

                    }
                });

    }

    /**
     * Wraps raw socket text under "SocketData" with arg1 10, so handleMessage routes it to
     * parsing; empty text is dropped there.
     */
    public void TJsonShow(String MqttData) {
        Bundle bundle = new Bundle();
        bundle.putString("SocketData", MqttData);
        Message msg = mHandler.obtainMessage();
        msg.setData(bundle);
        msg.arg1 = 10;
        mHandler.sendMessage(msg);
    }

    //设置交易参数
    public void getValue(String buy_price,String last_price,String share_amount){
        // Any price the caller passes is overwritten when xianShiType is 1, and it stays null if
        // the relevant list holds only padding.
        if (xianShiType==1){//限时
            // When buying, the price is taken from the first row of buyListData unless it is "--"
            // padding; when selling, it comes from the last row of sellListData that is not "--"
            // padding. Without depth data nothing is calculated.
            if (buySellType==1){//买入
                buy_price=(buyListData.isEmpty() || "--".equals(buyListData.get(0).getPrice()))?null:buyListData.get(0).getPrice();
            }else if (buySellType==2){//卖出
                buy_price=null;
                for (int i = sellListData.size() - 1; i >= 0; i--) {
                    if (!"--".equals(sellListData.get(i).getPrice())){
                        buy_price=sellListData.get(i).getPrice();
                        break;
                    }
                }
            }
        }
        if (TextUtils.isEmpty(buy_price) || spread_type==null){
            return;
        }
        String buyPrice;
        // Nothing is calculated while spread_type is null, which is the case before
        // getMatchInfoData has succeeded. Types "0" and "2" multiply by spread, and type "1" multiplies by (1 -
        // spread); for example, a price of 100 with spread 0.01 gives 99. Any other type leaves
        // buyPrice empty.
        switch (spread_type){
            case "0":
                buyPrice = BigDecimalUtils.mul(buy_price, spread, 6);
                break;
            case "1":
                buyPrice = BigDecimalUtils.mul(buy_price, BigDecimalUtils.sub("1", spread, 6), 6);
                break;
            case "2":
                 buyPrice = BigDecimalUtils.mul(buy_price, spread, 6);
                break;
            default:
                buyPrice="";
                break;
        }
        // legalPrice is share_amount times share_number times the raw price. For example,
        // share_amount 2, share_number 10 and price 100 give 2000.
        String legalPrice = BigDecimalUtils.mul(BigDecimalUtils.mul(share_amount, share_number, 6), buy_price, 6);
        // changePrice uses the spread-adjusted price and then divides by last_price. With
        // spread_type "1", spread 0.01 and last_price 6.6, that is 2*10*99 = 1980, and 1980 / 6.6
        // = 300.
        String changePrice = BigDecimalUtils.mul(BigDecimalUtils.mul(share_amount, share_number, 6), buyPrice, 6);
        changePrice = BigDecimalUtils.div(changePrice, last_price, 6);
        // The fee is taken from legalPrice, not changePrice. A fee of 0.002 on 2000 gives 4.
        String feePrice = BigDecimalUtils.mul(legalPrice, fee, 6);
        // All three results go to the fragment as strings computed through BigDecimalUtils, with 6
        // passed at every step.
        getView().setValue(legalPrice,changePrice, feePrice);

    }



    /**
     * The lifecycle overrides only delegate to the base Presenter.
     */
    @Override
    protected void onDestroyView() {
        super.onDestroyView();

    }
    @Override
    protected void onResume() {
        super.onResume();
    }
    @Override
    protected void onPause() {
        super.onPause();

    }
}
