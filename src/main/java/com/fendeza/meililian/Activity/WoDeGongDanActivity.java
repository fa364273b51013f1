/*
 * Shows the user's tickets as two-line text rows and sends new ones. initData loads the list once;
 * a successful submit clears the form and calls getList again, which rebuilds the rows list that
 * the ArrayAdapter wraps. ReinitViews is empty, so returning to the screen does not refresh the
 * list.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.ListView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.RetrofitHttps.IndexData;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * My support tickets: the list of feedback/list and a form that sends a new one (feedback/add,
 * no picture) and reloads the list.
 */
public class WoDeGongDanActivity extends BaseActivity implements View.OnClickListener {

    private ListView lv_gongdan;
    private EditText et_title, et_content;
    /**
     * Final and shared with the ArrayAdapter; getList clears and refills it, then notifies the
     * adapter.
     */
    private final List<String> rows = new ArrayList<>();
    private ArrayAdapter<String> adapter;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_work_order);
    }

    @Override
    public void initViews() {
        lv_gongdan = findViewById(R.id.lv_gongdan);
        et_title = findViewById(R.id.et_title);
        et_content = findViewById(R.id.et_content);
        findViewById(R.id.tv_submit).setOnClickListener(this);
        // simple_list_item_1 shows each string in one TextView, so the newline inside a row puts
        // the title and the content on separate lines.
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        lv_gongdan.setAdapter(adapter);
    }

    @Override
    public void ReinitViews() {

    }

    @Override
    public void initData() {
        getList();
    }

    /**
     * Fetches the ticket list; a null body is ignored, and a non-ok type shows the message text
     * and keeps the current rows.
     */
    private void getList() {
        GetDataFromServer.getInstance(this).getService().GongDan().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                // Putting the constant first makes a missing type count as not ok instead of
                // throwing.
                if (!"ok".equals(response.body().getString("type"))) {
                    StringUtil.ToastShow(WoDeGongDanActivity.this, response.body().getString("message"));
                    return;
                }
                JSONArray array = response.body().getJSONArray("message");
                rows.clear();
                for (int i = 0; i < array.size(); i++) {
                    JSONObject row = array.getJSONObject(i);
                    // Example: title "Login" and content "Cannot sign in" become the row
                    // "Login\nCannot sign in"; a missing field appears as the text "null".
                    rows.add(row.getString("title") + "\n" + row.getString("content"));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.tv_submit:
                // Both fields are trimmed but not checked here, so empty strings are sent as they
                // are and the server's reply decides what the user sees.
                String title = et_title.getText().toString().trim();
                String content = et_content.getText().toString().trim();
                // Arguments go in the order content, title, then an empty picture value.
                GetDataFromServer.getInstance(this).getService().getaddGongDan(content, title, "")
                        .enqueue(new Callback<IndexData>() {
                            @Override
                            public void onResponse(Call<IndexData> call, Response<IndexData> response) {
                                if (response.body() == null) {
                                    return;
                                }
                                // The server's message is shown for every reply that has a body,
                                // whether it succeeded or not.
                                StringUtil.ToastShow(WoDeGongDanActivity.this, response.body().getMessage());
                                // Only an ok reply clears the form and reloads the list, so a
                                // rejected ticket keeps its typed text.
                                if (response.body().getType().equals("ok")) {
                                    et_title.setText("");
                                    et_content.setText("");
                                    getList();
                                }
                            }

                            @Override
                            public void onFailure(Call<IndexData> call, Throwable t) {
                            }
                        });
                break;
        }
    }

    public void back(View view) {
        finish();
    }
}
