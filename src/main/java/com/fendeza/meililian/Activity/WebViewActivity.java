/*
 * Opens the transaction page for a given currency and hash in an embedded WebView. ButterKnife
 * fills the back and webview fields, initWeb configures the view, and initData picks an explorer
 * address by the "currencyName" extra and appends the "hash" extra.
 */
package com.fendeza.meililian.Activity;

import android.content.Context;
import android.os.Build;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import butterknife.ButterKnife;

import com.example.BOEX.R;
import com.fendeza.exchange.common.LanguageUtils;

public class WebViewActivity extends AppCompatActivity {
    ImageView back;
    WebView webview;
    private String currencyName, hash, URL = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web_view);
        // Binding must run before initWeb and initData, since it is what assigns webview and back.
        ButterKnife.bind(this);
        currencyName = getIntent().getStringExtra("currencyName");
        hash = getIntent().getStringExtra("hash");
        initWeb();
        initData();
    }

    @Override
    protected void attachBaseContext(Context newBase) {
        // Every context this activity uses is the one returned by LanguageUtils.checkLanguage.
        super.attachBaseContext(LanguageUtils.INSTANCE.checkLanguage(newBase));
    }

    private void initWeb() {
        webview.requestFocus();

        webview.setHorizontalScrollBarEnabled(false);//水平不显示
        webview.setVerticalScrollBarEnabled(false); //垂直不显示
        webview.setWebViewClient(new WebViewClient());
        webview.getSettings().setJavaScriptEnabled(true);// 启用js
        webview.getSettings().setAppCacheEnabled(true);
        if (Build.VERSION.SDK_INT >= 21) {
            // Mixed content is allowed only where the setting exists, from API level 21 on.
            webview.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        webview.getSettings().setCacheMode(WebSettings.LOAD_DEFAULT);
        webview.getSettings().setDomStorageEnabled(true);
        webview.getSettings().setBlockNetworkImage(false);
    }

    private void initData() {
        // The match is case-sensitive, and a name outside these cases loads nothing and leaves the
        // page blank. ETH and ERC20 share one prefix, and BTC puts the hash straight after the
        // host without a /tx/ segment; for example "LTC" with hash h loads the LTC prefix followed
        // by h.
        switch (currencyName) {
            case "ETH":
                webview.loadUrl("https://etherscan.io/tx/" + hash);
                break;
            case "USDT":
                webview.loadUrl("https://omniexplorer.info/tx/" + hash);
                break;
            case "EOS":
                webview.loadUrl("https://eosflare.io/tx/" + hash);
                break;
            case "LTC":
                webview.loadUrl("https://ltc.ihashrate.com/tx/" + hash);
                break;
            case "BTS":
                webview.loadUrl("https://bts.ai/tx/" + hash);
                break;
            case "BTC":
                webview.loadUrl("https://btc.com/" + hash);
                break;
            case "XRP":
                webview.loadUrl("https://xrpcharts.ripple.com/#/transactions/" + hash);
                break;
            case "DOGE":
                webview.loadUrl("https://dogechain.info/tx/" + hash);
                break;
            case "ERC20":
                webview.loadUrl("https://etherscan.io/tx/" + hash);
                break;
            default:
                break;
        }
    }

    /**
     * Called by the binding's debounced listener on the back view.
     */
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.back:
                finish();
                break;
        }
    }
}
