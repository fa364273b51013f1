/*
 * Shows one notice or advert in full. initViews takes the header and the article id from the
 * intent extras. initData then fetches the article with that id and fills the title view. It also
 * wraps the HTML content with WebViewutils.getHtmlData and loads it into the WebView.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Utils.StringUtil;
import com.fendeza.meililian.Utils.WebViewutils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 公告 / 广告详情: extras "titles" (the header text, or "gonggao" for a notice) and "Ids" (the
 * article id, sent as it comes, "null" included); GET news/detail shows the title and the HTML
 * content.
 */
public class GuangGaoActivity extends BaseActivity {

    private TextView tv_title, tv_news_title;
    private WebView webView;
    private String titles, ids;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_guanggao);
    }

    @Override
    public void initViews() {
        tv_title = (TextView) findViewById(R.id.tv_guanggao_title);
        tv_news_title = (TextView) findViewById(R.id.tv_news_title);
        webView = (WebView) findViewById(R.id.wv_news_content);
        // A colour of 0 is fully transparent, so the layout behind the WebView shows through the
        // page.
        webView.setBackgroundColor(0);
        titles = getIntent().getStringExtra("titles");
        ids = getIntent().getStringExtra("Ids");
        // Home passes the marker "gonggao" rather than a text of its own.
        tv_title.setText("gonggao".equals(titles) ? getString(R.string.ts) : titles);
    }

    @Override
    public void ReinitViews() {

    }

    @Override
    public void initData() {
        GetDataFromServer.getInstance(this).getService().getdetail(ids)
                .enqueue(new Callback<JSONObject>() {
                    @Override
                    public void onResponse(Call<JSONObject> call, Response<JSONObject> response) {
                        if (response.body() == null) {
                            return;
                        }
                        // An "ok" reply carries an object with title and content under "message".
                        // Any other reply carries the error text there as a plain string.
                        if ("ok".equals(response.body().getString("type"))) {
                            JSONObject message = response.body().getJSONObject("message");
                            tv_news_title.setText(message.getString("title"));
                            String webData = WebViewutils.getHtmlData(GuangGaoActivity.this, message.getString("content"));
                            // The HTML is loaded from a string with no base URL and no history
                            // URL, using UTF-8 encoding.
                            webView.loadDataWithBaseURL(null, webData, "text/html", "utf-8", null);
                        } else {
                            StringUtil.ToastShow1(GuangGaoActivity.this, response.body().getString("message"));
                        }
                    }

                    @Override
                    public void onFailure(Call<JSONObject> call, Throwable t) {
                        // A network failure shows the timeout text instead of staying silent.
                        StringUtil.ToastShow1(GuangGaoActivity.this, getString(R.string.net_time_out));
                    }
                });
    }

    public void back(View view) {
        finish();
    }
}
