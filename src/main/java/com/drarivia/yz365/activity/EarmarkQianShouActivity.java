/*
 * Runs a camera QR scanner that collects box or cassette codes for stock-in, keeping the growing
 * comma-terminated list in the "qianshou" preference rather than in memory. onResume and the
 * surface callbacks open the camera and create a CaptureActivityHandler, which reports decoded
 * text back through handleDecode; onPause quits that handler and closes the driver. Each decoded
 * text is checked against the current mode in boxType and for duplicates, appended to the stored
 * list, and followed by a dialog asking whether to keep scanning. The OK button, the dialog's "否"
 * and a new manual entry from onActivityResult all hand the stored list and the mode to
 * QianShowListActivity.
 */
package com.drarivia.yz365.activity;

import android.Manifest;
import android.annotation.SuppressLint;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.IdRes;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.hubert.library.HighLight;
import com.app.hubert.library.b;
import com.app.hubert.library.c;
import com.app.hubert.library.d;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.zxing.camera.CameraManager2;
import com.drarivia.yz365.zxing.decoding.CaptureActivityHandler;
import com.drarivia.yz365.zxing.decoding.CaptureCallback;
import com.drarivia.yz365.zxing.decoding.InactivityTimer;
import com.drarivia.yz365.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

// 耳标入库
public class EarmarkQianShouActivity extends BaseActivity implements SurfaceHolder.Callback, CaptureCallback {

    /**
     * Filled by ButterKnife in onCreate through the generated ViewBinder, not by findView in
     * initView like the fields below.
     */
    @Bind(R.id.bt_bottom_ok)
    Button btBottomOk;
    @Bind(R.id.bt_bottom_light)
    Button btBottomLight;
    @Bind(R.id.bt_bottom_input)
    Button btBottomInput;
    @Bind(R.id.bt_bottom_change)
    Button btBottomChange;
    private TextView backTextView;
    private TextView titleTextView, otherTitleTextView;
    private RadioGroup typeRadioGroup;
    private RadioButton boxRadioButton, cassetteRadioButton; // boxRadioButton表示按箱，cassetteRadioButton表示按盒，二者为单选按钮
    private Button okButton;
    private Button inputButton;
    private TextView tipTextView; // 提示扫描信息

    private SurfaceView surfaceView;

    private int boxType = 2; // 2为箱，3为盒，默认为按箱验收
    private ViewfinderView viewfinderView;
    /**
     * Created by initCamera once the camera driver opens and set back to null in onPause, so it is
     * null while no preview runs; getHandler and both dialogs read it.
     */
    private CaptureActivityHandler captureHandler;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to choose between opening
     * the camera at once and waiting for the surface callback.
     */
    private boolean hasSurface;
    /**
     * Nothing but onResume assigns this field and characterSet, and it sets both to null, so every
     * handler receives null for both.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;

    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;

    private StringBuilder scannedCodes; // 扫描/输入的多个二维码数据
    /**
     * Tracks the torch state locally; it starts false for each new instance and only toggleLight
     * changes it.
     */
    private boolean flashOn = false;

    @Override
    public int getLayoutId() {

        // 动态请求相机权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            // Asks for the camera with request code 1 when it is not yet granted; the answer
            // arrives in onRequestPermissionsResult. The layout id is returned either way.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
        return R.layout.activity_earmarkqianshou;
    }


    @Override
    public void initView() {
        viewfinderView = (ViewfinderView) findView(R.id.vfv_qianshou);
        surfaceView = (SurfaceView) findView(R.id.sf_qianshou_);
        backTextView = (TextView) findView(R.id.get_back_tv);
        titleTextView = (TextView) findView(R.id.suchdeaths_tv);
        otherTitleTextView = (TextView) findView(R.id.title_other);
        typeRadioGroup = (RadioGroup) findView(R.id.rg_type_qianshow);
        boxRadioButton = (RadioButton) findView(R.id.rb_box_qianshow);
        cassetteRadioButton = (RadioButton) findView(R.id.rb_cassette_qianshow);
        okButton = (Button) findView(R.id.btn_ok_qianshou);
        inputButton = (Button) findView(R.id.btn_input_qianshou);
        tipTextView = (TextView) findView(R.id.tv_tip_qianshou);
    }

    @Override
    public void initListener() {
        // The list is rebuilt here only from the caller's extras; without param1 the preference
        // keeps whatever was stored before.
        scannedCodes = new StringBuilder();
        tipTextView.setText("请扫描箱上二维码");
        String postionIds = getIntent().getStringExtra("param1");
        if (!TextUtils.isEmpty(postionIds)) {
            // param2 must hold a decimal integer whenever param1 is non-empty, or Integer.parseInt
            // throws; values other than 2 and 3 change neither radio button nor the tip.
            boxType = Integer.parseInt(getIntent().getStringExtra("param2"));
            if (boxType == 2) {
                boxRadioButton.setChecked(true);
                tipTextView.setText("请扫描箱上二维码");
            }
            if (boxType == 3) {
                cassetteRadioButton.setChecked(true);
                tipTextView.setText("请扫描盒上二维码");
            }

            // Writes each entry followed by a comma, e.g. param1 "A-1,B-2" becomes "A-1,B-2,", and
            // replaces the stored value outright; split drops a trailing empty part, so "A-1,B-2,"
            // gives the same result.
            String[] positionArr = postionIds.split(",");
            for (int i = 0; i < positionArr.length; i++) {
                scannedCodes.append(positionArr[i]).append(",");
            }
            PreferenceUtil.putString("qianshou", scannedCodes.toString(), this);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        titleTextView.setText("耳标入库");
        hasSurface = false;
        // The timer is told of activity on each decode and shut down in onDestroy.
        inactivityTimer = new InactivityTimer(this);
        // 显示箱盒切换的引导
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // Posted 500 ms after setup, with btBottomChange passed under a circular
                // highlight; the first listener callback only logs and the second does nothing.
                c.a(EarmarkQianShouActivity.this).a(new d() {
                    @Override
                    public void a(b controller) {
                        Log.i("qwe", "-----xianshichenggongle----");
                    }

                    @Override
                    public void b(b controller) {

                    }
                })
                        .a("guide2").a(Color.parseColor("#80000000"))
                        .a(btBottomChange, HighLight.Type.CIRCLE)
                        .a(R.layout.guideview1)
                        .a();
            }
        }, 500);
        // Checked after the param extras, so an int "ischanged" of 3 overrides whatever param2 set
        // and forces cassette mode; processOnclick sends boxType under this key when switching
        // modes.
        if (getIntent().getIntExtra("ischanged", 0) == 3) {
            typeRadioGroup.check(R.id.rb_cassette_qianshow);
            tipTextView.setText("请扫描盒上二维码");
            boxType = 3;
        }
    }

    @Override
    public void initData() {
        setOnClick(backTextView);
        setOnClick(btBottomInput);
        setOnClick(btBottomLight);
        setOnClick(btBottomChange);
        setOnClick(btBottomOk);
        // Switching mode resets boxType and the tip and discards the pending list, so one list
        // never mixes box and cassette codes.
        typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_box_qianshow:
                        boxType = 2;
                        tipTextView.setText("请扫描箱上二维码");
                        // The preference is cleared only when the builder is non-empty, that is
                        // after a scan or after a list came in through param1; a list stored
                        // earlier while the builder is empty is kept.
                        if (scannedCodes.length() != 0) {
                            scannedCodes.delete(0, scannedCodes.length());
                            PreferenceUtil.putString("qianshou", "", EarmarkQianShouActivity.this);
                        }
                        break;
                    case R.id.rb_cassette_qianshow:
                        boxType = 3;
                        tipTextView.setText("请扫描盒上二维码");
                        if (scannedCodes.length() != 0) {
                            scannedCodes.delete(0, scannedCodes.length());
                            PreferenceUtil.putString("qianshou", "", EarmarkQianShouActivity.this);
                        }
                        break;
                }
            }
        });
    }

    @Override
    public void processOnclick(View view) {
        switch (view.getId()) {
            case R.id.get_back_tv:
                //强制隐藏键盘
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.bt_bottom_input:
                Intent intent = new Intent(this, QianShouInputActivity.class);
                intent.putExtra("type", boxType);
                // Request code 121 pairs with onActivityResult, which expects result code 122 and
                // a "code" extra; the current mode goes along as "type".
                startActivityForResult(intent, 121);
                break;
            case R.id.bt_bottom_light:
                toggleLight();
                break;
            case R.id.bt_bottom_change:
                // Hands the current mode to ChoiceModeActivity under "ischanged" and closes this
                // scanner; a scanner started with an int "ischanged" of 3 opens in cassette mode.
                Intent earmarkInput = new Intent(this, ChoiceModeActivity.class);
                earmarkInput.putExtra("ischanged", boxType);
                earmarkInput.putExtra("type", 2);
                startActivity(earmarkInput);
                finish();
                break;
            case R.id.bt_bottom_ok:
                // Opens the list only when the stored list is non-empty; boxType goes as a string,
                // e.g. "2".
                if (PreferenceUtil.getString2("qianshou", this).length() > 0) {
                    QianShowListActivity.start(this, PreferenceUtil.getString2("qianshou", this), boxType + "");
                    finish();
                } else {
                    DialogUtil.showBottomTip(this, "请扫描或输入一箱(盒)");
                }
                break;
        }
    }

    /**
     * Flips the torch through the shared CameraManager2 instance; flashOn is not reset when
     * onPause closes the camera, so it reflects only the last toggle.
     */
    public void toggleLight() {
        if (!flashOn) {
            CameraManager2.get().openLight();
            flashOn = true;
        } else {
            CameraManager2.get().closeLight();
            flashOn = false;
        }

    }

    // 返回结果
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a reply from the manual input screen with result code 122 and data is handled; any
        // other reply leaves the list and the scanner as they are.
        if (requestCode == 121 && resultCode == 122 && data != null) {
            String result = data.getStringExtra("code");
            // A code counts as already added when it matches a whole entry of the stored list.
            if (("," + PreferenceUtil.getString2("qianshou", this)).contains("," + result + ",")) {
                showMessageDialog("已添加该盒");
            } else {
                // Unlike a camera scan, a new manual code opens the list screen straight away with
                // no continue-scanning dialog.
                scannedCodes = new StringBuilder();
                scannedCodes.append(result).append(",");
                PreferenceUtil.putString("qianshou", PreferenceUtil.getString2("qianshou", this) + scannedCodes, this);
                QianShowListActivity.start(this, PreferenceUtil.getString2("qianshou", this), boxType + "");
                finish();
            }
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
    }

    /**
     * 处理权限回调结果
     *
     * @param requestCode  请求码
     * @param grantResults 权限状态
     */
    private void handlePermissionResult(int requestCode, int[] grantResults) {
        // Only request code 1, the camera request from getLayoutId, is handled; on denial a toast
        // is shown and the screen closes.
        if (requestCode == 1) {
            if (grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请在手机设置中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces portrait before the camera is set up.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // 初始化CameraManager
        CameraManager2.init(getApplication());
        // CameraManager2.init runs on every resume, and the viewfinder gets the instance that
        // get() returns afterwards.
        viewfinderView.setCameraManager(CameraManager2.get());
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        if (hasSurface) {
            // activity在paused时但不会stopped,因此surface仍旧存在；
            // surfaceCreated()不会调用，因此在这里初始化camera
            initCamera(surfaceHolder);
        } else {
            // 重置callback，等待surfaceCreated()来初始化camera
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;

        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Any ringer mode but normal, i.e. silent or vibrate, turns the beep off for this resume,
        // while vibrate is set true on every resume.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        // Builds the player only on the first resume with the beep enabled; later resumes reuse
        // it.
        playBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Quitting and nulling the handler makes initCamera build a fresh one on the next resume;
        // the camera driver is closed after that.
        if (captureHandler != null) {
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager2.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        // Ends the timer created in initListener before the base class tears down.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * If opening the camera throws an IOException or RuntimeException, the method returns with
     * captureHandler still null, so no decoding starts and getHandler returns null.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager2.get().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException e) {
            return;
        }
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag keeps the camera from being opened twice for the same surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Clearing the flag makes the next onResume register the callback and wait for a new
        // surface.
        hasSurface = false;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    /**
     * Returns null while paused or after the camera failed to open.
     */
    @Override
    public Handler getHandler() {
        return captureHandler;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode) {
        // Each decode resets the inactivity timer and beeps and vibrates before the text is
        // validated, so rejected codes get the same feedback.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        showResult(rawResult, barcode);
    }

    @Override
    public void handleReturn(int resultCode, Intent intent) {
        // Passes the result code and intent to the caller, then closes the scanner.
        setResult(resultCode, intent);
        finish();
    }

    @Override
    public void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Opens the URL in whatever app handles ACTION_VIEW; the flag removes that activity from
        // this task when the task is reset.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        startActivity(intent);
    }

    private void showResult(Result rawResult, Bitmap barcode) {
        // Trims the decoded text, then picks a branch by separator: texts with an ASCII or
        // full-width semicolon are treated as box codes, texts without one as cassette codes.
        String result = rawResult.getText();
        result = result.trim();
        Log.i("TAG", "showResult: " + result);
        if (result.contains(";") || result.contains("；")) {
            // A semicolon text is checked as a box code in any mode other than 3; in cassette mode
            // it is rejected as not a cassette code.
            if (boxType != 3) {
                // Only the ASCII semicolon is accepted here; a text with just the full-width one
                // gets the not-a-box message.
                if (result.contains(";")) {
                    // The code is the part after the single semicolon, e.g. "X;12-34" gives
                    // "12-34"; String.split drops trailing empty parts, so "X;12-34;" also has
                    // length 2, while "X;" has length 1 and is rejected.
                    if (result.split(";").length == 2) {
                        if (result.split(";")[1].contains("-")) {
                            // Whole-entry duplicate check: stored "12-34,56-78," becomes
                            // ",12-34,56-78,", which contains ",56-78," but not ",6-78,".
                            if (("," + PreferenceUtil.getString2("qianshou", this)).contains("," + result.split(";")[1] + ",")) {
                                showMessageDialog("已添加该箱");
                            } else {
                                // The builder is replaced by one holding only the new code and a
                                // comma, and that is appended to the stored list; the full list
                                // lives only in the preference.
                                scannedCodes = new StringBuilder();
                                scannedCodes.append(result.split(";")[1]).append(",");
                                PreferenceUtil.putString("qianshou", PreferenceUtil.getString2("qianshou", this) + scannedCodes, this);
                                showContinueScanDialog();
                            }
                        } else {
                            showMessageDialog("您扫描的二维码不是箱号");
                        }
                    } else {
                        showMessageDialog("您扫描的二维码不是箱号");
                    }
                } else {
                    showMessageDialog("您扫描的二维码不是箱号");
                }
            } else {
                showMessageDialog("您扫描的二维码不是盒号");
            }
        } else {
            // Without a semicolon, any mode except 2 treats the text as a cassette code, which
            // must contain a hyphen; box mode rejects it.
            if (boxType != 2) {
                if (result.contains("-")) {
                    if (("," + PreferenceUtil.getString2("qianshou", this)).contains("," + result + ",")) {
                        showMessageDialog("已添加该盒");
                    } else {
                        scannedCodes = new StringBuilder();
                        scannedCodes.append(result).append(",");
                        PreferenceUtil.putString("qianshou", PreferenceUtil.getString2("qianshou", this) + scannedCodes, this);
                        showContinueScanDialog();
                    }
                } else {
                    showMessageDialog("您扫描的二维码不是盒号");
                }
            } else {
                showMessageDialog("您扫描的二维码不是箱号");
            }
        }
    }

    /**
     * Shows a one-button notice that a touch outside does not dismiss; its button sends empty
     * message 8 to captureHandler.
     */
    private void showMessageDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);
        ((TextView) dialogView.findViewById(R.id.tv_dialog_nopermisson_msg)).setText(msg);
        builder.setView(dialogView).setTitle("提示");
        AlertDialog alertDialog = builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                captureHandler.sendEmptyMessage(8);
            }
        }).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }


    /**
     * Shown after each accepted scan: "是" sends empty message 8 to captureHandler, and "否" opens
     * the list screen with the full stored list and closes the scanner.
     */
    private void showContinueScanDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        @SuppressLint("InflateParams") View dialogView = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);
        ((TextView) dialogView.findViewById(R.id.tv_dialog_nopermisson_msg)).setText("继续扫描(入库)?");
        builder.setView(dialogView).setTitle("提示");
        AlertDialog alertDialog = builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                captureHandler.sendEmptyMessage(8);
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                QianShowListActivity.start(EarmarkQianShouActivity.this, PreferenceUtil.getString2("qianshou", EarmarkQianShouActivity.this), boxType + "");
                finish();
            }
        }).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    /**
     * If the asset cannot be opened or prepared, the player is set back to null and later decodes
     * skip the sound.
     */
    private void playBeepSound() {
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);
            try {
                AssetFileDescriptor file = getAssets().openFd(BEEP_FILENAME);
                // The asset may sit inside the package at an offset, so the start offset and
                // length go along with the descriptor.
                mediaPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                mediaPlayer.setVolume(BEEP_VOLUME, BEEP_VOLUME);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 ms on each decode.
            vibrator.vibrate(200L);
        }
    }

    /**
     * Left and right channel volume for the beep, on a scale from 0 to 1.
     */
    private static final float BEEP_VOLUME = 0.10f;
    private static final String BEEP_FILENAME = "qrbeep.ogg";
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mp) {
            mp.seekTo(0); // 实现从开始进行播放
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back cancels with RESULT_CANCELED and closes; camera and focus keys are consumed so the
        // system does not act on them; any other key goes to the default handling.
        switch (keyCode) {
            case KeyEvent.KEYCODE_BACK:
                setResult(RESULT_CANCELED);
                finish();
                return true;
            case KeyEvent.KEYCODE_CAMERA:
                return true;
            case KeyEvent.KEYCODE_FOCUS:
                return true;
            default:
                break;
        }
        return super.onKeyDown(keyCode, event);
    }


    /**
     * 启动二维码扫描
     * param1：箱标,第二箱标...
     * param2:  箱或盒
     *
     * @param context         context
     * @param qianshouPostion 签收箱
     * @param type            箱或盒
     */
    public static void start(Context context, String qianshouPostion, String type) {
        // initListener reads param2 with Integer.parseInt, so type should be a numeric string such
        // as "2" or "3"; an empty qianshouPostion skips reading both extras.
        Intent intent = new Intent(context, EarmarkQianShouActivity.class);
        intent.putExtra("param1", qianshouPostion);
        intent.putExtra("param2", type);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four @Bind buttons through the generated ViewBinder after super.onCreate.
        ButterKnife.bind(this);
    }
}
