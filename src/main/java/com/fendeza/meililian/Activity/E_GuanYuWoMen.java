/*
 * Fetches one article from the server when the screen starts and shows it in the single text view,
 * with its title in bold above its body and the whole string parsed as HTML. Nothing is shown when
 * the body is empty or the type is not "ok", and a failed call does nothing.
 */
package com.fendeza.meililian.Activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.RetrofitHttps.GetDataFromServer;
import com.fendeza.meililian.BaseActivity;
import com.fendeza.meililian.Bean.AboutUsBean;
import com.fendeza.meililian.Utils.HtmlFromUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * About us: the news/about_us article.
 */
public class E_GuanYuWoMen extends BaseActivity {

    /**
     * This is the only view the reply writes to, and the callback fills it from outside the
     * lifecycle methods.
     */
    private TextView tv_content;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.activity_about_us);
    }

    @Override
    public void initViews() {
        tv_content = findViewById(R.id.tv_content);
    }

    @Override
    public void ReinitViews() {

    }

    @Override
    public void initData() {
        GetDataFromServer.getInstance(this).getService().getUs(1).enqueue(new Callback<AboutUsBean>() {
            @Override
            public void onResponse(Call<AboutUsBean> call, Response<AboutUsBean> response) {
                if (response.body() == null) {
                    return;
                }
                // an error reply carries a text message, which does not map onto the bean: onFailure
                if (response.body().getType().equals("ok")) {
                    // Title and content are joined with raw tags before conversion, so any markup
                    // inside either one is rendered rather than shown as text.
                    HtmlFromUtils.setTextFromHtml(E_GuanYuWoMen.this, tv_content,
                            "<b>" + response.body().getMessage().getTitle() + "</b><br>" + response.body().getMessage().getContent());
                }
            }

            @Override
            public void onFailure(Call<AboutUsBean> call, Throwable t) {
            }
        });
    }

    /**
     * It takes a View so it matches a click-handler signature; nothing in this class registers it,
     * and it only closes the screen.
     */
    public void back(View view) {
        finish();
    }
}
