/*
 * Reads a merchant id and a currency name from the launching intent and shows the name as the
 * title. It then asks the server once for that merchant's sell listings and renders them as plain
 * text lines in one view. A null or empty list shows the "no data" string. A non-"ok" reply and a
 * failed call both show the same timeout toast.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Beans.WoDeShangPuListBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.mvp.utils.ToastUtil;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

import java.util.List;

/**
 * One merchant's listings (我的商家法币), opened from a BusinessListAdapter row with the extras
 * thisId (String) and currencyName. Loads the first page of open sell listings from seller_trade.
 */
public class E_ShangPuListActivity extends BaseActivity {

    private TextView title;
    private TextView message;
    private String thisId;
    private String currencyName;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_e_shangpu_list);
    }

    @Override
    public void initViews() {
        title = (TextView) findViewById(R.id.shangpu_list_title);
        message = (TextView) findViewById(R.id.shangpu_list_message);
        // This is null when the extra is absent, and it is passed to the request unchanged.
        thisId = getIntent().getStringExtra("thisId");
        currencyName = getIntent().getStringExtra("currencyName");
        title.setText(currencyName);
    }

    @Override
    public void ReinitViews() {

    }

    @Override
    public void initData() {
        GetDataFromServer.getInstance(this).getService().gettrade(thisId, "sell", "0", "0")
                .enqueue(new Callback<WoDeShangPuListBean>() {
            @Override
            public void onResponse(Call<WoDeShangPuListBean> call, Response<WoDeShangPuListBean> response) {
                if (response.body() == null) return;
                // Both the type and a non-null message are required before any row is read, so a
                // reply without a message falls to the toast branch.
                if ("ok".equals(response.body().getType()) && response.body().getMessage() != null) {
                    // one line per listing: currency, price, quantity left
                    StringBuilder rows = new StringBuilder();
                    List<WoDeShangPuListBean.DataBean> data = response.body().getMessage().getData();
                    // The null check sits in the loop condition, so a missing data array yields no
                    // rows instead of throwing.
                    for (int i = 0; data != null && i < data.size(); i++) {
                        // A newline goes before every row but the first, so there is no trailing
                        // line break. For example, two listings give "X  price  <sl>left" then a
                        // newline, then the second row, with nothing after it.
                        rows.append(i > 0 ? "\n" : "").append(data.get(i).getCurrency_name()).append("  ")
                                .append(data.get(i).getPrice()).append("  ").append(getString(R.string.sl))
                                .append(data.get(i).getSurplus_number());
                    }
                    // An empty builder covers both a null data array and an empty one, so either
                    // case shows the "no data" text.
                    message.setText(rows.length() == 0 ? getString(R.string.zwsj) : rows);
                } else {
                    ToastUtil.toastForShort(E_ShangPuListActivity.this, getString(R.string.net_time_out));
                }
            }

            @Override
            public void onFailure(Call<WoDeShangPuListBean> call, Throwable t) {
                ToastUtil.toastForShort(E_ShangPuListActivity.this, getString(R.string.net_time_out));
            }
        });
    }

    public void back(View view) {
        finish();
    }
}
