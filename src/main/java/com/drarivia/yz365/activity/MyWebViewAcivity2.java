/*
 * Shows the web page for the bill id passed in the launching intent and lets the user share it.
 * The share button draws the whole page into an image file and adds the screenshot paths to the
 * image path of the first LengthInfo from the intent extra "list". It then opens a bottom dialog
 * with one share target. Picking that target checks that every image named in the jpg entries
 * exists in the yz365 folder. If they all do, the list goes as JSON to another app's login screen;
 * otherwise it goes to ShareCheckActivity, and both paths finish this activity.
 */
package com.drarivia.yz365.activity;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.ComponentName;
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
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.SimpleAdapter;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.R;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.LengthInfo;
import com.drarivia.yz365.function.siteSurvey.ShareCheckActivity;
import com.drarivia.yz365.utils.CoordinateUtils;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.EarmarkRecognizer;

import java.io.File;
import java.io.FileNotFoundException;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class MyWebViewAcivity2 extends BaseActivity {

    @Bind(R.id.web_my)
    WebView mWebView;
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.toolbar)
    LinearLayout toolbar;
    /**
     * initView replaces this with whatever the intent holds, which is null when the extra is
     * absent, so the share click checks for that before touching element 0.
     */
    private List<LengthInfo> lengthInfos = new ArrayList<>();
    private File screenFile1;
    private File screenFile2;

    @Override
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public int getLayoutId() {
        // Whole-document drawing lets captureWebView draw the part of the page beyond the screen.
        // The platform only accepts this call before any WebView is created, which is why it is
        // made here and not in initView, where mWebView already exists.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            WebView.enableSlowWholeDocumentDraw();
        }
        return R.layout.activity_my_webview2;
    }

    @SuppressLint("SetJavaScriptEnabled")
    @Override
    public void initView() {
        //需要分享的信息
        lengthInfos = getIntent().getParcelableArrayListExtra("list");

        String path = Environment.getExternalStorageDirectory().getAbsolutePath() + File.separator + "yz365" + File.separator;
        File destDir = new File(path);
        if (!destDir.exists()) {
            destDir.mkdirs();
        }
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // For bill id "B12" the names are "B12screen1.png" and "B12screen2.png". A missing extra
        // gives the prefix "null", because Java string concatenation turns a null reference into
        // that text.
        screenFile1 = new File(destDir, getIntent().getStringExtra("billid") + "screen1.png");
        screenFile2 = new File(destDir, getIntent().getStringExtra("billid") + "screen2.png");
        WebSettings webSettings = mWebView.getSettings();
        mWebView.getSettings().setCacheMode(WebSettings.LOAD_NO_CACHE);
        //支持缩放(适配到当前屏幕)
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setDisplayZoomControls(false);// 隐藏缩放按钮
        //支持缩放
        webSettings.setSupportZoom(true);
        mWebView.setInitialScale(250);
        //允许js执行
        mWebView.getSettings().setJavaScriptEnabled(true);
        //设置不支持屏蔽Image
        mWebView.getSettings().setBlockNetworkImage(false);
        //设置支持Http与Https混合模式
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // Lets an https page load some http content, such as images, in the platform's
            // compatibility mode; the setting only exists from Lollipop on.
            webSettings.setMixedContentMode(WebSettings.MIXED_CONTENT_COMPATIBILITY_MODE);
        }
        //加载理赔单网页
        mWebView.loadUrl(CallManager.QuickPayfor(getIntent().getStringExtra("billid")));
        // Returning true after loading the url in the same view keeps every link inside this
        // WebView. Each page start shows the loading dialog and each page finish dismisses it.
        mWebView.setWebViewClient(new WebViewClient() {
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                view.loadUrl(url);
                return true;
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                DialogUtil.showLoading(MyWebViewAcivity2.this);
            }

            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                DialogUtil.dismissProgress();
            }
        });
        Log.i("qwe",  CallManager.QuickPayfor(getIntent().getStringExtra("billid")));
        suchdeathsTv.setText("快速理赔单");
        titleOther.setVisibility(View.VISIBLE);
        titleOther.setText("分享");
        titleOther.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The capture runs before the dialog opens, so screenFile2 holds the page as it is
                // shown at the moment of the tap.
                MyWebViewAcivity2.captureWebView(mWebView, screenFile2);
                // Example: an image path "a.jpg" becomes
                // "a.jpg,<dir>/B12screen1.png,<dir>/B12screen2.png", while an empty or null path
                // becomes just the two screenshot paths.
                if (lengthInfos != null && lengthInfos.size() > 0) {
                    if (lengthInfos.get(0).getImgPath() != null && lengthInfos.get(0).getImgPath().length() > 0) {
                        lengthInfos.get(0).setImgPath(lengthInfos.get(0).getImgPath() + "," + screenFile1.getAbsolutePath() + "," + screenFile2.getAbsolutePath());
                    } else {
                        lengthInfos.get(0).setImgPath(screenFile1.getAbsolutePath() + "," + screenFile2.getAbsolutePath());
                    }
                }
                showShareDialog(lengthInfos);
            }
        });

    }

    @Override
    public void initData() {

    }

    @Override
    public void initListener() {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void processOnclick(View v) {

    }

    /**
     * The keys "image" and "text" must match the from array in showShareDialog. The order of icons
     * and ts sets each item's grid position, which onItemClick switches on; with one entry, only
     * position 0 exists.
     */
    public List<Map<String, Object>> getShareItems() {
        int[] icons = {R.mipmap.ic_ejiantong};
        String[] ts = {"E键通"};
        List<Map<String, Object>> lists = new ArrayList<>();
        for (int i = 0; i < icons.length; i++) {
            Map<String, Object> map = new HashMap<String, Object>();
            map.put("image", icons[i]);
            map.put("text", ts[i]);
            lists.add(map);
        }
        return lists;
    }

    /**
     * Grid taps start sharing, not this method: position 0 passes list to shareToEJianTong and
     * then dismisses the dialog, while the cancel text only dismisses.
     */
    private void showShareDialog(final List<LengthInfo> list) {
        Log.i("qwe",list.toString());
        final Dialog dialog = new Dialog(this, R.style.BottomDialog);
        View contentView = LayoutInflater.from(this).inflate(R.layout.dialog_share, null);
        dialog.setContentView(contentView);
        GridView gridView = (GridView) contentView.findViewById(R.id.gridView_dialog_share);
        TextView cancel = (TextView) contentView.findViewById(R.id.tv_dialog_share);

        cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });

        String[] from = {"image", "text"};
        int[] to = {R.id.image, R.id.text};
        SimpleAdapter simpleAdapter = new SimpleAdapter(this, getShareItems(), R.layout.item_dialog_share_gridview, from, to);
        gridView.setAdapter(simpleAdapter);

        gridView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switch (position) {
                    case 0:
                        shareToEJianTong(list);
                        dialog.dismiss();
                        break;
                    default:
                        break;
                }
            }
        });
        // These params exist only after setContentView has put the view into the dialog's content
        // frame, so this step must follow it. Example: if dpToPx returns 48 for 16 dp, a 1080 px
        // wide screen gives a width of 1032 px, with an 8 dp gap below.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) contentView.getLayoutParams();
        layoutParams.width = getResources().getDisplayMetrics().widthPixels - CoordinateUtils.dpToPx(this, 16.0F);
        layoutParams.bottomMargin = CoordinateUtils.dpToPx(this, 8.0F);
        contentView.setLayoutParams(layoutParams);
        dialog.getWindow().setGravity(Gravity.BOTTOM);
        dialog.getWindow().setWindowAnimations(R.style.BottomDialog_Animation);
        dialog.show();
    }


    /**
     * Rewrites each entry's comma-separated image paths to point into the yz365 folder, then picks
     * where to send the list. Example: "/x/a.jpg,/y/b.png" becomes "<dir>/a.jpg,<dir>/b.png" when
     * both names exist there. Any entry whose text contains "jpg" has all its paths checked, not
     * only the jpg ones; other entries are left as they are.
     */
    private void shareToEJianTong(List<LengthInfo> list) {
        boolean isJpg = true;
        for (int i = 0; i < list.size(); i++) {
            String imgs = list.get(i).getImgPath();
            if (imgs.contains("jpg")) {
                StringBuilder imgPath = new StringBuilder();
                String[] array = imgs.split(",");
                for (int j = 0; j < array.length; j++) {
                    String[] a = array[j].split("/");
                    String imgName = a[a.length - 1];
                    String path = Environment.getExternalStorageDirectory()
                            .getAbsolutePath()
                            + File.separator + "yz365"
                            + File.separator;
                    File mImages = new File(path, imgName);
                    // A missing file clears isJpg and stops this entry's loop. The flag is never
                    // set back, so later entries are not rewritten and the list goes to
                    // ShareCheckActivity.
                    if (!mImages.exists()) {
                        isJpg = false;
                        break;
                    }else {
                        imgPath.append(mImages.getAbsolutePath()).append(",");
                    }
                }
                if (isJpg){
                    list.get(i).setImgPath(imgPath.deleteCharAt(imgPath.length() - 1).toString().trim());
                }
            }
        }
        Log.i("qwe", "shareEJianTong: " + list.toString());
        if (isJpg) {
            // The ComponentName names the other app's package and activity exactly, which makes
            // the intent explicit. When that app is not installed, startActivity throws, and the
            // catch shows the install warning instead of finishing.
            try {
                ComponentName comp = new ComponentName(
                        "cn.sinonetwork.insurance.activity",
                        "cn.sinonetwork.insurance.activity.LoginActivity");
                Intent intent = new Intent();
                Bundle bundle = new Bundle();
                bundle.putString("bl_data", EarmarkRecognizer.buildUploadJson(list));
                Log.i("qwe", EarmarkRecognizer.buildUploadJson(list));
                intent.putExtras(bundle);
                intent.setComponent(comp);
                startActivity(intent);
                finish();
            } catch (Exception e) {
                //如果没有安装e键通则提示用户安装
                DialogUtil.showWarningDialog(this, "您没有安装E键通,请安装后再使用本功能");
            }
        } else {
            Log.i("qwe", "shareEJianTong: ");
            // The list goes on as parcelables under the same "list" key that initView reads.
            Intent intent = new Intent(this, ShareCheckActivity.class);
            intent.putParcelableArrayListExtra("list", (ArrayList<? extends Parcelable>) list);
            startActivity(intent);
            finish();
        }
    }

    /**
     * 截取webView的截图
     */
    public static boolean captureWebView(WebView webView, File imageFile) {
        // Measuring with no limit in either direction lets the height follow the content rather
        // than the screen. The view is then laid out, and the bitmap sized, at twice that, and the
        // canvas is scaled by 2 so the page fills it. Example: 1080 x 3000 px content gives a 2160
        // x 6000 ARGB_8888 bitmap, 4 bytes per pixel, about 51.8 MB. It returns true in every
        // case, because saveBitmap handles its own errors.
        Bitmap bitmap;
        //得到内容高度
        webView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
        //按内容高度布局
        webView.layout(0, 0, webView.getMeasuredWidth() * 2, webView.getMeasuredHeight() * 2);
        //获取WebView快照
        webView.setDrawingCacheEnabled(true);
        webView.buildDrawingCache();
        bitmap = Bitmap.createBitmap(webView.getMeasuredWidth() * 2, webView.getMeasuredHeight() * 2, Bitmap.Config.ARGB_8888);
        Canvas canvas1 = new Canvas(bitmap);
        canvas1.scale(2, 2);
        Paint paint = new Paint();
        canvas1.drawBitmap(bitmap, 0, webView.getMeasuredHeight(), paint);
        // 绘制webView
        webView.draw(canvas1);
        saveBitmap(bitmap, imageFile);
        // The file is written and nothing else holds the bitmap, so its pixels are freed now.
        bitmap.recycle();
        return true;
    }

    /**
     * 保存Bitmap到文件
     */
    public static void saveBitmap(Bitmap mBitmap, File imageFile) {
        // Writes JPEG at quality 0, the lowest on the 0 to 100 scale, then broadcasts a media scan
        // request with a file URI. Any I/O error is printed and swallowed, which also skips the
        // broadcast, and callers get no sign of it.
        try {
            FileOutputStream fos = new FileOutputStream(imageFile);
            //将Bitmap对象写入文件,并指定输出的格式和图片质量
            mBitmap.compress(Bitmap.CompressFormat.JPEG, 0, fos);
            fos.flush();
            fos.close();
            YZApplication.getContext().sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.parse("file://" + imageFile.getAbsolutePath())));

        } catch (FileNotFoundException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

}
