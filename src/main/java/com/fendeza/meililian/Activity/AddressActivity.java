/*
 * Loads the nation list once and fills two parallel lists from each entry. A tap hands the chosen
 * entry back through a static field before the screen closes. Both lists are built in the same
 * loop, so the same position in each refers to the same nation. Nothing is returned as an activity
 * result; the caller reads the static field itself.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Adapter.AddressAdapter;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.UserBean;
import com.fendeza.meililian.Utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 国家/地区及区号选择. Rows read "name +code"; a tap stores "name+code" in UserBean.Address, which
 * the starting screen reads back in ReinitViews, and closes. Extra isPhoneRegister (default true)
 * is handed to AddressAdapter: false shows the country name only.
 */
public class AddressActivity extends BaseActivity {

    private ImageView ivBack;
    private ListView listView;
    private AddressAdapter adapter;
    /**
     * Display texts, shared by reference with the adapter, so adding to this list and then
     * notifying refreshes the rows.
     */
    private List<String> list = new ArrayList<>();
    /**
     * Values handed back on a tap. For name "A" and area code "1", list gets "A +1" and this list
     * gets "A+1"; both entries share one index.
     */
    private List<String> addresses = new ArrayList<>();
    private boolean isPhoneRegister;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_address);
    }

    @Override
    public void initViews() {
        ivBack = (ImageView) findViewById(R.id.ivBack);
        listView = (ListView) findViewById(R.id.address_list);
        isPhoneRegister = getIntent().getBooleanExtra("isPhoneRegister", true);
        adapter = new AddressAdapter(this, list, isPhoneRegister);
        listView.setAdapter(adapter);
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The tapped position indexes addresses, and it lines up with the adapter rows
                // only because both lists are filled in the same loop.
                UserBean.Address = addresses.get(position);
                finish();
            }
        });
    }

    @Override
    public void ReinitViews() {
    }

    @Override
    public void initData() {
        GetDataFromServer.getInstance(this).getService()
                .nationList()
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        // A null body, as for a failed HTTP status, ends quietly and leaves the
                        // list empty.
                        if (response.body() == null) {
                            return;
                        }
                        JSONObject json = response.body();
                        // Comparing from the constant side keeps a missing type from throwing; any
                        // type other than "ok" shows the server's message and adds no rows.
                        if (!"ok".equals(json.getString("type"))) {
                            StringUtil.ToastShow1(AddressActivity.this, json.getString("message"));
                            return;
                        }
                        JSONArray nations = json.getJSONArray("message");
                        for (int i = 0; i < nations.size(); i++) {
                            JSONObject nation = nations.getJSONObject(i);
                            list.add(nation.getString("name") + " +" + nation.getString("area_code"));
                            addresses.add(nation.getString("name") + "+" + nation.getString("area_code"));
                        }
                        // One notify after the whole loop redraws all rows at once.
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                    }
                });
    }
}
