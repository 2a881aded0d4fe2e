/*
 * Shows a bill's detail page in a WebView, loaded from a URL that CallManager builds from the
 * "billid" extra. Tapping the title action renders the whole page into a bitmap, writes it as
 * screen1 into a yz365 folder on external storage, then opens MyWebViewAcivity2 with billid and
 * the "list" of LengthInfo and closes this screen. The static saveWebViewAsImage and saveBitmap do
 * the rendering and file writing for any WebView and file.
 */
package com.drarivia.yz365.activity;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Parcelable;
import android.support.annotation.RequiresApi;
import android.util.Log;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.LengthInfo;
import com.drarivia.yz365.utils.DialogUtil;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class MyWebViewAcivity extends BaseActivity {


    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    @Bind(R.id.web_my)
    WebView mWebView;
    /**
     * Replaced in initView by the "list" extra, which makes it null when that extra is missing.
     */
    private List<LengthInfo> lengthList = new ArrayList<>();
    private File screen1File;
    private File screen2File;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public int getLayoutId() {
        // enableSlowWholeDocumentDraw only takes effect before any WebView in the process is
        // created; it makes draw() render the whole page rather than the visible part, which
        // saveWebViewAsImage needs. The method exists from Lollipop on, hence the guard.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        return R.layout.activity_my_webview;
    }

    @Override
    public void initData() {

    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        lengthList = getIntent().getParcelableArrayListExtra("list");
        String SDpath = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "yz365" + File.separator;
        File file = new File(SDpath);//文件夹路径
        if (!file.exists()) {//文件夹不存在
            file.mkdirs();//创建文件夹
        }
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Names start with the bill id, e.g. "B12" gives "B12screen1.png"; a missing extra gives
        // "nullscreen1.png".
        screen1File = new File(file, getIntent().getStringExtra("billid") + "screen1.png");
        screen2File = new File(file, getIntent().getStringExtra("billid") + "screen2.png");
        WebSettings settings = mWebView.getSettings();
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        settings.setBuiltInZoomControls(true);
        settings.setDisplayZoomControls(false);//隐藏按钮进行缩放
        settings.setSupportZoom(true);//启动缩放功能
        // The scale is in percent, so the page opens at 2.5 times size and can be pinch-zoomed
        // with the buttons hidden.
        mWebView.setInitialScale(250);
        mWebView.getSettings().setJavaScriptEnabled(true);
        mWebView.getSettings().setBlockNetworkImage(false);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
            // Allows http content inside an https page; this setting exists from Lollipop on.
            settings.setMixedContentMode(WebSettings.MIXED_CONTENT_ALWAYS_ALLOW);
        }
        mWebView.loadUrl(CallManager.GetBillDetail(getIntent().getStringExtra("billid")));
        //点击链接时在当前WebView中加载
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Loads every link in this same WebView and returns true so no other app is asked
                // to open it.
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                // Each page start shows the loading dialog and each finish dismisses it, so
                // followed links show it too.
                DialogUtil.showLoading(MyWebViewAcivity.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DialogUtil.dismissProgress();
            }
        });
        Log.i("qwe", CallManager.GetBillDetail(getIntent().getStringExtra("billid")));
        suchdeathsTv.setText("移送单");
        titleOther.setVisibility(View.VISIBLE);
        titleOther.setText("下一步");
        titleOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text is set to this value above and not changed, so every tap goes on:
                // screenshot first, while the page is still on screen, then the next activity.
                if (titleOther.getText().toString().equals("下一步")) {
                    saveWebViewAsImage(mWebView, screen1File);
                    Intent intent = new Intent(MyWebViewAcivity.this, MyWebViewAcivity2.class);
                    intent.putExtra("billid", getIntent().getStringExtra("billid"));
                    Bundle bundle = new Bundle();
                    bundle.putParcelableArrayList("list", (ArrayList<? extends Parcelable>) lengthList);
                    intent.putExtras(bundle);
                    startActivity(intent);
                    finish();
                }
            }
        });
    }

    @Override
    public void processOnclick(View v) {

    }

    @Override
    public void initListener() {

    }

    public static boolean saveWebViewAsImage(WebView webview, File output) {
        // 获得整个网页的宽高
        webview.measure(View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED));
        // The UNSPECIFIED measure above makes the WebView report its content's full size rather
        // than the screen's; layout then gives it twice that size.
        webview.layout(0, 0, webview.getMeasuredWidth() * 2,
                webview.getMeasuredHeight() * 2);
        webview.setDrawingCacheEnabled(true);
        webview.buildDrawingCache();


        // Width and height are doubled and the canvas scaled by 2 to match, so each page pixel
        // becomes four. Example: a 1080 by 3000 measure gives a 2160 by 6000 ARGB_8888 bitmap, 4
        // bytes per pixel, 51,840,000 bytes.
        Bitmap bmp = Bitmap.createBitmap(webview.getMeasuredWidth() * 2,
                webview.getMeasuredHeight() * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bmp);
        canvas.scale(2, 2);//放大两倍
        Paint paint = new Paint();
        canvas.drawBitmap(bmp, 0, webview.getMeasuredHeight(), paint);//移动截图
        webview.draw(canvas);

        saveBitmap(bmp, output);
        // The file is written and nothing else holds the bitmap, so its pixels are freed now.
        bmp.recycle();
        // Returns true even when nothing was written, since saveBitmap catches its own IO errors.
        return true;
    }

    public static void saveBitmap(Bitmap bitmap, File output) {
        try {
            FileOutputStream fos = new FileOutputStream(output);
            // Writes JPEG data at quality 0, the smallest and lowest-quality setting.
            bitmap.compress(Bitmap.CompressFormat.JPEG, 0, fos);
            fos.flush();
            fos.close();
            // Asks the media scanner to index the new file so gallery apps list it; skipped when
            // writing threw.
            YZApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + output.getAbsolutePath())));
        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the five @Bind fields through MyWebViewAcivity$$ViewBinder after super.onCreate
        // returns; code reading those fields needs this to have run.
        ButterKnife.bind(this);
    }
}
