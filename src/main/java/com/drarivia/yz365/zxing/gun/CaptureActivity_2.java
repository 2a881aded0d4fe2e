/*
 * Runs a portrait camera screen that decodes a barcode and sends the text to a server call,
 * together with an intent extra and a stored value, then closes on success. The camera opens only
 * once its surface exists: onResume either opens it at once or registers for surface callbacks,
 * and surfaceCreated opens it later. Once the camera is open, CaptureActivityHandler drives
 * decoding and calls back into handleDecode. onPause stops the handler and closes the camera
 * driver, so each resume rebuilds both. Beep, vibration, a flashlight toggle and a switch to
 * ChoiceModeActivity complete the screen.
 */
package com.drarivia.yz365.zxing.gun;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.hubert.library.HighLight;
import com.app.hubert.library.b;
import com.app.hubert.library.d;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.GunBean;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.ChoiceModeActivity;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.utils.SPUtils;
import com.drarivia.yz365.zxing.camera.CameraManager2;
import com.drarivia.yz365.zxing.decoding.CaptureActivityHandler;
import com.drarivia.yz365.zxing.decoding.CaptureCallback;
import com.drarivia.yz365.zxing.decoding.InactivityTimer;
import com.drarivia.yz365.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Serves both as surface listener and as CaptureCallback, through which the decoding handler
 * reaches the viewfinder, the handler itself and the decoded result.
 */
public class CaptureActivity_2 extends Activity implements SurfaceHolder.Callback, CaptureCallback {

    /**
     * The bound fields below are assigned by the generated view binder during ButterKnife.bind, so
     * they need package access rather than private.
     */
    @Bind(R.id.tv_capture_tip)
    TextView tvCaptureTip;
    @Bind(R.id.bt_bottom_ok)
    Button btBottomOk;
    @Bind(R.id.bt_bottom_light)
    Button btBottomLight;
    @Bind(R.id.bt_bottom_input)
    Button btBottomInput;
    @Bind(R.id.bt_bottom_change)
    Button btBottomChange;
    @Bind(R.id.layout_bottom)
    LinearLayout layoutBottom;
    @Bind(R.id.ll_bottom_light)
    LinearLayout llBottomLight;
    @Bind(R.id.ll_bottom_input)
    LinearLayout llBottomInput;
    @Bind(R.id.ll_bottom_ok)
    LinearLayout llBottomOk;
    @Bind(R.id.ll_bottom_change)
    LinearLayout llBottomChange;
    @Bind(R.id.btn_capture1)
    Button btnCapture1;

    /**
     * Created in initCamera and dropped in onPause; it is null whenever decoding is not running,
     * and getHandler returns it as it is.
     */
    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    /**
     * True from surfaceCreated until surfaceDestroyed; it lets onResume open the camera at once
     * when the surface outlived the pause.
     */
    private boolean hasSurface;
    /**
     * Never given a non-null value here; it is passed to CaptureActivityHandler unchanged.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    /**
     * Recomputed from the ringer mode on every resume.
     */
    private boolean playBeep;
    /**
     * Set true on every resume and never cleared.
     */
    private boolean vibrate;
    private SurfaceView surfaceView;
    /**
     * toggleLight reads this to choose between opening and closing the light.
     */
    private boolean flashlightOn = false;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Must come before setContentView, because window features cannot be requested after
        // content has been added.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_capture1);
        // Binding has to follow setContentView so the ids resolve, and must precede every use of
        // the bound fields below.
        ButterKnife.bind(this);
        tvCaptureTip.setText("第二步:扫描包装上的二维码");
        // The request is asynchronous, so onCreate carries on without the answer; request code 1
        // is matched in handlePermissionResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
        surfaceView = ((SurfaceView) findViewById(R.id.sv_capture1));
        viewfinderView = ((ViewfinderView) findViewById(R.id.vfv_capture1));
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Treated as absent until surfaceCreated reports it.
        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

        // Hides the ok and input entries, leaving the light and change controls.
        llBottomOk.setVisibility(View.GONE);
        llBottomInput.setVisibility(View.GONE);
        btBottomChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes type 4 and forwards the "result" extra this screen received, then
                // finishes so this screen does not stay on the back stack.
                final Intent intent = new Intent(CaptureActivity_2.this, ChoiceModeActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("result", getIntent().getStringExtra("result"));
                startActivity(intent);
                finish();
            }
        });

        // Posted to run 500 ms later on the main thread, after the first layout pass, with
        // btBottomChange passed along with HighLight.Type.CIRCLE.
        new Handler().postDelayed(new Runnable(){
            @Override
            public void run() {
                com.app.hubert.library.c.a(CaptureActivity_2.this).a(new d() {
                    @Override
                    public void a(b page) {
                        Log.i("qwe","-----xianshichenggongle----");
                    }

                    @Override
                    public void b(b page) {

                    }
                } )
                        .a("guide7")
                        .a(Color.parseColor("#80000000"))
                        .a(btBottomChange, HighLight.Type.CIRCLE)
                        .a(R.layout.guideview1)
                        .a();
            }
        }, 500);

        btBottomLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                toggleLight();
            }
        });
    }

    /**
     * 切换闪光灯
     */
    public void toggleLight() {
        // Relies on CameraManager2 having been initialized, which onResume does before the user
        // can press the button.
        if (!flashlightOn) {
            CameraManager2.get().openLight();
            flashlightOn = true;
        } else {
            CameraManager2.get().closeLight();
            flashlightOn=false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions,
                                           int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
    }

    private void handlePermissionResult(int requestCode, int[] grantResults) {
        // A denial, or an empty result array as delivered when the request is interrupted, shows a
        // toast and closes the screen, since scanning needs the camera.
        if (requestCode == 1) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "请在手机设置中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
                finish();
            }
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Set only when it differs, because changing the requested orientation can recreate the
        // activity.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }
        // Initialized on every resume, before get() is used here, in toggleLight and in onPause.
        CameraManager2.init(getApplication());
        viewfinderView.setCameraManager(CameraManager2.get());

        SurfaceHolder holder = surfaceView.getHolder();
        // If the surface survived the pause, the camera opens now; otherwise surfaceCreated does
        // it. setType matters only on old platforms and is ignored on newer ones.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager localAudioManager = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
        // Silent or vibrate mode turns the beep off for this resume, and initBeepSound then
        // creates no player.
        if (localAudioManager.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops decoding before the driver closes, so no frame reaches a closed camera; nulling
        // the handler makes initCamera build a fresh one on resume.
        if (this.handler != null) {
            this.handler.quitSynchronously();
            this.handler = null;
        }
        CameraManager2.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        this.inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * If opening the driver throws IOException, this returns without creating a handler, so no
     * decoding happens until the next resume.
     */
    private void initCamera(SurfaceHolder paramSurfaceHolder) {
        try {
            CameraManager2.get().openDriver(paramSurfaceHolder);
        } catch (IOException localIOException) {
            return;
        }
        // The guard keeps a second call from creating another handler while one exists.
        if (this.handler == null)
            this.handler = new CaptureActivityHandler(this, this.decodeFormats, this.characterSet);
    }

    @Override
    public void surfaceCreated(SurfaceHolder paramSurfaceHolder) {
        // Only the first surfaceCreated after a loss opens the camera.
        if (!this.hasSurface) {
            this.hasSurface = true;
            initCamera(paramSurfaceHolder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder paramSurfaceHolder, int paramInt1, int paramInt2, int paramInt3) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder paramSurfaceHolder) {
        // Only the flag is cleared here; the camera itself is closed in onPause.
        this.hasSurface = false;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return this.viewfinderView;
    }

    @Override
    public Handler getHandler() {
        return this.handler;
    }

    @Override
    public void drawViewfinder() {
        this.viewfinderView.drawViewfinder();
    }

    /**
     * Reached through the handler with the decoded result; the bitmap is not used. It resets the
     * inactivity timer, gives feedback and then submits the text.
     */
    @Override
    public void handleDecode(Result paramResult, Bitmap paramBitmap) {
        this.inactivityTimer.onActivity();
        playBeepAndVibrate();
        handleScanResult(paramResult);
    }

    @Override
    public void finishWithResult(int resultCode, Intent resultIntent) {
        setResult(resultCode, resultIntent);
        finish();
    }

    @Override
    public void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // The viewer opened here is cleared from this task when the task is reset from the
        // launcher.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        startActivity(intent);
    }

    private void handleScanResult(Result result) {
        Log.i("SL", "扫描后的结果:" + result.getText());
        String resultString = result.getText();
        // Empty text only shows a toast, and no request is sent.
        if (resultString.equals("")) {
            Toast.makeText(CaptureActivity_2.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            // GunBean receives, in order, the value stored under the key shown, the "result" extra
            // of the starting intent, and the scanned text.
            final GunBean gunBean = new GunBean(SPUtils.getString2("时间", this), getIntent().getStringExtra("result"), result.getText());
            // enqueue runs the request in the background, and Retrofit on Android delivers both
            // callbacks on the main thread, so the toasts and finish calls run on the UI thread.
            CallManager.getAPI().gun(gunBean).enqueue(new Callback<ResultPublic>() {
                @Override
                public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                    final ResultPublic result = response.body();
                    // Retrofit returns a null body for a non-2xx response, and that case is
                    // handled like a network failure.
                    if (result == null) {
                        Toast.makeText(CaptureActivity_2.this, "请检查网络", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                    // On success the server message is shown, the screen closes and a record is
                    // added. When the error flag is set, only the message is shown and the screen
                    // stays open.
                    if (!result.isIsError()) {
                        Toast.makeText(CaptureActivity_2.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                        //添加记录
                        OperationLogger logger = new OperationLogger(CaptureActivity_2.this);
                        logger.addRecord("扫描枪");

                    } else {
                        Toast.makeText(CaptureActivity_2.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResultPublic> call, Throwable t) {
                    Toast.makeText(CaptureActivity_2.this, "请检查网络", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
        }
    }

    private void initBeepSound() {
        // Skipped when the beep is off or a player already exists, so repeated resumes reuse one
        // player.
        if ((this.playBeep) && (this.mediaPlayer == null)) {
            // The volume keys then control the same stream the beep plays on.
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            this.mediaPlayer = new MediaPlayer();
            this.mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            this.mediaPlayer.setOnCompletionListener(beepListener);
            try {
                AssetFileDescriptor localAssetFileDescriptor = getAssets().openFd(
                        "qrbeep.ogg");
                this.mediaPlayer.setDataSource(
                        localAssetFileDescriptor.getFileDescriptor(),
                        localAssetFileDescriptor.getStartOffset(),
                        localAssetFileDescriptor.getLength());
                // Plays at a volume of 0.1 on both channels. prepare is synchronous and must
                // finish before start can play.
                this.mediaPlayer.setVolume(0.1F, 0.1F);
                this.mediaPlayer.prepare();
            } catch (IOException localIOException) {
                // A failed asset load leaves mediaPlayer null, and playBeepAndVibrate checks for
                // that before starting.
                this.mediaPlayer = null;
            }
        }
    }

    private void playBeepAndVibrate() {
        if ((this.playBeep) && (this.mediaPlayer != null))
            this.mediaPlayer.start();
        // Vibrates for 200 ms after every decode.
        if (this.vibrate) {
            ((Vibrator) getSystemService(Context.VIBRATOR_SERVICE)).vibrate(200L);
        }
    }

    /**
     * Rewinds after each play, so the next start plays the beep from the beginning.
     */
    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer localMediaPlayer) {
            localMediaPlayer.seekTo(0);
        }
    };

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // Back returns RESULT_CANCELED to the caller and closes the screen.
            setResult(RESULT_CANCELED);
            finish();
            return true;
        } else {
            // The focus and camera keys are consumed so they are not passed on.
            if ((keyCode == KeyEvent.KEYCODE_FOCUS) || (keyCode == KeyEvent.KEYCODE_CAMERA)) {
                return true;
            }
        }
        return super.onKeyDown(keyCode, event);
    }
}
