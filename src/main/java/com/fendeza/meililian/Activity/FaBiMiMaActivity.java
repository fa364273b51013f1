/*
 * Reads the text fields and, for the set path, checks them locally before posting them through the
 * shared service client as asynchronous Retrofit calls. The change path posts the old, new and
 * repeated values with no local checks. A reply whose type is "ok" shows its message and closes
 * the screen. After a successful set, a profile request is also started; it stores the returned
 * paypassword value in shared preferences and may warn that identity is not verified. Any other
 * reply shows the server's message and keeps the screen open.
 */
package com.fendeza.meililian.Activity;

import android.content.Intent;
import android.os.Bundle;
import android.text.InputFilter;
import android.text.InputType;
import android.util.Log;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Beans.PersonalBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.DataBean;
import com.fendeza.meililian.Bean.PayPassBean;
import com.fendeza.meililian.Bean.ResetBean;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.meililian.Utils.StringUtil;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Sets the payment password or changes it; the extra "titles" picks the layout and the path the
 * Next button takes.
 */
public class FaBiMiMaActivity extends BaseActivity implements View.OnClickListener {

    private LinearLayout ll_set, ll_reset;
    private TextView next;
    /**
     * Inputs for the change path, shown inside ll_reset.
     */
    private EditText old_word, new_password, new_password_again;
    /**
     * Inputs for the set path; password and passwords are capped at six characters in initViews.
     */
    private EditText password, passwords,passw;
    /**
     * Trimmed copies of the inputs, taken just before each request is sent.
     */
    private String oldWord, newWord, newWordAgain, Passws, Passwords, Passwordss;
    private TextView forgot_password;
    private TextView title;
    private String titles, Address, Address1;
    private RelativeLayout rl;
    /**
     * Read by onClick; it holds the same value as titles.
     */
    private String payPassWord;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.fabimima);
        // The extra is required: if it is missing, titles is null and the equals calls in
        // initViews throw NullPointerException.
        titles = getIntent().getStringExtra("titles");
        // The starter's titles ("0" set, "1" change) picks both the layout and what Next does.
        payPassWord = titles;
    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        title = findViewById(skin.support.R.id.title);
        next = findViewById(R.id.next);
        passw = findViewById(R.id.passw);
        // Combines the text class with the password variation, so input is masked.
        passw.setInputType(InputType.TYPE_TEXT_VARIATION_PASSWORD | InputType.TYPE_CLASS_TEXT);
        ll_set = findViewById(R.id.ll_set);
        ll_reset = findViewById(R.id.ll_reset);
        forgot_password = findViewById(R.id.forgot_password);
        old_word = findViewById(R.id.old_word);
        new_password = findViewById(R.id.new_password);
        new_password_again = findViewById(R.id.new_password_again);
        // One LengthFilter array is shared by both new-password fields; a seventh typed or pasted
        // character is cut off.
        InputFilter[] filters = new InputFilter[] { new InputFilter.LengthFilter(6)};
        password = findViewById(R.id.password);
        password.setFilters(filters);
        passwords = findViewById(R.id.passwords);
        passwords.setFilters(filters);
        forgot_password.setOnClickListener(this);
        next.setOnClickListener(this);
        // "0" hides the change block and leaves the set block visible, while "1" does the reverse.
        // Any other value leaves the layout's default visibility and a title that is never set.
        if (titles.equals("0")) {
            title.setText(getResources().getString(R.string.szmm));
            ll_reset.setVisibility(View.GONE);
        } else if (titles.equals("1")) {
            title.setText(getResources().getString(R.string.xgmm));
            ll_reset.setVisibility(View.VISIBLE);
            ll_set.setVisibility(View.GONE);
        }
    }


    @Override
    public void ReinitViews() {

    }

    /**
     * Checks run in order and the first failure shows a toast and returns. For example, passw
     * "abc", password "123456" and passwords "123457" pass both blank checks but fail the match,
     * so no request is sent.
     */
    private void setPayWord() {
         Passws = passw.getText().toString().trim();
         Passwords = password.getText().toString().trim();
         Passwordss = passwords.getText().toString().trim();
        if (StringUtil.isBlank(Passws)) {
            StringUtil.ToastShow(this, getString(R.string.login_mima_not_empty));
            return;
        }
        if (StringUtil.isBlank(Passwords)) {
            StringUtil.ToastShow(this, getString(R.string.login_mima_not_empty));
            return;
        }
        // A blank repeat against a non-blank password also fails here, because the two strings
        // differ.
        if (!Passwords.equals(Passwordss)) {
            StringUtil.ToastShow(this, getString(R.string.mima_buyizhi));
            return;
        }
        // Relies on the three fields assigned above; MiMaShow reads them instead of taking
        // parameters.
        MiMaShow();

    }
    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.forgot_password:
                Intent intent = new Intent(this, JiaoYiChongZhiMiMa.class);
                startActivity(intent);
                break;
            case R.id.et_itc:
                startActivity(new Intent(getApplicationContext(), AddressActivity.class));
                break;
            case R.id.next:
                // Values other than "0" and "1" make Next do nothing.
                if (payPassWord.equals("0")) {
                    setPayWord();
                } else if (payPassWord.equals("1")) {
                    amendPayWord();
                }
                break;

        }
    }

    /**
     * Sends the values with no blank or match checks, so all validation comes from the server's
     * reply message.
     */
    private void amendPayWord() {
         oldWord = old_word.getText().toString().trim();
         newWord = new_password.getText().toString().trim();
         newWordAgain = new_password_again.getText().toString().trim();
        GetDataFromServer.getInstance(this).getService().amendPayWord(oldWord, newWord, newWordAgain).enqueue(new retrofit2.Callback<ResetBean>() {
            @Override
            public void onResponse(Call<ResetBean> call, Response<ResetBean> response) {
                // Retrofit gives a null body for a non-success HTTP status, so such replies return
                // silently with no toast.
                if (response.body() == null) return;
                if (response.body().getType().equals("ok")) {
                    StringUtil.ToastShow(FaBiMiMaActivity.this, response.body().getMessage());
                    finish();
                } else {
                    StringUtil.ToastShow(FaBiMiMaActivity.this, response.body().getMessage());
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


    private void MiMaShow() {
        GetDataFromServer.getInstance(this).getService().setPayWord(Passws, Passwords, Passwordss).enqueue(new retrofit2.Callback<PayPassBean>() {
            @Override
            public void onResponse(Call<PayPassBean> call, Response<PayPassBean> response) {
                if (response.body() == null) return;
                if (response.body().getType().equals("ok")) {
                    StringUtil.ToastShow(FaBiMiMaActivity.this, response.body().getMessage());
                    // The profile request is started just before finish; its callback uses the
                    // application context, so the preference write and toast do not depend on this
                    // activity.
                    getPersonal();
                    finish();
                } else {
                    StringUtil.ToastShow(FaBiMiMaActivity.this, response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<PayPassBean> call, Throwable t) {
                // A network or parsing failure is only logged; the user sees no message.
                Log.e("AAAAA", "@@11=" + t.getMessage());
            }
        });
    }
    private void getPersonal() {
        GetDataFromServer.getInstance(this).getService().getPersonal().enqueue(new retrofit2.Callback<PersonalBean>() {
            @Override
            public void onResponse(Call<PersonalBean> call, Response<PersonalBean> response) {
                if (response.body() == null) return;
                    if(response.body().getType().equals("ok")){
                        // Only reached when the type is "ok", so this static always receives "ok".
                        DataBean.Types = response.body().getType();
                      int   isAuth  = response.body().getMessage().getIs_auth();
                        // Appending "" turns the paypassword value into a string before it is
                        // stored under the "paypassword" key.
                        SharedPreferencesUtil.put(getApplicationContext(),"paypassword",response.body().getMessage().getPaypassword()+"");
                        // An is_auth of 0 only adds a warning toast; the stored value and the
                        // closed screen are unaffected.
                        if(isAuth==0){
                            //这只是一提示
                            StringUtil.ShowToast(getApplicationContext(), getString(R.string.shenfen_wei_renzheng));
                        }
                    }
            }

            @Override
            public void onFailure(Call<PersonalBean> call, Throwable t) {
            }
        });
    }
}
