package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.Urls;
import com.fendeza.meililian.Adapter.AddressAdapter;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.UserBean;
import com.fendeza.meililian.Utils.StringUtil;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;
import retrofit2.Retrofit;
import retrofit2.http.GET;

/**
 * 国家/地区及区号选择. Rows read "name +code"; a tap stores "name+code" in UserBean.Address, which
 * the starting screen reads back in ReinitViews, and closes. Extra isPhoneRegister (default true)
 * is handed to AddressAdapter: false shows the country name only.
 */
public class AddressActivity extends BaseActivity {

    /** GET nation/list: [{name, area_code}]. GetDataFromServerInterface has no such call. */
    interface NationService {
        @GET("nation/list")
        Call<ResponseBody> nationList();
    }

    private ImageView ivBack;
    private ListView listView;
    private AddressAdapter adapter;
    private List<String> list = new ArrayList<>();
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
        new Retrofit.Builder()
                .baseUrl(Urls.at(Urls.BASE_URL))
                .build()
                .create(NationService.class)
                .nationList()
                .enqueue(new Callback<ResponseBody>() {
                    @Override
                    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
                        if (response.body() == null) {
                            return;
                        }
                        JSONObject json;
                        try {
                            json = JSON.parseObject(response.body().string());
                        } catch (IOException e) {
                            return;
                        }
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
                        adapter.notifyDataSetChanged();
                    }

                    @Override
                    public void onFailure(Call<ResponseBody> call, Throwable t) {
                    }
                });
    }
}
