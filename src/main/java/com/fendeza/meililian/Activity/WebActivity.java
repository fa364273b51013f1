/*
 * Full-screen web page for a string passed as "url". When "isFlag" is true the string is HTML
 * markup rendered in place; otherwise it is loaded as an address. The "title" extra fills the
 * header, back presses walk the WebView history before closing, and the WebView is torn down in
 * onDestroy.
 */
package com.fendeza.meililian.Activity;

import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import com.example.BOEX.R;
import com.fendeza.meililian.BaseActivity;

public class WebActivity extends BaseActivity {

    private WebView webView;
    /**
     * Holds either markup or an address, depending on isFlag.
     */
    private String URLS;
    private String name;
    private TextView title;
    private boolean isFlag;

    @Override
    public void setContentView(Bundle savedInstanceState) {
        setContentView(R.layout.webactivity);
        URLS = getIntent().getStringExtra("url");
        isFlag = getIntent().getBooleanExtra("isFlag", false);
        Log.e("URLSURLS", "URLS=" + URLS);
        title = (TextView) findViewById(skin.support.R.id.title);
    }

    @Override
    public void ReinitViews() {

    }

    @Override
    public void initData() {

    }

    @Override
    public void initViews() {
        name = getIntent().getStringExtra("title");
        // A caller that sends no "title" extra, such as the fc and tt links, passes a null name
        // here.
        title.setText(name);
        webView = (WebView) findViewById(R.id.webview);
        webView.setWebViewClient(webViewClient);
        WebSettings settings = webView.getSettings();
        // JavaScript is enabled from a posted Runnable, so it runs on a later turn of the UI
        // thread rather than inline with the settings below.
        webView.post(new Runnable() {
            @Override
            public void run() {
                webView.getSettings().setJavaScriptEnabled(true);
            }
        });


        settings.setAllowFileAccess(false);
        settings.setAllowFileAccessFromFileURLs(false);
        settings.setAllowUniversalAccessFromFileURLs(false);
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.NORMAL);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) { // 4.4及以上
            webView.getSettings().setLoadsImagesAutomatically(true);
        } else {
            webView.getSettings().setLoadsImagesAutomatically(false);
        }
        webView.getSettings().setRenderPriority(WebSettings.RenderPriority.HIGH);
        webView.getSettings().setSupportMultipleWindows(true);
        webView.getSettings().setDomStorageEnabled(true);
        if (isFlag){
            settings.setDefaultTextEncodingName("UTF-8");
            // With a null base URL the markup is rendered as text/html in UTF-8, which is how the
            // lists in TongZhengActivity send their row content.
            webView.loadDataWithBaseURL(null, URLS, "text/html", "UTF-8", null);
        }else {
            webView.loadUrl(URLS);
        }
    }


    public void back(View view) {
        finish();
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK) && event.getAction() == KeyEvent.ACTION_DOWN) {
            // Back first steps through the page history; once none is left the activity finishes,
            // and either way the key is consumed.
            if (keyCode == KeyEvent.KEYCODE_BACK && webView.canGoBack()) {
                webView.goBack();
                return true;
            } else
                finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    private WebViewClient webViewClient = new WebViewClient() {
        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
        }

        @Override
        public void onPageFinished(WebView view, String url) {
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Only addresses starting with "http" go to the default handling, which lets the
            // WebView load them; any other scheme returns true and is dropped, so such a link does
            // nothing.
            if (url.startsWith("http") || url.startsWith("https")) {
                return super.shouldOverrideUrlLoading(view, url);
            }
            return true;
        }

        @Override
        public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
            super.onReceivedError(webView, errorCode, description, failingUrl);
        }
    };

    @JavascriptInterface
    public void getClient(final String html) {
        Log.i("ansen", "html调用客户端:" + html);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Child views are removed before destroy, and the WebView must not be touched after this.
        webView.removeAllViews();
        webView.destroy();
    }
}
