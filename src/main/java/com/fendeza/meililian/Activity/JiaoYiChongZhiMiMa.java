/*
 * Resets the payment password using a code sent to the account. The send-code button reads only
 * the account and asks for a "reset_pay" code by email or SMS. The submit button reads all four
 * fields and posts them together with an account type. The app does no checks of its own: blank
 * fields or two different passwords go to the server, and its message is shown. The same isEmail
 * rule picks both the code channel and the type, so for one account the two always agree.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.ResetBean;
import com.fendeza.meililian.UserBean;
import com.fendeza.meililian.Utils.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Resets the payment password with a verification code sent to the account's phone or email.
 * An account with "@" is an email (code by send/email, type "2"), any other a phone number (code
 * by send/phone with the dial prefix of UserBean.Address, type "1").
 */
public class JiaoYiChongZhiMiMa extends BaseActivity implements View.OnClickListener {

    private EditText et_account, et_code, et_pay_password, et_repay_password;
    private TextView tv_send_code, tv_submit;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_reset_pay_password);
    }

    @Override
    public void initViews() {
        et_account = findViewById(R.id.et_account);
        et_code = findViewById(R.id.et_code);
        et_pay_password = findViewById(R.id.et_pay_password);
        et_repay_password = findViewById(R.id.et_repay_password);
        tv_send_code = findViewById(R.id.tv_send_code);
        tv_submit = findViewById(R.id.tv_submit);
        tv_send_code.setOnClickListener(this);
        tv_submit.setOnClickListener(this);
    }

    @Override
    public void ReinitViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_send_code:
                sendCode();
                break;
            case R.id.tv_submit:
                resetPay();
                break;
        }
    }

    /**
     * Any "@" makes the account an email, so "a@b" counts as one. An empty account or a phone
     * number has no "@" and goes the SMS way.
     */
    private boolean isEmail(String account) {
        return account.contains("@");
    }

    private void sendCode() {
        String account = et_account.getText().toString().trim();
        // A new callback is built for each tap and used by whichever request is sent. On "ok" it
        // shows a fixed local string; otherwise it shows the server's message.
        Callback<ZhuCeBean> callback = new Callback<ZhuCeBean>() {
            @Override
            public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getType().equals("ok")) {
                    StringUtil.ToastShow1(JiaoYiChongZhiMiMa.this, getString(R.string.code_sent));
                } else {
                    StringUtil.ToastShow1(JiaoYiChongZhiMiMa.this, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ZhuCeBean> call, Throwable t) {
            }
        };
        if (isEmail(account)) {
            GetDataFromServer.getInstance(this).getService().getyouxiangyanzheng(account, "reset_pay").enqueue(callback);
        } else {
            // Keeps Address from its first "+" onwards, so "China+86" sends "+86". Address must
            // contain a "+", or substring gets -1 and throws.
            String front = UserBean.Address.substring(UserBean.Address.indexOf("+"));
            GetDataFromServer.getInstance(this).getService().getyanzhengma(account, "reset_pay", front).enqueue(callback);
        }
    }

    private void resetPay() {
        String account = et_account.getText().toString().trim();
        String code = et_code.getText().toString().trim();
        String payPassword = et_pay_password.getText().toString().trim();
        String repayPassword = et_repay_password.getText().toString().trim();
        GetDataFromServer.getInstance(this).getService()
                .getResetPay(account, payPassword, repayPassword, code, isEmail(account) ? "2" : "1")
                .enqueue(new Callback<ResetBean>() {
                    @Override
                    public void onResponse(Call<ResetBean> call, Response<ResetBean> response) {
                        if (response.body() == null) {
                            return;
                        }
                        // The server's message is shown on every reply. Only a reply of type "ok"
                        // also closes the screen.
                        StringUtil.ToastShow(JiaoYiChongZhiMiMa.this, response.body().getMessage());
                        if (response.body().getType().equals("ok")) {
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResetBean> call, Throwable t) {
                    }
                });
    }

    public void back(View view) {
        finish();
    }
}
