/*
 * Runs a sign-up screen where the user registers either by phone number or by email, chosen with
 * two tabs that swap the visible input rows. initViews wires every view to onClick and then calls
 * phoneRegister, which gives the register button its own listener; tapping a tab calls
 * phoneRegister or mailboxRegister again to replace that listener. The verification-code button
 * starts a 60-second TimeCount and requests a code for the chosen account type. A successful
 * registration queues getPersonal, which saves the profile to SharedPreferences and opens
 * LoginActivity, and then the screen finishes at once. Form values are copied into shared String
 * fields on each click before anything reads them.
 */
package com.fendeza.meililian.Activity;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.google.gson.Gson;
import com.fendeza.RetrofitHttps.Beans.PersonalBean;
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.DataBean;
import com.fendeza.meililian.Bean.UserAgreeBean;
import com.fendeza.meililian.UserBean;
import com.fendeza.meililian.Utils.PwdCheckUtil;
import com.fendeza.meililian.Utils.RefreshDialog;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.meililian.Utils.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ZhuCeActivity1 extends BaseActivity implements View.OnClickListener {

    private ImageView iv_check,yaniv1,yaniv2,ivBack;
    /**
     * Yans is the hidden/visible flag read by both password eye icons. xieyi is true while the
     * agreement box is unchecked (it starts true, showing icon_ucheck), and both register
     * listeners refuse to submit while it is true.
     */
    private boolean Yans = true,Yans1 = true, xieyi = true;
    private TextView yanzheng,register,switch_language,login,registAggress;
    //布局_电话、布局_邮箱、布局_国家
    private RelativeLayout rl_phone,rl_email,rl_country;
    private TextView phone_register,email_register;
    //计时
    private TimeCount time;
    //获取User协议Url，页面Title
    private String userAgreeUrl,title;
    //国家、EditText
    private TextView country;
    private String countries;
    private EditText phone,code,password,passwordAgain,invitation;
    //注册所需参数
    private String codes,phoneNum,mailbox,passWord,passWordAgain,invitations;
    //Email、电话验证码类型
    private String types;
    //自定义字体颜色
    private int dark,tint;
    private EditText email;
    private TextView et_itc;
    /**
     * itc holds the dialing-code part of UserBean.Address, from the '+' onward, and Address1 holds
     * the country name before it; ReinitViews fills both.
     */
    private String itc,Address,Address1;
    /**
     * The loading dialog is built with this activity when the field is initialised. The register
     * requests show it, and their callbacks and onStop hide it.
     */
    private RefreshDialog dialog=new RefreshDialog(this);

    //用于切换注册账号的方式
    private boolean isPhoneRegister=true;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.zhuce_activity1);
    }

    /**
     * Finds and wires the views, shows the phone row by default, picks the invitation hint by
     * package name, installs the phone register listener and starts the agreement request.
     */
    @Override
    public void initViews() {
        phone_register= (TextView) findViewById(R.id.phone_register);
        email_register= (TextView) findViewById(R.id.email_register);
        rl_phone= (RelativeLayout) findViewById(R.id.rl_phone);
        rl_email= (RelativeLayout) findViewById(R.id.rl_email);
        rl_country= (RelativeLayout) findViewById(R.id.rl_country);
        registAggress= (TextView) findViewById(R.id.regist_aggress);
        switch_language = (TextView) findViewById(R.id.switch_language);
        yanzheng = (TextView) findViewById(R.id.yanzheng);
        register = (TextView) findViewById(R.id.register);
        // This listener is only temporary, because phoneRegister at the end of initViews replaces
        // it. That is why onClick has no case for the register button.
        register.setOnClickListener(this);
        login = (TextView) findViewById(R.id.tv_login);
        //EditText
        country = (TextView) findViewById(R.id.et_country);
        phone = (EditText) findViewById(R.id.et_phone);
        code = (EditText) findViewById(R.id.et_code);
        et_itc= (TextView) findViewById(R.id.et_itc);
        password = (EditText) findViewById(R.id.et_password);
        // Both password fields start with input type 129, the same value the eye toggles restore
        // when Yans is true, so the first tap switches them to 0x90.
        password.setInputType(129);
        passwordAgain = (EditText) findViewById(R.id.et_password_again);
        passwordAgain.setInputType(129);
        invitation = (EditText) findViewById(R.id.et_invitation);
        email = (EditText) findViewById(R.id.et_email);
        //ImageView
        iv_check = (ImageView) findViewById(R.id.iv_check);
        yaniv1 = (ImageView) findViewById(R.id.yaniv1);
        yaniv2 = (ImageView) findViewById(R.id.yaniv2);
        ivBack= (ImageView) findViewById(R.id.ivBack);
        //给各个控件添加监听器
        phone_register.setOnClickListener(this);
        email_register.setOnClickListener(this);
        switch_language.setOnClickListener(this);
        yanzheng.setOnClickListener(this);
        login.setOnClickListener(this);
        iv_check.setOnClickListener(this);
        yaniv1.setOnClickListener(this);
        yaniv2.setOnClickListener(this);
        et_itc.setOnClickListener(this);
        country.setOnClickListener(this);
        registAggress.setOnClickListener(this);
        ivBack.setOnClickListener(this);
        // dark colours the selected registration tab and tint the unselected one. The tab click
        // cases swap them.
        dark= ContextCompat.getColor(this,R.color.promot_blue);
        tint= ContextCompat.getColor(this,R.color.text_gray3);
        //设置默认显示
        rl_phone.setVisibility(View.VISIBLE);
        rl_email.setVisibility(View.GONE);
        // The same package-name check in versionControl makes the invitation code required. The
        // hint tells the user whether the field is optional or required.
        if (!"com.example.KVBEX".equals(getPackageName())){
            invitation.setHint(getString(R.string.yqmfbtx));
        }else {
            invitation.setHint(getString(R.string.yaoqing_code_bitian));
        }
        //进行注册
        phoneRegister();
        //获取User协议
        getUserAgrees();
    }

    //获取User协议
    private void getUserAgrees() {
        // Loads the user agreement so that the regist_aggress click can pass its URL and title to
        // WebActivity. Until this succeeds, both fields stay null and WebActivity is started with
        // null extras.
        GetDataFromServer
                .getInstance(this)
                .getService()
                .UserAgree()
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        register.setClickable(true);
                        dialog.hideLoading();
                        if (response.body() == null) {
                            return;
                        }
                        // The fastjson body is turned back into a string and parsed again with
                        // Gson into UserAgreeBean. A body with no "type" key would make getString
                        // return null, and the equals call would then throw.
                        if (response.body().getString("type").equals("ok")) {
                            UserAgreeBean agreeSuccessBean = new Gson().fromJson(response.body().toString(), UserAgreeBean.class);
                            userAgreeUrl = agreeSuccessBean.getMessage().getContent();
                            title = agreeSuccessBean.getMessage().getTitle();
                        } else {
                            StringUtil.ToastShow1(ZhuCeActivity1.this, response.body().getString("message"));

                        }
                    }

                    // A network failure is ignored, which leaves userAgreeUrl and title unset.
                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {

                    }
                });
    }

    @Override
    public void onStop() {
        super.onStop();
        // Hides the loading dialog whenever the screen stops, for example when AddressActivity
        // opens over it, so it is not left showing when the user comes back.
        dialog.hideLoading();
    }

    @Override
    public void ReinitViews() {
        // Splits the stored address at its first '+'. For "Country+86", itc becomes "+86" and
        // Address1 becomes "Country". The address must contain '+', or indexOf returns -1 and
        // substring throws.
        itc=UserBean.Address.substring(UserBean.Address.indexOf("+"),UserBean.Address.length());
        Address1 = UserBean.Address.substring(0, UserBean.Address.indexOf("+"));
        et_itc.setText(itc);
        country.setText(Address1);
    }

    @Override
    public void initData() {
        //点击屏幕空白处，关闭软件盘
        findViewById(R.id.ll).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Tapping the root layout hides the soft keyboard by clearing input from that
                // view's window token.
                InputMethodManager imm = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
                imm.hideSoftInputFromWindow(v.getWindowToken(), 0);
            }
        });
    }

    /**
     * Every click first copies all form fields into the shared String fields, so the code requests
     * below use the values on screen at the time of the tap.
     */
    @Override
    public void onClick(View v) {
        phoneNum = phone.getText().toString().trim();
        passWord = password.getText().toString().trim();
        passWordAgain = passwordAgain.getText().toString().trim();
        countries = country.getText().toString().trim();
        codes = code.getText().toString().trim();
        invitations = invitation.getText().toString().trim();
        mailbox = email.getText().toString().trim();
        itc=et_itc.getText().toString().trim();
        switch (v.getId()) {
            case R.id.regist_aggress://注册协议
                startActivity(new Intent(this, WebActivity.class)
                        .putExtra("url",userAgreeUrl)
                        .putExtra("title",title)
                        .putExtra("isFlag",true));
                break;
            case R.id.switch_language://国际化
                startActivity(new Intent(getApplicationContext(), LanguageActivity.class));
                break;
            case R.id.iv_check://协议选择
                // The first tap sets xieyi to false and shows the checked icon, which means the
                // user has agreed. The next tap reverts both.
                if (xieyi==true){
                    xieyi= false;
                    iv_check.setImageResource(R.mipmap.icon_checked);
                }else {
                    xieyi= true;
                    iv_check.setImageResource(R.mipmap.icon_ucheck);
                }
                break;
            case R.id.et_country://国家选择
                // Tells AddressActivity which registration mode is active.
                Intent intent = new Intent(getApplicationContext(), AddressActivity.class);
                intent.putExtra("isPhoneRegister",isPhoneRegister);
                startActivity(intent);
                break;
            case R.id.yaniv1://密码隐藏
                // Tapping the eye swaps between 0x90 (text shown, icon_visible) and 129 (text
                // hidden, icon_hide), driven by the Yans flag.
                if (Yans == true) {
                    Yans = false;
                    password.setInputType(0x90);
                    yaniv1.setImageResource(R.mipmap.icon_visible);
                } else {
                    Yans = true;
                    password.setInputType(129);
                    yaniv1.setImageResource(R.mipmap.icon_hide);
                }
                break;
            case R.id.yaniv2://密码确认隐藏
                // This reads and flips the same Yans flag as the yaniv1 case, so the state left by
                // either icon decides what the next tap on the other one does.
                if (Yans == true) {
                    Yans = false;
                    passwordAgain.setInputType(0x90);
                    yaniv2.setImageResource(R.mipmap.icon_visible);
                } else {
                    Yans = true;
                    passwordAgain.setInputType(129);
                    yaniv2.setImageResource(R.mipmap.icon_hide);
                }
                break;
            case R.id.yanzheng://验证码
                //判断输入的账号是否正确
                if (isPhoneRegister && !StringUtil.isBlank(phoneNum)) {
                    // The timer runs 60000 ms in total and ticks every 1000 ms, so the label
                    // counts down in whole seconds.
                    time = new TimeCount(60000, 1000);
                    time.start();
                    yanzheng.setClickable(false);
                    getPhoneCode();
                    // types records which kind of code was requested last. It is set after the
                    // request has been queued.
                    types="mobile";
                }
                else if (!isPhoneRegister && StringUtil.isEmail(mailbox)){
                    time = new TimeCount(60000, 1000);
                    time.start();
                    yanzheng.setClickable(false);
                    getEmailCode();
                    types="email";
                }else {
                    // This is reached when the active mode's account field fails its check, so no
                    // timer starts and no request is sent.
                    StringUtil.ToastShow(this, getString(R.string.tianxie_zhanghao));
                }
                break;
            case R.id.phone_register://手机号注册
                // Switching to phone mode recolours the tabs, shows the phone row and installs the
                // phone register listener in place of the email one.
                isPhoneRegister=true;
                phone_register.setTextColor(dark);
                email_register.setTextColor(tint);
                rl_phone.setVisibility(View.VISIBLE);
                rl_email.setVisibility(View.GONE);
                phoneRegister();
                break;
            case R.id.email_register://邮箱注册
                // Switching to email mode mirrors the phone case and installs the email register
                // listener on the register button.
                isPhoneRegister=false;
                phone_register.setTextColor(tint);
                email_register.setTextColor(dark);
                rl_phone.setVisibility(View.GONE);
                rl_email.setVisibility(View.VISIBLE);
                mailboxRegister();
                break;
            case R.id.tv_login://登录
                // Opens the login screen and closes this one, so pressing Back from login does not
                // return to registration.
                startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                finish();
                break;
            case R.id.et_itc:
                // Unlike the et_country case, this opens AddressActivity without the
                // isPhoneRegister extra.
                startActivity(new Intent(ZhuCeActivity1.this,AddressActivity.class));
                break;
            case R.id.ivBack:
                finish();
                break;
        }
    }

    //申请获得邮箱验证码
    private void getEmailCode() {
        // Requests an email verification code for the "regist" purpose. Each callback makes the
        // button clickable again, but TimeCount.onTick disables it again on its next tick, so in
        // practice it stays locked until the countdown finishes.
        GetDataFromServer
                .getInstance(this)
                .getService()
                .getyouxiangyanzheng(mailbox, "regist")
                .enqueue(new Callback<ZhuCeBean>() {
                    @Override
                    public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                        yanzheng.setClickable(true);
                        if (response.body() == null) {
                            return;
                        }
                        // Shows the server's message whether it reports success or an error. A
                        // null body shows nothing.
                        StringUtil.ToastShow1(ZhuCeActivity1.this, response.body().getMessage());
                    }

                    @Override
                    public void onFailure(Call<ZhuCeBean> call, Throwable t) {
                        yanzheng.setClickable(true);
                    }
                });
    }

    //申请获得手机验证码
    private void getPhoneCode() {
        // Requests an SMS code for the "regist" purpose. It sends the number together with the
        // dialing code itc that onClick read from et_itc.
        GetDataFromServer
                .getInstance(this)
                .getService()
                .getyanzhengma(phoneNum, "regist",itc)
                .enqueue(new Callback<ZhuCeBean>() {
                    @Override
                    public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                        yanzheng.setClickable(true);
                        if (response.body() == null) {
                            return;
                        }
                        StringUtil.ToastShow1(ZhuCeActivity1.this, response.body().getMessage());
                    }

                    @Override
                    public void onFailure(Call<ZhuCeBean> call, Throwable t) {
                        yanzheng.setClickable(true);
                    }
                });
    }

    //进行邮箱注册
    private void mailboxRegister() {
        // Replaces the register button's listener with email-mode validation. The checks run in
        // order and only the first failure is shown: country, email, code, password, confirmation,
        // match, agreement, then invitation code.
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNum = phone.getText().toString().trim();
                passWord = password.getText().toString().trim();
                passWordAgain = passwordAgain.getText().toString().trim();
                countries = country.getText().toString().trim();
                codes = code.getText().toString().trim();
                invitations = invitation.getText().toString().trim();
                mailbox = email.getText().toString().trim();
                // Example: with a country and an email filled in but no code, the user sees only
                // the zhuce_yanzhengma message.
                if (StringUtil.isBlank(countries)) {
                    StringUtil.ToastShow(ZhuCeActivity1.this, getString(R.string.zhuce_guoji));
                } else if (StringUtil.isBlank(mailbox)) {
                    StringUtil.ToastShow(ZhuCeActivity1.this, getString(R.string.zhuce_youxiang));
                } else if (StringUtil.isBlank(codes)) {
                    StringUtil.ToastShow(ZhuCeActivity1.this, getString(R.string.zhuce_yanzhengma));
                } else if (StringUtil.isBlank(passWord)) {
                    StringUtil.ToastShow(ZhuCeActivity1.this, getString(R.string.login_mima_not_empty));
                } else if (StringUtil.isBlank(passWordAgain)) {
                    StringUtil.ToastShow(ZhuCeActivity1.this, getString(R.string.login_mima_not_empty));
                } else if (!passWord.equals(passWordAgain)) {
                    StringUtil.ToastShow(ZhuCeActivity1.this, getString(R.string.mima_buyizhi));
                } else if (xieyi==true){
                    StringUtil.ToastShow(ZhuCeActivity1.this,getString(R.string.zhuce_xieyi));
                }else if (versionControl(invitations)){
                    getMailboxRegister();
                }

            }
        });
    }

    /**
     * Runs two password checks only after the field checks pass: PwdCheckUtil.isLetterDigit first,
     * then a minimum length of 6, so a 5-character password that passes the first check is still
     * rejected.
     */
    private void getMailboxRegister() {
        if (!PwdCheckUtil.isLetterDigit(passWord)){
            StringUtil.ToastShow(ZhuCeActivity1.this, getString(R.string.mima_num_letter));
            return;
        }
        if (passWord.length()<6){
            StringUtil.ToastShow(ZhuCeActivity1.this, getString(R.string.mima_than_six));
            return;
        }
        // The loading dialog stays up until either callback runs or onStop hides it.
        dialog.showLoading();
        GetDataFromServer
                .getInstance(this)
                .getService()
                .getRegisterMailbox(countries, mailbox, codes, passWord, passWordAgain, invitations)
                .enqueue(new Callback<ZhuCeBean>() {
                    @Override
                    public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                        register.setClickable(true);
                        dialog.hideLoading();
                        if (response.body() == null) {
                            return;
                        }
                        // On "ok", the profile request is queued, the message is toasted through
                        // the application context, and the activity finishes without waiting for
                        // getPersonal.
                        if (response.body().getType().equals("ok")) {
                            getPersonal();
                            StringUtil.ShowToast(getApplicationContext(), response.body().getMessage());
                            finish();
                        } else {
                            StringUtil.ToastShow1(ZhuCeActivity1.this, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ZhuCeBean> call, Throwable t) {
                        dialog.hideLoading();
                        register.setClickable(true);
                    }
                });
    }

    //获取个人信息
    private void getPersonal() {
        // Fetches the signed-in profile after registration. Its callback may run after this
        // activity has finished, which is why it uses the application context for
        // SharedPreferences, toasts and starting LoginActivity.
        GetDataFromServer
                .getInstance(this)
                .getService()
                .getPersonal()
                .enqueue(new Callback<PersonalBean>() {
                    @Override
                    public void onResponse(Call<PersonalBean> call, Response<PersonalBean> response) {
                        if (response.body() == null) {
                            return;
                        }
                        // This local types hides the field of the same name and only holds the
                        // profile response's status.
                        String types = response.body().getType();
                        if (types.equals("ok")) {
                            DataBean.Types = response.body().getType();
                            String account = response.body().getMessage().getAccount_number();
                            account.replaceAll("(\\d{3})\\d{4}(\\d{4})","$1****$2");
                            int is_auth = response.body().getMessage().getIs_auth();
                            SharedPreferencesUtil.put(getApplicationContext(), "account", account);
                            // Numeric profile values are stored as strings by appending "", and
                            // the later keys follow the same pattern.
                            SharedPreferencesUtil.put(getApplicationContext(), "uid", response.body().getMessage().getThisid() + "");
                            SharedPreferencesUtil.put(getApplicationContext(), "phone", response.body().getMessage().getPhone());
                            SharedPreferencesUtil.put(getApplicationContext(), "level", response.body().getMessage().getLevel() + "");
                            SharedPreferencesUtil.put(getApplicationContext(), "invite_code", response.body().getMessage().getInvite_code() + "");
                            SharedPreferencesUtil.put(getApplicationContext(), "paypassword", response.body().getMessage().getPaypassword() + "");
                            // LoginActivity opens only when the profile call returns "ok". Other
                            // results and failures leave the user with no further screen from this
                            // flow.
                            startActivity(new Intent(getApplicationContext(), LoginActivity.class));
                            // is_auth equal to 0 shows an extra notice that identity verification
                            // has not been done.
                            if (is_auth == 0) {
                                StringUtil.ShowToast(getApplicationContext(), getString(R.string.shenfen_wei_renzheng));
                            }
                        }
                    }

                    @Override
                    public void onFailure(Call<PersonalBean> call, Throwable t) {
                    }
                });
    }

    //进行手机注册
    private void phoneRegister() {
        // Phone-mode counterpart of mailboxRegister. It also reads the dialing code, requires a
        // phone number instead of an email, and when versionControl returns false it adds its own
        // yaoqing_code_tishi toast to the one versionControl shows.
        register.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                phoneNum = phone.getText().toString().trim();
                passWord = password.getText().toString().trim();
                passWordAgain = passwordAgain.getText().toString().trim();
                countries = country.getText().toString().trim();
                codes = code.getText().toString().trim();
                invitations = invitation.getText().toString().trim();
                itc=et_itc.getText().toString().trim();
                if (StringUtil.isBlank(countries)) {
                    StringUtil.ToastShow(ZhuCeActivity1.this, getString(R.string.zhuce_guoji));
                } else if (StringUtil.isBlank(phoneNum)) {
                    StringUtil.ToastShow(ZhuCeActivity1.this, getString(R.string.phone_not_empty));
                } else if (StringUtil.isBlank(codes)) {
                    StringUtil.ToastShow(ZhuCeActivity1.this, getString(R.string.zhuce_yanzhengma));
                } else if (StringUtil.isBlank(passWord)) {
                    StringUtil.ToastShow(ZhuCeActivity1.this, getString(R.string.login_mima_not_empty));
                } else if (StringUtil.isBlank(passWordAgain)) {
                    StringUtil.ToastShow(ZhuCeActivity1.this, getString(R.string.login_mima_not_empty));
                } else if (!passWord.equals(passWordAgain)) {
                    StringUtil.ToastShow(ZhuCeActivity1.this, getString(R.string.mima_buyizhi));
                } else if (xieyi==true){
                    StringUtil.ToastShow(ZhuCeActivity1.this,getString(R.string.zhuce_xieyi));
                }else if (versionControl(invitations)){
                    getPhoneRegister();
                }else {
                    StringUtil.ToastShow(ZhuCeActivity1.this, getString(R.string.yaoqing_code_tishi));

                }
            }
        });
    }

    /**
     * Applies the same password rules as getMailboxRegister, then submits the phone registration
     * with the dialing code itc.
     */
    private void getPhoneRegister() {
        if (!PwdCheckUtil.isLetterDigit(passWord)){
            StringUtil.ToastShow(ZhuCeActivity1.this, getString(R.string.mima_num_letter));
            return;
        }
        if (passWord.length()<6){
            StringUtil.ToastShow(ZhuCeActivity1.this, getString(R.string.mima_than_six));
            return;
        }
        dialog.showLoading();
        GetDataFromServer
                .getInstance(this)
                .getService()
                .getRegisterPhone(countries, codes, phoneNum, passWord, passWordAgain,itc,invitations)
                .enqueue(new Callback<ZhuCeBean>() {
                    @Override
                    public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                        register.setClickable(true);
                        dialog.hideLoading();
                        if (response.body() == null) {
                            return;
                        }
                        // Success handling matches email registration: queue getPersonal, toast,
                        // and finish immediately.
                        if (response.body().getType().equals("ok")) {
                            getPersonal();
                            StringUtil.ShowToast(getApplicationContext(), response.body().getMessage());
                            finish();
                        } else {
                            StringUtil.ToastShow1(ZhuCeActivity1.this, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ZhuCeBean> call, Throwable t) {
                        dialog.hideLoading();
                        register.setClickable(true);

                    }
                });
    }

    //验证码计时器
    class TimeCount extends CountDownTimer {
        /**
         * The first argument is the total duration and the second the tick interval, both in
         * milliseconds. The verification-code click case passes 60000 and 1000.
         */
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);// 参数依次为总时长,和计时的时间间隔
        }

        @Override
        public void onFinish() {// 计时完毕时触发
            // Puts back the original verification-code label and re-enables the button once the 60
            // seconds are over.
            yanzheng.setText(getResources().getString(R.string.yzm));
            yanzheng.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {// 计时过程显示
            // Shows whole seconds left using integer division, for example 42800 ms becomes "42s".
            // The button is also disabled again on every tick.
            yanzheng.setClickable(false);
            yanzheng.setText(millisUntilFinished / 1000 + "s");

        }
    }
    //版本控制：指定包名下邀请码必填
    private boolean versionControl(String invitations) {
        // Only the package name named in the switch requires an invitation code. It shows a toast
        // and returns false when the trimmed code is empty. Every other package returns true
        // without checking.
        String packName = getPackageName();
        switch (packName) {
            case "com.example.KVBEX":
                if (!TextUtils.isEmpty(invitations)) {
                    return true;
                } else {
                    StringUtil.ToastShow(this, getString(R.string.yaoqing_code_tishi));
                    return false;
                }
            default:
                return true;
        }
    }
}
