/*
 * Lets the user switch two-step verification on or off and choose its method: SMS, mail or Google
 * code. The intent extras is_validate and validate_type set the first state of the on/off buttons
 * and the method label. Tapping the switch opens a login-password dialog, and getTypeChange sends
 * the new state through verifyOpen. Tapping the method label opens a bottom sheet. SMS or mail
 * then asks for the password and calls verifyTypeChange. Google first checks a 6-digit code in
 * getCheckCode, which on success reopens the dialog as type "4" and then sends the password with
 * type "3".
 */
package com.fendeza.meililian.Activity;

import android.app.Dialog;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.InputFilter;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.AssetBean;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.meililian.Utils.StringUtil;
import com.fendeza.mvp.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Dialogs are built on each tap and are not kept past use. The only state shared across callbacks
 * is is_validate and the bottomDialog field.
 */
public class YanZhengActivity extends BaseActivity implements View.OnClickListener {

    private boolean isOpen = false;
    private PopupWindow typePopup;
    private PopupWindow verifyPopup;
    private TextView close;
    private TextView open;
    private RelativeLayout rl_verity;
    private TextView tv_type;
    /**
     * The on/off state as a string. initViews shows "1" as on and any other value as off. It is
     * overwritten with the requested value only after verifyOpen answers "ok".
     */
    private String is_validate;
    /**
     * Read only in initViews: "1" is SMS, "2" is mail, "3" is Google. Any other value leaves the
     * label as the layout set it.
     */
    private String validate_type;
    /**
     * Shared by changeVerifyPopup and showVerifyPopup, and each call replaces it. Their listeners
     * cancel whatever dialog the field holds at click time.
     */
    private Dialog bottomDialog;
    private LinearLayout ll_change;

    /**
     * Reads both extras right after the layout is set, because initViews switches on both strings
     * and needs them already assigned.
     */
    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.yanzhengactivity);
        is_validate = getIntent().getStringExtra("is_validate");
        validate_type=getIntent().getStringExtra("validate_type");
    }

    @Override
    public void initViews() {
        ll_change = (LinearLayout) findViewById(R.id.ll_change);
        close = (TextView) findViewById(R.id.close);
        open = (TextView) findViewById(R.id.open);
        tv_type = (TextView) findViewById(R.id.type);
        rl_verity = (RelativeLayout) findViewById(R.id.rl_verity);
              // Maps the method code to its label string. For example, validate_type "2" shows
              // youxiang_code.
              switch (validate_type){
                case "1":
                    tv_type.setText(getString(R.string.duanxin_code));
                    break;
                case "2":
                    tv_type.setText(getString(R.string.youxiang_code));
                    break;
                case "3":
                    tv_type.setText(getString(R.string.google_code));
                    break;
            }
      // Highlights the active button in blue with white text and greys the other. The extra
      // verification row is shown only when the state is on.
      switch (is_validate){
          case "1":
              open.setTextColor(ContextCompat.getColor(this, R.color.chart_white));
              open.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
              close.setTextColor(ContextCompat.getColor(this, R.color.text_gray3));
              close.setBackgroundColor(ContextCompat.getColor(this, R.color.chart_white));
              rl_verity.setVisibility(View.VISIBLE);
              break;
              default:
                  close.setTextColor(ContextCompat.getColor(this, R.color.chart_white));
                  close.setBackgroundColor(ContextCompat.getColor(this, R.color.blue));
                  open.setTextColor(ContextCompat.getColor(this, R.color.text_gray3));
                  open.setBackgroundColor(ContextCompat.getColor(this,R.color. chart_white));
                  rl_verity.setVisibility(View.GONE);
                  break;
      }
    }

    /**
     * Wires clicks separately from view lookup. Both targets are fields assigned in initViews, so
     * that method must have run first.
     */
    @Override
    public void ReinitViews() {
        ll_change.setOnClickListener(this);
        tv_type.setOnClickListener(this);
    }

    @Override
    public void initData() {
    }

    /**
     * Has the public (View) signature that a layout click attribute needs. It ends the screen
     * without sending anything.
     */
    public void back(View view) {
        finish();
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.ll_change:
              // Asks for the opposite of the current state. "0" requests "1", and any other value,
              // such as "1", requests "0".
              switch (is_validate){
                    case "0":
                        changeVerifyPopup("1");
                        break;
                    default:
                        changeVerifyPopup("0");
                        break;
                }
                break;
            case R.id.type:
                showDialog1();
                break;
        }
    }

    /**
     * Builds a fresh method-picker sheet on every tap. The local bottomDialog hides the field, so
     * this sheet is never stored and each choice closes it before opening the next dialog.
     */
    private void showDialog1() {
        final Dialog bottomDialog = new Dialog(this, R.style.BottomDialog);

        View contentView = LayoutInflater.from(this).inflate(R.layout.auth_code_popup, null);

        TextView cancel = (TextView) contentView.findViewById(R.id.tv_cancel);
        TextView mail_code = (TextView) contentView.findViewById(R.id.mailbox_code);
        TextView message_code = (TextView) contentView.findViewById(R.id.message_code);
        TextView google_code = (TextView) contentView.findViewById(R.id.google_code);
        bottomDialog.setContentView(contentView);
        // The view's layout params are used after setContentView attaches it. Setting the width to
        // the screen width, for example 1080 px on a 1080 px display, makes the sheet span the
        // full bottom edge.
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        // A tap outside the dialog dismisses it, the same as Cancel, and sends nothing.
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        mail_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
                // Mail maps to method code "2", SMS to "1" and Google to "3", the same codes
                // initViews and verifyTypeChange use.
                showVerifyPopup("2");
            }
        });
        message_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
                showVerifyPopup("1");
            }
        });
        google_code.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
                showVerifyPopup("3");
            }
        });

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                bottomDialog.cancel();
            }
        });

    }

    /**
     * The types argument is the state to request, "0" or "1". It is carried through the next click
     * into getTypeChange.
     */
    private void changeVerifyPopup(final String types) {
        bottomDialog = new Dialog(this, R.style.BottomDialog);

        View contentView = LayoutInflater.from(this).inflate(R.layout.safety_verfy_popup, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        TextView next = (TextView) contentView.findViewById(R.id.next);
        final EditText et_password = (EditText) contentView.findViewById(R.id.et_password);
        et_password.setHint(getString(R.string.enter_login_password));
        et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
        // The password field takes masked text of at most 20 characters.
        et_password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String password = et_password.getText().toString().trim();
                // The text is trimmed first, so input of only spaces counts as empty. It then
                // shows a toast and leaves the dialog open instead of sending a request.
                if (!TextUtils.isEmpty(password)) {
                    getTypeChange(password, types);
                    bottomDialog.cancel();
                }else {
                    ToastUtil.toastForShort(mContext, getString(R.string.enter_login_password));
                }
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.cancel();
            }
        });
    }

    /**
     * The request runs asynchronously on Retrofit's queue. The UI changes only in onResponse, and
     * the dialog is already closed by then.
     */
    private void getTypeChange(String password, final String type) {
        GetDataFromServer.getInstance(this).getService().verifyOpen(password, type)
                .enqueue(new Callback<AssetBean>() {
                    @Override
                    public void onResponse(Call<AssetBean> call, Response<AssetBean> response) {
                        // A missing body ends handling with no message. Retrofit leaves body null
                        // for unsuccessful HTTP responses.
                        if (response.body() == null) {
                            return;
                        }
                        // Only an "ok" reply changes local state. For any other reply is_validate
                        // keeps its old value and only the server message is shown.
                        if (response.body().getType().equals("ok")) {
                            // Stores the requested state so the next switch tap asks for the
                            // opposite. For example, after turning on with "1", the next tap sends
                            // "0".
                            is_validate = type;
                  switch (is_validate){
                               case "1":
                                      open.setTextColor(ContextCompat.getColor(YanZhengActivity.this, R.color.chart_white));
                                       open.setBackgroundColor(ContextCompat.getColor(YanZhengActivity.this, R.color.blue));
                                        close.setTextColor(ContextCompat.getColor(YanZhengActivity.this, R.color.gray));
                                        close.setBackgroundColor(ContextCompat.getColor(YanZhengActivity.this, R.color.chart_white));
                                        rl_verity.setVisibility(View.VISIBLE);
                                          break;
                                   default:
                                      close.setTextColor(ContextCompat.getColor(YanZhengActivity.this, R.color.chart_white));
                       close.setBackgroundColor(ContextCompat.getColor(YanZhengActivity.this, R.color.blue));
                       open.setTextColor(ContextCompat.getColor(YanZhengActivity.this, R.color.gray));
                    open.setBackgroundColor(ContextCompat.getColor(YanZhengActivity.this,R.color. chart_white));
                        rl_verity.setVisibility(View.GONE);
                                         break;
                    }

              }
                        // Runs for any reply that has a body, whether "ok" or not, so the server
                        // message is always shown.
                        ToastUtil.toastForShort(YanZhengActivity.this, response.body().getMessage());

                    }

                    @Override
                    public void onFailure(Call<AssetBean> call, Throwable t) {
                    }
                });
}

    /**
     * Type "1" or "2" asks for the login password for SMS or mail. "3" asks for a Google code. "4"
     * is the second step after a Google code passes, and it asks for the password again.
     */
    private void showVerifyPopup(final String type) {

        bottomDialog = new Dialog(this, R.style.BottomDialog);

        View contentView = LayoutInflater.from(this).inflate(R.layout.safety_verfy_popup, null);
        bottomDialog.setContentView(contentView);
        ViewGroup.LayoutParams layoutParams = contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels;
        contentView.setLayoutParams(layoutParams);
        bottomDialog.getWindow().setGravity(Gravity.BOTTOM);
        bottomDialog.setCanceledOnTouchOutside(true);
        bottomDialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        bottomDialog.show();
        TextView cancel = (TextView) contentView.findViewById(R.id.cancel);
        TextView next = (TextView) contentView.findViewById(R.id.next);
        final EditText et_password = (EditText) contentView.findViewById(R.id.et_password);
        // Sets up the single input field for the step. Codes other than 1 to 4 keep the layout's
        // defaults.
        switch (type)
        {
            case "1":
            case "2":
            case "4":
                et_password.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_PASSWORD);
                et_password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(20)});
                et_password.setHint(getString(R.string.enter_login_password));
                break;
            case "3":
                // Input type 2 is the number class in InputType, which gives a numeric keyboard.
                // The filter caps the code at 6 digits.
                et_password.setInputType(2);
                et_password.setFilters(new InputFilter[]{new InputFilter.LengthFilter(6)});
                et_password.setHint(getString(R.string.enter_google_code));
                break;
        }
        next.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                String password = et_password.getText().toString().trim();
                // Unlike the switch dialog, nothing checks for empty input here. The trimmed text
                // is sent as it is.
                switch (type)
                {
                    case "1":
                        verifyTypeChange(password, type);
                        break;
                    case "2":
                        verifyTypeChange(password, type);
                        break;
                    case "3":
                        // the entered text is a Google code here; check it first
                        String email = (String) SharedPreferencesUtil.get(getApplicationContext(), "account", "");
                        // Uses the account saved under "account" in SharedPreferences, with "" as
                        // the default, as the account the code is checked against. The "google"
                        // argument names the check type.
                        getCheckCode(email, password, "google");
                        break;
                    case "4":
                        // The password step after a Google code passes. It asks the server to set
                        // method "3".
                        verifyTypeChange(password, "3");
                        break;
                }
                // Closes the dialog after any of the four cases has started its request, without
                // waiting for the reply.
                bottomDialog.cancel();
            }
        });
        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                bottomDialog.cancel();
            }
        });
    }

    /**
     * On "ok", only the method label changes. The type is not stored in a field, so validate_type
     * keeps its first value.
     */
    private void verifyTypeChange(final String password, final String type) {
        GetDataFromServer.getInstance(this).getService().verifyType(password, type)
                .enqueue(new Callback<AssetBean>() {
                    @Override
                    public void onResponse(Call<AssetBean> call, Response<AssetBean> response) {
                        if (response.body() == null) {
                            return;
                        }
                        // An "ok" reply shows its message through StringUtil. Other replies show
                        // the message only when it is not empty.
                        if (response.body().getType().equals("ok")) {
                            StringUtil.ShowToast(YanZhengActivity.this, response.body().getMessage());
                            // Updates the label for the method that was confirmed. Code "3" uses
                            // the ggyz string here, while initViews uses google_code.
                            switch (type) {
                                case "1":
                                    tv_type.setText(getString(R.string.duanxin_code));
                                    break;
                                case "2":
                                    tv_type.setText(getString(R.string.youxiang_code));
                                    break;
                                case "3":
                                    tv_type.setText(getString(R.string.ggyz));
                                    break;
                            }
                        } else if (!TextUtils.isEmpty(response.body().getMessage())) {
                            ToastUtil.toastForShort(mContext, response.body().getMessage());
                        }
                    }

                    @Override
                    public void onFailure(Call<AssetBean> call, Throwable t) {
                    }
                });
    }

    /**
     * The reply is read as a raw fastjson object instead of a bean, so the "type" and "message"
     * keys are read by name.
     */
    private void getCheckCode(String account, String authCode, String t) {
        GetDataFromServer.getInstance(this).getService()
                .getCheckCode(account, authCode, t)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {

                        if (response.body() == null) {
                            return;
                        }
                        // Switching on the "type" value: "ok" moves on to the password step, and
                        // any other value falls to the error branch.
                        switch (response.body().getString("type")) {
                            case "ok":
                                // Opens a new password dialog as type "4". Only this success path
                                // leads to verifyTypeChange being called with "3".
                                showVerifyPopup("4");
                                break;
                            default:
                                // A failed code check leaves the user on this screen with no
                                // dialog open. They must pick Google again to retry.
                                if (!TextUtils.isEmpty(response.body().getString("message"))) {
                                    ToastUtil.toastForShort(mContext, response.body().getString("message"));
                                }
                                break;
                        }
                    }

                    // Network or parsing failures are ignored here, with no toast and no retry.
                    // This matches the other two requests in this class.
                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                    }
                });
    }
}
