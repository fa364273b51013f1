/*
 * Runs three independent server actions from button taps, plus a profile load that fires from
 * ReinitViews. Each action reads the text fields at tap time, trims them and sends them as they
 * are; the server does all the checking, and its message is toasted back. A successful email bind
 * reloads the profile so the newly bound email appears under the account.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Beans.AnQuanBean;
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Utils.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Security centre: loads user/info on every show, changes the login password
 * (safe/update_password) and binds an email with a code sent by send/email (safe/email).
 */
public class E_AnQuanZhongXin extends BaseActivity implements View.OnClickListener {

    private TextView tv_account;
    /**
     * These input fields are read only when their button is tapped; nothing is cached between
     * taps.
     */
    private EditText et_old_password, et_new_password, et_re_password, et_email, et_email_code;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_security_center);
    }

    @Override
    public void initViews() {
        tv_account = findViewById(R.id.tv_account);
        et_old_password = findViewById(R.id.et_old_password);
        et_new_password = findViewById(R.id.et_new_password);
        et_re_password = findViewById(R.id.et_re_password);
        et_email = findViewById(R.id.et_email);
        et_email_code = findViewById(R.id.et_email_code);
        findViewById(R.id.tv_update_password).setOnClickListener(this);
        findViewById(R.id.tv_send_email_code).setOnClickListener(this);
        findViewById(R.id.tv_bind_email).setOnClickListener(this);
    }

    @Override
    public void ReinitViews() {
        // Reloading the profile here keeps the account text current whenever this hook runs.
        getCenter();
    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View v) {
        // Ids not listed fall through the switch with no action.
        switch (v.getId()) {
            case R.id.tv_update_password:
                updatePassword();
                break;
            case R.id.tv_send_email_code:
                sendEmailCode();
                break;
            case R.id.tv_bind_email:
                bindEmail();
                break;
        }
    }

    private void getCenter() {
        GetDataFromServer.getInstance(this).getService().getcenter().enqueue(new Callback<AnQuanBean>() {
            @Override
            public void onResponse(Call<AnQuanBean> call, Response<AnQuanBean> response) {
                if (response.body() == null) {
                    return;
                }
                // an error reply carries a text message, which does not map onto the bean: onFailure
                if (response.body().getType().equals("ok")) {
                    AnQuanBean.MessageBean m = response.body().getMessage();
                    tv_account.setText(m.getAccount() + (StringUtil.isBlank(m.getEmail()) ? "" : "\n" + m.getEmail()));
                }
            }

            @Override
            public void onFailure(Call<AnQuanBean> call, Throwable t) {
            }
        });
    }

    private void updatePassword() {
        // Trimming drops outer spaces, so " abc " is sent as "abc"; no length or match check is
        // made before sending.
        String oldPassword = et_old_password.getText().toString().trim();
        String password = et_new_password.getText().toString().trim();
        String rePassword = et_re_password.getText().toString().trim();
        // Both copies of the new password go to the server, which decides whether they match.
        GetDataFromServer.getInstance(this).getService().getupdate(oldPassword, password, rePassword)
                .enqueue(new Callback<ZhuCeBean>() {
                    @Override
                    public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                        if (response.body() == null) {
                            return;
                        }
                        // The server message is shown on both success and failure.
                        StringUtil.ToastShow(E_AnQuanZhongXin.this, response.body().getMessage());
                        if (response.body().getType().equals("ok")) {
                            // The fields are cleared only on success, so a failed attempt keeps
                            // the input for correction.
                            et_old_password.setText("");
                            et_new_password.setText("");
                            et_re_password.setText("");
                        }
                    }

                    @Override
                    public void onFailure(Call<ZhuCeBean> call, Throwable t) {
                    }
                });
    }

    private void sendEmailCode() {
        String email = et_email.getText().toString().trim();
        // The second argument is the fixed text "bind". The address is read again in bindEmail, so
        // editing it between the two taps sends a different address.
        GetDataFromServer.getInstance(this).getService().getyouxiangyanzheng(email, "bind")
                .enqueue(new Callback<ZhuCeBean>() {
                    @Override
                    public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                        if (response.body() == null) {
                            return;
                        }
                        if (response.body().getType().equals("ok")) {
                            // Success shows a local text instead of the server message; failure
                            // shows the server message.
                            StringUtil.ToastShow1(E_AnQuanZhongXin.this, getString(R.string.code_sent));
                        } else {
                            StringUtil.ToastShow1(E_AnQuanZhongXin.this, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<ZhuCeBean> call, Throwable t) {
                    }
                });
    }

    private void bindEmail() {
        String email = et_email.getText().toString().trim();
        String code = et_email_code.getText().toString().trim();
        // Email and code are read fresh at tap time and sent without checks.
        GetDataFromServer.getInstance(this).getService().get_email(email, code)
                .enqueue(new Callback<ZhuCeBean>() {
                    @Override
                    public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                        if (response.body() == null) {
                            return;
                        }
                        StringUtil.ToastShow(E_AnQuanZhongXin.this, response.body().getMessage());
                        if (response.body().getType().equals("ok")) {
                            getCenter();
                        }
                    }

                    @Override
                    public void onFailure(Call<ZhuCeBean> call, Throwable t) {
                    }
                });
    }

    /**
     * Takes a View, the signature a layout onClick attribute needs; nothing in this class
     * registers it.
     */
    public void back(View view) {
        finish();
    }
}
