/*
 * Shows the user's profile page inside a host activity and sends each menu tap to its screen.
 * getPersonal fetches the profile through Retrofit: on view creation when a network is present, on
 * every onResume, on a pull-to-refresh, and on an "identStr" EventBus event. Its reply fills the
 * header views and the fields that onClick later reads, for the identity-verification branch and
 * for the extras it passes on. Logging out blanks the stored session values, opens the login
 * screen, then asks the server to log out and updates the header on success. The loading dialog is
 * recreated on resume and when the fragment is unhidden, and hidden on pause and stop.
 */
package com.fendeza.meililian.Fragment;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import com.example.BOEX.R;
import com.pridanix.ktea.http.Token;
import com.fendeza.RetrofitHttps.Beans.PersonalBean;
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.RetrofitHttps.Beans.ZiChanBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.RetrofitHttps.NetUtils;
import com.fendeza.exchange.mine.InviteRecordActivity;
import com.fendeza.exchange.mine.bibox.BiboxListActivity;
import com.fendeza.meililian.Activity.C2CActivity1;
import com.fendeza.meililian.Activity.CertificateOneActivity;
import com.fendeza.meililian.Activity.CertificateTwoActivity;
import com.fendeza.meililian.Activity.CollectActivity;
import com.fendeza.meililian.Activity.CrowdFoundListActivity;
import com.fendeza.meililian.Activity.CurrencyRankingActivity;
import com.fendeza.meililian.Activity.E_AnQuanZhongXin;
import com.fendeza.meililian.Activity.E_FaBiGuanLi;
import com.fendeza.meililian.Activity.E_GeRenZhongXin;
import com.fendeza.meililian.Activity.E_GuanYuWoMen;
import com.fendeza.meililian.Activity.E_TiBiDiZhi;
import com.fendeza.meililian.Activity.E_WodeZiChan;
import com.fendeza.meililian.Activity.HelpCenterActivity;
import com.fendeza.meililian.Activity.IdentityActivity;
import com.fendeza.meililian.Activity.InvitationActivity;
import com.fendeza.meililian.Activity.LoginActivity;
import com.fendeza.meililian.Activity.PromotionalActivity;
import com.fendeza.meililian.Activity.SettingActivity;
import com.fendeza.meililian.Activity.ShouKuanListActivity;
import com.fendeza.meililian.Activity.TokensActivity;
import com.fendeza.meililian.Activity.WoDeGongDanActivity;
import com.fendeza.meililian.Activity.YanZhengActivity;
import com.fendeza.meililian.Bean.DataBean;
import com.fendeza.meililian.MyApplication;
import com.fendeza.meililian.Utils.MoShiZhuanHuan;
import com.fendeza.meililian.Utils.RefreshDialog;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.meililian.Utils.StringUtil;
import com.fendeza.meililian.Utils.Validator;
import com.fendeza.mvp.module.home.my.my_dianpu.activity.MyDianPuListActivity;
import com.fendeza.mvp.module.home.my.my_sgr.activity.SgrDemandActivity;
import com.fendeza.mvp.utils.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * One listener serves every clickable view wired in initView; onClick tells them apart only by
 * view id, so a new entry needs both a setOnClickListener call there and a case here.
 */
public class A_FragmentFive extends Fragment implements View.OnClickListener {

    public static List<ZiChanBean.legalbalanceBean> Alllist = new ArrayList<>();
  private View view;
  private ImageView iv_vip, iv_alter;
  private LinearLayout shenfen;
  private ImageView mine_title;
  private TextView login_out, tv_login, tv_welcome, tv_google, tv_copy, tv_level;
  private LinearLayout dianpu;
  private RefreshDialog dialog;
  private String google_token;
  private SwipeRefreshLayout refreshLayout;
  private String inviteCode;
  private TextView tvRecord;
  private boolean isNight;
  private String level;
  private String uid;
  private String account;

  /**
   * Static, so a value set through setMoShiZhuanHuan is shared by every instance of this fragment
   * and outlives any one of them.
   */
  public static MoShiZhuanHuan MoShiZhuanHuan;

  private String is_validate, validate_type;

  private String review_status; //0：待上传   1：待审核   2：未通过   3：已通过
  /**
   * Stays null until the first successful getPersonal reply, and onClick tests for that before
   * opening any verification screen.
   */
  private String auth; //0:未填写  1：第1步未填写    2：第2步未填写   3：已填写
  private String asset_status;//资产状态

  private String Accounts; //账号
  private String Names;//姓名
  private int Ids;//Id
  private String Card_ids;//证件号
  private String Replys = "";//审核不通过原因

  private String Yaoqings;

  public static void setMoShiZhuanHuan(com.fendeza.meililian.Utils.MoShiZhuanHuan moShiZhuanHuan) {
    A_FragmentFive.MoShiZhuanHuan = moShiZhuanHuan;
  }

  /**
   * Holds the same invite code as inviteCode, taken from the same reply, and is passed to
   * SgrDemandActivity under the key "yaoqingCode".
   */
  private String yaoqingCode;

  @Override
  public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
    // With a null root, the layout's root view gets no layout parameters from container when it is
    // inflated.
    view = inflater.inflate(R.layout.a_fragmentfive, null);
    // The dialog must exist before onPause or onStop call hideLoading; onResume and
    // onHiddenChanged later replace it with a fresh one.
    dialog = new RefreshDialog(getActivity());
    initView(view);
    // Offline, the first fetch is skipped and only a toast appears; onResume still sends its own
    // request whatever the connectivity.
    if (NetUtils.isConnected(getContext())) {
      getPersonal();
    } else {
      StringUtil.ToastShow(getActivity(), getString(R.string.wangluo_wei_lian_jie));
    }
    return view;
  }

  private void initView(View view) {
    // Registration is checked on every view creation. The unregister runs only in onDestroy, so a
    // view recreated without a destroy registers only when this object is not already registered.
    // The "identStr" event reloads the profile.
    if (!EventBus.getDefault().isRegistered(this)) {
      EventBus.getDefault().register(this);
    }
    mine_title = view.findViewById(R.id.mine_title);
    iv_alter = view.findViewById(R.id.iv_alter);
    iv_vip = view.findViewById(R.id.iv_vip);

    tv_login = view.findViewById(R.id.tv_login);
    tv_welcome = view.findViewById(R.id.tv_welcome);
    tv_google = view.findViewById(R.id.tv_gool);
    tv_copy = view.findViewById(R.id.tv_copy);
    login_out = view.findViewById(R.id.login_out);
    tv_level = view.findViewById(R.id.tv_level);
    tvRecord = view.findViewById(R.id.tvRecord);
    // The label is the literal prefix "Lab" followed by the localized R.string.jl text.
    tvRecord.setText("Lab"+getString(R.string.jl));
    dianpu = view.findViewById(R.id.dianpu);
    dianpu.setOnClickListener(this);
    tv_copy.setOnClickListener(this);
    tv_login.setOnClickListener(this);
    login_out.setOnClickListener(this);
    view.findViewById(R.id.wdzc).setOnClickListener(this);
    view.findViewById(R.id.fbjy).setOnClickListener(this);
    view.findViewById(R.id.fbjl).setOnClickListener(this);
    view.findViewById(R.id.yqfl).setOnClickListener(this);
    view.findViewById(R.id.yqfriend).setOnClickListener(this);
    view.findViewById(R.id.sfrz).setOnClickListener(this);
    view.findViewById(R.id.aqzx).setOnClickListener(this);
    view.findViewById(R.id.zfgl).setOnClickListener(this);
    view.findViewById(R.id.yyxz).setOnClickListener(this);
    view.findViewById(R.id.tjgd).setOnClickListener(this);
    view.findViewById(R.id.ggzx).setOnClickListener(this);
    view.findViewById(R.id.bzzx).setOnClickListener(this);
    view.findViewById(R.id.tokens).setOnClickListener(this);
    view.findViewById(R.id.gywm).setOnClickListener(this);
    view.findViewById(R.id.tibi).setOnClickListener(this);
    view.findViewById(R.id.yafs).setOnClickListener(this);
    view.findViewById(R.id.vote).setOnClickListener(this);
    view.findViewById(R.id.crowd).setOnClickListener(this);
    view.findViewById(R.id.labHis).setOnClickListener(this);
    view.findViewById(R.id.bibox).setOnClickListener(this);
    view.findViewById(R.id.sgr_demand).setOnClickListener(this);
    view.findViewById(R.id.invite_record).setOnClickListener(this);
    iv_alter.setOnClickListener(this);
    // The night flag defaults to true when nothing has been stored under DataBean.isNight.
    isNight = (boolean) SharedPreferencesUtil.get(getActivity(), DataBean.isNight, true);

    refreshLayout = view.findViewById(R.id.refresh);
    refreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        Random random = new Random();
        // The reload runs after a 1200 ms pause, unless the fragment has left its activity by
        // then. The spinner is cleared here right after the request is queued, and again when the
        // response arrives.
        new Handler().postDelayed(new Runnable() {
          @Override
          public void run() {
            if (!isAdded()) {
              return;
            }
            if (NetUtils.isConnected(getContext())) {
              getPersonal();
            } else {
              StringUtil.ToastShow(getActivity(), getString(R.string.wangluo_wei_lian_jie));
            }

            // The spinner is stopped here even when the reload was skipped for lack of network, so
            // a pull while offline never leaves it spinning.
            refreshLayout.setRefreshing(false);
          }
        }, 1200);
      }
    });
  }

  /**
   * Writes the cached profile values into the header. The google_token line and its copy button
   * become visible only when a token exists. Otherwise they keep whatever visibility they already
   * had.
   */
  private void getUserInfo() {
    if (!TextUtils.isEmpty(google_token)) {
      tv_google.setVisibility(View.VISIBLE);
      tv_copy.setVisibility(View.VISIBLE);
      tv_google.setText(getString(R.string.google_code) + google_token);
    }
    // Built from the fields set in getPersonal. With uid "1024" and inviteCode "AB12" it reads
    // "UID:1024 | <yqm text>:AB12". Before those fields are set, the concatenation shows "null" in
    // their place.
    tv_welcome.setText("UID:"+uid+" | "+getString(R.string.yqm)+":"+inviteCode);
  }

  @Override
  public void onStart() {
    super.onStart();
    // Only warns when offline; no request is started here, because onResume runs next and fetches.
    if (!NetUtils.isConnected(getContext())) {
      StringUtil.ToastShow(getActivity(), getString(R.string.wangluo_wei_lian_jie));
    }
  }

  @Override
  public void onStop() {
    super.onStop();
    // Hiding here and in onPause keeps a loading dialog from staying up over another screen after
    // logout or navigation.
    dialog.hideLoading();
  }

  @Override
  public void onPause() {
    super.onPause();
    dialog.hideLoading();
  }

  /*每次显示Fragment*/
  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);
    // Each time the fragment is shown again, the dialog is rebuilt on the current activity rather
    // than reusing the earlier instance.
    if (!hidden) {
      dialog = new RefreshDialog(getActivity());
    }
  }

  @Override
  public void onClick(View v) {
    switch (v.getId()) {
      case R.id.invite_record: //邀请记录
        startActivity(new Intent(getActivity(), InviteRecordActivity.class));
        break;
      case R.id.crowd: //我的收藏
        startActivity(new Intent(getActivity(), CollectActivity.class));
        break;
      case R.id.labHis: //申购记录
        startActivity(new Intent(getActivity(), CrowdFoundListActivity.class));
        break;
      case R.id.wdzc://我的总资产
        startActivity(new Intent(getActivity(), E_WodeZiChan.class));
        break;
      case R.id.vote: //投票记录
        startActivity(new Intent(getActivity(), CurrencyRankingActivity.class));
        break;
      case R.id.fbjy: //法币交易
        startActivity(new Intent(getActivity(), C2CActivity1.class));
        break;
      case R.id.fbjl: //法币管理
        startActivity(new Intent(getActivity(), E_FaBiGuanLi.class));
        break;
      case R.id.bibox:
        startActivity(new Intent(getActivity(), BiboxListActivity.class));
        break;
      case R.id.iv_alter://昼夜切换
        StringUtil.ShowToast(getActivity(), getString(R.string.weikaifang));
        break;
      case R.id.yqfl: //邀请返利
        startActivity(new Intent(getActivity(), InvitationActivity.class));
        break;
      case R.id.yqfriend: //邀请好友
        // inviteCode is null until a profile reply has arrived, so an early tap sends a null
        // "code" extra.
        startActivity(new Intent(getActivity(), PromotionalActivity.class).putExtra("code", inviteCode));
        break;
      case R.id.sfrz://身份认证
        // Routes on auth first, then on review_status for auth "1" or on asset_status for auth
        // "2". Example: auth "1" with review_status "2" opens E_GeRenZhongXin carrying the
        // account, name, id, card id and reply text. Auth "1" with review_status "1" only shows a
        // waiting toast. Auth values outside "0" to "3" do nothing.
        if (auth == null) { //个人信息尚未加载
          break;
        }
        if (auth.equals("0")) {//0:未提交
          startActivity(new Intent(getActivity(), CertificateOneActivity.class));
        } else if (auth.equals("1")) { //1：第1步未提交
          if (review_status.equals("0")) { //0：待上传
            startActivity(new Intent(getActivity(), CertificateTwoActivity.class));
          } else if (review_status.equals("1")) { //1：待审核
            Toast.makeText(getActivity(), getString(R.string.dengdai_shenhe), Toast.LENGTH_SHORT).show();
          } else if (review_status.equals("2")) { //2：未通过
            startActivity(new Intent(getActivity(), E_GeRenZhongXin.class)
                .putExtra("review_status", review_status)
                .putExtra("Accounts", Accounts)
                .putExtra("Names", Names)
                .putExtra("Ids", Ids)
                .putExtra("Card_ids", Card_ids)
                .putExtra("Replys", Replys));
          } else if (review_status.equals("3")) { //3：已通过
            startActivity(new Intent(getActivity(), E_GeRenZhongXin.class)
                .putExtra("review_status", review_status)
                .putExtra("Accounts", Accounts)
                .putExtra("Names", Names)
                .putExtra("Ids", Ids)
                .putExtra("Card_ids", Card_ids)
                .putExtra("Replys", Replys));
          }
        } else if (auth.equals("2")) { //2：第2步（手持证件）未提交
          // In this branch, "0" opens IdentityActivity. "1", "2" and "3" all open E_GeRenZhongXin
          // with the same extras, and any other value does nothing.
          if (asset_status.equals("0")) { //asset_status : 0:未提交
            startActivity(new Intent(getActivity(), IdentityActivity.class));
          } else if (asset_status.equals("1")) {
            startActivity(new Intent(getActivity(), E_GeRenZhongXin.class)
                .putExtra("review_status", review_status)
                .putExtra("Accounts", Accounts)
                .putExtra("Names", Names)
                .putExtra("Ids", Ids)
                .putExtra("Card_ids", Card_ids)
                .putExtra("Replys", Replys));
          } else if (asset_status.equals("2")) {
            startActivity(new Intent(getActivity(), E_GeRenZhongXin.class)
                .putExtra("review_status", review_status)
                .putExtra("Accounts", Accounts)
                .putExtra("Names", Names)
                .putExtra("Ids", Ids)
                .putExtra("Card_ids", Card_ids)
                .putExtra("Replys", Replys));
          } else if (asset_status.equals("3")) {
            startActivity(new Intent(getActivity(), E_GeRenZhongXin.class)
                .putExtra("review_status", review_status)
                .putExtra("Accounts", Accounts)
                .putExtra("Names", Names)
                .putExtra("Ids", Ids)
                .putExtra("Card_ids", Card_ids)
                .putExtra("Replys", Replys));
          }
        } else if (auth.equals("3")) { //3：已通过
          startActivity(new Intent(getActivity(), E_GeRenZhongXin.class)
              .putExtra("review_status", review_status)
              .putExtra("Accounts", Accounts)
              .putExtra("Names", Names)
              .putExtra("Ids", Ids)
              .putExtra("Card_ids", Card_ids)
              .putExtra("Replys", Replys));
        }
        break;
      case R.id.aqzx://安全中心
        startActivity(new Intent(getActivity(), E_AnQuanZhongXin.class));
        break;
      case R.id.zfgl://收款方式
        startActivity(new Intent(getActivity(), ShouKuanListActivity.class));
        break;
      case R.id.yyxz://设置
        startActivity(new Intent(getActivity(), SettingActivity.class));
        break;
      case R.id.tjgd://我的工单
        startActivity(new Intent(getActivity(), WoDeGongDanActivity.class));
        break;
      case R.id.bzzx://帮助中心
        startActivity(new Intent(getActivity(), HelpCenterActivity.class));
        break;
      case R.id.tokens://tokens
        startActivity(new Intent(getActivity(), TokensActivity.class));
        break;
      case R.id.gywm://关于我们
        startActivity(new Intent(getActivity(), E_GuanYuWoMen.class));
        break;
      case R.id.tibi://提币地址
        startActivity(new Intent(getActivity(), E_TiBiDiZhi.class));
        break;
      case R.id.yafs://验证方式
        // Passes along the two validation values that getPersonal stored as text; before the first
        // reply both are null.
        startActivity(new Intent(getActivity(), YanZhengActivity.class).putExtra("is_validate", is_validate).putExtra("validate_type", validate_type));
        break;
      case R.id.tv_login: //登陆
        // A tap opens the login screen only while the label holds exactly the login_please text,
        // which LoginOut's success path sets. While it shows "Hi:" plus the account, the tap is
        // ignored.
        if (tv_login.getText().toString().equals(getString(R.string.login_please))) {
          startActivity(new Intent(getActivity(), LoginActivity.class));
        }
        break;
      case R.id.tv_copy://复制
        // ClipboardManager.setText replaces the clipboard with google_token; the toast reports
        // success without checking whether a token was present.
        ClipboardManager cm = (ClipboardManager) getActivity().getSystemService(Context.CLIPBOARD_SERVICE);
        //将文本内容放到系统剪贴板里。
        cm.setText(google_token);
        //弹窗提示
        ToastUtil.toastForShort(getActivity(), getResources().getString(R.string.copy_success));
        break;
      case R.id.login_out://退出登录
        // Local session state is cleared first: DataBean.Types is set to "00" and each stored key
        // is written as an empty string. Only after that does the login screen start and the
        // server logout request go out, so the device is signed out locally even if that request
        // fails.
        dialog.showLoading();
        DataBean.Types = "00";
        SharedPreferencesUtil.put(getActivity(), DataBean.Authori, "");
        SharedPreferencesUtil.put(getActivity(), "account", "");
        SharedPreferencesUtil.put(getActivity(), "uid", "");
        SharedPreferencesUtil.put(getActivity(), "phone", "");
        SharedPreferencesUtil.put(getActivity(), "level", "");
        SharedPreferencesUtil.put(getActivity(), "invite_code", "");
        SharedPreferencesUtil.put(getActivity(), "paypassword", "");
        SharedPreferencesUtil.put(getActivity(), DataBean.Authori, "");
        SharedPreferencesUtil.put(getActivity(), "google_token","");
        SharedPreferencesUtil.put(getActivity(), "rongyun_token","");
        startActivity(new Intent(getActivity(), LoginActivity.class));
        // The in-memory authorization string, the shared Token holder and the stored gesture flag
        // are reset as well, so values cached outside shared preferences do not survive logout.
        MyApplication.Authori = "";
        Token.INSTANCE.clearToken();
        SharedPreferencesUtil.putGestureFlag(false);
        // The dialog shown above stays up until LoginOut's callback hides it, on either response
        // or failure.
        LoginOut();
        break;
      case R.id.dianpu:  //店铺
        startActivity(new Intent(getActivity(), MyDianPuListActivity.class));
        break;
      case R.id.sgr_demand:  //SGR服务申请
        startActivity(new Intent(getActivity(), SgrDemandActivity.class).putExtra("yaoqingCode", yaoqingCode));
        break;
    }
  }

  /**
   * Sends the server logout and applies its result to the header. It runs after the local session
   * has already been cleared in onClick.
   */
  private void LoginOut() {
    GetDataFromServer.getInstance(getActivity()).getService().logout().enqueue(new Callback<ZhuCeBean>() {
      @Override
      public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
        // The dialog is hidden before the body is checked, so a null body or a non-"ok" type never
        // leaves the loading dialog on screen. A reply after the fragment has left its activity
        // changes nothing else.
        dialog.hideLoading();
        if (!isAdded() || response.body() == null) {
          return;
        }
        // Only a reply whose type is exactly "ok" counts as success. Any other type, including
        // empty, shows the reply's message as a toast.
        if (!TextUtils.isEmpty(response.body().getType()) && response.body().getType().equals("ok")) {
          DataBean.Types = response.body().getType();
          // On success the stored DataBean.Authori value becomes "0" rather than empty, and the
          // login label is reset so the next tap on it opens LoginActivity.
          SharedPreferencesUtil.put(getActivity(), DataBean.Authori, "0");
          tv_login.setText(getString(R.string.login_please));
          tv_google.setText(getString(R.string.dynasty));
          ToastUtil.toastForShort(getActivity(),getString(R.string.exit_success));
        } else {
          ToastUtil.toastForShort(getActivity(), response.body().getMessage());
        }
      }

      @Override
      public void onFailure(Call<ZhuCeBean> call, Throwable t) {
        dialog.hideLoading();
      }
    });
  }

  /*个人信息详情*/
  private void getPersonal() {
    // Fetches the profile and, on an "ok" reply, refreshes the header views, the verification
    // fields read by onClick, the shop entry's visibility, and four values kept in shared
    // preferences. Several triggers can overlap, so replies may arrive in any order, and the last
    // one to arrive wins.
    GetDataFromServer.getInstance(getActivity())
        .getService()
        .getPersonal()
        .enqueue(new Callback<PersonalBean>() {
          @Override
          public void onResponse(Call<PersonalBean> call, Response<PersonalBean> response) {
            // The refresh spinner is stopped on every outcome, including a null body and
            // onFailure. When a fetch fails, the fields from the previous success stay as they
            // were; a reply after the fragment has left its activity changes nothing.
            refreshLayout.setRefreshing(false);
            if (!isAdded() || response.body() == null) {
              return;
            }
            if (response.body() != null && !TextUtils.isEmpty(response.body().getType()) && response.body().getType().equals("ok")) {
              DataBean.Types = response.body().getType();
              String is_merchant = response.body().getMessage().getIs_merchant(); //是否是商家 0 不是  1是
              // Values are turned into text by string concatenation, so a getter that returns null
              // leaves the text "null". That matches none of the "0" to "4" or "0" to "3" cases
              // checked later.
              is_validate = response.body().getMessage().getIs_validate() + "";
              validate_type = response.body().getMessage().getValidate_type() + "";
              level = response.body().getMessage().getType() + "";
              iv_vip.setVisibility(View.VISIBLE);
              tv_level.setVisibility(View.VISIBLE);
              // Level "0" hides the badge image. "1" to "4" pick the label and badge drawable. Any
              // other value leaves both views visible with their previous text and image, since
              // visibility was set to VISIBLE just above.
              if (level.equals("0")) {
                tv_level.setText(getString(R.string.my_nomoralUser));//普通用户
                iv_vip.setVisibility(View.GONE);
              } else if (level.equals("1")) {
                tv_level.setText(getString(R.string.mine_invite_level_couprum));//铜牌
                iv_vip.setImageResource(R.drawable.mine_level_alloy);
              } else if (level.equals("2")) {
                tv_level.setText(getString(R.string.mine_invite_level_silver));//银牌
                iv_vip.setImageResource(R.drawable.mine_level_silver);
              } else if (level.equals("3")) {
                tv_level.setText(getString(R.string.mine_invite_level_gold));//金牌
                iv_vip.setImageResource(R.drawable.mine_level_gold);
              } else if (level.equals("4")) {
                tv_level.setText(getString(R.string.mine_invite_level_surp));//钻石
                iv_vip.setImageResource(R.drawable.mine_level_jewel);
              }
              // These three fields must be set before getUserInfo runs, since it reads them to
              // build the header.
              uid = response.body().getMessage().getThisid() + "";
              inviteCode = response.body().getMessage().getInvite_code();
              google_token = response.body().getMessage().getGoogle_token();
              getUserInfo();
              // An email is shown through StringUtil.settingemail and a mobile number through
              // settingphone. Anything else is shown as is, after the "Hi:" prefix. An empty
              // account leaves the label untouched.
              String account_number = response.body().getMessage().getAccount_number();
              if (!TextUtils.isEmpty(account_number)) {
                if (Validator.isEmail(account_number)) {
                  String s6 = StringUtil.settingemail(account_number);
                  tv_login.setText("Hi:" + s6);
                } else if (Validator.isMobile(account_number)) {
                  String s6 = StringUtil.settingphone(account_number);
                  tv_login.setText("Hi:" + s6);
                } else {
                  tv_login.setText("Hi:" + account_number);
                }
              }
              // Repeats getUserInfo's token display but with a space between label and token;
              // because it runs later, this text is what remains on screen.
              if (!TextUtils.isEmpty(google_token)) {
                tv_copy.setVisibility(View.VISIBLE);
                tv_google.setVisibility(View.VISIBLE);
                tv_google.setText(getString(R.string.google_code) + " " + google_token);
              }

              yaoqingCode = response.body().getMessage().getInvite_code();

              // Stored with the application context under the keys "auth", "names", "google_token"
              // and "review_status". A null google token is stored as the text "null", because of
              // the concatenation.
              SharedPreferencesUtil.put(getActivity().getApplicationContext(), "auth", response.body().getMessage().getIs_auth() + "");
              SharedPreferencesUtil.put(getActivity().getApplicationContext(), "names", response.body().getMessage().getName() + "");
              SharedPreferencesUtil.put(getActivity().getApplicationContext(), "google_token", response.body().getMessage().getGoogle_token() + "");
              SharedPreferencesUtil.put(getActivity().getApplicationContext(), "review_status", response.body().getMessage().getReview_status() + "");

              // These fields feed the identity-verification branch of onClick and the extras it
              // sends to E_GeRenZhongXin. They keep their previous values whenever a reply is not
              // "ok".
              review_status = response.body().getMessage().getReview_status() + "";
              auth = response.body().getMessage().getIs_auth() + "";

              Accounts = response.body().getMessage().getAccount_number() + "";
              Names = response.body().getMessage().getName() + "";
              Ids = response.body().getMessage().getThisid();
              Card_ids = response.body().getMessage().getCard_id();
              asset_status = response.body().getMessage().getAsset_status() + "";

              // Only "0" hides the shop entry; every other value, including an empty string, shows
              // it.
              if (is_merchant.equals("0")) {
                dianpu.setVisibility(View.GONE);
              } else {
                dianpu.setVisibility(View.VISIBLE);
              }
            }
          }

          @Override
          public void onFailure(Call<PersonalBean> call, Throwable t) {
            // On failure only the spinner is stopped; no toast is shown and the cached fields keep
            // their last values.
            refreshLayout.setRefreshing(false);
          }
        });
  }

  @Override
  public void onResume() {
    super.onResume();
    // A fresh dialog is created and the profile refetched on every return to the foreground. On
    // first display this comes right after onCreateView, which may already have started a fetch.
    dialog = new RefreshDialog(getActivity());
    getPersonal();
  }

  /*接收到分发到事件*/
  @Subscribe(threadMode = ThreadMode.MAIN)
  public void onEventMainThread(String json) {
    // Only the exact string "identStr" triggers a reload; every other String posted on the default
    // bus is ignored. Delivery is on the main thread, so getPersonal and its view updates run
    // there.
    if (json.equals("identStr")) {
      getPersonal();
    }
  }

  /*解绑EventBus*/
  @Override
  public void onDestroy() {
    super.onDestroy();
    // Pairs with the register call in initView. Without it the bus would keep this fragment and
    // deliver events to it after destruction.
    EventBus.getDefault().unregister(this);
  }
}
