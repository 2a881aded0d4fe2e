/*
 * Runs a portrait camera scanner for 15-character ear tags. Each tag is checked against a remote
 * service, and accepted tags are kept in a list that goes back to the caller. Intent extras set
 * the labels, the weight or length stored with each record, and which of two check APIs is used. A
 * decoded tag goes from handleDecode through handleResult to submitEarmark or
 * submitEarmarkWithPhoto. On success, these add the tag to earmarkList and scanResults, save it to
 * the local database and post it on EventBus. Once a result has been handled, message 8 is sent to
 * the CaptureActivityHandler, either directly or from a dialog button, and leaving the screen
 * returns scanResults with result code 94.
 */
package com.drarivia.yz365.activity;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Rect;
import android.hardware.Camera;
import android.media.AudioManager;
import android.media.MediaPlayer;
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
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.EarCheckBean;
import com.drarivia.yz365.bean.EarmarkInfoBean;
import com.drarivia.yz365.db.DBUtils;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.library_qrscan.zxing.utils.BeepManager;
import com.drarivia.yz365.utils.DateUtils2;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.FileUtils;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.ServerTimeSync;
import com.drarivia.yz365.utils.TimeCallback;
import com.drarivia.yz365.utils.WatermarkUtils;
import com.drarivia.yz365.zxing.camera.CameraManager2;
import com.drarivia.yz365.zxing.decoding.CaptureActivityHandler;
import com.drarivia.yz365.zxing.decoding.CaptureCallback;
import com.drarivia.yz365.zxing.decoding.InactivityTimer;
import com.drarivia.yz365.zxing.view.ViewfinderView;

import org.greenrobot.eventbus.EventBus;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;
import java.util.Vector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class OpenQrReadEarMarkActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback, CaptureCallback {

    private static final String TAG = "OpenQrReadEarMarkActivity";

    private Button okButton;
    private TextView backText;
    private Button inputButton;
    private TextView titleText;
    private TextView rangeText;
    private TextView totalText;
    private TextView lastScanText;
    private TextView eartagText;
    private CheckBox photoCheckBox;
    private ViewfinderView viewfinderView;
    private SurfaceView surfaceView;
    /**
     * Set on the no-photo success path. handler1 closes it 2000 ms after it is shown, unless the
     * user closes it first.
     */
    private AlertDialog successDialog;

    private BeepManager beepManager;
    private boolean hasResult = false;

    /**
     * Created in initCamera once the camera driver opens, and set back to null in onPause.
     * handleResult and the dialog buttons send it message 8, and submitEarmark also sends it
     * R.id.restart_preview.
     */
    private CaptureActivityHandler handler;
    /**
     * True from surfaceCreated until surfaceDestroyed. onResume uses it to decide whether to open
     * the camera at once or wait for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Reset to null on each resume before it is passed, with characterSet, to the handler
     * constructor.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    private String billCode;
    private String farmId;
    private int isPay;
    /**
     * Taken from the IsCB extra, which is -1 when absent. A value of 0 hides the ear tag label.
     */
    private int isCb;
    /**
     * Taken from the earmarktype2 extra, which defaults to 100. Only the value 9 changes the label
     * text.
     */
    private int earmarkType;
    /**
     * Parsed with Integer.parseInt in initListener, so the INSURTYPE extra must be present and
     * hold a whole number.
     */
    private String insurType;
    /**
     * Holds only the records accepted on this screen. It is returned under "list" when the user
     * leaves through the back text or the back key.
     */
    private ArrayList<EarmarkInfoBean> scanResults = new ArrayList<>();
    /**
     * Filled from the "list" extra, so it holds the tags known before this screen opened plus
     * those added here. Its contains() check is what refuses duplicate tags.
     */
    private ArrayList<String> earmarkList;
    private StringBuilder stringBuilder;
    private String title;
    private String insuranceClause;
    private int isSignFarm;
    private List<EarmarkInfoBean> allData;
    private int scanMode = 2;

    /**
     * These three fields are filled by ButterKnife.bind in onCreate and stay null until then.
     */
    @Bind(R.id.bt_bottom_light)
    ImageButton flashBtnIv;
    @Bind(R.id.bt_bottom_input)
    ImageButton btBottomInput;
    @Bind(R.id.bt_bottom_change)
    ImageButton btBottomChange;

    /**
     * If the camera permission is missing, this asks for it with request code 1 and returns the
     * layout either way. The answer arrives in onRequestPermissionsResult, which closes the screen
     * if permission is refused.
     */
    @Override
    public int getLayoutId() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    1);
        }

        return R.layout.open_qr_read_earmark_activity;

    }

    /**
     * Copies the launch extras into fields. A missing extra falls back to -1 for IsCB and IsPay,
     * 100 for earmarktype2, and 0 for IsSignFarm.
     */
    @Override
    public void initView() {
        eartagText = (TextView) findView(R.id.eartag);
        surfaceView = (SurfaceView) findView(R.id.sf_fafang_);
        backText = (TextView) findView(R.id.get_back_tv);
        titleText = (TextView) findView(R.id.suchdeaths_tv);
        okButton = (Button) findView(R.id.btn_ok_fafang);
        inputButton = (Button) findView(R.id.btn_input_fafang);
        rangeText = (TextView) findView(R.id.tv_harmless_read_earmark);
        totalText = (TextView) findView(R.id.tv_total_harmless__read_earmark);
        lastScanText = (TextView) findView(R.id.tv_last_harmless_read_earmark);
        photoCheckBox = (CheckBox) findViewById(R.id.cb_harmless_read_earmark);

        insuranceClause = getIntent().getStringExtra("insuranceClause");
        insurType = getIntent().getStringExtra("INSURTYPE");
        isCb = getIntent().getIntExtra("IsCB", -1);
        isPay = getIntent().getIntExtra("IsPay", -1);
        farmId = getIntent().getStringExtra("ID");
        billCode = getIntent().getStringExtra("billCode");
        allData = getIntent().getParcelableArrayListExtra("allData");
        title = getIntent().getStringExtra("title");
        earmarkType = getIntent().getIntExtra("earmarktype2", 100);
        isSignFarm = getIntent().getIntExtra("IsSignFarm", 0);

        viewfinderView = (ViewfinderView) findView(R.id.vfv_fafang);
        inactivityTimer = new InactivityTimer(this);
        beepManager = new BeepManager(this);
    }

    @Override
    public void initListener() {
        // An insuranceClause of "1" labels the title text as a weight range. Any other value,
        // including null, labels the same text as a body-length range.
        if (insuranceClause != null && insuranceClause.equals("1")) {
            rangeText.setText("体重范围:" + title);
        } else {
            rangeText.setText("体长范围:" + title);
        }
        // When isCb is 0 the tag label is hidden. Otherwise the label changes to "QR" only when
        // earmarkType is 9, and keeps its layout text in all other cases.
        if (isCb == 0) {
            eartagText.setVisibility(View.GONE);
        } else {
            if (earmarkType == 9) {
                eartagText.setText("QR");
            }
        }
        // earmarkList is assigned here rather than in initView. It is also passed to the
        // manual-entry screen and used for every duplicate check.
        earmarkList = getIntent().getStringArrayListExtra("list");
        stringBuilder = new StringBuilder();
        // Keeps the display on while the camera preview runs.
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        titleText.setText("识读耳标");

        // Reads the photo preference, defaulting to true, and writes it back, so the key exists
        // after the first visit.
        boolean aBoolean = PreferenceUtil.getBoolean(this, "photo_dushi", true);
        PreferenceUtil.putBoolean(this, "photo_dushi", aBoolean);
        // If insurType appears in the stored EarmarkPhoto list, photos are required: the box is
        // checked and locked. Otherwise the saved preference applies and the user can change it.
        // For example, with a stored list of [3, 5] and insurType "5", the box is checked and
        // disabled.
        if (PreferenceUtil.getList(this, "EarmarkPhoto", Integer.class).contains(Integer.parseInt(insurType))) {
            photoCheckBox.setChecked(true);
            photoCheckBox.setEnabled(false);
        } else {
            photoCheckBox.setChecked(aBoolean);
            photoCheckBox.setEnabled(true);
        }

        flashBtnIv.setTag(false);

        // The surface does not exist yet, so onResume will wait for surfaceCreated before opening
        // the camera.
        hasSurface = false;

        inactivityTimer = new InactivityTimer(this);
    }

    /**
     * Stops the decode handler and releases the camera driver; onResume opens them again. Setting
     * handler to null makes initCamera build a new one on the next open.
     */
    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            handler.quit();
            handler = null;
        }
        CameraManager2.get().closeDriver();
    }

    /**
     * Sets up click handling for the back text and the three bottom buttons, whose ids
     * processOnclick switches on.
     */
    @Override
    public void initData() {
        setOnClick(backText);
        setOnClick(btBottomInput);
        setOnClick(flashBtnIv);
        setOnClick(btBottomChange);


        // Each toggle is logged and saved to photo_dushi, which initListener reads the next time
        // the screen opens. If the box is locked, the user cannot toggle it.
        photoCheckBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(CompoundButton compoundButton, boolean checked) {
                new OperationLogger(OpenQrReadEarMarkActivity.this).log("逐一扫标：" + checked);
                PreferenceUtil.putBoolean(OpenQrReadEarMarkActivity.this, "photo_dushi", checked);

            }
        });
    }

    @Override
    public void processOnclick(View v) {

        switch (v.getId()) {
            // Opens manual entry with request code 1, passing farmId, isPay, isSignFarm and
            // earmarkList under "data". The tag the user enters comes back through
            // onActivityResult.
            case R.id.bt_bottom_input:

                Intent intent = new Intent(this, InputEarMarkActivity.class);
                intent.putExtra("ID", farmId);
                intent.putExtra("IsPay", isPay);
                intent.putExtra("IsSignFarm", isSignFarm);
                intent.putStringArrayListExtra("data", earmarkList);
                startActivityForResult(intent, 1);
                break;

            case R.id.bt_bottom_light:
                toggleTorch();
                break;
            // Passes the launch extras on to ChoiceQRcodeActivity with type 1 and then finishes,
            // so that screen replaces this one. The "list" and "allData" extras are copied from
            // the launch intent as it was received, and no result is set on this path.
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
                // Only one of "weight" or "length" is passed on, chosen by the same "1" test used
                // for the range label.
                if (insuranceClause != null && insuranceClause.equals("1")) {
                    intent1.putExtra("weight", getIntent().getStringExtra("weight"));
                } else {
                    intent1.putExtra("length", getIntent().getStringExtra("length"));
                }
                startActivity(intent1);
                finish();
                break;
            // Hides the keyboard, then returns scanResults under "list" with result code 94, the
            // same result onKeyDown sends for the back key.
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                Intent intent2 = new Intent();
                intent2.putParcelableArrayListExtra("list", scanResults);
                setResult(94, intent2);
                finish();
                break;
            default:
                break;
        }
    }

    private boolean torchOn = false;


    /**
     * torchOn records the last command sent to CameraManager2 and starts as false. Each call sends
     * the opposite command.
     */
    public void toggleTorch() {
        if (!torchOn) {
            CameraManager2.get().openLight();
            torchOn = true;
        } else {
            CameraManager2.get().closeLight();
            torchOn = false;
        }

    }

    @Override
    public void onCaptureResult(int resultCode, Intent data) {
    }

    @Override
    public void onCaptureError(String message) {
    }


    /**
     * Only request 1 with result code 2 adds a tag; all other results, and a null data intent, are
     * ignored. The manual tag is recorded without a server check, with an empty photo path and the
     * current time.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if (requestCode == 1 && resultCode == 2) {
            if (data != null) {
                String earMark = data.getStringExtra("earMark");
                Log.i("TAG", "onActivityResult: earMark:" + earMark);
                EarmarkInfoBean infoBean;
                // As on the scan paths, "1" stores the weight extra and leaves the length empty.
                // Any other value does the reverse.
                if (insuranceClause != null && insuranceClause.equals("1")) {
                    infoBean = new EarmarkInfoBean(earMark, getIntent().getStringExtra("weight"), "", "", DateUtils2.getCurrentTime(), isPay, getIntent().getIntExtra("lengthLevel", -1));
                } else {
                    infoBean = new EarmarkInfoBean(earMark, "", getIntent().getStringExtra("length"), "", DateUtils2.getCurrentTime(), isPay, getIntent().getIntExtra("lengthLevel", -1));
                }
                earmarkList.add(earMark);
                scanResults.add(infoBean);
                totalText.setText(Html.fromHtml("已成功扫描<font color = green>" + scanResults.size() + "</font>个耳标"));
                lastScanText.setText("最近扫描成功的耳标号：" + earMark);
                EventBus.getDefault().post(infoBean);
                // A missing length or weight extra is saved as an empty string, and a missing
                // lengthLevel is saved as -1.
                DBUtils.saveEarmarkFroDB(this, billCode, 1, isPay, earMark, getIntent().getStringExtra("length") != null ? getIntent().getStringExtra("length") : "", getIntent().getStringExtra("weight") != null ? getIntent().getStringExtra("weight") : "", getIntent().getIntExtra("lengthLevel", -1));

            }
        }
    }

    /**
     * Handles the camera request made in getLayoutId. An empty grant array, which Android returns
     * when the request is interrupted, is treated as a refusal: a toast is shown and the screen
     * closes.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        switch (requestCode) {
            case 1:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "请在手机设置中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
                    this.finish();
                }
                break;
        }

    }


    @Override
    protected void onResume() {
        super.onResume();

        // Portrait orientation is enforced on every resume. The request is made only when the
        // current orientation differs.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // The camera manager is initialised and given to the viewfinder before the camera opens,
        // so the frame can be drawn from its geometry.
        CameraManager2.init(getApplication());
        viewfinderView.setCameraManager(CameraManager2.get());

        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface survived from before, the camera opens now. Otherwise this activity
        // registers as the surface callback, and surfaceCreated opens the camera once the surface
        // is ready.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }

        decodeFormats = null;
        characterSet = null;
        // The beep plays only in normal ringer mode; silent and vibrate modes mute it. Vibration
        // stays on in every mode.
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeep();
        vibrate = true;
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

    }

    /**
     * Opens the camera driver on the given surface. If opening throws an IOException or
     * RuntimeException, the method returns without creating a handler, so no decoding starts. The
     * null check means each open cycle creates at most one handler.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager2.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }

    }

    /**
     * Called for each decoded barcode. It records activity with the inactivity timer, gives sound
     * and vibration feedback, and then validates and submits the tag.
     */
    @Override
    public void handleDecode(Result result, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        handleResult(result, barcode);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag stops a second callback from opening the camera again while the first surface
        // is still alive.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume wait for a new surface instead of opening the
        // camera on one that no longer exists.
        hasSurface = false;

    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null before initCamera succeeds and after onPause.
     */
    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();

    }

    /**
     * The beep volume is applied to both channels on MediaPlayer's scale of 0 to 1. The vibration
     * length is in milliseconds.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private static final long VIBRATE_DURATION = 200L;

    private Rect framingRect = null;


    /**
     * Any message closes whichever success dialog is still showing. The success paths post an
     * empty message with a 2000 ms delay, so the "added" dialog closes itself after two seconds.
     */
    private Handler handler1 = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);

            if (successDialog != null && successDialog.isShowing()) {
                successDialog.dismiss();
            }
            if (asyncSuccessDialog != null && asyncSuccessDialog.isShowing()) {
                asyncSuccessDialog.dismiss();
            }
        }
    };

    /**
     * Set on the photo success path and closed by handler1 in the same way as successDialog.
     */
    private AlertDialog asyncSuccessDialog;

    private void handleResult(Result result, Bitmap barcode) {
        String earmark = result.getText().trim();
        //保存耳标前7位
        if (earmark.trim().length() == 15) {
            // Only tags of exactly 15 characters after trimming reach this point. For a 15-digit
            // tag, its first seven digits, substring(0, 7), are stored under "seven".
            PreferenceUtil.putString("seven", earmark.substring(0, 7), this);
            // A tag already in earmarkList, whether it came from the launch list or was added on
            // this screen, is refused before any network call. The dialog's confirm button sends
            // message 8.
            if (earmarkList.contains(earmark)) {
                DialogUtil.showConfirmDialog(this, "您已经添加该耳标了!", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {

                        dialog.dismiss();
                        handler.sendEmptyMessage(8);
                    }
                });
            } else if (photoCheckBox.isChecked()) {
                // With photos on, a null bitmap means nothing is submitted and no message is sent
                // to the handler.
                if (barcode != null) {
                    submitEarmarkWithPhoto(earmark, barcode);
                    Log.i("asd", "showResult: 去上传1");
                }
            } else {
                submitEarmark(earmark);
                Log.i("asd", "showResult: 去上传2");
            }
        } else {
            // A tag of any other length shows a tip, and message 8 is sent at once.
            DialogUtil.showBottomTip(this, "请检查耳标是否有误");
            handler.sendEmptyMessage(8);
        }
    }

    /**
     * Checks the tag with the server. On acceptance it saves the raw frame, then waits for the
     * server time, draws a watermark and the bill code onto the frame, saves that copy, and
     * records the tag with the watermarked file's path.
     */
    private void submitEarmarkWithPhoto(final String earmark, final Bitmap bitmap) {
        // The request body is the stored "时间" preference, the tag, isPay and farmId, the same as
        // in submitEarmark.
        EarCheckBean checkBean = new EarCheckBean(PreferenceUtil.getString2("时间", this), earmark, isPay, farmId);
        Call<ResultPublic> resultPublicCall = null;
        // isSignFarm 1 selects getAPIForEar3, and any other value selects getAPIForEar2. Both use
        // the same check call and body.
        if (isSignFarm == 1) {
            resultPublicCall = CallManager.getAPIForEar3().check(checkBean);
        } else {
            resultPublicCall = CallManager.getAPIForEar2().check(checkBean);
        }
        // The loading indicator stays up until onResponse or onFailure dismisses it.
        DialogUtil.showLoading(this);
        resultPublicCall.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                DialogUtil.dismissProgress();
                final ResultPublic resultPublic = response.body();
                // Retrofit returns a null body for responses that are not successful. That case is
                // reported as a network problem, and the error dialog's button then sends message
                // 8.
                if (resultPublic == null) {
                    showErrorDialog("请检查网络");
                    return;
                }
                // isIsError false means the server accepted the tag. Otherwise its message is
                // shown in showTipDialog.
                if (!resultPublic.isIsError()) {
                    synchronized (OpenQrReadEarMarkActivity.this) {
                        //有图片模式
                        final String externalStorageDirPath = Environment.getExternalStorageDirectory() + File.separator + "yz365" + File.separator;
                        // Photos are kept in a yz365 folder on external storage, which is created
                        // the first time it is needed.
                        final File file = new File(externalStorageDirPath);
                        if (!file.exists()) {
                            file.mkdirs();
                        }
                        // isVaccinated is true unless IsCB is 0, so a missing extra (-1) also
                        // counts as true.
                        final boolean isVaccinated = getIntent().getIntExtra("IsCB", -1) != 0;
                        // Each file gets its own random UUID name. The first holds the unmarked
                        // frame written now; the second holds the watermarked copy written once
                        // the server time arrives.
                        final File photoFile = new File(file, UUID.randomUUID() + ".jpg");
                        FileUtils.saveBitmapToFile(bitmap, photoFile.getAbsolutePath());
                        final File photoFile2 = new File(file, UUID.randomUUID() + ".jpg");

                        // The tag is recorded only inside this callback. earmarkList is tested
                        // again at that point, so a tag that was added while the request was
                        // pending is not recorded twice.
                        ServerTimeSync.requestServerTime(OpenQrReadEarMarkActivity.this, new TimeCallback() {
                            @Override
                            public void onTime(String serviceTime) {
                                // The watermark combines the server time, the location, address
                                // and name extras, insurType, isVaccinated, the tag and the stored
                                // user name. The bill code is then drawn on top.
                                Bitmap bmp = WatermarkUtils.drawWatermark(bitmap, serviceTime, getIntent().getStringExtra("location"), getIntent().getStringExtra("address"),
                                        getIntent().getStringExtra("name"), insurType, isVaccinated, earmark, PreferenceUtil.getString2("name", OpenQrReadEarMarkActivity.this));
                                bmp = WatermarkUtils.drawBillCode(bmp, billCode);
                                FileUtils.saveBitmapToFile(bmp, photoFile2.getAbsolutePath());
                                EarmarkInfoBean infoBean;
                                if (insuranceClause != null && insuranceClause.equals("1")) {
                                    // The nested default here also resolves to -1 when lengthLevel
                                    // is missing.
                                    infoBean = new EarmarkInfoBean(earmark, getIntent().getStringExtra("weight"), "", photoFile2.getAbsolutePath(), DateUtils2.getCurrentTime(), isPay, getIntent().getIntExtra("lengthLevel", getIntent().getIntExtra("lengthLevel", -1)));
                                } else {
                                    infoBean = new EarmarkInfoBean(earmark, "", getIntent().getStringExtra("length"), photoFile2.getAbsolutePath(), DateUtils2.getCurrentTime(), isPay, getIntent().getIntExtra("lengthLevel", -1));
                                }
                                // If the tag is already present when the callback runs, nothing is
                                // recorded and no dialog is shown.
                                if (!earmarkList.contains(earmark)) {
                                    scanResults.add(infoBean);
                                    earmarkList.add(earmark);
                                    totalText.setText(Html.fromHtml("已成功扫描<font color = green>" + scanResults.size() + "</font>个耳标"));
                                    lastScanText.setText("最近扫描成功的耳标号：" + earmark);
                                    DBUtils.saveEarmarkFroDB(OpenQrReadEarMarkActivity.this, billCode, 1, isPay, earmark, getIntent().getStringExtra("length") != null ? getIntent().getStringExtra("length") : "", getIntent().getStringExtra("weight") != null ? getIntent().getStringExtra("weight") : "", getIntent().getIntExtra("lengthLevel", -1));
                                    // The picture row stores the watermarked file's path, not the
                                    // raw frame.
                                    DBUtils.savePicForDB(OpenQrReadEarMarkActivity.this, billCode, String.valueOf(1), 2, 1, earmark, photoFile2.getAbsolutePath(), "", "", 0, 0, 4);
                                    EventBus.getDefault().post(infoBean);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(OpenQrReadEarMarkActivity.this);
                                    View view = LayoutInflater.from(OpenQrReadEarMarkActivity.this).inflate(R.layout.dialog_nopermission, null);
                                    TextView textView = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
                                    textView.setText("添加成功");
                                    builder.setView(view).setTitle("提示");
                                    // Pressing the button closes the dialog and sends message 8.
                                    // If the button is not pressed, handler1 closes the dialog
                                    // after 2000 ms.
                                    asyncSuccessDialog = builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            Log.i("qwe", "onClick: ");
                                            dialog.dismiss();
                                            handler.sendEmptyMessage(8);
                                        }
                                    }).create();
                                    asyncSuccessDialog.show();
                                    handler1.sendMessageDelayed(handler1.obtainMessage(), 2000);
                                }
                            }
                        });


                    }

                } else {
                    showTipDialog(OpenQrReadEarMarkActivity.this, resultPublic.getMessage());
                }


            }


            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                // A transport failure clears the loading indicator and shows the error dialog,
                // whose button sends message 8.
                DialogUtil.dismissProgress();
                showErrorDialog("请检查网络");
            }
        });
    }


    /**
     * Shows a server message that can scroll, in a dialog that can only be closed with its button.
     * Nothing is shown if the activity is already finishing.
     */
    public void showTipDialog(Context context, String msg) {
        Activity activity = (Activity) context;
        if (activity == null || activity.isFinishing())
            return;
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(context);
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_tip, null);
        TextView tvBottom = (TextView) view.findViewById(R.id.tv_dialog_tip_bottom);
        TextView tvTopTip = (TextView) view.findViewById(R.id.tv_dialog_tip_top);
        TextView tvBut = (TextView) view.findViewById(R.id.bt_dialog_tip);
        tvBottom.setText(msg);
        tvBottom.setMovementMethod(ScrollingMovementMethod.getInstance());
        tvTopTip.setText("提示");
        final android.app.AlertDialog dialog = builder.create();
        // The transparent window background means only the background drawn by the inflated layout
        // is visible.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tvBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Like showErrorDialog's, this button also sends message 8 to the capture handler.
                handler.sendEmptyMessage(8);
                dialog.dismiss();
            }
        });
        // Disabling outside taps and the back key means the dialog can only close through its
        // button, which sends message 8.
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        // setContentView comes after show() because AlertDialog builds its own content when first
        // shown. The inflated layout then replaces that content.
        dialog.setContentView(view);


    }


    /**
     * Runs the same server check as the photo path but stores no picture. On acceptance it records
     * the tag at once, shows a success dialog, and asks the handler to restart the preview.
     */
    private void submitEarmark(final String earmark) {

        EarCheckBean checkBean = new EarCheckBean(PreferenceUtil.getString2("时间", this), earmark, isPay, farmId);
        Call<ResultPublic> resultPublicCall = null;
        if (isSignFarm == 1) {
            resultPublicCall = CallManager.getAPIForEar3().check(checkBean);
        } else {
            resultPublicCall = CallManager.getAPIForEar2().check(checkBean);
        }

        DialogUtil.showLoading(this);
        resultPublicCall.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                DialogUtil.dismissProgress();
                final ResultPublic resultPublic = response.body();
                if (resultPublic == null) {
                    showErrorDialog("请检查网络!");
                    return;
                }
                if (!resultPublic.isIsError()) {

                    synchronized (OpenQrReadEarMarkActivity.this) {
                        // The record is built before the duplicate test. If the tag is already
                        // present, the record is discarded and no dialog is shown.
                        EarmarkInfoBean infoBean;
                        if (insuranceClause != null && insuranceClause.equals("1")) {
                            infoBean = new EarmarkInfoBean(earmark, getIntent().getStringExtra("weight"), "", "", DateUtils2.getCurrentTime(), isPay, getIntent().getIntExtra("lengthLevel", -1));
                        } else {
                            infoBean = new EarmarkInfoBean(earmark, "", getIntent().getStringExtra("length"), "", DateUtils2.getCurrentTime(), isPay, getIntent().getIntExtra("lengthLevel", -1));
                        }
                        //无图模式
                        if (!earmarkList.contains(earmark)) {
                            // The duplicate test happens when the response arrives, not when the
                            // request is sent.
                            earmarkList.add(earmark);
                            scanResults.add(infoBean);
                            totalText.setText(Html.fromHtml("已成功扫描<font color = green>" + scanResults.size() + "</font>个耳标"));
                            lastScanText.setText("最近扫描成功的耳标号：" + earmark);
                            DBUtils.saveEarmarkFroDB(OpenQrReadEarMarkActivity.this, billCode, 1, isPay, earmark, getIntent().getStringExtra("length") != null ? getIntent().getStringExtra("length") : "", getIntent().getStringExtra("weight") != null ? getIntent().getStringExtra("weight") : "", getIntent().getIntExtra("lengthLevel", -1));
                            EventBus.getDefault().post(infoBean);


                            AlertDialog.Builder builder = new AlertDialog.Builder(OpenQrReadEarMarkActivity.this);
                            View view = LayoutInflater.from(OpenQrReadEarMarkActivity.this).inflate(R.layout.dialog_nopermission, null);
                            TextView textView = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
                            textView.setText("添加成功");
                            builder.setView(view).setTitle("提示");
                            successDialog = builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
                                @Override
                                public void onClick(DialogInterface dialog, int which) {
                                    Log.i("qwe", "onClick: ");
                                    dialog.dismiss();
                                    handler.sendEmptyMessage(8);
                                }
                            }).create();
                            successDialog.show();
                            handler1.sendMessageDelayed(handler1.obtainMessage(), 2000);
                            // The handler gets R.id.restart_preview straight away. Message 8
                            // follows only if the dialog's button is pressed.
                            if (handler != null) {
                                handler.sendEmptyMessage(R.id.restart_preview);
                            }
                        }
                    }
                } else {
                    showTipDialog(OpenQrReadEarMarkActivity.this, resultPublic.getMessage());
                }

            }


            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {

                DialogUtil.dismissProgress();
                showErrorDialog("请检查网络!");

            }
        });
    }

    /**
     * 错误对话框,显示错误信息
     *
     * @param message 信息
     */
    private void showErrorDialog(String message) {
        // Unlike showTipDialog, this does not check whether the activity is finishing, and the
        // message does not scroll. Its single button sends message 8 and closes the dialog.
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_tip, null);
        TextView tvBottom = (TextView) view.findViewById(R.id.tv_dialog_tip_bottom);
        TextView tvTopTip = (TextView) view.findViewById(R.id.tv_dialog_tip_top);
        TextView tvBut = (TextView) view.findViewById(R.id.bt_dialog_tip);
        tvBottom.setText(message);
        tvTopTip.setText("提示");
        final android.app.AlertDialog dialog = builder.create();
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tvBut.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                handler.sendEmptyMessage(8);
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.setCancelable(false);
        dialog.show();
        dialog.setContentView(view);
    }

    /**
     * 初始化扫描提示音
     */
    private void initBeep() {
        // Creates the player only once: it is skipped when beeping is off or a player already
        // exists. A later resume with beeping on creates it then.
        if (playBeep && mediaPlayer == null) {
            // The hardware volume keys adjust the music stream, which is the stream the beep plays
            // on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);

            try {
                // The beep sound is read from the app's assets as a file descriptor range, so the
                // bundled file is played directly.
                AssetFileDescriptor file = getAssets().openFd("qrbeep.ogg");
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();

            } catch (IOException e) {
                // If the asset cannot be loaded, the player is discarded, and playBeepAndVibrate
                // then plays no sound.
                mediaPlayer = null;
            }
        }

    }

    /**
     * The beep needs both playBeep and a player. Vibration depends only on the vibrate flag, which
     * onResume always sets to true.
     */
    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(VIBRATE_DURATION);

        }
    }


    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinding after each play lets the next start() play the beep from the beginning.
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // The back key returns scanResults with result code 94 and finishes, the same as the back
        // text. All other keys get the default handling.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent3 = new Intent();
            intent3.putParcelableArrayListExtra("list", scanResults);
            setResult(94, intent3);
            finish();
            return false;
        } else {
            return super.onKeyDown(keyCode, event);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate, and the three @Bind buttons stay null until this line
        // has run.
        ButterKnife.bind(this);
    }


}
