/*
 * Displays one statistics chart as a web page inside a WebView. The address and header text arrive
 * as the h5_url and title extras set by the chart list. The page is loaded with JavaScript enabled
 * and caching off, and the title is passed to OperationLogger. The WebViewClient shows the
 * progress bar while a page loads and hides it when done, and the WebChromeClient feeds it load
 * progress and turns script alerts into native dialogs.
 */
package com.drarivia.yz365.function.statistical;

import android.app.AlertDialog;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.util.Log;
import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.dialog.OperationLogger;

public class StatisticalHtmlActivity extends BaseActivity {

    /**
     * Looked up in initView rather than bound, and both clients below use it, so initView must run
     * before any page starts loading.
     */
    private ProgressBar progressBar;//加载网页的进度条
    @Bind(R.id.get_back_tv)
    TextView mReturn;
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    @Bind(R.id.webview_h5)
    WebView webviewH5;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;


    @Override
    public int getLayoutId() {
        return R.layout.activity_statistical_html;
    }

    @Override
    public void initView() {
        progressBar = (ProgressBar) findViewById(R.id.progressbar);
    }

    @Override
    public void initListener() {
        final String url = getIntent().getStringExtra("h5_url");
        Log.i("qwe",url);
        String title = getIntent().getStringExtra("title");
        mTitle.setText(title);
        webviewH5.loadUrl(url);
        // Page scripts can reach this activity under the name android.
        webviewH5.addJavascriptInterface(this, "android");
        webviewH5.setWebViewClient(webViewClient);
        webviewH5.setWebChromeClient(webChromeClient);
        WebSettings webSettings = webviewH5.getSettings();
        webSettings.setJavaScriptEnabled(true);//启用支持javascript
        // With LOAD_NO_CACHE, each opening fetches the page from the network again instead of
        // reusing a stored copy.
        webSettings.setCacheMode(WebSettings.LOAD_NO_CACHE);//不使用缓存
        new OperationLogger(this).log(title);
    }

    @Override
    public void initData() {
        setOnClick(mReturn);
    }

    private WebViewClient webViewClient = new WebViewClient() {

        @Override
        public void onPageFinished(WebView view, String url) {
            progressBar.setVisibility(View.GONE);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            progressBar.setVisibility(View.VISIBLE);
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            //this方法里可以定义跳转逻辑
            if (url.equals("http://www.google.com/")) {
                Toast.makeText(StatisticalHtmlActivity.this, "国内不能访问google,拦截该url", Toast.LENGTH_LONG).show();
                return true;
            }
            return super.shouldOverrideUrlLoading(view, url);
        }
    };
    private WebChromeClient webChromeClient = new WebChromeClient() {


        @Override
        public boolean onJsAlert(WebView view, String url, String message, JsResult result) {
            //这里写入你自定义的window alert
            AlertDialog.Builder builder =
                    new AlertDialog.Builder(view.getContext());
            builder.setMessage(message).setPositiveButton("确定",null);
            builder.setCancelable(false);
            AlertDialog dialog = builder.create();
            dialog.show();
            // Confirming at once lets the page script continue without waiting for the dialog, and
            // returning true stops the WebView from showing its own alert.
            result.confirm();
            return true;
        }

        @Override
        public void onReceivedTitle(WebView view, String title) {
            super.onReceivedTitle(view, title);


        }
        // 设置load的进度
        @Override
        public void onProgressChanged(WebView view, int newProgress) {
            // newProgress is a percentage from 0 to 100 and is copied straight onto the bar.
            progressBar.setProgress(newProgress);
        }
    };

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                finish();
                break;
        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }
}
