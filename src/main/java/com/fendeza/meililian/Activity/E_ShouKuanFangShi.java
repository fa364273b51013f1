/*
 * Fills two spinners from two independent server lists at start. On submit it gathers the selected
 * type id, the selected bank name and three trimmed text fields into a form map and posts it. Both
 * lists are fields handed to their adapters, so each callback refills its list in place and
 * notifies the adapter rather than replacing the list. The server message is toasted on any reply
 * with a body, and only an "ok" type closes the screen.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.Spinner;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.RetrofitHttps.IndexData;
import com.fendeza.meililian.Adapter.Spinner1Adapter;
import com.fendeza.meililian.Adapter.SpinnerAdapter;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.BankTypebean;
import com.fendeza.meililian.Bean.Bankbean;
import com.fendeza.meililian.Utils.StringUtil;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Add a payment method (收款方式): the type comes from GET cashier/type_list (Spinner1Adapter),
 * the bank from GET bank/list (SpinnerAdapter); POST user/cashier {cashier_type, bank_name, name,
 * account, info} into IndexData; "ok" closes the screen.
 */
public class E_ShouKuanFangShi extends BaseActivity implements View.OnClickListener {
    private Spinner typeSpinner, bankSpinner;
    private EditText name, account, info;
    /**
     * This list is handed to the bank adapter at setup; the bank callback only clears and refills
     * this same instance, then notifies the adapter.
     */
    private List<Bankbean.MessageBean> banks = new ArrayList<>();
    /**
     * This list is handed to the type adapter at setup and is refilled in place the same way by
     * the type callback.
     */
    private List<BankTypebean.MessageBean> types = new ArrayList<>();
    private SpinnerAdapter bankAdapter;
    private Spinner1Adapter typeAdapter;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fiat_shoukuan_fangshi);
    }

    @Override
    public void initViews() {
        ImageView back = findViewById(R.id.fiat_back);
        back.setOnClickListener(this);
        typeSpinner = findViewById(R.id.fiat_type);
        bankSpinner = findViewById(R.id.fiat_bank);
        name = findViewById(R.id.fiat_name);
        account = findViewById(R.id.fiat_account);
        info = findViewById(R.id.fiat_info);
        Button submit = findViewById(R.id.fiat_submit);
        submit.setOnClickListener(this);
        // The adapters are built while both lists are still empty, so the spinners show nothing
        // until their replies arrive.
        typeAdapter = new Spinner1Adapter(this, types);
        typeSpinner.setAdapter(typeAdapter);
        bankAdapter = new SpinnerAdapter(this, banks);
        bankSpinner.setAdapter(bankAdapter);
    }

    @Override
    public void ReinitViews() {

    }

    @Override
    public void initData() {
        // The two requests run independently and can complete in either order; each callback
        // touches only its own list and adapter.
        GetDataFromServer.getInstance(this).getService().getcashier_info().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getString("type").equals("ok")) {
                    // The body is turned back into JSON text and parsed into the bean, instead of
                    // reading fields off the JSONObject.
                    BankTypebean bean = JSON.parseObject(response.body().toString(), BankTypebean.class);
                    types.clear();
                    types.addAll(bean.getMessage());
                    typeAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
        GetDataFromServer.getInstance(this).getService().getBANKLIST().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                if (response.body().getString("type").equals("ok")) {
                    Bankbean bean = JSON.parseObject(response.body().toString(), Bankbean.class);
                    banks.clear();
                    banks.addAll(bean.getMessage());
                    bankAdapter.notifyDataSetChanged();
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {

            }
        });
    }

    @Override
    public void onClick(View v) {
        // One listener serves both the back image and the submit button, and it dispatches on the
        // view id.
        switch (v.getId()) {
            case R.id.fiat_back:
                finish();
                break;
            case R.id.fiat_submit:
                save();
                break;
        }
    }

    private void save() {
        HashMap<String, String> params = new HashMap<>();
        // If the type list has not loaded or came back empty, cashier_type is left out of the form
        // rather than indexing an empty list.
        if (types.size() > 0) {
            // Appending "" turns the id into its string form whatever its type; for example, 3
            // becomes "3".
            params.put("cashier_type", types.get(typeSpinner.getSelectedItemPosition()).getCashier_type_id() + "");
        }
        // The same guard applies to the bank list: with no banks, bank_name is simply omitted.
        if (banks.size() > 0) {
            params.put("bank_name", banks.get(bankSpinner.getSelectedItemPosition()).getBank_name());
        }
        // Fields are trimmed but not checked, so empty strings are sent as they are.
        params.put("name", name.getText().toString().trim());
        params.put("account", account.getText().toString().trim());
        params.put("info", info.getText().toString().trim());
        GetDataFromServer.getInstance(this).getService().getTBSKFS(params).enqueue(new Callback<IndexData>() {
            @Override
            public void onResponse(Call<IndexData> call, Response<IndexData> response) {
                if (response.body() == null) {
                    return;
                }
                // The message is toasted whatever the type, so error text is shown too; only an
                // "ok" type leaves the screen.
                StringUtil.ToastShow(E_ShouKuanFangShi.this, response.body().getMessage());
                if (response.body().getType().equals("ok")) {
                    finish();
                }
            }

            @Override
            public void onFailure(Call<IndexData> call, Throwable t) {

            }
        });
    }
}
