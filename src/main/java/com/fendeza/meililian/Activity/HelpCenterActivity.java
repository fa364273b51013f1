/*
 * Lists help-centre titles and shows one article below the list. initData fills two parallel
 * lists: the beans the adapter shows, and the ids of the same rows. A tapped position indexes both
 * lists, and getDetail fetches that id. The reply is rendered as HTML into a single text view,
 * with the title in bold on its own line.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.Adapter.NewsCenterAdapter;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.HelpBean;
import com.fendeza.meililian.Bean.HelpnewsBean;
import com.fendeza.meililian.Utils.HtmlFromUtils;
import com.fendeza.meililian.Utils.StringUtil;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Help centre: the titles of news/news_help_center; a tapped title loads its article by id from
 * news/help.
 */
public class HelpCenterActivity extends BaseActivity {

    private ListView lv_help;
    private TextView tv_content;
    /**
     * list and ids always have the same length and order. initData clears both together and
     * appends to both for each row.
     */
    private final List<HelpnewsBean.MessageBean> list = new ArrayList<>();
    /**
     * Article ids, kept apart from the beans because only the title is stored in each bean.
     */
    private final List<String> ids = new ArrayList<>();
    private NewsCenterAdapter adapter;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_help_center);
    }

    @Override
    public void initViews() {
        lv_help = findViewById(R.id.lv_help);
        tv_content = findViewById(R.id.tv_content);
        adapter = new NewsCenterAdapter(this, list);
        lv_help.setAdapter(adapter);
        lv_help.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // position indexes ids directly, which works only because ids matches the
                // adapter's list row for row.
                getDetail(ids.get(position));
            }
        });
    }

    @Override
    public void ReinitViews() {

    }

    @Override
    public void initData() {
        GetDataFromServer.getInstance(this).getService().getnewshelp().enqueue(new Callback<JSONObject>() {
            @Override
            public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                if (response.body() == null) {
                    return;
                }
                if (!"ok".equals(response.body().getString("type"))) {
                    StringUtil.ToastShow(HelpCenterActivity.this, response.body().getString("message"));
                    return;
                }
                JSONArray array = response.body().getJSONArray("message");
                // Both lists are cleared before refilling, so a repeated load replaces the rows
                // instead of adding to them.
                list.clear();
                ids.clear();
                // An empty array leaves both lists empty, and the ListView then shows no rows.
                for (int i = 0; i < array.size(); i++) {
                    JSONObject row = array.getJSONObject(i);
                    HelpnewsBean.MessageBean bean = new HelpnewsBean.MessageBean();
                    bean.setTitle(row.getString("title"));
                    list.add(bean);
                    ids.add(row.getString("id"));
                }
                adapter.notifyDataSetChanged();
            }

            @Override
            public void onFailure(Call<JSONObject> call, Throwable t) {
            }
        });
    }

    private void getDetail(String id) {
        GetDataFromServer.getInstance(this).getService().getnewsdetail(id).enqueue(new Callback<HelpBean>() {
            @Override
            public void onResponse(Call<HelpBean> call, Response<HelpBean> response) {
                if (response.body() == null) {
                    return;
                }
                // an error reply carries a text message, which does not map onto the bean: onFailure
                if (response.body().getType().equals("ok")) {
                    // Builds text such as "<b>Fees</b><br>…", so the title appears in bold above
                    // the content.
                    HtmlFromUtils.setTextFromHtml(HelpCenterActivity.this, tv_content,
                            "<b>" + response.body().getMessage().getTitle() + "</b><br>" + response.body().getMessage().getContent());
                }
            }

            @Override
            public void onFailure(Call<HelpBean> call, Throwable t) {
            }
        });
    }

    public void back(View view) {
        finish();
    }
}
