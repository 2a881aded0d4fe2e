/*
 * Drives a camera screen that reads ear tags: each successful autofocus hands a single preview
 * frame to EarmarkRecognizer, and a recognized 15-character tag stops the preview and is checked
 * with the server. The check runs alone in checkEarmark, or in uploadEarmark with a watermarked
 * photo when a bitmap came back. Accepted tags are added to scannedList, scannedBeans and
 * earmarkList, saved through DBUtils, posted on EventBus and confirmed in a dialog that the
 * handler closes two seconds later before focusing again. Manual entry returns through
 * onActivityResult, and the back key hands earmarkList back as JSON with result code 94. The
 * camera field and the previewing flag are shared by every restart path; onPause releases the
 * camera and onResume or surfaceCreated reopens it.
 */
package com.drarivia.yz365.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.google.gson.Gson;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.EarCheckBean;
import com.drarivia.yz365.bean.EarmarkInfoBean;
import com.drarivia.yz365.db.DBUtils;
import com.drarivia.yz365.utils.DateUtils2;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.EarmarkRecognizer;
import com.drarivia.yz365.utils.FileUtils;
import com.drarivia.yz365.utils.ImageUtils;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.TimeCallback;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.utils.luban.CompressListener;

import java.io.File;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Response;

/**
 * Implements the preview-frame and surface callbacks itself, so the camera delivers frames to
 * onPreviewFrame and the surface lifecycle calls initCamera.
 */
public class HarmlessReadEarMarkActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private ImageButton scanButton, closeButton, switchButton;
    private TextView rangeTv, totalTv, lastTv, getBackTv, suchdeathsTv, eartagTv;
    private CheckBox photoCheckBox;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Null when opening failed or after onPause released it; many camera calls below sit behind
     * null checks or empty catches for that reason.
     */
    private Camera camera;
    /**
     * Set true by initCamera and false by scanCallback once a valid-length tag is read; the
     * handler, the dialog buttons and onResume restart the preview only while it is false.
     */
    private boolean previewing = false;

    @SuppressLint("HandlerLeak")
    private Handler handler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (successDialog != null && successDialog.isShowing()) {
                successDialog.dismiss();
            }

            if (photoSuccessDialog != null && photoSuccessDialog.isShowing()) {
                photoSuccessDialog.dismiss();
            }

            try {
                if (camera != null && !previewing) {//camera防范
                    camera.startPreview();
                    camera.cancelAutoFocus();//先要取消掉进程中所有的聚焦功能
                    camera.autoFocus(autoFocusCallback);
                }
            } catch (Exception e) {
            }
        }
    };

    /**
     * Drives the scan loop. A successful focus registers a one-shot preview callback, so one frame
     * reaches onPreviewFrame per focus. A failed focus is cancelled and retried at once, looping
     * until focus succeeds.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                camera.setOneShotPreviewCallback(HarmlessReadEarMarkActivity.this);
            } else {
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        }
    };

    private boolean flashOn = false;
    private int earmarkType;//0-专标，1-普标
    private AlertDialog successDialog;
    private AlertDialog photoSuccessDialog;
    /**
     * Holds only the tags accepted in this screen session; its size is the count shown in totalTv.
     */
    private ArrayList<EarmarkInfoBean> scannedBeans = new ArrayList<>();
    private String title, insuredId, insuranceClause, billCode;//不是所有界面经过这里都有insuranceClause
    /**
     * Holds the tags known on entry (the list extra) plus each tag added here; it is used to
     * reject duplicates and is passed to the manual input screen.
     */
    private ArrayList<String> scannedList;
    /**
     * isPay is sent with every check and stored with each tag; isSignFarm selects the server API;
     * an isCb of 0 hides the tag-type label.
     */
    private int isPay, isSignFarm, isCb;
    /**
     * Numeric string from the INSURTYPE extra; it decides whether photo mode is forced and is
     * passed into the watermark.
     */
    private String insurType;
    /**
     * The list handed back to the caller on back: the allData extra plus every tag added in this
     * screen.
     */
    private List<EarmarkInfoBean> earmarkList;


    /**
     * Requested together under request code 1 whenever any of the three grants tested in
     * checkPermissions is missing.
     */
    private static String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION};

    //检查是否有权限
    public void checkPermissions() {

        // The empty branch means nothing happens when camera, write-storage and fine-location
        // grants are all present; otherwise the whole permissions array is requested.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) ==
                PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                == PackageManager.PERMISSION_GRANTED
                && ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION)
                == PackageManager.PERMISSION_GRANTED) {
        } else {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }


    /**
     * Receives the single frame armed by autoFocusCallback. Width and height are passed swapped
     * relative to the preview size: with a 1280x720 preview the recognizer gets width 720 and
     * height 1280.
     */
    @Override
    public void onPreviewFrame(byte[] bytes, Camera camera) {
        if (camera != null) {
            try {
                int width = camera.getParameters().getPreviewSize().height;
                int height = camera.getParameters().getPreviewSize().width;
                // The checkbox picks which recognizer entry point runs; both report to
                // scanCallback, whose onSuccess uploads a photo only when a non-null bitmap
                // arrives.
                if (photoCheckBox.isChecked()) {//开启拍照
                    EarmarkRecognizer.recognizeEarmarkWithBitmap(bytes, width, height, scanCallback);

                } else {//关闭拍照
                    EarmarkRecognizer.recognizeEarmark(bytes, width, height, scanCallback);
                }
            } catch (Exception e) {
                // Any exception while reading parameters or starting recognition ends the screen
                // with a toast.
                Toast.makeText(this, "扫描界面出现异常", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * Runs once the surface exists, which setPreviewDisplay in initCamera needs; onResume also
     * calls it directly when the surface is already valid.
     */
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        // Camera Initialization
        initCamera();
    }

    /**
     * Size changes are ignored; the preview size is chosen once in initCamera.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int format, int width, int height) {

    }

    /**
     * Nothing is released here; onPause is where the camera is stopped and released.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    /**
     * Opens camera 0, binds it to the surface, picks a preview size, sets NV21 frames and a
     * 90-degree display rotation, then starts the preview and the focus loop. Any setup failure
     * releases the camera and leaves the field null, so later null checks skip camera work.
     */
    private void initCamera() {
        try {
            camera = Camera.open(0);// 打开指定摄像头
        } catch (Exception e) {
            // If opening fails, camera stays null; the first call in the next block then throws,
            // landing in its catch, which returns.
            Log.e("TAG", "surfaceCreated Exception: ", e);
        }
        try {
            Camera.Parameters parameters = camera.getParameters(); // 返回相机服务的当前设置

            camera.setPreviewDisplay(surfaceHolder);
            // Starting floor for the size search: only sizes strictly larger than 500x400 and
            // strictly smaller than 1300x1000 can be taken.
            int bestWidth = 500;
            int bestHeight = 400;
            boolean found = false;

            List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();// 获取相机支持的预览尺寸
            if (previewSizes.size() > 1) {// 若只有一种尺寸，则我们无法选择，需要使用默认值
                // Each accepted size becomes the new floor, so a later size must beat the last one
                // taken in both dimensions, and the outcome depends on list order. With 640x480,
                // 1280x720, 800x600 in that order, 640x480 is taken, then 1280x720, and 800x600 is
                // skipped, leaving 1280x720.
                for (int i = 0; i < previewSizes.size(); i++) {
                    if (previewSizes.get(i).width > bestWidth && previewSizes.get(i).height > bestHeight) {
                        if (previewSizes.get(i).width < 1300 && previewSizes.get(i).height < 1000) {
                            bestWidth = previewSizes.get(i).width;
                            bestHeight = previewSizes.get(i).height;
                            found = true;
                        }
                    }
                }
            }

            // If no size qualified, or only one was offered, the camera's current preview size is
            // kept.
            if (found) {
                parameters.setPreviewSize(bestWidth, bestHeight);
            }
            // NV21 is the layout of the byte array that onPreviewFrame hands to the recognizer.
            parameters.setPreviewFormat(ImageFormat.NV21);//设置图像的格式
            camera.setParameters(parameters); // 传递相机参数

            // Rotates only the on-screen preview; the preview callback bytes keep the sensor
            // orientation.
            camera.setDisplayOrientation(90);
        } catch (Exception e) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return;
        }
        camera.startPreview();

        // The first focus request starts the focus-then-frame loop; previewing is then marked true
        // so the restart paths leave a running preview alone.
        if (!previewing) {
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
            previewing = true;
        } else {
            camera.autoFocus(autoFocusCallback);//autoFocusCallBack自动对焦
        }
        previewing = true;
    }

    /**
     * Photo-mode path. It verifies the tag with the server, then saves the rotated frame as a JPEG
     * in a yz365 folder on external storage, fetches a time string, watermarks the image and
     * records the tag only once the watermarked file is ready. The server check, the time request
     * and the watermark step are all asynchronous, so the recording happens inside the compression
     * listener.
     */
    private void uploadEarmark(final String earmark, final Bitmap bitmap) {
        // The request carries the stored 时间 preference value, the tag, isPay and insuredId.
        EarCheckBean earCheckBean = new EarCheckBean(PreferenceUtil.getString2("时间", this), earmark, isPay, insuredId);
        Call<ResultPublic> tCall;

        // A positive IsSignFarm extra sends the check to getAPIForEar3; zero, the default, or a
        // negative value sends it to getAPIForEar2.
        if (isSignFarm > 0) {
            tCall = CallManager.getAPIForEar3().check(earCheckBean);
        } else {
            tCall = CallManager.getAPIForEar2().check(earCheckBean);
        }

        // The loading dialog is closed in both onResponse and onFailure.
        DialogUtil.showLoading(this);

        tCall.enqueue(new retrofit2.Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                DialogUtil.dismissProgress();
                final ResultPublic allResult = response.body();
                // A missing body, as Retrofit gives for a non-success HTTP status, is shown as a
                // network problem; the preview stays stopped until the tip's button is pressed.
                if (allResult == null) {
                    showTip("请检查网络");
                    return;
                }
                if (!allResult.isIsError()) {
                    // Locks on the activity, the same monitor scanCallback uses, while checking
                    // and using the duplicate list.
                    synchronized (HarmlessReadEarMarkActivity.this) {
                        // Checks for duplicates again because the tag may have been added by
                        // another path while the request ran; a duplicate just restarts scanning,
                        // with no dialog.
                        if (!scannedList.contains(earmark)) {
                            //sd卡根目录下建立一个文件夹，用来保存图片
                            String filePath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator;
                            File file = new File(filePath);
                            if (!file.exists()) {
                                file.mkdirs();
                            }
                            boolean isCB = false;
                            // isCB is false only when the IsCB extra is exactly 0; a missing extra
                            // yields -1 and so true. Example: IsCB=2 gives true, IsCB=0 gives
                            // false.
                            int iscb = getIntent().getIntExtra("IsCB", -1);
                            if (iscb != 0) {
                                isCB = true;
                            }
                            // A random UUID name gives each capture its own file in the folder.
                            final File imageFile = new File(file, UUID.randomUUID() + ".jpg");
                            FileUtils.saveBitmapToFile(bitmap, imageFile.getAbsolutePath());
                            final boolean finalIsCB = isCB;
                            // The watermark text includes the time string delivered to
                            // onTimeReceived, the location, name and address extras, insurType,
                            // the isCB flag, the tag and the stored user name.
                            ServerTimeSync.requestServerTime(HarmlessReadEarMarkActivity.this, new TimeCallback() {
                                @Override
                                public void onTimeReceived(String serverTime) {
                                    WatermarkUtils.addWatermark(billCode, imageFile.getAbsolutePath(), "图片来源：识别\n" + serverTime, getIntent().getStringExtra("location"), getIntent().getStringExtra("name"), getIntent().getStringExtra("address"), insurType, finalIsCB, earmark, PreferenceUtil.getString2("name", HarmlessReadEarMarkActivity.this), new CompressListener() {
                                        @Override
                                        public void onStart() {

                                        }

                                        @Override
                                        public void onSuccess(final File file) {
                                            EarmarkInfoBean bean;
                                            // An insuranceClause of 1 records the weight extra and
                                            // leaves length empty; any other value, including
                                            // null, records the length extra and leaves weight
                                            // empty.
                                            if (HarmlessReadEarMarkActivity.this.insuranceClause != null && insuranceClause.equals("1")) {
                                                bean = new EarmarkInfoBean(earmark, getIntent().getStringExtra("weight"), "", file.getAbsolutePath(), DateUtils2.getCurrentTime(), isPay, getIntent().getIntExtra("lengthLevel", -1));
                                            } else {
                                                bean = new EarmarkInfoBean(earmark, "", getIntent().getStringExtra("length"), file.getAbsolutePath(), DateUtils2.getCurrentTime(), isPay, getIntent().getIntExtra("lengthLevel", -1));
                                            }

                                            scannedBeans.add(bean);
                                            earmarkList.add(bean);
                                            scannedList.add(earmark);

                                            //这里是在原来的界面内显示的，更新界面
                                            totalTv.setText(Html.fromHtml("已成功扫描<font color = green>" + scannedBeans.size() + "</font>个耳标"));
                                            lastTv.setText("最近扫描成功的耳标号：" + earmark);

                                            // Null length or weight extras are stored as empty
                                            // strings; lengthLevel defaults to -1 in the scan
                                            // paths.
                                            DBUtils.saveEarmarkFroDB(HarmlessReadEarMarkActivity.this, billCode, 1, isPay, earmark,
                                                    getIntent().getStringExtra("length") != null ? getIntent().getStringExtra("length") : "",
                                                    getIntent().getStringExtra("weight") != null ? getIntent().getStringExtra("weight") : "", getIntent().getIntExtra("lengthLevel", -1));

                                            // Records the watermarked picture against billCode and
                                            // the tag, alongside the earmark row saved above.
                                            DBUtils.savePicForDB(HarmlessReadEarMarkActivity.this, billCode, "1", 2, 1, earmark, file.getAbsolutePath(), "", "", 0, 0, 4);

                                            // Subscribers on the default EventBus receive each new
                                            // bean as it is added.
                                            EventBus.getDefault().post(bean);

                                            AlertDialog.Builder builder = new AlertDialog.Builder(HarmlessReadEarMarkActivity.this);
                                            View view = LayoutInflater.from(HarmlessReadEarMarkActivity.this).inflate(R.layout.dialog_nopermission, null);
                                            TextView tv = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
                                            tv.setText("添加成功");
                                            builder.setView(view).setTitle("提示");

                                            // Pressing OK restarts scanning at once; otherwise the
                                            // delayed handler message closes the dialog and
                                            // resumes after two seconds.
                                            photoSuccessDialog = builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    try {
                                                        if (camera != null && !previewing) {
                                                            camera.startPreview();
                                                            camera.cancelAutoFocus();
                                                            camera.autoFocus(autoFocusCallback);
                                                        }
                                                    } catch (Exception e) {
                                                    }
                                                }
                                            }).create();
                                            photoSuccessDialog.show();
                                            // Schedules the automatic close-and-resume two seconds
                                            // after the dialog appears.
                                            handler.sendMessageDelayed(handler.obtainMessage(), 2000);
                                        }

                                        @Override
                                        public void onError(Throwable e) {
                                            // A failed watermark step records nothing and only
                                            // shows a bottom tip.
                                            DialogUtil.showBottomTip(HarmlessReadEarMarkActivity.this, "图片压缩失败");
                                        }
                                    });
                                }
                            });


                        } else {
                            try {
                                if (camera != null && !previewing) {
                                    camera.startPreview();
                                    camera.cancelAutoFocus();
                                    camera.autoFocus(autoFocusCallback);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                } else {
                    // A server-side rejection shows its message through showTip, whose button
                    // resumes scanning.
                    showTip(allResult.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                // Transport failures show the same network tip; scanning resumes from its button.
                DialogUtil.dismissProgress();
                showTip("请检查网络");
            }
        });
    }

    /**
     * Text-only path, used when recognition returned no bitmap. It runs the same server check as
     * uploadEarmark, but on success records the tag at once with an empty photo path and no
     * picture row.
     */
    private void checkEarmark(final String earmark) {
        EarCheckBean earCheckBean = new EarCheckBean(PreferenceUtil.getString2("时间", this), earmark, isPay, insuredId);
        Call<ResultPublic> tCall;

        if (isSignFarm > 0) {
            tCall = CallManager.getAPIForEar3().check(earCheckBean);
        } else {
            tCall = CallManager.getAPIForEar2().check(earCheckBean);
        }

        DialogUtil.showLoading(this);

        tCall.enqueue(new retrofit2.Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                DialogUtil.dismissProgress();
                final ResultPublic allResult = response.body();
                if (allResult == null) {
                    showTip("请检查网络!");
                    return;
                }
                if (!allResult.isIsError()) {
                    synchronized (HarmlessReadEarMarkActivity.this) {
                        // A duplicate found at this point only resumes scanning, with no message.
                        if (!scannedList.contains(earmark)) {
                            EarmarkInfoBean bean;
                            if (HarmlessReadEarMarkActivity.this.insuranceClause != null && insuranceClause.equals("1")) {
                                bean = new EarmarkInfoBean(earmark, getIntent().getStringExtra("weight"), "", "", DateUtils2.getCurrentTime(), isPay, getIntent().getIntExtra("lengthLevel", -1));
                            } else {
                                bean = new EarmarkInfoBean(earmark, "", getIntent().getStringExtra("length"), "", DateUtils2.getCurrentTime(), isPay, getIntent().getIntExtra("lengthLevel", -1));
                            }

                            // Here the tag enters scannedList before the dialog, inside the same
                            // synchronized block as the duplicate check; in uploadEarmark the add
                            // waits for the watermark listener.
                            scannedList.add(earmark);
                            scannedBeans.add(bean);
                            earmarkList.add(bean);
                            totalTv.setText(Html.fromHtml("已成功扫描<font color = green>" + scannedBeans.size() + "</font>个耳标"));
                            lastTv.setText("最近扫描成功的耳标号：" + earmark);

                            // Same earmark row as the photo path: null length or weight become
                            // empty strings and lengthLevel defaults to -1.
                            DBUtils.saveEarmarkFroDB(HarmlessReadEarMarkActivity.this, billCode, 1, isPay, earmark,
                                    getIntent().getStringExtra("length") != null ? getIntent().getStringExtra("length") : "",
                                    getIntent().getStringExtra("weight") != null ? getIntent().getStringExtra("weight") : "", getIntent().getIntExtra("lengthLevel", -1));

                            EventBus.getDefault().post(bean);

                            AlertDialog.Builder builder = new AlertDialog.Builder(HarmlessReadEarMarkActivity.this);
                            View view = LayoutInflater.from(HarmlessReadEarMarkActivity.this).inflate(R.layout.dialog_nopermission, null);
                            TextView tv = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
                            tv.setText("添加成功");
                            builder.setView(view).setTitle("提示");

                            // Kept in successDialog so the delayed handler message can close it if
                            // the user has not.
                            successDialog = builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Log.i("qwe", "onClick: ");
                                    dialog.dismiss();
                                    try {
                                        if (camera != null && !previewing) {
                                            camera.startPreview();
                                            camera.cancelAutoFocus();
                                            camera.autoFocus(autoFocusCallback);
                                        }
                                    } catch (Exception e) {
                                    }
                                }
                            }).create();
                            successDialog.show();

                            // Same two-second automatic resume as the photo path.
                            handler.sendMessageDelayed(handler.obtainMessage(), 2000);
                        } else {
                            try {
                                if (camera != null && !previewing) {
                                    camera.startPreview();
                                    camera.cancelAutoFocus();
                                    camera.autoFocus(autoFocusCallback);
                                }
                            } catch (Exception e) {
                            }
                        }
                    }
                } else {
                    showTip(allResult.getMessage());
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtil.dismissProgress();
                showTip("请检查网络!");
            }
        });

    }

    /**
     * Shows a tip that back and outside touches cannot close. Its button restarts the stopped
     * preview before dismissing, which is how the server and network error paths hand control back
     * to the scan loop.
     */
    private void showTip(String tip) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_tip, null);
        final TextView bottomTextView = (TextView) view.findViewById(R.id.tv_dialog_tip_bottom);
        TextView topTv = (TextView) view.findViewById(R.id.tv_dialog_tip_top);
        TextView okbt = (TextView) view.findViewById(R.id.bt_dialog_tip);

        bottomTextView.setText(tip);
        topTv.setText("提示");
        final android.app.AlertDialog dialog = builder.create();

        // A transparent window background lets only the custom layout's own background show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        okbt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                try {
                    if (camera != null && !previewing) {
                        camera.startPreview();
                        camera.cancelAutoFocus();
                        camera.autoFocus(autoFocusCallback);
                    }
                } catch (Exception e) {
                }
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        // The custom view is set after show, so it replaces the content the dialog installs when
        // first shown.
        dialog.setContentView(view);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_harmless_read_earmark;
    }

    /**
     * Binds views and copies the launch extras into fields; initListener reads insuranceClause,
     * title, earmarkType and isCb set here.
     */
    @Override
    public void initView() {
        // Asks for any missing camera, storage or location grant.
        checkPermissions();
        scanButton = (ImageButton) findViewById(R.id.btnScan_harmless_read_earmark);
        closeButton = (ImageButton) findViewById(R.id.btnClose_harmless_read_earmark);
        switchButton = (ImageButton) findViewById(R.id.btnQieHuan_harmless_read_earmark);
        surfaceView = (SurfaceView) findViewById(R.id.sv_harmless_read_earmark);
        getBackTv = findView(R.id.get_back_tv);
        suchdeathsTv = findView(R.id.suchdeaths_tv);
        getBackTv.setVisibility(View.VISIBLE);
        eartagTv = findView(R.id.eartag);
        rangeTv = (TextView) findViewById(R.id.tv_harmless_read_earmark);
        totalTv = (TextView) findViewById(R.id.tv_total_harmless__read_earmark);
        lastTv = (TextView) findViewById(R.id.tv_last_harmless_read_earmark);
        photoCheckBox = (CheckBox) findViewById(R.id.cb_harmless_read_earmark);

        insuranceClause = getIntent().getStringExtra("insuranceClause");
        insurType = getIntent().getStringExtra("INSURTYPE");

        insuredId = getIntent().getStringExtra("ID");
        billCode = getIntent().getStringExtra("billCode");
        // Starts from the caller's full list, so the list returned on back includes the earlier
        // tags as well as the new ones.
        earmarkList = getIntent().getParcelableArrayListExtra("allData");
        if (earmarkList == null) {
            earmarkList = new ArrayList<>();
        }
        title = getIntent().getStringExtra("title");
        // Defaults to 100 when the extra is absent; initListener shows 没找到 for any value other
        // than 0 or 1.
        earmarkType = getIntent().getIntExtra("earmarktype", 100);
        isCb = getIntent().getIntExtra("IsCB", -1);//为0时不需要显示专标还是普标
        isPay = getIntent().getIntExtra("IsPay", -1);

        // Defaults to 0, which routes checks to getAPIForEar2.
        isSignFarm = getIntent().getIntExtra("IsSignFarm", 0);
        Log.i("asd", "initViews: " + earmarkType);

    }

    @Override
    public void initData() {
        setOnClick(getBackTv);
        setOnClick(scanButton);
        setOnClick(closeButton);
        setOnClick(switchButton);
        setOnClick(surfaceView);

        // Each toggle is logged and saved under photo_shidu, so initListener restores the choice
        // the next time the screen opens unless photo mode is forced.
        photoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                new OperationLogger(HarmlessReadEarMarkActivity.this).addLog2("逐一扫标："+b);
                PreferenceUtil.putBoolean(HarmlessReadEarMarkActivity.this, "photo_shidu", b);
            }
        });

    }

    @Override

    public void initListener() {
        // The title extra is shown as a weight range when insuranceClause is 1 and as a length
        // range otherwise, matching which extra the beans record.
        if (insuranceClause != null && insuranceClause.equals("1")) {
            rangeTv.setText("体重范围:" + title);
        } else {
            rangeTv.setText("体长范围:" + title);
        }
        // An IsCB of 0 hides the tag-type label; otherwise earmarkType 0 and 1 pick the two labels
        // and any other value shows 没找到.
        if (isCb == 0) {
            eartagTv.setVisibility(View.GONE);
        } else {
            if (earmarkType == 0) {
                eartagTv.setText("专标");
            } else if (earmarkType == 1) {
                eartagTv.setText("普标");
            } else {
                eartagTv.setText("没找到");
            }
        }
        // This list is used for duplicate checks and passed to InputEarMarkActivity.
        scannedList = getIntent().getStringArrayListExtra("list");
        surfaceHolder = surfaceView.getHolder();
        // Registering the callback is what leads to initCamera through surfaceCreated once the
        // surface exists.
        surfaceHolder.addCallback(this);
        suchdeathsTv.setText("识读耳标");
        // Defaults to true on first use and is written back, so the key holds a value from then
        // on.
        boolean photoShidu = PreferenceUtil.getBoolean2(this, "photo_shidu", true);
        PreferenceUtil.putBoolean(this, "photo_shidu", photoShidu);

        // If the numeric insurType appears in the stored EarmarkPhoto list, photo mode is forced
        // on and the box is locked. Integer.parseInt needs INSURTYPE to be a numeric string; null
        // or other text throws NumberFormatException.
        List<Integer> list = PreferenceUtil.getList(this, "EarmarkPhoto", Integer.class);
        if (list.contains(Integer.parseInt(insurType))){
            photoCheckBox.setChecked(true);
            photoCheckBox.setEnabled(false);
        }else {
            photoCheckBox.setChecked(photoShidu);
            photoCheckBox.setEnabled(true);
        }

    }

    @Override
    public void processOnclick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.get_back_tv://返回
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.btnScan_harmless_read_earmark:
                // Manual entry receives scannedList as data; a result with code 2 under request
                // code 1 comes back to onActivityResult.
                intent = new Intent(this, InputEarMarkActivity.class);
                intent.putExtra("ID", insuredId);
                intent.putExtra("IsPay", isPay);
                intent.putExtra("IsSignFarm", isSignFarm);
                intent.putStringArrayListExtra("data", scannedList);
                startActivityForResult(intent, 1);
                break;
            case R.id.btnClose_harmless_read_earmark:
                // Toggles the torch through setFlashlight, which needs a non-null camera.
                if (flashOn) {
                    setFlashlight(false);
                } else {
                    setFlashlight(true);
                }
                break;
            case R.id.btnQieHuan_harmless_read_earmark:
                // Hands off to ChoiceQRcodeActivity with type 1, the launch extras as received and
                // the title, then finishes this screen.
                intent = new Intent(this, ChoiceQRcodeActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("name", getIntent().getStringExtra("name"));
                intent.putExtra("number", getIntent().getStringExtra("number"));
                intent.putExtra("location", getIntent().getStringExtra("location"));
                intent.putExtra("address", getIntent().getStringExtra("address"));
                intent.putStringArrayListExtra("list", getIntent().getStringArrayListExtra("list"));
                intent.putParcelableArrayListExtra("allData", getIntent().getParcelableArrayListExtra("allData"));
                intent.putExtra("ID", getIntent().getStringExtra("ID"));
                intent.putExtra("billCode", getIntent().getStringExtra("billCode"));
                intent.putExtra("INSURTYPE", getIntent().getStringExtra("INSURTYPE"));
                intent.putExtra("IsCB", getIntent().getIntExtra("IsCB", -1));
                intent.putExtra("title", title);
                Log.i("asd", "HarmlessReadEarMarkActivity.class: " + getIntent().getStringExtra("title"));
                intent.putExtra("insuranceClause", getIntent().getStringExtra("insuranceClause"));
                // Also refreshes the insuranceClause field from the extra before choosing between
                // the weight and length extras.
                insuranceClause = getIntent().getStringExtra("insuranceClause");
                if (insuranceClause != null && insuranceClause.equals("1")) {//体重定筛选
                    intent.putExtra("weight", getIntent().getStringExtra("weight"));
                } else {//体长定筛选
                    intent.putExtra("length", getIntent().getStringExtra("length"));
                }
                startActivity(intent);
                finish();
                break;
            case R.id.sv_harmless_read_earmark:
                // Tapping the preview forces a new focus cycle; an exception, such as one from a
                // null camera, is ignored.
                try {
                    camera.cancelAutoFocus();
                    camera.autoFocus(autoFocusCallback);
                } catch (Exception e) {
                }
                break;
            default:
                break;
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back returns earmarkList as a JSON string under allData with result code 94 and
        // finishes. Returning false leaves the event unconsumed, though the screen is already
        // finishing.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            Gson gson = new Gson();
            intent.putExtra("allData", gson.toJson(earmarkList));
            setResult(94, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Accepts a manually entered tag from InputEarMarkActivity (request 1, result 2). No
        // server check runs here, and it is recorded like a scan, but with no photo and
        // lengthLevel defaulting to 0 rather than -1.
        if (requestCode == 1 && resultCode == 2 && data != null) {
            String earMark = data.getStringExtra("earMark");
            Log.i("TAG", "onActivityResult: earMark:" + earMark);
            EarmarkInfoBean bean;

            // Weight or length is chosen by insuranceClause, the same rule as in the scan paths.
            if (insuranceClause != null && insuranceClause.equals("1")) {
                bean = new EarmarkInfoBean(earMark, this.getIntent().getStringExtra("weight"), "", "", DateUtils2.getCurrentTime(), isPay, getIntent().getIntExtra("lengthLevel", 0));
            } else {
                bean = new EarmarkInfoBean(earMark, "", this.getIntent().getStringExtra("length"), "", DateUtils2.getCurrentTime(), isPay, getIntent().getIntExtra("lengthLevel", 0));
            }

            EventBus.getDefault().post(bean);
            DBUtils.saveEarmarkFroDB(this, billCode, 1, isPay, earMark,
                    getIntent().getStringExtra("length") != null ? getIntent().getStringExtra("length") : "",
                    getIntent().getStringExtra("weight") != null ? getIntent().getStringExtra("weight") : "", getIntent().getIntExtra("lengthLevel", 0));
            // Updates the three lists and the counter the same way as the scan paths, so totalTv
            // counts manual and scanned tags together.
            scannedList.add(earMark);
            scannedBeans.add(bean);
            earmarkList.add(bean);
            //这里是在原来的界面内显示的，更新界面
            totalTv.setText(Html.fromHtml("已成功扫描<font color = green>" + scannedBeans.size() + "</font>个耳标"));
            lastTv.setText("最近扫描成功的耳标号：" + earMark);

        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Surface will be destroyed when we return, so stop the preview.
        // Because the CameraDevice object is not a shared resource, it's very
        // important to release it when the activity is paused.
        if (null != camera) {
            camera.cancelAutoFocus();
            // Clearing the preview callback before stopping keeps a pending frame from reaching
            // this activity after release.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            // Null marks the camera as released, so onResume reopens it and the restart paths skip
            // it.
            camera = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // previewing is false only after a recognized tag. In that case an existing camera
        // restarts its preview, and a released one is reopened.
        if (!previewing) {
            if (camera != null) {
                camera.startPreview();
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            } else if (surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
                // The surface callback does not fire again for a surface that already exists, so
                // initCamera is reached by calling surfaceCreated directly.
                surfaceCreated(surfaceHolder);
            }
        }
    }

    /**
     * 耳标扫描回调
     */
    EarmarkRecognizer.RecognizeCallback scanCallback = new EarmarkRecognizer.RecognizeCallback() {
        // Runs for each recognized frame and vibrates first, even for rejected reads. Only a
        // trimmed length of exactly 15 counts as a tag: the preview stops, previewing goes false,
        // and the tag is uploaded with a rotated photo when a bitmap arrived, checked alone when
        // not, or refused with a dialog if already in scannedList. Any other length focuses again
        // and keeps scanning.
        @Override
        public void onSuccess(String earmark, Bitmap bitmap) {
            synchronized (HarmlessReadEarMarkActivity.this) {
                //扫描成功震动一下
                vibrate4();/*扫描耳标成功之后*/
                if (earmark.trim().length() == 15) {

                    // Saves the first seven characters under the seven key, taken from the
                    // untrimmed string; for 123456789012345 that is 1234567.
                    PreferenceUtil.putString("seven", earmark.substring(0, 7), HarmlessReadEarMarkActivity.this);


                    // The torch is switched off before the preview stops.
                    if (flashOn) {
                        setFlashlight(false);
                    }
                    camera.cancelAutoFocus();
                    camera.stopPreview();
                    previewing = false;
                    Log.i("TAG", "===success===" + earmark);

                    if (!scannedList.contains(earmark)) {
                        if (bitmap != null) {
                            // The bitmap is turned 90 degrees, the same rotation set on the
                            // display in initCamera, before it is saved and watermarked.
                            uploadEarmark(earmark, ImageUtils.rotateBitmap(bitmap, 90.0F));
                        } else {
                            checkEarmark(earmark);
                        }

                    } else {
                        // The duplicate dialog's button restarts the preview, which was stopped
                        // above.
                        DialogUtil.showConfirmDialog(HarmlessReadEarMarkActivity.this, "您已经添加该耳标了!", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                //加了弹窗之后，可以ok之后重新预览
                                try {
                                    if (camera != null && !previewing) {
                                        camera.startPreview();
                                        camera.cancelAutoFocus();
                                        camera.autoFocus(autoFocusCallback);
                                    }
                                } catch (Exception e) {
                                }
                                dialog.dismiss();
                            }
                        });
                    }
                } else {
                    //改进摄像头的异常情况
                    try {
                        // A read of the wrong length restarts the preview only if it was stopped,
                        // then focuses again to request another frame.
                        if (camera != null) {
                            if (!previewing) {
                                camera.startPreview();
                            }
                            camera.cancelAutoFocus();
                            camera.autoFocus(autoFocusCallback);
                        }
                    } catch (Exception e) {
                    }
                }

            }
        }

        @Override
        public void onFailure() {
            try {
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            } catch (Exception e) {
            }
        }
    };

    /**
     * 设置闪光灯
     *
     * @param state
     */
    public void setFlashlight(boolean state) {
        // Switches the camera parameters between torch and off and keeps flashOn in step, so the
        // close button and scanCallback know the current state; camera must be non-null.
        if (state) {
            Camera.Parameters p = camera.getParameters();
            p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(p);
            flashOn = true;

        } else {
            Camera.Parameters p = camera.getParameters();
            p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(p);
            flashOn = false;
        }
    }

    /**
     * 扫描耳标成功震动效果：延时0.0秒，震动0.3秒
     */
    public void vibrate4() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        long[] pattern = {0, 300};
        // A repeat index of -1 plays the pattern once with no repeat.
        vibrator.vibrate(pattern, -1);
    }

}
