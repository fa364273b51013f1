/*
 * Keeps two list views in step: the currency list, and the addresses of whichever currency is held
 * in currencyId. Each load refills a bean list from the parsed reply and, from the same raw JSON
 * array, a parallel list of ids, so one row position indexes both. The first currency load picks
 * the first entry and triggers the address load, and a tap on a currency switches it. Adding or
 * deleting an address reloads both lists on "ok". Every reply toasts the server message, and a
 * failed call toasts the timeout string.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Beans.FaBiTiTledizhiBean;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.RetrofitHttps.IndexData;
import com.fendeza.meililian.Adapter.E_TiBiAdapter;
import com.fendeza.meililian.Adapter.TiBiLaAdapter;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.TiBiXiaLaBean;
import com.fendeza.meililian.Utils.StringUtil;
import com.fendeza.mvp.widget.EaseAlertDialog;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Withdrawal addresses: the currencies with their address counts (take/address), the addresses of
 * the chosen currency (take/address {id}), adding one (take/add_address) and deleting one after a
 * confirm (take/delete_address). The first currency is chosen when the list first loads.
 */
public class E_TiBiDiZhi extends BaseActivity {
    private ImageView back;
    private TextView bizhong;
    private ListView listview, addressList;
    private EditText address, notes, memo;
    private Button add;
    private E_TiBiAdapter adapter;
    private TiBiLaAdapter laAdapter;
    /**
     * Parallel to currencyIds: index i of each comes from the same element of the reply's message
     * array.
     */
    private List<FaBiTiTledizhiBean.MessageBean> list = new ArrayList<>();
    private List<String> currencyIds = new ArrayList<>();
    /**
     * Parallel to addressIds in the same way, so a tapped address row maps to its id.
     */
    private List<TiBiXiaLaBean.MessageBean> addresses = new ArrayList<>();
    private List<String> addressIds = new ArrayList<>();
    /**
     * This stays null until the first currency load or a tap; getAddress and addAddress send it
     * unchanged, so before then they send null.
     */
    private String currencyId;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_tibi_dizhi);
    }

    @Override
    public void initViews() {
        back = findViewById(R.id.title_left_one_btn);
        bizhong = findViewById(R.id.bizhong);
        listview = findViewById(R.id.listview);
        addressList = findViewById(R.id.address_list);
        address = findViewById(R.id.address);
        notes = findViewById(R.id.notes);
        memo = findViewById(R.id.memo);
        add = findViewById(R.id.add);
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        adapter = new E_TiBiAdapter(this, list);
        listview.setAdapter(adapter);
        laAdapter = new TiBiLaAdapter(this, addresses);
        addressList.setAdapter(laAdapter);
        listview.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The list-view position indexes both parallel lists, which only holds because
                // both are filled from the same array in the same order.
                currencyId = currencyIds.get(position);
                bizhong.setText(list.get(position).getName());
                getAddress();
            }
        });
        addressList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, final int position, long id) {
                // The id is captured before the dialog opens, so the confirm deletes the row that
                // was tapped even if the lists refresh while the dialog is showing.
                final String addressId = addressIds.get(position);
                new EaseAlertDialog(E_TiBiDiZhi.this, null, getString(R.string.asset_delete_address),
                        getString(R.string.qu_xiao), getString(R.string.qr), null,
                        new EaseAlertDialog.AlertDialogUser() {
                            @Override
                            public void onResult(int which, Bundle reason) {
                                // Only a result of 1 deletes; any other result leaves the address
                                // in place.
                                if (which == 1) {
                                    deleteAddress(addressId);
                                }
                            }
                        }, true, true, false, true, null).show();
            }
        });
        add.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                addAddress();
            }
        });
    }

    @Override
    public void ReinitViews() {
    }

    @Override
    public void initData() {
        getCurrencies();
    }

    //提币地址 (币种 + 地址数)
    private void getCurrencies() {
        // A null id asks for the per-currency summary, while a real id asks for one currency's
        // addresses through the same service method.
        GetDataFromServer.getInstance(this).getService().getTiBiaddress(null).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                if ("ok".equals(response.body().getString("type"))) {
                    // The reply is read twice: once into beans for display, and once as a raw
                    // array to take each element's "id".
                    FaBiTiTledizhiBean bean = JSON.parseObject(response.body().toString(), FaBiTiTledizhiBean.class);
                    JSONArray array = response.body().getJSONArray("message");
                    list.clear();
                    currencyIds.clear();
                    list.addAll(bean.getMessage());
                    // Ids are read from the same "message" array the beans came from, keeping
                    // index i of both lists on the same currency.
                    for (int i = 0; i < array.size(); i++) {
                        currencyIds.add(array.getJSONObject(i).getString("id"));
                    }
                    adapter.notifyDataSetChanged();
                    // The null check makes the auto-select happen only on the first successful
                    // load, so reloads after an add or delete keep the current choice.
                    if (currencyId == null && !list.isEmpty()) {
                        currencyId = currencyIds.get(0);
                        bizhong.setText(list.get(0).getName());
                        getAddress();
                    }
                } else {
                    StringUtil.ToastShow(E_TiBiDiZhi.this, response.body().getString("message"));
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                StringUtil.ToastShow(E_TiBiDiZhi.this, getString(R.string.net_time_out));
            }
        });
    }

    //一个币种的提币地址
    private void getAddress() {
        GetDataFromServer.getInstance(this).getService().getTiBiaddress(currencyId).enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) return;
                if ("ok".equals(response.body().getString("type"))) {
                    TiBiXiaLaBean bean = JSON.parseObject(response.body().toString(), TiBiXiaLaBean.class);
                    JSONArray array = response.body().getJSONArray("message");
                    addresses.clear();
                    addressIds.clear();
                    addresses.addAll(bean.getMessage());
                    for (int i = 0; i < array.size(); i++) {
                        // Address rows are keyed by "thisid", not by "id".
                        addressIds.add(array.getJSONObject(i).getString("thisid"));
                    }
                    laAdapter.notifyDataSetChanged();
                } else {
                    StringUtil.ToastShow(E_TiBiDiZhi.this, response.body().getString("message"));
                }
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
                StringUtil.ToastShow(E_TiBiDiZhi.this, getString(R.string.net_time_out));
            }
        });
    }

    //添加提币地址
    private void addAddress() {
        // The four values are sent trimmed but otherwise as typed, and currencyId may still be
        // null if no currency has been chosen yet.
        GetDataFromServer.getInstance(this).getService().getTBdz(currencyId, address.getText().toString().trim(),
                notes.getText().toString().trim(), memo.getText().toString().trim()).enqueue(new Callback<IndexData>() {
            @Override
            public void onResponse(Call<IndexData> call, Response<IndexData> response) {
                if (response.body() == null) return;
                StringUtil.ToastShow(E_TiBiDiZhi.this, response.body().getMessage());
                if ("ok".equals(response.body().getType())) {
                    // The inputs are cleared only on "ok", so a rejected entry stays in the fields
                    // for editing.
                    address.setText("");
                    notes.setText("");
                    memo.setText("");
                    // Currencies are reloaded as well because the summary shows address counts per
                    // currency. The two requests run concurrently.
                    getCurrencies();
                    getAddress();
                }
            }

            @Override
            public void onFailure(Call<IndexData> call, Throwable t) {
                StringUtil.ToastShow(E_TiBiDiZhi.this, getString(R.string.net_time_out));
            }
        });
    }

    //删除提币地址
    private void deleteAddress(String id) {
        GetDataFromServer.getInstance(this).getService().getTBdzd(id).enqueue(new Callback<IndexData>() {
            @Override
            public void onResponse(Call<IndexData> call, Response<IndexData> response) {
                if (response.body() == null) return;
                StringUtil.ToastShow(E_TiBiDiZhi.this, response.body().getMessage());
                if ("ok".equals(response.body().getType())) {
                    // Both lists are reloaded for the same reason as after an add: the deleted
                    // address changes both the address list and the currency's count.
                    getCurrencies();
                    getAddress();
                }
            }

            @Override
            public void onFailure(Call<IndexData> call, Throwable t) {
                StringUtil.ToastShow(E_TiBiDiZhi.this, getString(R.string.net_time_out));
            }
        });
    }
}
