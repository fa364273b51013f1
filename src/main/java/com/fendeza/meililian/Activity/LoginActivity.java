/*
 * Signs a user in and caches their profile. A tap on login checks that account and password are
 * non-blank, disables the button and posts them through getLogin. An "ok" reply carries the
 * authorization, which is stored in MyApplication.Authori, the Token holder and SharedPreferences;
 * getPersonal then copies the profile into SharedPreferences and registers a chat user-info
 * provider. A "888" reply opens a bottom dialog that asks for a verification code: its send button
 * requests a code and starts a 60 s countdown, and its next button repeats getLogin with type "1"
 * so that authCode is added. The account, passWord and authCode fields carry input from the screen
 * and the dialog into these requests, and Address, set in ReinitViews, goes with the phone code
 * request.
 */
package com.fendeza.meililian.Activity;

import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Message;
import android.support.design.widget.TextInputEditText;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.example.BOEX.R;
import com.pridanix.ktea.http.Token;
import com.fendeza.RetrofitHttps.Beans.PersonalBean;
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.exchange.MainActivity;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.DataBean;
import com.fendeza.meililian.MyApplication;
import com.fendeza.meililian.UserBean;
import com.fendeza.meililian.Utils.RefreshDialog;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.meililian.Utils.StringUtil;
import com.fendeza.mvp.utils.ToastUtil;

import io.rong.imkit.RongIM;
import io.rong.imlib.model.UserInfo;

import java.util.HashMap;

import kotlin.Pair;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

//登录界面
public class LoginActivity extends BaseActivity implements View.OnClickListener {

    private TextInputEditText et_account;
    private TextInputEditText et_password;
    private TextView language;
    private TextView register;
    private TextView forgot;
    private TextView login;
    /**
     * Captured from the input fields on each login tap and reused by the code requests, so a code
     * is requested for the account last submitted, not for whatever the field shows now.
     */
    private String account;
    private String passWord;
    /**
     * Filled from the dialog's rt_code just before getLogin("1"); getLogin sends it only for that
     * login type.
     */
    private String authCode;
    /**
     * Loading indicator for the login request; it is hidden in both callbacks and again in onStop
     * and onDestroy.
     */
    private RefreshDialog dialog = new RefreshDialog(this);
    /**
     * Static, so all instances share it; exit() sets it on the first press and mHandler clears it
     * 2000 ms later.
     */
    private static boolean isExit = false;//默认false
    private boolean Yans = true;
    /**
     * The latest verification dialog; each showDialog1 call replaces it, and onDestroy dismisses
     * whichever one is current.
     */
    private Dialog bottomDialog;
    private TextView title;
    private TextView fasong;
    /**
     * Countdown that keeps fasong disabled; a new instance is created on every start rather than
     * reused.
     */
    private TimeCount time;
    private EditText rt_code;
    /**
     * Suffix of UserBean.Address from its first "+", set in ReinitViews and sent with the phone
     * code request.
     */
    private String Address;
    private TextView quhao;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.login_activity);
    }

    @Override
    public void onStop() {
        super.onStop();
        dialog.hideLoading();
    }

    @Override
    public void initViews() {
        et_account = (TextInputEditText) findViewById(R.id.et_account);//账号
        et_password = (TextInputEditText) findViewById(R.id.et_password);//密码
        language = (TextView) findViewById(R.id.switch_language);//语言切换
        register = (TextView) findViewById(R.id.register);//注册
        forgot = (TextView) findViewById(R.id.forgot);//忘记密码
        login = (TextView) findViewById(R.id.login);//登录
        language.setOnClickListener(this);
        forgot.setOnClickListener(this);
        login.setOnClickListener(this);
        register.setOnClickListener(this);
        // Strips CJK unified ideographs (0x4E00 to 0x9FFF) from the account as they are typed.
        et_account.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

            }

            @Override
            public void afterTextChanged(Editable s) {
                if (s.length() > 0) {
                    // Deleting from the Editable inside afterTextChanged calls this watcher again,
                    // so the scan reruns on the shortened text; pasting two ideographs removes the
                    // first, the nested call removes the second, and the outer loop then ends
                    // because the length is 0.
                    for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        if (c >= 0x4E00 && c <= 0x9FFF) {
                            // 发现汉字输入，将其删除
                            s.delete(i, i + 1);
                        }
                    }
                }
            }
        });

    }

    @Override
    public void initData() {

    }


    @Override
    public void ReinitViews() {

        // Drops any in-memory authorization whenever the screen is reinitialised.
        MyApplication.Authori = "";
        // UserBean.Address must contain a "+": indexOf would return -1 and substring would throw.
        // For "X +44" the result is "+44".
        Address = UserBean.Address.substring(UserBean.Address.indexOf("+"), UserBean.Address.length());
    }

    /**
     * Clears the stored authorization, then returns to MainActivity with index 0 and closes this
     * screen.
     */
    public void back(View view) {
        SharedPreferencesUtil.put(this, DataBean.Authori, "");
        Intent intent = new Intent(LoginActivity.this, MainActivity.class);
        intent.putExtra("index", 0);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dismissing here keeps neither dialog attached to the window of a destroyed activity.
        if (bottomDialog != null) {
            bottomDialog.dismiss();
        }
        if (dialog != null) {
            dialog.hideLoading();
        }


    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.switch_language:
                startActivity(new Intent(getApplicationContext(), LanguageActivity.class));
                break;
            case R.id.forgot:
                startActivity(new Intent(LoginActivity.this, ForgetActivity1.class));
                break;
            case R.id.login:
                // Inputs are trimmed; a blank value shows a toast and returns before any request
                // is made.
                account = et_account.getText().toString().trim();
                passWord = et_password.getText().toString().trim();
                if (StringUtil.isBlank(account)) {
                    StringUtil.ToastShow(LoginActivity.this, getString(R.string.login_zhang_hao_not_empty));
                    return;
                }
                if (StringUtil.isBlank(passWord)) {
                    StringUtil.ToastShow(LoginActivity.this, getString(R.string.login_mima_not_empty));
                    return;
                }
                // Validation has already returned for blank input, so the button is disabled only
                // when a request is really sent; both getLogin callbacks enable it again, which
                // stops repeated taps from queuing several logins.
                login.setClickable(false);
                // Any type other than "1" leaves the code out of the request.
                getLogin("4");

                break;
            case R.id.register:
                startActivity(new Intent(LoginActivity.this, ZhuCeActivity1.class));
                break;
        }

    }

    /**
     * Posts number, password and type "app", plus code when loginType is "1", then branches on the
     * reply's type. The password path and the second-factor dialog both come through here.
     */
    private void getLogin(final String loginType) {
        dialog.showLoading();
        HashMap<String, String> body = new HashMap<>();
        body.put("number", account);
        body.put("password", passWord);
        body.put("type", "app");
        if (loginType.equals("1")) {
            body.put("code", authCode);
        }
        GetDataFromServer.getInstance(this).getService().Login(body).enqueue(new Callback<ZhuCeBean>() {
            @Override
            public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                login.setClickable(true);
                dialog.hideLoading();

                // With no body the button is already usable again, and no message is shown.
                if (response.body() == null) {
                    return;
                }
                String type = response.body().getType();
                switch (type) {
                    case "ok":
                        // In an "ok" reply the message field is the authorization value. It goes
                        // into the app field, into Token as an "Authorization" pair and into
                        // SharedPreferences under DataBean.Authori.
                        DataBean.Types = response.body().getType();
                        String authorization = response.body().getMessage();
                        MyApplication.Authori = authorization;
                        Token.INSTANCE.setToken(new Pair("Authorization", authorization));
                        SharedPreferencesUtil.put(LoginActivity.this, DataBean.Authori, response.body().getMessage());
                        StringUtil.ToastShow1(LoginActivity.this, getString(R.string.login_chenggong));
                        // getPersonal is enqueued before finish(). Its preference writes use the
                        // application context, so they can still run after this screen has closed.
                        getPersonal();
                        SharedPreferencesUtil.put(LoginActivity.this, DataBean.ZhangHao, account);
                        finish();
                        break;
                    // "888" asks for a second factor. Message "1", "2" or "3" picks the dialog
                    // variant, and any other message leaves the screen as it is.
                    case "888":
                        if ("1".equals(response.body().getMessage())) {
                            showDialog1("1");
                        } else if ("2".equals(response.body().getMessage())) {
                            showDialog1("2");
                        } else if ("3".equals(response.body().getMessage())) {
                            showDialog1("3");
                        }
                        break;
                    default:
                        // Every other type shows the server's message as a short toast.
                        ToastUtil.toastForShort(LoginActivity.this, response.body().getMessage());
                        break;
                }
            }

            @Override
            public void onFailure(Call<ZhuCeBean> call, Throwable t) {

                // A network failure only restores the button; no message is shown.
                dialog.hideLoading();
                login.setClickable(true);
            }
        });


    }

    /**
     * Copies the profile into SharedPreferences. A type other than "ok" changes nothing, and so
     * does a null body.
     */
    private void getPersonal() {
        GetDataFromServer.getInstance(this).getService().getPersonal().enqueue(new Callback<PersonalBean>() {
            @Override
            public void onResponse(Call<PersonalBean> call, Response<PersonalBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getType().equals("ok")) {
                    if (response.body().getMessage() != null) {
                        DataBean.Types = response.body().getType();
                        String account = response.body().getMessage().getAccount_number();
                        account.replaceAll("(\\d{3})\\d{4}(\\d{4})", "$1****$2");
                        if (!TextUtils.isEmpty(account)) {
                            SharedPreferencesUtil.put(getApplicationContext(), "account", account);
                        }

                        // Numeric fields are stored as text by appending ""; a level of 2 is
                        // stored as "2".
                        SharedPreferencesUtil.put(getApplicationContext(), "uid", response.body().getMessage().getThisid() + "");
                        if (!TextUtils.isEmpty(response.body().getMessage().getPhone())) {
                            SharedPreferencesUtil.put(getApplicationContext(), "phone", response.body().getMessage().getPhone());
                        }
                        SharedPreferencesUtil.put(getApplicationContext(), "level", response.body().getMessage().getLevel() + "");
                        SharedPreferencesUtil.put(getApplicationContext(), "invite_code", response.body().getMessage().getInvite_code() + "");
                        SharedPreferencesUtil.put(getApplicationContext(), "paypassword", response.body().getMessage().getPaypassword() + "");
                        SharedPreferencesUtil.put(getApplicationContext(), "auth", response.body().getMessage().getIs_auth() + "");
                        SharedPreferencesUtil.put(getApplicationContext(), "asset_status", response.body().getMessage().getAsset_status() + "");
                        // The validate type is written under two keys: "validateType" always,
                        // which becomes the text "null" when the value is absent, and
                        // "validate_type" only when it is non-empty.
                        SharedPreferencesUtil.put(getApplicationContext(), "validateType", response.body().getMessage().getValidate_type() + "");
                        SharedPreferencesUtil.put(getApplicationContext(), "rongyun_token", response.body().getMessage().getRongyun_token());
                        if (!TextUtils.isEmpty(response.body().getMessage().getValidate_type())) {
                            SharedPreferencesUtil.put(getApplicationContext(), "validate_type", response.body().getMessage().getValidate_type());
                        }

                        if (!TextUtils.isEmpty(response.body().getMessage().getName())) {
                            SharedPreferencesUtil.put(getApplicationContext(), "names", response.body().getMessage().getName());
                        }
                        // Registers the chat user-info provider with the profile id and a single
                        // space as the display name.
                        getUserInfo("" + response.body().getMessage().getThisid(), " ");
                        SharedPreferencesUtil.put(getApplicationContext(), "review_status", response.body().getMessage().getReview_status() + "");

                        // An is_auth of 0 opens CertificateOneActivity once the profile has been
                        // saved.
                        if (response.body().getMessage().getIs_auth() == 0) {
                            startActivity(new Intent(getApplicationContext(), CertificateOneActivity.class));
                        }

                    }
                }
            }

            @Override
            public void onFailure(Call<PersonalBean> call, Throwable t) {

            }
        });
    }

    /**
     * The provider returns userName for the given id only, and no info for other ids. The true
     * argument lets the chat library cache the result.
     */
    private void getUserInfo(final String userId, final String userName) {

        RongIM.setUserInfoProvider(new RongIM.UserInfoProvider() {

            @Override
            public UserInfo getUserInfo(String id) {
                if (!userId.equals(id)) {
                    return null;
                }
                return new UserInfo(id, userName, Uri.parse("http://rongcloud-web.qiniudn.com/docs_demo_rongcloud_logo.png"));
            }

        }, true);

    }


    //延迟重置退出标志
    Handler mHandler = new Handler() {
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {

        if (keyCode == KeyEvent.KEYCODE_BACK) {
            MyApplication.Authori = "";
            SharedPreferencesUtil.putGestureFlag(false);
            SharedPreferencesUtil.put(LoginActivity.this, DataBean.Authori, "");
            Intent intent = new Intent(LoginActivity.this, MainActivity.class);
            intent.putExtra("index", 0);
            startActivity(intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * Two presses within 2000 ms are needed. The first shows a toast and schedules the reset of
     * isExit, and the second finishes the screen and ends the process with System.exit(0).
     */
    private void exit() {
        if (!isExit) {
            isExit = true;
            Toast.makeText(getApplicationContext(), getString(R.string.reBack_app),
                    Toast.LENGTH_SHORT).show();
            // 利用handler延迟发送更改状态信息
            mHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            finish();
            System.exit(0);
        }
    }


    /**
     * Builds a full-width bottom dialog for the second factor. str "1" or "2" shows the send
     * button with a matching title, "3" hides it, and any other value leaves the default title.
     */
    private void showDialog1(final String str) {
        bottomDialog = new Dialog(LoginActivity.this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(LoginActivity.this).inflate(R.layout.youxiangyanzheng_dialog, null);
        title = (TextView) contentView.findViewById(R.id.title);
        TextView quxiao = (TextView) contentView.findViewById(R.id.quxiao);
        fasong = (TextView) contentView.findViewById(R.id.fasong);


        switch (str) {
            case "1":
                title.post(new Runnable() {
                    @Override
                    public void run() {
                        title.setText(getString(R.string.login_phone_yanzheng));
                    }
                });
                fasong.setVisibility(View.VISIBLE);
                break;
            case "2":
                title.post(new Runnable() {
                    @Override
                    public void run() {
                        title.setText(getString(R.string.login_mailbox_yanzheng));
                    }
                });
                fasong.setVisibility(View.VISIBLE);
                break;
            case "3":
                title.post(new Runnable() {
                    @Override
                    public void run() {
                        title.setText(getString(R.string.login_google_yanzheng));
                    }
                });
                // INVISIBLE hides the send button but still reserves its space in the layout.
                fasong.setVisibility(View.INVISIBLE);
                break;
        }
        // Each tap starts a 60 s countdown before the request is sent. "1" calls FSJYanZhengShow,
        // which also sends Address, and "2" calls FYXYanZhengShow.
        fasong.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                time = new TimeCount(60 * 1000, 1000);
                time.start();
                if (str.equals("1")) {

                    FSJYanZhengShow();
                } else if (str.equals("2")) {
                    FYXYanZhengShow();

                }

            }
        });
        TextView next = (TextView) contentView.findViewById(R.id.next);
        rt_code = (EditText) contentView.findViewById(R.id.rt_code);
        bottomDialog.setContentView(contentView);
        // Read after setContentView: a view inflated with a null parent has no LayoutParams until
        // the dialog attaches it, so this order is needed to set the width to the screen's.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        // Tapping outside cancels the dialog, just as quxiao does.
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        quxiao.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.cancel();
            }
        });
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // isFastClick gates rapid repeat taps. The code is read at tap time and login is
                // retried with type "1"; the dialog stays open, and a second "888" reply builds a
                // new one.
                if (StringUtil.isFastClick()) {
                    authCode = rt_code.getText().toString().trim();
                    getLogin("1");
                }

            }
        });

    }

    /**
     * Requests a login code for the submitted account with Address. On "ok" it shows a toast and
     * starts a fresh countdown; any other type shows the server message and cancels the dialog,
     * and a failure does nothing.
     */
    private void FSJYanZhengShow() {
        GetDataFromServer.getInstance(this).getService().getyanzhengma(account, "login", Address).enqueue(new Callback<ZhuCeBean>() {
            @Override
            public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getType().equals("ok")) {
                    StringUtil.ToastShow1(LoginActivity.this, getString(R.string.code_sent));
                    time = new TimeCount(60 * 1000, 1000);
                    time.start();
                } else {
                    StringUtil.ToastShow1(LoginActivity.this, response.body().getMessage());
                    bottomDialog.cancel();
                }

            }

            @Override
            public void onFailure(Call<ZhuCeBean> call, Throwable t) {

            }
        });

    }

    /**
     * Same flow as FSJYanZhengShow, but the request carries only the account and the purpose
     * "login", with no Address.
     */
    private void FYXYanZhengShow() {
        GetDataFromServer.getInstance(this).getService().getyouxiangyanzheng(account, "login").enqueue(new Callback<ZhuCeBean>() {
            @Override
            public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getType().equals("ok")) {
                    StringUtil.ToastShow1(LoginActivity.this, getString(R.string.code_sent));
                    time = new TimeCount(60 * 1000, 1000);
                    time.start();
                } else {
                    StringUtil.ToastShow1(LoginActivity.this, response.body().getMessage());
                    bottomDialog.cancel();
                }

            }

            @Override
            public void onFailure(Call<ZhuCeBean> call, Throwable t) {

            }
        });


    }

    /**
     * Countdown over 60 s in 1 s ticks. Each tick disables fasong and shows the whole seconds
     * left, and onFinish restores its label and makes it clickable again.
     */
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);//参数依次为总时长,和计时的时间间隔
        }


        @Override
        public void onFinish() {//计时完毕时触发
            fasong.setText(getResources().getString(R.string.yzm));
            fasong.setClickable(true);
        }


        @Override
        public void onTick(long millisUntilFinished) {//计时过程显示

            fasong.setClickable(false);
            // Integer division truncates: 59400 ms left shows "59s".
            fasong.setText(millisUntilFinished / 1000 + "s");
        }
    }
}
