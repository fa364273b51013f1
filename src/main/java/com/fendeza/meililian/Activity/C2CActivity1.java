/*
 * Works in two steps. A first call fetches the currency tabs, selects the first tab and loads its
 * ads, and each tab tap then re-queries the ads for that tab's id. Ads are flattened into plain
 * text rows in a shared list that backs a simple ArrayAdapter, and an empty-state view appears
 * when a reply gives no rows. The side requested is fixed by the type field, since nothing here
 * changes it.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Adapter.FaBiTitleAdapter;
import com.fendeza.RetrofitHttps.Beans.C2CListBean;
import com.fendeza.RetrofitHttps.Beans.FaBiTiTleBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Utils.HorizontalListView;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * C2C trading: currency tabs from GET currency/ctoc_list; the selected tab queries POST ctoc/list
 * {type, currency_id} into C2CListBean; each ad shows as account, price, quantity left and
 * (minimum).
 */
public class C2CActivity1 extends BaseActivity {
    private HorizontalListView hlistview;
    private FaBiTitleAdapter mAdapter;
    private List<FaBiTiTleBean.MessageBean> hlist = new ArrayList<>();
    /**
     * Side sent with every ad query; it starts as "sell" and is never reassigned in this class.
     */
    private String type = "sell";
    /**
     * Text rows backing rowAdapter; they are replaced wholesale on each successful ad reply.
     */
    private List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> rowAdapter;
    private TextView wu;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_fiat_c2c1);
    }

    @Override
    public void initViews() {
        ImageView back = findViewById(R.id.fiat_back);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        hlistview = findViewById(R.id.fiat_hlist);
        wu = findViewById(R.id.fiat_wu);
        rowAdapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        ((ListView) findViewById(R.id.fiat_list)).setAdapter(rowAdapter);
        mAdapter = new FaBiTitleAdapter(this, hlist);
        hlistview.setAdapter(mAdapter);
        hlistview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped tab is marked before the fetch, so the highlight moves at once,
                // without waiting for the network reply.
                mAdapter.setSelectedPosition(position);
                mAdapter.notifyDataSetInvalidated();
                // Appending "" turns the id into the string the query takes, so id 3 becomes "3".
                getList(hlist.get(position).getThisid() + "");
            }
        });
    }

    @Override
    public void ReinitViews() {

    }

    @Override
    public void initData() {
        GetDataFromServer.getInstance(this).getService().getC2CHlist().enqueue(new Callback<FaBiTiTleBean>() {
            @Override
            public void onResponse(Call<FaBiTiTleBean> call, Response<FaBiTiTleBean> response) {
                if (response.body() == null || !response.body().getType().equals("ok")) {
                    return;
                }
                // Clearing first means a repeated load replaces the tabs instead of appending
                // duplicates.
                hlist.clear();
                hlist.addAll(response.body().getMessage());
                // Tab 0 is marked even before the size check, so an empty list shows no tabs and
                // loads no ads.
                mAdapter.setSelectedPosition(0);
                mAdapter.notifyDataSetInvalidated();
                if (hlist.size() > 0) {
                    getList(hlist.get(0).getThisid() + "");
                }
            }

            @Override
            public void onFailure(Call<FaBiTiTleBean> call, Throwable t) {

            }
        });
    }

    private void getList(String currency_id) {
        GetDataFromServer.getInstance(this).getService().getC2CGouMaiList(type, currency_id).enqueue(new Callback<C2CListBean>() {
            @Override
            public void onResponse(Call<C2CListBean> call, Response<C2CListBean> response) {
                if (response.body() == null) {
                    return;
                }
                // Rows are replaced only when the reply is ok and carries data; any other reply
                // leaves the previous tab's rows on screen.
                if (response.body().getType().equals("ok") && response.body().getMessage() != null
                        && response.body().getMessage().getData() != null) {
                    rows.clear();
                    for (C2CListBean.DataBean ad : response.body().getMessage().getData()) {
                        // Example: account a, price 7.1, surplus 100, currency X and minimum 10
                        // give "a  7.1  100 X  (10)".
                        rows.add(ad.getAccount() + "  " + ad.getPrice() + "  " + ad.getSurplus_number() + " " + ad.getCurrency_name()
                                + "  (" + ad.getMin_number() + ")");
                    }
                    rowAdapter.notifyDataSetChanged();
                    // An ok reply with an empty data list clears the rows and shows the
                    // empty-state view.
                    wu.setVisibility(rows.isEmpty() ? View.VISIBLE : View.GONE);
                }
            }

            @Override
            public void onFailure(Call<C2CListBean> call, Throwable t) {

            }
        });
    }
}
