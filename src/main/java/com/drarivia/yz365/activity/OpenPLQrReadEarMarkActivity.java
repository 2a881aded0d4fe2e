/*
 * Camera scanning screen for ear tags. onResume opens the camera through CameraManager2 once the
 * SurfaceView's surface exists, and a CaptureActivityHandler then runs decoding and reports back
 * through handleDecode. A trimmed result of exactly 15 characters goes to AdminChiocEarActivity
 * together with the extras this screen received; any other result restarts the preview. The
 * lifecycle and surface callbacks share hasSurface and handler: onPause stops the handler and
 * closes the camera driver, and the next onResume or surfaceCreated rebuilds them. Buttons toggle
 * the torch, open manual entry in AllWearInputActivity, or switch to ChoicePLQRcodeActivity.
 */
package com.drarivia.yz365.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.EarmarkInfoBean;
import com.drarivia.yz365.function.siteSurvey.AdminChiocEarActivity;
import com.drarivia.yz365.function.siteSurvey.AllWearInputActivity;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.zxing.camera.CameraManager2;
import com.drarivia.yz365.zxing.decoding.CaptureActivityHandler;
import com.drarivia.yz365.zxing.decoding.CaptureCallback;
import com.drarivia.yz365.zxing.decoding.InactivityTimer;
import com.drarivia.yz365.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Vector;

public class OpenPLQrReadEarMarkActivity extends BaseActivity implements SurfaceHolder.Callback, CaptureCallback {
    /**
     * All four permissions are requested together under request code 1, which
     * onRequestPermissionsResult matches.
     */
    private static String[] permissions = {Manifest.permission.READ_EXTERNAL_STORAGE
            , Manifest.permission.WRITE_EXTERNAL_STORAGE
            , Manifest.permission.CAMERA
            , Manifest.permission.ACCESS_FINE_LOCATION};

    public void checkPermissions() {
        // Only camera, write-storage and fine-location are tested here. If any one of them is
        // missing, the whole array is requested.
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED ||
                ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, permissions, 1);
        }
    }

    @Bind(R.id.get_back_tv)
    TextView mReturn;
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    @Bind(R.id.sv_all_wear)
    SurfaceView surfaceView;
    @Bind(R.id.btnClose_all_wear)
    ImageButton btBottomLight;
    @Bind(R.id.btnScan_all_wear)
    ImageButton btBottomInput;
    @Bind(R.id.bt_bottom_change)
    ImageButton btBottomChange;
    ViewfinderView viewfinderView;
    /**
     * Null while the camera is closed. It is created in initCamera and cleared in onPause, so
     * getHandler can hand null to the decoding side.
     */
    private CaptureActivityHandler handler;
    /**
     * True while the preview surface exists. surfaceCreated sets it and surfaceDestroyed clears
     * it, and onResume uses it to choose between opening the camera now and waiting for the
     * surface.
     */
    private boolean hasSurface;
    /**
     * Both this and characterSet are reset to null on every resume and passed unchanged to
     * CaptureActivityHandler.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    /**
     * The initial 1 is replaced in initListener, which falls back to 0 when the "IsPay" extra is
     * absent.
     */
    private int isPay = 1;
    private StringBuilder stringBuilder;
    /**
     * Sent back to the caller under "list" with result code 94 when the back key is pressed.
     */
    private ArrayList<EarmarkInfoBean> earmarkList = new ArrayList<EarmarkInfoBean>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the six @Bind fields through the ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.open_plqr_read_earmark_activity;
    }

    @Override
    public void initView() {
        checkPermissions();
        viewfinderView = (ViewfinderView) findView(R.id.viewfinderView);
    }

    @Override
    public void initListener() {
        isPay = getIntent().getIntExtra("IsPay", 0);
        stringBuilder = new StringBuilder();
        //保持屏幕
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        mTitle.setText("识读耳标");
        // Stays false until surfaceCreated fires, so the first onResume registers the surface
        // callback instead of opening the camera.
        hasSurface = false;
        // Notified on each decode and shut down in onDestroy.
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    public void initData() {
        setOnClick(mReturn);
        setOnClick(btBottomLight);
        setOnClick(btBottomInput);
        //切换二维码
        setOnClick(btBottomChange);
        setOnClick(surfaceView);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.btnClose_all_wear:
                //手电
                toggleLight();
                break;
            case R.id.btnScan_all_wear:
                //输入耳标
                Intent intent = new Intent(this, AllWearInputActivity.class);
                intent.putExtra("ID", getIntent().getStringExtra("ID"));
                intent.putExtra("farmId", getIntent().getStringExtra("farmId"));
                intent.putExtra("IsPay", isPay);
                intent.putExtra("IsSignFarm", getIntent().getIntExtra("IsSignFarm", 0));
                intent.putExtra("billCode", getIntent().getStringExtra("billCode"));
                intent.putExtra("number", getIntent().getStringExtra("number"));
                intent.putStringArrayListExtra("list", getIntent().getStringArrayListExtra("list"));
                startActivityForResult(intent, 82);
                break;
            case R.id.bt_bottom_change:
                //切换二维码
                Intent intent2 = new Intent(this, ChoicePLQRcodeActivity.class);
                intent2.putExtra("type", 1);
                intent2.putExtra("IsPay", isPay);
                intent2.putExtra("billCode", getIntent().getStringExtra("billCode"));
                intent2.putExtra("farmId", getIntent().getStringExtra("farmId"));
                intent2.putStringArrayListExtra("list", getIntent().getStringArrayListExtra("list"));
                intent2.putExtra("number", getIntent().getStringExtra("number"));
                intent2.putExtra("ID", getIntent().getStringExtra("ID"));
                startActivityForResult(intent2, 83);
                // This screen finishes immediately after starting the chooser, and
                // onActivityResult here handles only request 82, so the 83 reply is not processed
                // by this code.
                finish();
                break;
        }
    }

    /**
     * Records only the toggles made in this screen and is never read back from the camera, so each
     * press simply flips it.
     */
    private boolean torchOn = false;

    /**
     * 切换闪光灯
     */
    public void toggleLight() {
        if (!torchOn) {
            CameraManager2.get().openLight();
            torchOn = true;
        } else {
            CameraManager2.get().closeLight();
            torchOn = false;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Other request and result pairs, including results for 82 from AdminChiocEarActivity,
        // leave this screen open.
        if (requestCode == 82 && resultCode == 81) {
            setResult(resultCode, data);
            finish();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only camera access is examined. A refusal closes the screen with a hint
        // to allow camera access.
        if (requestCode == 1 && ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            Toast.makeText(OpenPLQrReadEarMarkActivity.this, "请在手机设置中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The screen is forced to portrait before the camera is set up.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Must run before any CameraManager2.get() call, such as the one on the next line and the
        // one in initCamera.
        CameraManager2.init(getApplication());
        viewfinderView.setCameraManager(CameraManager2.get());
        SurfaceHolder surfaceHolder = surfaceView.getHolder();
        // If the surface survived the pause, the camera opens at once. Otherwise opening waits for
        // surfaceCreated.
        if (hasSurface) {
            initCamera(surfaceHolder);
        } else {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep is disabled in silent or vibrate ringer mode, but vibration stays on.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // Decoding is stopped before the driver closes below. Nulling the handler makes the
            // next initCamera build a fresh one.
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager2.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            // If opening fails, the method returns without a handler, so no decoding runs and no
            // message is shown.
            CameraManager2.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // A running handler is reused, so a repeated call does not create a second decode loop.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Guards against opening the camera twice for the same surface.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // With the flag cleared, the next onResume waits for a new surface before opening the
        // camera.
        hasSurface = false;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.clearResultBitmap();
    }

    @Override
    public void handleDecode(Result result, Bitmap barcode) {
        // Each decode resets the inactivity countdown before the result is handled.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        handleEarmarkResult(result, barcode);
    }

    @Override
    public void finishWithResult(int code, Intent data) {
        setResult(code, data);
        finish();
    }

    @Override
    public void openUrl(String text) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(text));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        startActivity(intent);
    }

    /**
     * 耳标结果
     */
    private void handleEarmarkResult(Result result, Bitmap barcode) {
        String scanResult = result.getText().trim();
        // For example, a 15-character text is accepted and its first 7 characters are saved under
        // the key "seven". A 14- or 16-character text falls through to restart_preview.
        if (scanResult.trim().length() == 15) {
            String seven = scanResult.substring(0, 7);
            PreferenceUtil.putString("seven", seven, this);
            Log.i("TAG", "===success===" + scanResult);
            Intent intent =
                    new Intent(this, AdminChiocEarActivity.class);
            intent.putExtra("earmark", scanResult);
            intent.putExtra("billCode", getIntent().getStringExtra("billCode"));
            intent.putExtra("farmId", getIntent().getStringExtra("farmId"));
            // Re-read from the intent with default 0, which gives the same value initListener
            // stored in isPay.
            intent.putExtra("IsPay", getIntent().getIntExtra("IsPay", 0));
            intent.putExtra("IsSignFarm", getIntent().getIntExtra("IsSignFarm", 0));
            intent.putExtra("ID", getIntent().getStringExtra("ID"));
            intent.putExtra("number", getIntent().getStringExtra("number"));
            ArrayList<String> lists = new ArrayList<>();
            // lists is always empty at this point, so the caller's "list" extra is forwarded; that
            // extra is null when it was absent.
            if (lists.size() > 0) {
            } else {
                lists = getIntent().getStringArrayListExtra("list");
            }
            intent.putStringArrayListExtra("list", lists);
            startActivityForResult(intent, 82);
        } else if (handler != null) {
            // Restarting the preview lets scanning continue after a rejected code. While paused
            // the handler is null and nothing happens.
            handler.sendEmptyMessage(R.id.restart_preview);
        }
    }

    private void initBeepSound() {
        // The player is built at most once. It is skipped when the beep was disabled at resume
        // time.
        if (playBeep && mediaPlayer == null) {
            // Makes the hardware volume keys adjust the music stream that the beep uses.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);
            try {
                AssetFileDescriptor file = getAssets().openFd("qrbeep.ogg");
                mediaPlayer.setDataSource(file.getFileDescriptor(),
                        file.getStartOffset(), file.getLength());
                mediaPlayer.setVolume(0.10f, 0.10f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                // A failed load leaves the player null, so playBeepAndVibrate skips the sound.
                mediaPlayer = null;
            }
        }
    }

    private final MediaPlayer.OnCompletionListener beepCompletionListener =
            new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Rewinds after each play so the next start() plays the beep from the
                    // beginning.
                    mediaPlayer.seekTo(0);
                }
            };

    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 ms on every decode.
            vibrator.vibrate(200L);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            Intent intent = new Intent();
            intent.putParcelableArrayListExtra("list", earmarkList);
            setResult(94, intent);
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }
}
