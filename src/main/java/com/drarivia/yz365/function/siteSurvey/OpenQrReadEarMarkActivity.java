/*
 * Scans ear-tag QR codes with the camera and collects the accepted tags for one bill, either
 * directly or with a watermarked photo of each frame. onResume builds a CameraManager and opens
 * the camera at once when the preview surface exists, or waits for surfaceCreated; initCamera2
 * then starts a CaptureActivityHandler, whose decodes arrive in handleDecode. showResult keeps
 * only 15-character codes, rejects ones already in scannedEarMarks, and sends the rest to a server
 * check (checkEarMark or checkEarMarkWithPhoto). Each accepted tag is added to scannedEarMarks and
 * scannedBeans, saved through DBUtils and posted on EventBus, and result dialogs send
 * restart_preview to the capture handler. Leaving through back returns scannedBeans with result
 * code 94.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.MediaPlayer;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.text.Html;
import android.text.method.ScrollingMovementMethod;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.zxing.Result;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.ChoiceQRcodeActivity;
import com.drarivia.yz365.activity.InputEarMarkActivity;
import com.drarivia.yz365.helper.ToastHelper;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.EarmarkInfoBean;
import com.drarivia.yz365.db.DBUtils;
import com.drarivia.yz365.library_qrscan.listener.IZXingActivity;
import com.drarivia.yz365.library_qrscan.view.ScanBoxView;
import com.drarivia.yz365.library_qrscan.zxing.camera.CameraManager;
import com.drarivia.yz365.library_qrscan.zxing.utils.BeepManager;
import com.drarivia.yz365.library_qrscan.zxing.utils.CaptureActivityHandler;
import com.drarivia.yz365.zxing.decoding.InactivityTimer;
import com.drarivia.yz365.utils.ActivityUtils;
import com.drarivia.yz365.utils.BitmapSaver;
import com.drarivia.yz365.utils.DialogUtils;
import com.drarivia.yz365.utils.LocationHelper;
import com.drarivia.yz365.utils.PathCallback;
import com.drarivia.yz365.utils.PrefsUtils;
import com.drarivia.yz365.utils.TimeUtils;
import com.drarivia.yz365.utils.WatermarkUtils;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.greenrobot.eventbus.EventBus;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenQrReadEarMarkActivity extends BaseActivity implements SurfaceHolder.Callback, IZXingActivity {

    /**
     * Filled by the ViewBinder in onCreate; the button's view tag stores the flash state as a
     * Boolean, toggled in processOnclick.
     */
    @Bind(R.id.bt_bottom_light)
    ImageButton flashBtnIv;
    @Bind(R.id.bt_bottom_input)
    ImageButton btBottomInput;
    @Bind(R.id.bt_bottom_change)
    ImageButton btBottomChange;
    private Button okButton;
    private Button inputButton;
    private TextView backTextView;
    /**
     * Shows the weight range or the length range, depending on insuranceClause, using the "title"
     * extra as its text.
     */
    private TextView rangeTextView;
    private TextView totalTextView;
    private TextView eartagTextView;
    private TextView titleTextView;
    private TextView lastScanTextView;

    /**
     * Its checked state is stored under "photo_dushi" when insurType is "13" and under
     * "photo_dushi2" otherwise; showResult reads the same key to choose the photo path.
     */
    private CheckBox oneByOneCheckBox;
    private boolean isScanning;
    /**
     * Created in initCamera2 and quit and nulled in onPause. It receives restart_preview after
     * each result dialog and is handed to the scan code through getHandler, so it can be null
     * while the activity is paused.
     */
    private CaptureActivityHandler captureHandler;

    /**
     * Found from the same id as previewView; the camera callbacks and click routing use
     * previewView.
     */
    private SurfaceView previewSurface;

    /**
     * Created in initView and replaced in initData; onResume, onPause, handleDecode and onDestroy
     * drive it.
     */
    private InactivityTimer inactivityTimer;
    private static final String TAG = "OpenQrReadEarMarkActivity";

    private List<EarmarkInfoBean> allData;

    /**
     * Starts as the "list" extra and holds every tag string accepted so far; showResult and both
     * server callbacks test it for duplicates, and InputEarMarkActivity receives it as "data".
     */
    private ArrayList<String> scannedEarMarks;
    private boolean playBeep;
    private boolean vibrateOnScan;
    private BeepManager beepManager;
    private CameraManager cameraManager;
    private MediaPlayer mediaPlayer;
    private SurfaceView previewView;
    private ScanBoxView scanBoxView;
    private StringBuilder scanBuffer;
    private int scanMode = 2;
    private int earMarkType;
    private String recordId;
    private String billCode;
    /**
     * Holds only the beans added on this screen, so the on-screen count (its size) can be smaller
     * than scannedEarMarks, which begins with the tags passed in.
     */
    private ArrayList<EarmarkInfoBean> scannedBeans = new ArrayList<>();
    private String title;
    private int isCB;
    private String insurType;
    private String insuranceClause;
    /**
     * True from surfaceCreated until surfaceDestroyed; onResume reads it to decide between opening
     * the camera immediately and waiting for the surface callback.
     */
    private boolean surfaceReady = false;

    /**
     * Set by updateScanArea once the camera is open and exposed through getCropRect; it stays null
     * until then.
     */
    private Rect cropRect = null;

    /**
     * Both success dialogs are kept in fields so dismissHandler can close whichever is still
     * showing 2000 ms after it appears.
     */
    private AlertDialog successDialog;
    private AlertDialog photoSuccessDialog;

    /**
     * Handles the return from InputEarMarkActivity, started with request code 1, when it reports
     * result code 2. The typed tag goes straight into the lists, the DB and EventBus without a
     * server check.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == 2) {
            if (data != null) {
                String earMarkInput = data.getStringExtra("earMark");
                Log.i("TAG", "onActivityResult: earMark:" + earMarkInput);
                EarmarkInfoBean earmarkInfoBean;
                // With insuranceClause "1", the weight extra fills the bean's second argument and
                // the length slot is empty; otherwise the length extra fills the third argument.
                // For example, weight "120" gives (tag, "120", "", "", now). The photo-path
                // argument is empty here.
                if (insuranceClause != null && insuranceClause.equals("1")) {
                    earmarkInfoBean = new EarmarkInfoBean(earMarkInput, getIntent().getStringExtra("weight"), "", "", TimeUtils.getCurrentTime());
                } else {
                    earmarkInfoBean = new EarmarkInfoBean(earMarkInput, "", getIntent().getStringExtra("length"), "", TimeUtils.getCurrentTime());
                }
                scannedEarMarks.add(earMarkInput);
                scannedBeans.add(earmarkInfoBean);
                // The count is scannedBeans.size(), so it includes only tags added on this screen.
                totalTextView.setText(Html.fromHtml("已成功扫描<font color = green>" + scannedBeans.size() + "</font>个耳标"));
                lastScanTextView.setText("最近扫描成功的耳标号：" + earMarkInput);
                EventBus.getDefault().post(earmarkInfoBean);
                // A missing length or weight extra is saved as "" rather than null.
                DBUtils.saveEarmarkFroDB(this, billCode, 1, earMarkInput, getIntent().getStringExtra("length") != null ? getIntent().getStringExtra("length") : "", getIntent().getStringExtra("weight") != null ? getIntent().getStringExtra("weight") : "");

            }
        }
    }

    /**
     * The bind needs the bottom buttons in the layout by this point, because findRequiredView
     * fails on a missing view.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * Hardware back returns the same result as the on-screen back text: scannedBeans under "list"
     * with result code 94. It returns false after finish instead of letting the superclass handle
     * the key again.
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("list", scannedBeans);
            setResult(94, intent);
            finish();
            return false;

        }
        return super.onKeyDown(keyCode, event);
    }

    /**
     * The capture handler is stopped and nulled before the camera driver closes, so the next
     * onResume builds a new one in initCamera2. If the surface never appeared, the holder callback
     * added in onResume is removed so it cannot fire while paused.
     */
    @Override
    protected void onPause() {
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        inactivityTimer.onPause();
        beepManager.close();
        cameraManager.closeDriver();
        if (!surfaceReady) {
            previewView.getHolder().removeCallback(this);
        }
        super.onPause();
    }

    /**
     * Only request code 1, the request made from getLayoutId, is handled. A denial shows a toast
     * and closes the screen. A grant needs no action here: the activity resumes after the
     * permission dialog, and onResume opens the camera.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 1) {
            if (grantResults[0] == PackageManager.PERMISSION_GRANTED) {
            } else {
                Toast.makeText(this, "请在手机设置中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    /**
     * A new CameraManager is built on each resume because onPause closed the previous driver.
     * captureHandler is reset so initCamera2 creates a fresh handler for it.
     */
    @Override
    protected void onResume() {
        super.onResume();
        cameraManager = new CameraManager(getApplication());
        Log.e("camera", "instance~~~~~~~~");
        captureHandler = null;
        if (surfaceReady) {
            // The activity was paused but not stopped, so the surface still
            // exists. Therefore
            // surfaceCreated() won't be called, so init the camera here.
            initCamera2(previewView.getHolder());
            Log.e("camera", "2~~~~~~~~");
        } else {
            // Install the callback and wait for surfaceCreated() to init the
            // camera.
            previewView.getHolder().addCallback(this);
        }
        inactivityTimer.onResume();

    }

    /**
     * Opens the camera on the given surface and starts decoding. It returns early if the camera is
     * already open, which covers a surface callback arriving after onResume has already
     * initialised it. Any IOException or RuntimeException while opening shows the camera error
     * dialog, which finishes the activity.
     */
    private void initCamera2(SurfaceHolder surfaceHolder) {
        if (surfaceHolder == null) {
            throw new IllegalStateException("No SurfaceHolder provided");
        }
        if (cameraManager.isOpen()) {
            Log.w(TAG, "initCamera() while already open -- late SurfaceView callback?");
            return;
        }
        // From Android 6 on, a missing camera permission is requested here with code 2 and the
        // camera stays closed for now.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(OpenQrReadEarMarkActivity.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(OpenQrReadEarMarkActivity.this, new String[]{Manifest.permission.CAMERA}, 2);
                return;
            }
        }
        try {
            cameraManager.openDriver(surfaceHolder);
            if (captureHandler == null) {
                // The 512 is passed through to the handler unchanged.
                captureHandler = new CaptureActivityHandler(this, cameraManager, 512);
            }
            //初始化完成后，设置连续聚焦模式
            setContinuousFocus();
            // Both focus setup and the crop rectangle need the opened camera: setContinuousFocus
            // reads the static camera, and updateScanArea reads the camera resolution.
            updateScanArea();

        } catch (IOException ioe) {
            Log.w(TAG, ioe);
            showCameraError();
        } catch (RuntimeException e) {
            Log.w(TAG, "Unexpected error initializing camera", e);
            showCameraError();

        }
    }

    /**
     * Called with the decoded result and its frame bitmap. It marks activity on the inactivity
     * timer and gives scan feedback before handling the text.
     */
    @Override
    public void handleDecode(final Result result, Bitmap bp2) {
        inactivityTimer.onActivity();
        beepAndVibrate();
        showResult(result, bp2);
    }

    /**
     * Accepts only trimmed text of exactly 15 characters and stores its first seven characters
     * under "seven"; for example, "123456789012345" stores "1234567". A tag already in
     * scannedEarMarks gets a notice whose button restarts the preview. Otherwise the preference
     * chosen by insurType selects the plain or the photo check.
     */
    private void showResult(Result rawResult, Bitmap barcode) {
        String resultString = rawResult.getText().trim();

        if (resultString.trim().length() == 15) {
            PrefsUtils.saveString("seven", resultString.substring(0, 7), this);
            if (scannedEarMarks.contains(resultString)) {
                DialogUtils.showDialog(this, "您已经添加该耳标了!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        dialog.dismiss();
                        captureHandler.sendEmptyMessage(R.id.restart_preview);
                    }
                });
                return;
            }
            // The two keys have opposite meanings here. For "13", the photo path runs when
            // "photo_dushi" is true; for any other type, it runs when "photo_dushi2" is true. For
            // "13", initData has already stored true by default, so the false default read here
            // does not apply after that.
            if (insurType.equals("13")) {
                if (PrefsUtils.getBoolean(this, "photo_dushi", false) == false) {
                    checkEarMark(resultString);
                    Log.i("asd", "showResult: 去上传2");
                } else {
                    // The photo path needs the frame; without a bitmap the scan is dropped without
                    // a dialog.
                    if (barcode == null) {
                        return;
                    }
                    checkEarMarkWithPhoto(resultString, barcode);
                    Log.i("asd", "showResult: 去上传1");
                }
            } else {
                if (PrefsUtils.getBoolean(this, "photo_dushi2", false)) {
                    if (barcode == null) {
                        return;
                    }
                    checkEarMarkWithPhoto(resultString, barcode);
                    Log.i("asd", "showResult: 去上传1");
                } else {
                    checkEarMark(resultString);
                    Log.i("asd", "showResult: 去上传2");
                }
            }
        } else {
            DialogUtils.showError(this, "请检查耳标是否有误");
        }
    }

    /**
     * Asks the server to validate the tag for this record, using the stored "时间" preference, and
     * shows a loading dialog until a reply arrives. A null body, which Retrofit gives for
     * unsuccessful responses, and a server-reported error both show an error tip whose button
     * restarts the preview.
     */
    private void checkEarMark(final String resultString) {
        Call<ResultPublic> call = CallManager.getAPI().CheckEarMark(PrefsUtils.getString("时间", this), resultString, recordId);
        DialogUtils.showLoading(this);
        call.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                DialogUtils.dismissLoading();
                ResultPublic rp = response.body();
                if (rp == null) {
                    showErrorTip(OpenQrReadEarMarkActivity.this, "请检查网络!");
                    return;
                }
                if (rp.isIsError()) {
                    showErrorTip(OpenQrReadEarMarkActivity.this, rp.getMessage());
                } else {
                    synchronized (OpenQrReadEarMarkActivity.this) {
                        EarmarkInfoBean earmarkInfoBean;
                        if (insuranceClause != null && insuranceClause.equals("1")) {
                            earmarkInfoBean = new EarmarkInfoBean(resultString, getIntent().getStringExtra("weight"), "", "", TimeUtils.getCurrentTime());
                        } else {
                            earmarkInfoBean = new EarmarkInfoBean(resultString, "", getIntent().getStringExtra("length"), "", TimeUtils.getCurrentTime());
                        }
                        // The duplicate test is repeated because the list can change between the
                        // scan and this asynchronous reply; a tag that is already present is
                        // ignored silently.
                        if (!scannedEarMarks.contains(resultString)) {
                            scannedEarMarks.add(resultString);
                            scannedBeans.add(earmarkInfoBean);
                            totalTextView.setText(Html.fromHtml("已成功扫描<font color = green>" + scannedBeans.size() + "</font>个耳标"));
                            lastScanTextView.setText("最近扫描成功的耳标号：" + resultString);
                            DBUtils.saveEarmarkFroDB(OpenQrReadEarMarkActivity.this, billCode, 1, resultString, getIntent().getStringExtra("length") != null ? getIntent().getStringExtra("length") : "", getIntent().getStringExtra("weight") != null ? getIntent().getStringExtra("weight") : "");
                            EventBus.getDefault().post(earmarkInfoBean);

                            AlertDialog.Builder builder = new AlertDialog.Builder(OpenQrReadEarMarkActivity.this);
                            View inflate = LayoutInflater.from(OpenQrReadEarMarkActivity.this).inflate(R.layout.dialog_nopermission, null);

                            TextView title = (TextView) inflate.findViewById(R.id.tv_dialog_nopermisson_msg);
                            title.setText("添加成功");
                            builder.setView(inflate).setTitle("提示");
                            successDialog = builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Log.i("qwe", "onClick: ");
                                    dialog.dismiss();
                                    captureHandler.sendEmptyMessage(R.id.restart_preview);
                                }
                            }).create();
                            successDialog.show();
                            // Closes the success dialog after 2 seconds without a tap;
                            // dismissHandler ignores the message contents.
                            dismissHandler.sendMessageDelayed(dismissHandler.obtainMessage(), 2000);
                            // The preview restarts right away, so scanning continues behind the
                            // success dialog; the dialog's button sends restart_preview again.
                            if (captureHandler != null) {
                                captureHandler.sendEmptyMessage(R.id.restart_preview);
                            }
                        }
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtils.dismissLoading();
                // This dialog's button dismisses it and restarts the preview.
                showErrorDialog("请检查网络!");
            }
        });
    }

    /**
     * Created during field initialisation, so it is bound to the thread that constructs the
     * activity. Any message closes whichever success dialog is still showing.
     */
    private Handler dismissHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (successDialog != null && successDialog.isShowing()) {
                successDialog.dismiss();
            }
            if(photoSuccessDialog != null && photoSuccessDialog.isShowing()){
                photoSuccessDialog.dismiss();
            }
        }

    };

    /**
     * Makes the same server check as checkEarMark, but on success it saves the frame twice under
     * external storage in "yz365", using random UUID names. The raw frame is saved first. Once
     * LocationHelper supplies an address, a stamped copy is saved, and that copy's path is
     * recorded in the bean and in the picture table. On this path the preview restarts only from
     * the success dialog's button or an error dialog.
     */
    private void checkEarMarkWithPhoto(final String resultString, final Bitmap barcode) {
        Call<ResultPublic> call = CallManager.getAPI().CheckEarMark(PrefsUtils.getString("时间", this), resultString, recordId);
        DialogUtils.showLoading(this);
        call.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                DialogUtils.dismissLoading();
                ResultPublic rp = response.body();
                if (rp == null) {
                    showErrorTip(OpenQrReadEarMarkActivity.this, "请检查网络!");
                    return;
                }
                if (rp.isIsError()) {
                    showErrorTip(OpenQrReadEarMarkActivity.this, rp.getMessage());
                } else {
                    synchronized (OpenQrReadEarMarkActivity.this) {
                        String path = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator;
                        File file2 = new File(path);
                        // mkdir creates only the last folder level, directly under the external
                        // storage root.
                        if (!file2.exists()) {
                            file2.mkdir();
                        }
                        int tempCB = getIntent().getIntExtra("IsCB", -1);
                        // Any value other than 0 counts as true, including -1 when the "IsCB"
                        // extra is missing. This local variable hides the isCB field.
                        boolean isCB = tempCB != 0;
                        File file = new File(file2, UUID.randomUUID() + ".jpg");
                        BitmapSaver.save(barcode, file.getAbsolutePath());
                        File file1 = new File(file2, UUID.randomUUID() + ".jpg");
                        LocationHelper.getLocation(OpenQrReadEarMarkActivity.this, new PathCallback() {
                            @Override
                            public void onResult(String address) {
                                // The stamp combines the frame, the resolved address, the intent's
                                // location, address and name extras, insurType, the flag above,
                                // the tag and the stored user name; drawInfo then adds billCode.
                                Bitmap bp = WatermarkUtils.createStamp(barcode, address, getIntent().getStringExtra("location"),
                                        getIntent().getStringExtra("address"),
                                        getIntent().getStringExtra("name"), insurType, isCB, resultString, PrefsUtils.getString("name", OpenQrReadEarMarkActivity.this));

                                Bitmap bm = WatermarkUtils.drawInfo(bp, billCode);

                                BitmapSaver.save(bm, file1.getAbsolutePath());
                                EarmarkInfoBean earmarkInfoBean;
                                if (insuranceClause != null && insuranceClause.equals("1")) {
                                    earmarkInfoBean = new EarmarkInfoBean(resultString, getIntent().getStringExtra("weight"), "", file1.getAbsolutePath(), TimeUtils.getCurrentTime());
                                } else {
                                    earmarkInfoBean = new EarmarkInfoBean(resultString, "", getIntent().getStringExtra("length"), file1.getAbsolutePath(), TimeUtils.getCurrentTime());
                                }
                                // The duplicate test runs only here, inside the location callback,
                                // so the check uses the list as it is when the tag is actually
                                // added.
                                if (!scannedEarMarks.contains(resultString)) {
                                    scannedBeans.add(earmarkInfoBean);
                                    scannedEarMarks.add(resultString);
                                    totalTextView.setText(Html.fromHtml("已成功扫描<font color = green>" + scannedBeans.size() + "</font>个耳标"));
                                    lastScanTextView.setText("最近扫描成功的耳标号：" + resultString);
                                    DBUtils.saveEarmarkFroDB(OpenQrReadEarMarkActivity.this, billCode, 1, resultString, getIntent().getStringExtra("length") != null ? getIntent().getStringExtra("length") : "", getIntent().getStringExtra("weight") != null ? getIntent().getStringExtra("weight") : "");
                                    // Records the stamped file (file1) as the tag's picture; the
                                    // numeric and string arguments are passed as they stand.
                                    DBUtils.savePicForDB(OpenQrReadEarMarkActivity.this, billCode, "1", 2, 1, resultString, file1.getAbsolutePath(), "", "", 0, 0, 4);
                                    EventBus.getDefault().post(earmarkInfoBean);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(OpenQrReadEarMarkActivity.this);
                                    View inflate = LayoutInflater.from(OpenQrReadEarMarkActivity.this).inflate(R.layout.dialog_nopermission, null);

                                    TextView title = (TextView) inflate.findViewById(R.id.tv_dialog_nopermisson_msg);
                                    title.setText("添加成功");
                                    builder.setView(inflate).setTitle("提示");
                                    photoSuccessDialog = builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Log.i("qwe", "onClick: ");
                                            dialog.dismiss();
                                            captureHandler.sendEmptyMessage(R.id.restart_preview);
                                        }
                                    }).create();
                                    photoSuccessDialog.show();
                                    dismissHandler.sendMessageDelayed(dismissHandler.obtainMessage(), 2000);
                                }
                            }
                        });

                    }

                }

            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtils.dismissLoading();
                showErrorDialog("请检查网络");
            }
        });

    }

    /**
     * 网络请求错误，调用次方法
     */
    private void showErrorDialog(String msg) {
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View inflate = LayoutInflater.from(this).inflate(R.layout.dialog_tip,
                null);
        TextView bottomTextView = (TextView) inflate.findViewById(R.id.tv_dialog_tip_bottom);
        TextView topTextView = (TextView) inflate.findViewById(R.id.tv_dialog_tip_top);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_dialog_tip);
        TextView button = (TextView) inflate.findViewById(R.id.bt_dialog_tip);


        bottomTextView.setText(msg);
        imageView.setImageResource(R.drawable.error);
        topTextView.setText("发生错误!");
        // The dialog is created before the button listener so the listener can dismiss it. Touches
        // outside the dialog do not close it, so the button, which restarts the preview, is the
        // only way out.
        final android.app.AlertDialog dialog = builder.create();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Null-checked because a late network callback can arrive after onPause has
                // cleared the handler.
                if (captureHandler != null) {
                    captureHandler.sendEmptyMessage(R.id.restart_preview);
                }
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // Called after show, so the tip layout replaces the dialog's whole window content.
        dialog.setContentView(inflate);
    }

    /**
     * Switches to "auto" and runs one autofocus pass; after a successful focus it sets
     * "continuous-picture", except on one device model matched by Build.MODEL, which stays in
     * "auto". If focusing fails, the mode stays "auto". Holding the parameters in a one-element
     * array lets the anonymous callback reassign them, since it can only capture effectively final
     * locals. It needs an open camera.
     */
    private void setContinuousFocus() {
        Camera camera = CameraManager.getCamera();
        final Camera.Parameters[] parameters = {camera.getParameters()};
        //先设置下聚焦模式"auto"
        parameters[0].setFocusMode("auto");
        camera.setParameters(parameters[0]);
        camera.autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                if (success) {
                    camera.cancelAutoFocus();
                    //再对焦成功后设置聚焦模式为"continuous-picture"
                    if (!Build.MODEL.equals("KORIDY H30")) {
                        parameters[0] = camera.getParameters();
                        parameters[0].setFocusMode("continuous-picture");
                    } else {
                        parameters[0] = camera.getParameters();
                        parameters[0].setFocusMode("auto");
                    }
                    camera.setParameters(parameters[0]);
                }
            }
        });
    }

    /**
     * Both OK and cancel finish the activity, so the screen never stays open without a working
     * camera.
     */
    private void showCameraError() {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        builder.setTitle(getString(R.string.app_name));
        builder.setMessage("Camera error");
        builder.setPositiveButton("OK", new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog, int which) {
                finish();
            }
        });
        builder.setOnCancelListener(new DialogInterface.OnCancelListener() {
            public void onCancel(DialogInterface dialog) {
                finish();
            }
        });
        builder.show();
    }

    /**
     * The camera resolution is passed with height first and width second. It is known only after
     * openDriver, which is why initCamera2 calls this after opening the camera.
     */
    private void updateScanArea() {
        int oldHeight = cameraManager.getCameraResolution().height;
        int oldWidth = cameraManager.getCameraResolution().width;
        cropRect = scanBoxView.getScanBoxAreaRect(oldHeight, oldWidth);
    }

    private void beepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrateOnScan) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener seekToStartListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            mp.seekTo(0);
        }
    };

    /**
     * Before returning the layout, requests the camera permission with code 1 if it is missing;
     * onRequestPermissionsResult handles that code.
     */
    @Override
    public int getLayoutId() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 1);

        }
        return R.layout.open_qr_read_earmark_activity2;
    }

    /**
     * Skips the dialog when the activity is finishing, because a dialog cannot attach to a window
     * that is going away. Long server messages scroll in the bottom text, and the button restarts
     * the preview before closing.
     */
    public void showErrorTip(final Context mContext, String msg) {
        Activity activity = (Activity) mContext;
        if (activity == null || activity.isFinishing()) {//销毁了，不能show
            return;
        }
        final android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(mContext);
        View inflate = LayoutInflater.from(mContext).inflate(R.layout.dialog_tip,
                null);
        TextView bottomTextView = (TextView) inflate.findViewById(R.id.tv_dialog_tip_bottom);
        TextView topTextView = (TextView) inflate.findViewById(R.id.tv_dialog_tip_top);
        ImageView imageView = (ImageView) inflate.findViewById(R.id.iv_dialog_tip);
        TextView button = (TextView) inflate.findViewById(R.id.bt_dialog_tip);


        bottomTextView.setText(msg);
        bottomTextView.setMovementMethod(ScrollingMovementMethod.getInstance());
        imageView.setImageResource(R.drawable.error);
        topTextView.setText("发生错误！");
        final android.app.AlertDialog dialog = builder.create();
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                captureHandler.sendEmptyMessage(R.id.restart_preview);
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        dialog.setContentView(inflate);
    }

    @Override
    public void initListener() {
        setOnClick(backTextView);
        setOnClick(btBottomInput);
        setOnClick(flashBtnIv);
        setOnClick(previewView);
        setOnClick(btBottomChange);
        // Saves the new state under the same key showResult reads for this insurType; for "13" the
        // box is disabled in initData, so only other types change it here.
        oneByOneCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean b) {
                if (insurType.equals("13")) {
                    new ToastHelper(OpenQrReadEarMarkActivity.this).show("逐一扫标：" + b);
                    PrefsUtils.saveBoolean(OpenQrReadEarMarkActivity.this, "photo_dushi", b);
                } else {
                    new ToastHelper(OpenQrReadEarMarkActivity.this).show("逐一扫标：" + b);
                    PrefsUtils.saveBoolean(OpenQrReadEarMarkActivity.this, "photo_dushi2", b);
                }

            }
        });
    }

    @Override
    public void initView() {
        eartagTextView = (TextView) findView(R.id.eartag);
        previewSurface = (SurfaceView) findView(R.id.sf_fafang_);
        backTextView = (TextView) findView(R.id.get_back_tv);
        titleTextView = (TextView) findView(R.id.suchdeaths_tv);
        okButton = (Button) findView(R.id.btn_ok_fafang);
        inputButton = (Button) findView(R.id.btn_input_fafang);
        rangeTextView = (TextView) findView(R.id.tv_harmless_read_earmark);
        totalTextView = (TextView) findView(R.id.tv_total_harmless__read_earmark);
        lastScanTextView = (TextView) findView(R.id.tv_last_harmless_read_earmark);
        oneByOneCheckBox = (CheckBox) findViewById(R.id.cb_harmless_read_earmark);

        insuranceClause = getIntent().getStringExtra("insuranceClause");
        insurType = getIntent().getStringExtra("INSURTYPE");
        isCB = getIntent().getIntExtra("IsCB", -1);
        recordId = getIntent().getStringExtra("ID");
        billCode = getIntent().getStringExtra("billCode");

        allData = getIntent().getParcelableArrayListExtra("allData");
        title = getIntent().getStringExtra("title");
        earMarkType = getIntent().getIntExtra("earmarktype2", 100);


        previewView = (SurfaceView) findViewById(R.id.sf_fafang_);
        scanBoxView = (ScanBoxView) findViewById(R.id.capture_crop_view_v);
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
    }

    /**
     * Sets up the labels and scan state from the extras read in initView. The eartag label is
     * hidden when isCB is 0, shows "QR" when earMarkType is 9, and otherwise keeps its layout
     * text.
     */
    @Override
    public void initData() {
        if (insuranceClause != null && insuranceClause.equals("1")) {
            rangeTextView.setText("体重范围:" + title);
        } else {
            rangeTextView.setText("体长范围:" + title);
        }
        if (isCB == 0) {
            eartagTextView.setVisibility(View.GONE);
        } else {
            if (earMarkType == 9) {
                eartagTextView.setText("QR");
            }
        }

        scannedEarMarks = getIntent().getStringArrayListExtra("list");
        scanBuffer = new StringBuilder();
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        titleTextView.setText("识读耳标");
        // The value read is written back so the key always exists and showResult reads the same
        // value despite its different default. For "13", the default is true and the box is
        // locked; for other types, the default is false and the user can change it.
        if (insurType.equals("13")) {
            boolean photo_dushi = PrefsUtils.getBoolean(this, "photo_dushi", true);
            PrefsUtils.saveBoolean(this, "photo_dushi", photo_dushi);
            oneByOneCheckBox.setChecked(photo_dushi);
            oneByOneCheckBox.setEnabled(false);
        } else {
            boolean photo_dushi2 = PrefsUtils.getBoolean(this, "photo_dushi2", false);
            PrefsUtils.saveBoolean(this, "photo_dushi2", photo_dushi2);
            oneByOneCheckBox.setChecked(photo_dushi2);

        }
        // Starts the flash as off, matching the toggle in processOnclick, which also treats a null
        // tag as off.
        flashBtnIv.setTag(false);
        isScanning = false;
        inactivityTimer = new InactivityTimer(this);

    }

    /**
     * These accessors give the scan code the activity, the camera manager, the capture handler
     * (null while paused) and the crop rectangle (null before the camera opens).
     */
    @Override
    public Activity getActivity() {
        return this;
    }

    @Override
    public CameraManager getCameraManager() {
        return cameraManager;
    }

    @Override
    public Handler getHandler() {
        return captureHandler;
    }

    @Override
    public Rect getCropRect() {
        return cropRect;
    }

    /**
     * A null holder is only logged, and initCamera2 then throws IllegalStateException. The
     * surfaceReady flag makes initialisation run once for each surface lifetime.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (holder == null) {
            Log.e(TAG, "*** WARNING *** surfaceCreated() gave us a null surface!");
        }
            if (!surfaceReady) {
                surfaceReady = true;
                initCamera2(holder);
                Log.e("camera", "3~~~~~~~~");
            }
    }

    /**
     * Clearing surfaceReady makes the next onResume wait for a new surfaceCreated instead of
     * opening the camera on a destroyed surface.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        isScanning = false;
        surfaceReady = false;
    }

    /**
     * This callback can arrive before the camera is open, in which case it does nothing; otherwise
     * a successful focus pass re-runs setContinuousFocus.
     */
    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
        //对焦成功后重新设置聚焦模式
        if (CameraManager.getCamera() == null) {
            return;
        }
        CameraManager.getCamera().autoFocus(new Camera.AutoFocusCallback() {
            @Override
            public void onAutoFocus(boolean success, Camera camera) {
                if (success) {
                    camera.cancelAutoFocus();
                    setContinuousFocus();
                }
            }
        });
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            // Returns scannedBeans with result code 94, the same result as hardware back.
            case R.id.get_back_tv:
                ActivityUtils.finishActivity(this);
                Intent intent2 = new Intent();
                intent2.putParcelableArrayListExtra("list", scannedBeans);
                setResult(94, intent2);
                finish();
                break;
            // A tap on the preview repeats the auto-to-continuous focus sequence.
            case R.id.sf_fafang_:
                setContinuousFocus();
                break;
            case R.id.bt_bottom_light:
                if (cameraManager == null) {
                    return;
                }
                if (flashBtnIv.getTag() == null || !(Boolean) flashBtnIv.getTag()) {
                    flashBtnIv.setTag(true);
                    cameraManager.enableFlash();
                } else {
                    flashBtnIv.setTag(false);
                    cameraManager.disableFlash();
                }
                break;
            // The typed tag comes back in onActivityResult with request code 1 and result code 2;
            // recordId and the accepted tags go along with the request.
            case R.id.bt_bottom_input:
                Intent intent = new Intent(this, InputEarMarkActivity.class);
                intent.putExtra("ID", recordId);
                intent.putStringArrayListExtra("data", scannedEarMarks);
                startActivityForResult(intent, 1);
                break;
            // Opens ChoiceQRcodeActivity with type 1, forwarding this screen's own extras plus
            // title, and weight or length according to insuranceClause. This screen then finishes
            // without setResult, so scannedBeans is not returned on this path.
            case R.id.bt_bottom_change:
                Intent intent1 = new Intent(this, ChoiceQRcodeActivity.class);
                intent1.putExtra("type", 1);
                intent1.putExtra("name", getIntent().getStringExtra("name"));
                intent1.putExtra("number", getIntent().getStringExtra("number"));
                intent1.putExtra("location", getIntent().getStringExtra("location"));
                intent1.putExtra("address", getIntent().getStringExtra("address"));
                intent1.putStringArrayListExtra("list", getIntent().getStringArrayListExtra("list"));
                intent1.putParcelableArrayListExtra("allData", getIntent().getParcelableArrayListExtra("allData"));
                intent1.putExtra("ID", getIntent().getStringExtra("ID"));
                intent1.putExtra("billCode", getIntent().getStringExtra("billCode"));
                intent1.putExtra("INSURTYPE", getIntent().getStringExtra("INSURTYPE"));
                intent1.putExtra("IsCB", getIntent().getIntExtra("IsCB", -1));
                intent1.putExtra("title", title);
                Log.i("asd", "HarmlessReadEarMarkActivity.class: " + getIntent().getStringExtra("title"));
                intent1.putExtra("insuranceClause", getIntent().getStringExtra("insuranceClause"));
                insuranceClause = getIntent().getStringExtra("insuranceClause");
                if (insuranceClause != null && insuranceClause.equals("1")) {
                    intent1.putExtra("weight", getIntent().getStringExtra("weight"));
                } else {
                    intent1.putExtra("length", getIntent().getStringExtra("length"));
                }
                startActivity(intent1);
                finish();
                break;
            default:
                break;
        }
    }
}
