/*
 * Presenter for SgrDemandActivity. It loads two kinds of verification data through
 * SgrDemandActivityModel and the user profile through the Retrofit service, then keeps the results
 * in public fields that the activity reads back. For each model request, the model calls onXxxNext
 * with a JsonObject; the presenter parses it with Gson, stores the message bean and calls the
 * matching setSgr…Data on the view, and onXxxCompleted ends the refresh. getPersonal fills the
 * profile fields, copies three of them into SharedPreferences and starts ShenHeShow, which stores
 * the reply text in Replys. initData must run in onCreateView before any load call, because it
 * creates the model.
 */
package com.fendeza.mvp.module.home.my.my_sgr.presenter;

import android.os.Bundle;
import android.text.TextUtils;
import android.util.Log;

import com.example.BOEX.R;
import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.jude.beam.bijection.Presenter;
import com.fendeza.RetrofitHttps.Beans.PersonalBean;
import com.fendeza.RetrofitHttps.Beans.ShenHeBean;
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Bean.DataBean;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.mvp.model.SgrDemandActivityModel;
import com.fendeza.mvp.model.bean.SgrBaoFuReceive;
import com.fendeza.mvp.model.bean.SgrGerenReceive;
import com.fendeza.mvp.model.network.NetWorksSubscriber;
import com.fendeza.mvp.module.home.my.my_sgr.activity.SgrDemandActivity;
import com.fendeza.mvp.module.home.my.my_sgr.adapter.SgrGeRenAdapter;
import com.fendeza.mvp.module.home.my.my_sgr.adapter.Sgr_BaoFuAdapter;
import com.fendeza.mvp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class SgrDemandActivityPresenter extends Presenter<SgrDemandActivity> implements SgrDemandActivityModel.OnLoadSgrBaofuListener, SgrDemandActivityModel.OnLoadSgrGeRenListener {

    /**
     * Created in initData; loadSgrBaofuData and loadSgrGeRenData dereference it, so they only work
     * after onCreateView.
     */
    private SgrDemandActivityModel sgrDemandActivityModel;

    //宝付实名认证
    private NetWorksSubscriber sgrBaofuSubscriber;
    public Sgr_BaoFuAdapter sgrBaoFuAdapter;
    /**
     * Assigned in onSgrBaofuNext just before setSgrBaoFuData is called, so the view reads it from
     * inside that callback.
     */
    public SgrBaoFuReceive.MessageBean sgrBaoFuData;

    /**
     * Never filled by this presenter; it only holds the list for the view.
     */
    public List<SgrBaoFuReceive.MessageBean.FiveRichesBean> baoFuListData = new ArrayList<>();

    //个人认证
    private NetWorksSubscriber sgrSgrGeRenSubscriber;
    public SgrGeRenAdapter sgrGeRenAdapter;
    public SgrGerenReceive.MessageBean sgrGenrenData;
    public List<String> geRenListData = new ArrayList<>();
    public String is_validate; //@is_validate = 1  已认证  0 未认证
    public String Accounts;
    public String Names;
    /**
     * Filled from getThisid in getPersonal; it stays 0 until an "ok" profile response arrives.
     */
    public int Ids;

    public String Card_ids;
    public String asset_status;

    @Override
    protected void onCreateView(SgrDemandActivity view) {
        super.onCreateView(view);
        initData();
    }

    //宝付认证
    public void loadSgrBaofuData() {
        // The returned subscriber is kept so onDestroyView can cancel it; calling this again
        // overwrites the earlier reference.
        sgrBaofuSubscriber = sgrDemandActivityModel.loadSgrBaofuData(getView(), this);
    }

    /**
     * Starts as "", is replaced by the "yaoqingCode" extra, and later by the profile's invite
     * code; Bundle.getString gives null when the key is absent.
     */
    public String yaoqingcode = "";

    private void initData() {
        sgrDemandActivityModel = new SgrDemandActivityModel();
        // getExtras is null when the activity was started without extras, hence the check.
        Bundle bundle = getView().getIntent().getExtras();
        if (bundle != null) {
            yaoqingcode = bundle.getString("yaoqingCode");
        }

    }


    @Override
    public void onSgrBaofuError(Throwable e) {

    }

    @Override
    public void onSgrBaofuCompleted() {
        getView().refreshComplete();
    }

    @Override
    public void onSgrBaofuNext(JsonObject jsonObject) {
        if (jsonObject != null) {
            // JsonElement.toString returns JSON text, so a string value keeps its quotes:
            // {"type":"ok"} yields "\"ok\"". A numeric type such as 999 prints without quotes and
            // falls to the else branch.
            if (jsonObject.get("type").toString().equals("\"ok\"")) {
                // The whole payload is parsed again into the typed bean; the type check above only
                // inspected one field.
                SgrBaoFuReceive result = new Gson().fromJson(jsonObject.toString(), SgrBaoFuReceive.class);
                if (result != null && result.getMessage() != null) {
                    //获取”五大荟萃“
                    sgrBaoFuData = result.getMessage();
                    getView().setSgrBaoFuData();
                } else {
                    ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
                }
            } else if (jsonObject.get("type").toString().equals("\"999\"")) {
                //异地登陆或未登陆
            } else {
                // Any other type counts as an error and is re-read as ZhuCeBean only to get its
                // message text; an empty message falls back to the timeout string.
                ZhuCeBean result = new Gson().fromJson(jsonObject.toString(), ZhuCeBean.class);
                if (!TextUtils.isEmpty(result.getMessage())) {
                    ToastUtil.toastForShort(getView(), result.getMessage());
                } else {
                    ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
                }
            }
        } else {
            // A null payload is reported with the same timeout toast.
            ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
        }
    }

    /***********
     * 个人认证
     */
    public void loadSgrGeRenData() {
        // Same flow as the other load, kept in a separate subscriber so each can be cancelled
        // independently.
        sgrSgrGeRenSubscriber = sgrDemandActivityModel.loadSgrGeRenData(getView(), this);
    }

    public String review_status;
    public String auth;
    public String validate_type;

    @Override
    public void onSgrGeRenError(Throwable e) {

    }

    @Override
    public void onSgrGeRenCompleted() {
        getView().refreshComplete();
    }


    @Override
    public void onSgrGeRenNext(JsonObject jsonObject) {
        if (jsonObject != null) {
            if (jsonObject.get("type").toString().equals("\"ok\"")) {
                // Mirrors onSgrBaofuNext: "ok" stores the bean and refreshes the view, "999" is
                // ignored, and other types toast the server message.
                SgrGerenReceive result = new Gson().fromJson(jsonObject.toString(), SgrGerenReceive.class);
                if (result != null && result.getMessage() != null) {
                    sgrGenrenData = result.getMessage();
                    getView().setSgrGerenData();
                } else {
                    ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
                }
            } else if (jsonObject.get("type").toString().equals("\"999\"")) {
                //异地登陆或未登陆
            } else {
                ZhuCeBean result = new Gson().fromJson(jsonObject.toString(), ZhuCeBean.class);
                if (!TextUtils.isEmpty(result.getMessage())) {
                    ToastUtil.toastForShort(getView(), result.getMessage());
                } else {
                    ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
                }
            }
        } else {
            ToastUtil.toastForShort(getView(), getView().getString(R.string.net_time_out));
        }
    }


    /**
     * 个人用户信息
     */
    public void getPersonal() {
        // The call is asynchronous, so the profile fields are filled only later, in onResponse,
        // not when this method returns.
        GetDataFromServer.getInstance(getView()).getService().getPersonal().enqueue(new Callback<PersonalBean>() {
            @Override
            public void onResponse(Call<PersonalBean> call, Response<PersonalBean> response) {
                if (response.body() == null) {
                    return;
                }
                // Starts the review-info request as soon as any body arrives, before the type is
                // checked.
                ShenHeShow();
                if (response.body() == null || TextUtils.isEmpty(response.body().getType())) {

                    return;
                }
                if (response.body().getType().equals("ok")) {
                    // DataBean.Types is static, so other screens see this value.
                    DataBean.Types = response.body().getType();
                    // The + "" concatenation turns each value into a String; a null value becomes
                    // "null".
                    is_validate = response.body().getMessage().getIs_validate() + "";
                    validate_type = response.body().getMessage().getValidate_type() + ""; //0没有实名认证   1:个人实名   2 企业实名  4 宝付实名
                    yaoqingcode = response.body().getMessage().getInvite_code();

                    // These three keys are persisted so other screens can read them; the same
                    // values are also kept in the fields below.
                    SharedPreferencesUtil.put(getView().getApplicationContext(), "auth", response.body().getMessage().getIs_auth() + "");
                    SharedPreferencesUtil.put(getView().getApplicationContext(), "names", response.body().getMessage().getName() + "");
                    SharedPreferencesUtil.put(getView().getApplicationContext(), "review_status", response.body().getMessage().getReview_status() + "");
                    review_status = response.body().getMessage().getReview_status() + "";
                    auth = response.body().getMessage().getIs_auth() + "";
                    Accounts = response.body().getMessage().getAccount_number() + ""; //账号
                    Names = response.body().getMessage().getName() + "";
                    Ids = response.body().getMessage().getThisid();
                    Card_ids=response.body().getMessage().getCard_id();
                    asset_status=response.body().getMessage().getAsset_status()+""; //0未修改 1=已修改

                }

            }

            // A failed request is ignored, so the fields keep their previous values.
            @Override
            public void onFailure(Call<PersonalBean> call, Throwable t) {
            }
        });
    }

    /**
     * Stays "" until ShenHeShow gets an "ok" response.
     */
    public String Replys="";

    private void ShenHeShow() {
        GetDataFromServer.getInstance(getView()).getService().URLuser_real_info().enqueue(new Callback<ShenHeBean>() {
            @Override
            public void onResponse(Call<ShenHeBean> call, Response<ShenHeBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getType().equals("ok")) {
                    // Logs only the name and the reply.
                    Log.e("拒绝理由", response.body().getMessage().getName() + "1拒绝理由" + response.body().getMessage().getReply());
                    Replys=response.body().getMessage().getReply();
                }
            }

            @Override
            public void onFailure(Call<ShenHeBean> call, Throwable t) {
                Log.e("verNametvs", "verNametvs" + t.toString());
            }
        });
    }

    @Override
    protected void onDestroyView() {
        super.onDestroyView();
        // Cancels pending model requests so their callbacks do not reach a destroyed view; nulling
        // the fields makes a repeated destroy a no-op.
        if (sgrBaofuSubscriber != null) {
            sgrBaofuSubscriber.unSubscribe();
            sgrBaofuSubscriber = null;
        }
        if (sgrSgrGeRenSubscriber != null) {
            sgrSgrGeRenSubscriber.unSubscribe();
            sgrSgrGeRenSubscriber = null;
        }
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
