/*
 * Moves an amount between a merchant balance and a legal balance for the merchant whose id arrives
 * as the "thisId" extra. getBalance fetches both balances, shows them and keeps them in
 * merchantBalance and fiatBalance; it runs from initViews, again in onResume and after each
 * transfer attempt. The arrow toggles typefrom and typeto together, "all" copies the source side's
 * cached balance into the amount field, and transfer sends the id, amount and direction through
 * getBalanceTransfer.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.google.gson.Gson;
import com.fendeza.RetrofitHttps.Beans.ZhuCeBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.BalanceBean;
import com.fendeza.meililian.Bean.DataBean;
import com.fendeza.meililian.Utils.SharedPreferencesUtil;
import com.fendeza.meililian.Utils.StringUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * description: 子商户划转页面
 */
public class MerchantTransferActivity extends BaseActivity implements View.OnClickListener {

    private TextView name_merchant;
    private TextView num_merchant;
    private TextView name_fiat;
    private TextView num_fiat;
    private TextView all;
    private TextView tv_up;
    private TextView tv_down;
    private ImageView iv_arrow;

    private EditText et_num;
    private String num;
    /**
     * Parsed once in initViews and reused by every balance and transfer request.
     */
    private int merchantId;
    /**
     * Balances as text from the last "ok" reply; they stay null until a reply arrives.
     */
    private String merchantBalance;
    private String fiatBalance;
    private String currencyName;
    private String token;
    private String status;
    /**
     * Direction sent to the server as given. Only the pairs merchant to legal and legal to
     * merchant are ever set, and tt is true exactly for legal to merchant.
     */
    private String typefrom = "merchant";
    private String typeto = "legal";
    private boolean tt = false;
    private TextView transfer;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_merchant_transfer);
    }

    @Override
    public void initViews() {
        // The extra must be a decimal integer string; parseInt throws NumberFormatException if it
        // is missing or not numeric.
        merchantId = Integer.parseInt(getIntent().getStringExtra("thisId"));
        currencyName = getIntent().getStringExtra("currencyName");
        status = (String) SharedPreferencesUtil.get(this, "statuses", "");
        token = (String) SharedPreferencesUtil.get(this, DataBean.Authori, "");
        name_merchant = (TextView) findViewById(R.id.name_merchant);
        num_merchant = (TextView) findViewById(R.id.num_merchant);
        name_fiat = (TextView) findViewById(R.id.name_fiat);
        num_fiat = (TextView) findViewById(R.id.num_fiat);
        tv_up = findViewById(R.id.tv_up);
        tv_down = findViewById(R.id.tv_down);
        all = findViewById(R.id.all);
        transfer = findViewById(R.id.transfer);
        iv_arrow = findViewById(R.id.iv_arrow);
        et_num = findViewById(R.id.et_num);
        iv_arrow.setOnClickListener(this);
        all.setOnClickListener(this);
        transfer.setOnClickListener(this);
        getBalance(merchantId);
    }

    /**
     * A null body or a type other than "ok" leaves both views and the cached balances unchanged,
     * and a failure is ignored.
     */
    private void getBalance(int merchant_id) {
        GetDataFromServer.getInstance(this).getService().get_shangjia_transfer(merchant_id).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getString("type").equals("ok")) {
                    // The body arrives as a fastjson JSONObject, so it is written back to JSON
                    // text and parsed by Gson into the typed BalanceBean.
                    BalanceBean balanceBean = new Gson().fromJson(response.body().toJSONString(), BalanceBean.class);
                    num_merchant.setText(balanceBean.getMessage().getMerchant_balance());
                    num_fiat.setText(balanceBean.getMessage().getChange());
                    merchantBalance = balanceBean.getMessage().getMerchant_balance();
                    fiatBalance = balanceBean.getMessage().getChange();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Refreshes both balances each time the screen returns to the front.
        getBalance(merchantId);
    }

    @Override
    public void ReinitViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.all:
                // Fills the amount with the full balance of the current source side and also
                // resets the labels to match the direction.
                if (typefrom.equals("merchant") && typeto.equals("legal")) {
                    tv_up.setText(getResources().getString(R.string.merchant));
                    tv_down.setText(getResources().getString(R.string.bb));
                    et_num.setText(merchantBalance);
                } else if (typefrom.equals("legal") && typeto.equals("merchant")) {
                    tv_up.setText(getResources().getString(R.string.bb));
                    tv_down.setText(getResources().getString(R.string.merchant));
                    et_num.setText(fiatBalance);
                }

                break;
            case R.id.iv_arrow:
                // tt starts as false, so the first tap reverses the default merchant to legal.
                if (tt) {
                    typefrom = "merchant";
                    typeto = "legal";
                    tt = false;
                    tv_up.setText(getResources().getString(R.string.merchant));
                    tv_down.setText(getResources().getString(R.string.bb));
                } else {
                    typefrom = "legal";
                    typeto = "merchant";
                    tt = true;
                    tv_up.setText(getResources().getString(R.string.bb));
                    tv_down.setText(getResources().getString(R.string.merchant));
                }
                break;
            case R.id.transfer:
                //输入的划转的金额
                num = et_num.getText().toString().trim();
                // Any non-empty text is sent as typed; empty input only shows a toast.
                if (num.length() > 0) {
                    getBalanceTransfer(num);
                } else {
                    StringUtil.ToastShow1(this, getString(R.string.c2c_shuju_no_empty));
                }
                break;

        }
    }

    /**
     * Sends merchantId, amount, typefrom and typeto. Any reply shows the server message, but only
     * "ok" refreshes the balances and clears the amount field.
     */
    private void getBalanceTransfer(String num) {
        GetDataFromServer.getInstance(this).getService().Getchanges(merchantId, num, typefrom, typeto).enqueue(new Callback<ZhuCeBean>() {
            @Override
            public void onResponse(Call<ZhuCeBean> call, Response<ZhuCeBean> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getType().equals("ok")) {
                    StringUtil.ShowToast(getApplicationContext(), response.body().getMessage());
                    getBalance(merchantId);
                    et_num.setText("");

                } else {
                    StringUtil.ShowToast(getApplicationContext(), response.body().getMessage());
                }
            }

            @Override
            public void onFailure(Call<ZhuCeBean> call, Throwable t) {
                // String.valueOf turns a null message into the text "null". The balances are
                // refreshed even after a failure.
                StringUtil.ShowToast(getApplicationContext(), String.valueOf(t.getMessage()));
                getBalance(merchantId);
            }
        });
    }

    public void back(View view) {
        finish();
    }
}
