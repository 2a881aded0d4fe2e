/*
 * Displays one immunity record's detail page in a WebView, at an address built from a base URL
 * plus the integer id in the launching intent. initWebView configures the WebView and loads that
 * address. Links followed inside the page load in the same view. finish empties the window's views
 * before closing.
 */
package com.drarivia.yz365.function.immunity;

import android.os.Build;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.view.ProgressWebView;

public class ImmunityLookH5Activity extends BaseActivity {

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView toolbarTitle;
    @Bind(R.id.web_lipei_item)
    ProgressWebView webView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_lipei_item;
    }

    @Override
    public void initView() {
        initWebView();
    }

    @Override
    public void initListener() {
        toolbarTitle.setText("免疫档案详情");
    }

    /**
     * Every finish, including the one from the back click, first empties the window's decor view,
     * which detaches the WebView before the activity closes.
     */
    @Override
    public void finish() {
        ((ViewGroup) getWindow().getDecorView()).removeAllViews();
        super.finish();
    }

    @Override
    public void initData() {
        setOnClick(getBackTv);
    }

    @Override
    public void processOnclick(View v) {
        // Each call installs a fresh listener on the back view that calls finish; this call does
        // not finish by itself.
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void initWebView() {
        WebSettings webSettings = webView.getSettings();
        // 设置与Js交互的权限
        webSettings.setJavaScriptEnabled(true);
        // 设置允许JS弹窗
        webSettings.setJavaScriptCanOpenWindowsAutomatically(true);
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Mixed-content mode is set only on API 22 and up; on older versions the call is skipped.
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP) {
            webView.getSettings().setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        Log.i("tag", CallManager.IMMUNITY_LOOK_WEB + getIntent().getIntExtra("id", 0));
        webView.getSettings().setBlockNetworkImage(false);
        // getIntExtra returns 0 when no id was passed, so the address then ends in 0.
        webView.loadUrl(CallManager.IMMUNITY_LOOK_WEB + getIntent().getIntExtra("id", 0));
        webView.setWebViewClient(new WebViewClient() {

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads the followed link in this same view instead of handing it to another app.
                webView.loadUrl(url);
                return false;
            }
        });
    }

}
