/*
 * Resets the login password from an account, a verification code and a new password typed twice. A
 * tap on the code button starts a countdown on that button and asks for a code by email or by SMS,
 * depending on whether StringUtil.isEmail accepts the account. A tap on submit checks the fields
 * in order and sends them to Loginforget. Every click first copies the four inputs into the string
 * fields, and the network methods read those copies rather than the views. The countdown is
 * cancelled when the screen is destroyed.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.os.CountDownTimer;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.UserBean;
import com.fendeza.meililian.Utils.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 忘记登录密码: account (phone or email), code, new password twice; POST user/forget.
 */
public class ForgetActivity1 extends BaseActivity implements View.OnClickListener {

    private ImageView ivBack;
    private EditText account, code, password, passwordAgain;
    private TextView yanzheng, submit;
    /**
     * Trimmed copies of the four inputs. They are refreshed at the start of each onClick and read
     * later by forget, getEmailCode and getPhoneCode.
     */
    private String accounts, codes, passWord, passWordAgain;
    /**
     * Holds only the latest countdown. Each code request replaces it, so onDestroy cancels just
     * the newest one.
     */
    private TimeCount time;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_forget1);
    }

    @Override
    public void initViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        account = (EditText) findViewById(R.id.et_account);
        code = (EditText) findViewById(R.id.et_code);
        password = (EditText) findViewById(R.id.et_password);
        passwordAgain = (EditText) findViewById(R.id.et_password_again);
        yanzheng = (TextView) findViewById(R.id.yanzheng);
        submit = (TextView) findViewById(R.id.submit);
        ivBack.setOnClickListener(this);
        yanzheng.setOnClickListener(this);
        submit.setOnClickListener(this);
    }

    @Override
    public void ReinitViews() {
    }

    @Override
    public void initData() {
    }

    @Override
    public void onClick(View v) {
        // All fields are read before the switch, even for the back tap, because the request
        // methods take their values from these copies.
        accounts = account.getText().toString().trim();
        codes = code.getText().toString().trim();
        passWord = password.getText().toString().trim();
        passWordAgain = passwordAgain.getText().toString().trim();
        switch (v.getId()) {
            case R.id.ivBack:
                finish();
                break;
            case R.id.yanzheng://验证码
                if (StringUtil.isBlank(accounts)) {
                    StringUtil.ToastShow(this, getString(R.string.tianxie_zhanghao));
                    return;
                }
                // Counts down 60000 ms in 1000 ms steps, so the label goes from about 60s down to
                // 1s. The timer starts before the request goes out, so the button stays locked
                // even if the request fails.
                time = new TimeCount(60000, 1000);
                time.start();
                if (StringUtil.isEmail(accounts)) {
                    getEmailCode();
                } else {
                    getPhoneCode();
                }
                break;
            case R.id.submit:
                // The checks stop at the first failure, so only one toast appears. For example, a
                // blank account is reported even when the code is blank too.
                if (StringUtil.isBlank(accounts)) {
                    StringUtil.ToastShow(this, getString(R.string.login_zhang_hao_not_empty));
                } else if (StringUtil.isBlank(codes)) {
                    StringUtil.ToastShow(this, getString(R.string.zhuce_yanzhengma));
                } else if (StringUtil.isBlank(passWord) || StringUtil.isBlank(passWordAgain)) {
                    StringUtil.ToastShow(this, getString(R.string.login_mima_not_empty));
                } else if (!passWord.equals(passWordAgain)) {
                    StringUtil.ToastShow(this, getString(R.string.mima_buyizhi));
                } else {
                    forget();
                }
                break;
        }
    }

    //找回密码
    private void forget() {
        GetDataFromServer.getInstance(this).getService()
                .Loginforget(accounts, passWord, passWordAgain, codes)
                .enqueue(new Callback<ZhuCeBean>() {
                    @Override
                    public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                        // A missing body, as Retrofit gives for a non-2xx status, ends silently.
                        // Network failures in onFailure are ignored too.
                        if (response.body() == null) {
                            return;
                        }
                        // Only a reply of type "ok" closes the screen. Its toast uses the
                        // application context, which stays valid after finish() on the next line.
                        if ("ok".equals(response.body().getType())) {
                            StringUtil.ShowToast(getApplicationContext(), response.body().getMessage());
                            finish();
                        } else {
                            StringUtil.ToastShow1(ForgetActivity1.this, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ZhuCeBean> call, Throwable t) {
                    }
                });
    }

    //邮箱验证码
    private void getEmailCode() {
        GetDataFromServer.getInstance(this).getService()
                .getyouxiangyanzheng(accounts, "forget")
                .enqueue(codeCallback());
    }

    //短信验证码, dialing code of the chosen country (UserBean.Address "name+code")
    private void getPhoneCode() {
        // Address must contain a "+". The substring keeps everything from the first "+", so
        // "China+86" gives "+86". With no "+", indexOf returns -1 and substring throws.
        String front = UserBean.Address.substring(UserBean.Address.indexOf("+"));
        GetDataFromServer.getInstance(this).getService()
                .getyanzhengma(accounts, "forget", front)
                .enqueue(codeCallback());
    }

    /**
     * Both code requests share this callback. It toasts the server's message whatever its type and
     * ignores network failures.
     */
    private Callback<ZhuCeBean> codeCallback() {
        return new Callback<ZhuCeBean>() {
            @Override
            public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                if (response.body() == null) {
                    return;
                }
                StringUtil.ToastShow1(ForgetActivity1.this, response.body().getMessage());
            }

            @Override
            public void onFailure(Call<ZhuCeBean> call, Throwable t) {
            }
        };
    }

    //验证码计时器
    class TimeCount extends CountDownTimer {
        public TimeCount(long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
        }

        @Override
        public void onFinish() {
            // Restores the original label and lets the button be tapped again once the 60 seconds
            // have run out.
            yanzheng.setText(getResources().getString(R.string.yzm));
            yanzheng.setClickable(true);
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Clickability is switched off on every tick, so the button stays locked for the whole
            // countdown.
            yanzheng.setClickable(false);
            yanzheng.setText(millisUntilFinished / 1000 + "s");
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // time is still null if no code was ever requested.
        if (time != null) {
            time.cancel();
        }
    }
}
