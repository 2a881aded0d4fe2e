/*
 * Shows an update prompt as a centred, dialog-sized activity, then downloads and installs the new
 * APK. start packs version, URL, description and flag into the intent. onCreate measures the
 * screen and binds the views, and initData reads the extras, lists the description split on "|"
 * and wires up the buttons. Pressing update opens a horizontal progress dialog and hands the URL
 * to ApkDownloader, whose background callbacks are moved onto the UI thread to update progress,
 * report failure or launch the installer. A flag of "1" makes the update compulsory: the cancel
 * button is hidden and pressing back reopens the screen.
 */
package com.drarivia.yz365.demo;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.support.annotation.Nullable;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.adapter.UpdateAdapter;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.io.File;
import java.util.Arrays;
import java.util.List;

/**
 * 强制更新弹窗
 */

public class UpdateActivity2 extends Activity implements View.OnClickListener {
    @Bind(R.id.tv_update_version)
    TextView tvVersion;
    @Bind(R.id.tv_update_content)
    ListView mListView;
    @Bind(R.id.bt_cancel)
    Button btCancel;
    private String version;
    @Bind(R.id.bt_update)
    Button bt;
    private String url;
    private String description;
    private String flag;
    /**
     * Passed to ApkDownloader.download as the target directory; it is the same folder DemoActivity
     * checks for an existing APK.
     */
    private String savePath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/download2/";
    private ProgressDialog progressDialog;
    private UpdateAdapter adapter;
    //获取屏幕宽高
    private int screenWidth;
    private int screenHeight;

    /**
     * All four extras are needed, because initData calls equals on flag and split on description
     * without checking for null.
     */
    public static void start(Context context, String version, String url, String description, String flag) {
        Intent starter = new Intent(context, UpdateActivity2.class);
        starter.putExtra("version", version);
        starter.putExtra("url", url);
        starter.putExtra("description", description);
        starter.putExtra("flag", flag);
        context.startActivity(starter);
    }

    private Context context;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        //动态获取有效宽高，方便后续宽高设置
        DisplayMetrics dm = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The screen size is captured before the window is attached, so that onAttachedToWindow
        // can size the window from these fields.
        screenWidth = dm.widthPixels;
        screenHeight = dm.heightPixels;
        setContentView(R.layout.activity_update);
        // Binding has to follow setContentView, because the views are looked up in the inflated
        // layout.
        ButterKnife.bind(this);
        context = this;
        //初始化数据
        initData();
    }

    /**
     * 初始化控件
     */
    private void initData() {
        //获取跳转携带过来的值
        Intent intent = getIntent();
        version = intent.getStringExtra("version");
        url = intent.getStringExtra("url");
        description = intent.getStringExtra("description");
        flag = intent.getStringExtra("flag");
        //根据flag值判断是否可获取焦点
        if (flag.equals("1")) {
            setFinishOnTouchOutside(false);
            btCancel.setVisibility(View.GONE);
        } else {
            btCancel.setVisibility(View.VISIBLE);
            btCancel.setOnClickListener(this);
            setFinishOnTouchOutside(true);
        }
        //设置显示值
        tvVersion.setText(version);

        // For example, "fixed crash|faster login" becomes two list rows, while a description
        // without "|" gives a single row.
        List<String> desList = Arrays.asList(description.split("\\|"));

        adapter = new UpdateAdapter(desList, this);
        mListView.setAdapter(adapter);
        //下载
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startDownload(context);
            }
        });
    }

    /**
     * 开始下载
     *
     * @param context
     */
    protected void startDownload(Context context) {
        // The dialog is created before the download starts, so it already exists when the first
        // progress callback arrives.
        showProgressDialog(context);
        // The cast requires the context to be an Activity; the update button passes this activity.
        download((Activity) context);
    }

    /**
     * 设置进度条
     *
     * @param context
     */
    private void showProgressDialog(Context context) {
        progressDialog = new ProgressDialog(context);
        progressDialog.setMax(100);
        // Back and outside touches cannot close the dialog; only its button does, and dismissing
        // it leaves the running download untouched.
        progressDialog.setCancelable(false);
        progressDialog.setMessage("正在下载...");
        progressDialog.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL);
        progressDialog.setButton(DialogInterface.BUTTON_POSITIVE, "取消", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                progressDialog.dismiss();
            }
        });
        progressDialog.show();
    }

    /**
     * 下载
     *
     * @param activity
     */
    public void download(final Activity activity) {
        ApkDownloader.getInstance().download(url, savePath, new ApkDownloader.DownloadListener() {
            @Override
            public void onFailure2() {
                // A failure only shows a toast, and the progress dialog stays open until its
                // button is pressed.
                runOnUiThread(new Runnable() {
                    @Override
                    public void run() {
                        Toast.makeText(activity, "下载失败", Toast.LENGTH_SHORT).show();
                    }
                });
            }

            @Override
            public void onSuccess(final File file) {
                //因为所有的UI操作都在主线程进行，所以，子线程中没法进行UI操作
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        progressDialog.setMessage("下载完成");
                        progressDialog.dismiss();
                        installApk(file);
                    }
                });
            }

            @Override
            public void onProgress(final long current, final long total) {
                //因为所有的UI操作都在主线程进行，所以，子线程中没法进行UI操作
                runOnUiThread(new Runnable() {

                    @Override
                    public void run() {
                        // For example, 512000 of 2048000 bytes gives 25.0, which is shown as 25
                        // out of the maximum of 100.
                        float percent = current * 1.0f / total * 100.0f;
                        progressDialog.setProgress((int) percent);
                    }
                });
            }
        });
    }

    /**
     * 安装app
     *
     * @param file
     */
    protected void installApk(File file) {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // 判断是否是AndroidN以及更高的版本
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // From Android N onward, the file is shared through a FileProvider content URI with
            // read permission granted, and the authority string must match the provider declared
            // for the app.
            Uri contentUri = FileProvider.getUriForFile(this, "com.drarivia.yz365.fileprovider", file);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(contentUri, "application/vnd.android.package-archive");
        } else {
            // On older versions, a plain file URI is handed to the installer instead.
            intent.setAction(android.content.Intent.ACTION_VIEW);
            //类别:用来设置意图目标行为的类别  默认
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setType("application/vnd.android.package-archive");
            //在服务中开启activity必须设置setFlags(Intent.FLAG_ACTIVITY_NEW_TASK) 否则报错
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            //给定数据类型
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        //清除登录信息
        PreferenceUtil.removeKey("Login", this);
        // The stored login key is removed just before the installer opens.
        this.startActivity(intent);
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // In forced mode, back shows a toast and starts another copy of this screen with the
            // same extras; otherwise the activity finishes. In both cases the event still goes to
            // super, so the default back handling also runs.
            if (flag.equals("1")) {
                Toast.makeText(this, "此版本需要强制升级，否则一些功能用不了!", Toast.LENGTH_SHORT).show();
                //重新开一次
                UpdateActivity2.start(this, version, url, description, flag);
            } else {
                //关闭页面
                UpdateActivity2.this.finish();
            }
        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * 设置宽高 宽度是屏幕的九成，高度是屏幕的4分之3
     */
    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        WindowManager.LayoutParams attributes = null;
        View decorView = getWindow().getDecorView();
        attributes = (WindowManager.LayoutParams) decorView.getLayoutParams();
        attributes.gravity = Gravity.CENTER;
        // For example, a 1080x1920 screen gives a centred window of 972x1440.
        attributes.width = screenWidth * 9 / 10;
        attributes.height = screenHeight * 3 / 4;
        getWindowManager().updateViewLayout(decorView, attributes);
    }

    @Override
    public void onClick(View v) {
        int i = v.getId();
        // Only the cancel button is routed here, and it is connected only when flag is not "1".
        if (i == R.id.bt_cancel) {
            finish();

        }
    }
}
