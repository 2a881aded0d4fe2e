/*
 * Shows an app-update prompt, downloads the new APK to external storage and hands it to the system
 * installer. start2 passes version, URL, description and flag as intent extras, and setupViews
 * reads them, fills the list from the description and wires the buttons. The update button first
 * stops the update while the user has unsent type-2 survey records. Otherwise startDownload runs
 * downloadApk on a worker thread, which reports progress and the finished file through the handler
 * on the main thread. The handler checks the file's package name and signatures against the
 * installed app before installApk, and a flag of "1" marks a forced update that cannot be
 * dismissed.
 */
package com.drarivia.yz365.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.FileProvider;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.YZApplication;
import com.drarivia.yz365.adapter.UpdateAdapter;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.db.DBManager;
import com.drarivia.yz365.db.SurveyInfo;
import com.drarivia.yz365.function.siteSurvey.SurveyRecordActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.io.BufferedInputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class UpdateActivity extends Activity {

    @Bind(R.id.bt_update)
    Button bt;
    @Bind(R.id.bt_cancel)
    Button bt_cancel;
    @Bind(R.id.tv_update_content)
    ListView mListView;
    @Bind(R.id.tv_update_version)
    TextView tvVersion;
    /**
     * The progress dialog and its percentage label exist only after startDownload creates them;
     * handler messages 0 and 2 rely on that.
     */
    AlertDialog progressDialog;
    TextView progressText;
    private String downloadUrl;

    private String description;
    private String version;
    private String flag;
    private UpdateAdapter adapter;
    private int screenWidth, screenHeight;
    final int retryLimit = 3;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Screen size is read here so onAttachedToWindow, which runs later, can size the window
        // from it.
        DisplayMetrics outMetrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(outMetrics);
        screenWidth = outMetrics.widthPixels;
        screenHeight = outMetrics.heightPixels;
        setContentView(R.layout.activity_update);
        ButterKnife.bind(this);// 要写在setContentView后面，否则会报空指针错误
        setupViews();
    }

    /**
     * Adds FLAG_ACTIVITY_NEW_TASK so a caller holding a non-Activity context can launch the
     * prompt; these four extras are the only inputs setupViews reads.
     */
    public static void start2(Context context, String version, String url, String description, String flag) {
        Intent intent = new Intent(context, UpdateActivity.class);
        intent.putExtra("version", version);
        intent.putExtra("url", url);
        intent.putExtra("description", description);
        intent.putExtra("flag", flag);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(intent);
    }

    private void setupViews() {
        version = getIntent().getStringExtra("version");
        downloadUrl = getIntent().getStringExtra("url");
        description = getIntent().getStringExtra("description");
        Log.i("qwe", description);
        flag = getIntent().getStringExtra("flag");
        Log.i("qwe", "flag====" + flag);
        // Any flag other than "1" lets the user dismiss the prompt by touching outside or with the
        // now visible ignore button; "1" hides that button and keeps the prompt up.
        if (!flag.equals("1")) {//是否是强制升级
            setFinishOnTouchOutside(true);
            bt_cancel.setVisibility(View.VISIBLE);
            bt_cancel.setText("忽略");
        } else if (flag.equals("1")) {
            setFinishOnTouchOutside(false);
            bt_cancel.setVisibility(View.GONE);
        } else {
            setFinishOnTouchOutside(true);
        }
        tvVersion.setText(version);
        // The description is split on a literal '|', escaped because split takes a regex, giving
        // one list row per part: "a|b|c" gives three rows.
        List<String> content = Arrays.asList(description.split("\\|"));
        Log.i("qwe", content.size() + "=======");
        adapter = new UpdateAdapter(content, this);
        mListView.setAdapter(adapter);
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //先查询电子表
                List<SurveyInfo> _infos = new ArrayList<>();
                // Collects records of type 2 that have no user or whose user matches the stored
                // "ID"; records with a null type are skipped before the comparison unboxes the
                // type.
                List<SurveyInfo> infos;
                infos = DBManager.getInstance(UpdateActivity.this).queryList();
                for (int i = 0; i < infos.size(); i++) {
                    if ((infos.get(i).getUserId() == null||infos.get(i).getUserId().equals(PreferenceUtil.getString2("ID", UpdateActivity.this))) && infos.get(i).getType() != null) {
                        if (infos.get(i).getType() == 2) {
                            _infos.add(infos.get(i));
                        }
                    }
                }
                // Any such record stops the download: confirming the dialog opens
                // SurveyRecordActivity and closes this prompt instead of updating.
                if (_infos.size() > 0) {
                    DialogUtil.showConfirmDialog(UpdateActivity.this, "您有未上传完的单子，请先上传", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            Intent intent = new Intent(UpdateActivity.this, SurveyRecordActivity.class);
                            startActivity(intent);
                            finish();
                        }
                    });
                } else {
                    startDownload();
                }
            }
        });
        bt_cancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //把cancelUpApp变为1，等于不更新
                PreferenceUtil.putString("cancelUpApp", "1", UpdateActivity.this);
                // Besides setting cancelUpApp to "1", ignoring records which version was skipped
                // and under which phone number in the spisbeta preferences; the back key in the
                // non-forced case writes the same pair.
                SharedPreferences shearPre = getSharedPreferences("spisbeta", Context.MODE_PRIVATE);
                SharedPreferences.Editor editor = shearPre.edit();
                editor.putString("sp_betaversion", version);
                editor.putString("sp_loginid", PreferenceUtil.getString2("手机号码", UpdateActivity.this));
                editor.commit();
                finish();
            }
        });
    }

    protected void startDownload() {
        // Writes "0" for cancelUpApp, the opposite of the value the ignore button stores.
        PreferenceUtil.putString("cancelUpApp", "0", UpdateActivity.this);
        // Without storage write permission the file cannot be saved, so a toast is shown and the
        // prompt closes after 1500 ms.
        if (ActivityCompat.checkSelfPermission(UpdateActivity.this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(UpdateActivity.this, "抱歉！您未获得访问设备文件的权限，不可下载App！请授权访问！", Toast.LENGTH_LONG).show();
            new Handler().postDelayed(() -> {    //延时1.5秒
                closeActivity();
            },  1500);
        } else {
            AlertDialog.Builder builder = new AlertDialog.Builder(this);
            View progressbar = LayoutInflater.from(UpdateActivity.this).inflate(R.layout.dialog_pb, null);
            final ProgressBar progressBar = (ProgressBar) progressbar.findViewById(R.id.progressBarHorizontal);
            progressText = (TextView) progressbar.findViewById(R.id.tv_pb);
            progressDialog = builder.create();
            progressDialog.setCanceledOnTouchOutside(false);
            progressDialog.show();
            Window window = progressDialog.getWindow();
            window.getDecorView().setPadding(30, 0, 30, 0);
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.width = WindowManager.LayoutParams.MATCH_PARENT;
            lp.height = WindowManager.LayoutParams.WRAP_CONTENT;
            window.setAttributes(lp);

            progressDialog.setContentView(progressbar);
            // Network and file I/O run on this worker thread; any exception thrown by downloadApk
            // dismisses the dialog and posts message 3 for the failure toast.
            new Thread() {
                @Override
                public void run() {
                    try {
                        downloadApk(version, downloadUrl, progressBar);  //返回成功下载的apk对应的文件对象
                        sleep(3000);
                    } catch (Exception e) {
                        progressDialog.dismiss();
                        //飘窗提示下载新版本失败
                        Message msg = new Message();
                        msg.what = 3;
                        handler.sendMessage(msg);
                        e.printStackTrace();
                    }

                }
            }.start();
        }
    }

    /**
     * Created while the activity is constructed, so it is bound to the main looper and
     * handleMessage runs on the UI thread: 0 updates the percentage text, 2 verifies and installs
     * the downloaded file and closes the dialog, 3 shows the failure toast.
     */
    @SuppressLint("HandlerLeak")
    Handler handler = new Handler() {
        @Override
        public void handleMessage(android.os.Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    progressText.setText((String) msg.obj);
                    break;
                case 2:
                    File file = (File) msg.obj;
                    // A file that fails the signature check is not installed, and the same failure
                    // toast as message 3 is shown.
                    if (hasSameSignature(file)) {
                        installApk(file);
                    } else {
                        Toast.makeText(YZApplication.getContext(), "下载新版本失败", Toast.LENGTH_SHORT).show();
                    }
                    progressDialog.dismiss(); //结束掉进度条对话框
                    break;
                case 3:
                    Toast.makeText(YZApplication.getContext(), "下载新版本失败", Toast.LENGTH_SHORT).show();
                    break;

            }

        }
    };

    private void closeActivity() {
        finish();
    }

    /**
     * Returns true only when the archive parses, declares this app's package name, has at least
     * one signature, and its signature array equals the installed one element by element in order;
     * an unknown package name yields false.
     */
    private boolean hasSameSignature(File file) {
        try {
            PackageManager pm = getPackageManager();
            PackageInfo archive = pm.getPackageArchiveInfo(file.getAbsolutePath(), PackageManager.GET_SIGNATURES);
            if (archive == null || !getPackageName().equals(archive.packageName)) {
                return false;
            }
            PackageInfo installed = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return archive.signatures != null && archive.signatures.length > 0
                    && installed.signatures != null
                    && Arrays.equals(archive.signatures, installed.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * Saves to the external storage root as "hbyzbx" + version + ".apk", so version "2.1" gives
     * hbyzbx2.1.apk. Returns null when storage is not mounted; a failing step throws to the caller.
     */
    public File downloadApk(String version, String path, ProgressBar pd) throws Exception {
        //如果相等的话表示当前的sdcard挂载在手机上并且是可用的
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            try {
                URL url = new URL(path);

                HttpURLConnection conn = (HttpURLConnection) url.openConnection();
                conn.setConnectTimeout(5000);
                // The content length sets the progress bar's maximum and is the divisor for the
                // percentage below.
                int filesize = conn.getContentLength();
                pd.setMax(filesize);
                InputStream is = conn.getInputStream();
                String fileName = Environment.getExternalStorageDirectory() + "/";
                File file = new File(fileName, "hbyzbx" + version + ".apk");
                if (file.exists()) {
                    file.delete();
                    file.createNewFile();
                }
                FileOutputStream fos = new FileOutputStream(file);
                BufferedInputStream bis = new BufferedInputStream(is);
                byte[] buffer = new byte[1024];
                int len;
                int total = 0;
                // Each chunk of up to 1024 bytes is written, added to total and reported: with
                // filesize 2048, a total of 512 gives 25.0, which is sent as "25%".
                while ((len = bis.read(buffer)) != -1) {
                    fos.write(buffer, 0, len);
                    total += len;      //获取当前下载量
                    pd.setProgress(total);
                    float download = (float) total / filesize * 100;
                    Message msg = new Message();
                    msg.what = 0;
                    msg.obj = (int) download + "%";
                    handler.sendMessage(msg);
                }
                // Message 2 hands the file to the handler, which verifies and installs it on the
                // main thread.
                Message msg = new Message();
                msg.what = 2;
                msg.obj = file;
                handler.sendMessage(msg);

                fos.close();
                bis.close();
                is.close();
                return file;
            } catch (Exception e) {
                String error = e.getCause().toString();
                String e2 = e.getMessage();
                // Rethrowing passes the failure to the worker thread's catch block, which posts
                // message 3.
                throw e;
            }
        } else {
            // When storage is not mounted, null is returned without posting any message.
            return null;
        }
    }

    protected void installApk(File file) {

        Intent intent = new Intent(Intent.ACTION_VIEW);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {//判读版本是否在7.0以上
            Uri apkUri =
                    FileProvider.getUriForFile(this, "com.drarivia.yz365.fileprovider", file);
            //添加这一句表示对目标应用临时授权该Uri所代表的文件
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.addFlags(Intent.FLAG_GRANT_READ_URI_PERMISSION);
            intent.setDataAndType(apkUri, "application/vnd.android.package-archive");
        } else {
            intent.setAction(Intent.ACTION_VIEW);
            intent.addCategory(Intent.CATEGORY_DEFAULT);
            intent.setType("application/vnd.android.package-archive");
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        }
        startActivity(intent);
    }

    /**
     * Time of the last back press in milliseconds; it stays 0 until the first press, so the first
     * press always shows the exit hint.
     */
    private long lastBackPressTime = 0;

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        long currentBackPressTime = System.currentTimeMillis();

        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                // In a forced update, back never just closes the prompt: a second press within
                // 2000 ms closes MainActivity, the settings screen and the current base activity
                // and ends the process, so presses 1500 ms apart exit while presses 2500 ms apart
                // only repeat the hint.
                if (flag.equals("1")) {
                    if (currentBackPressTime - lastBackPressTime < 2 * 1000) {

                        //执行两次退出动作
                        MainActivity.finishMainActivity();
                        SettingActivity.closeSettings();
                        BaseActivity.finishCurrent();
                        System.exit(0);
                    } else {
                        Toast.makeText(this, "再按一次退出程序", Toast.LENGTH_SHORT).show();
                        lastBackPressTime = System.currentTimeMillis();
                    }
                } else {
                    // Outside a forced update, back writes the same ignored version and phone
                    // number as the ignore button but leaves cancelUpApp unchanged.
                    SharedPreferences shearPre = getSharedPreferences("spisbeta", Context.MODE_PRIVATE);
                    SharedPreferences.Editor editor = shearPre.edit();
                    editor.putString("sp_betaversion", version); //保存已忽略的版本
                    editor.putString("sp_loginid", PreferenceUtil.getString2("手机号码", UpdateActivity.this));
                    editor.commit();
                    finish();
                }

                break;

        }

        // Every key is reported as handled, so none reaches the default Activity handling,
        // including the default finish on back.
        return true;
    }

    @Override
    public void onAttachedToWindow() {
        super.onAttachedToWindow();
        View decor = this.getWindow().getDecorView(); // 获取装饰视图
        WindowManager.LayoutParams params = (WindowManager.LayoutParams) decor
                .getLayoutParams();
        // Centers the window and sizes it to 90% of the screen width and 75% of its height: a 1080
        // x 1920 screen gives 972 x 1440.
        params.gravity = Gravity.CENTER;  // 设置对话框对齐方式
        params.width = screenWidth * 9 / 10;
        params.height = screenHeight * 3 / 4;
        this.getWindowManager().updateViewLayout(decor, params);
    }

}
