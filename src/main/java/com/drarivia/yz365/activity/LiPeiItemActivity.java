/*
 * Opens the address passed in intent extra "url" inside a ProgressWebView under the title "详情"
 * (details), with JavaScript on and caching off; the back view closes the screen.
 */
package com.drarivia.yz365.activity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.view.ProgressWebView;

public class LiPeiItemActivity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.web_lipei_item)
    ProgressWebView webView;
    private String url;

    @Override
    public int getLayoutId() {
        return R.layout.activity_lipei_item;
    }

    @Override
    public void initData() {
        url = getIntent().getStringExtra("url");
        Log.i("qwe", url);
        WebSettings mWebSettings = webView.getSettings();
        mWebSettings.setJavaScriptEnabled(true);
        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true);
        // LOAD_NO_CACHE makes each load fetch from the network instead of the cache.
        mWebSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        // The test is strictly greater than LOLLIPOP, so only API 22 and above set the
        // mixed-content mode; API 21 keeps the WebView default.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(
                    WebSettings.MIXED_CONTENT_NEVER_ALLOW);
        }
        // Passing false lets images load from the network.
        webView.getSettings().setBlockNetworkImage(false);
        webView.loadUrl(url);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.setWebViewClient(new WebViewClient() {
            // Links followed inside the page are loaded into this same view instead of leaving it.
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // 重新加载
                webView.loadUrl(url);
                return false;
            }
        });
    }

    @Override
    public void initView() {
        suchdeathsTv.setText("详情");
    }

    @Override
    public void initListener() {
        setOnClick(getBackTv);
    }

    @Override
    public void processOnclick(View v) {
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Views are bound only after super.onCreate, so the bound fields are null before this
        // line.
        ButterKnife.bind(this);
    }
}
