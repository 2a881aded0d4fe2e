/*
 * A portrait barcode-scanning screen. It opens the camera through CameraManager2 once the
 * SurfaceView has a surface, and hands decoding to CaptureActivityHandler. For each decoded result
 * it beeps, vibrates and sends the scanned text to the server through Retrofit, together with a
 * stored time value and the "result" extra it was started with. onResume initialises the camera
 * manager and then either opens the camera at once or waits for surfaceCreated; onPause stops the
 * handler and closes the driver. The hasSurface and handler fields carry the state between these
 * paths. The bottom buttons toggle the flash or switch to ChoiceModeActivity.
 */
package com.drarivia.yz365.zxing2.gun;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.media.MediaPlayer.OnCompletionListener;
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
import com.app.hubert.library.c;
import com.app.hubert.library.d;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.GunBean;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.ChoiceModeActivity;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.utils.PreferenceUtil;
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

public class CaptureActivity_2 extends Activity implements SurfaceHolder.Callback, CaptureCallback {

    /**
     * Created in initCamera only after the driver opens, and quit and nulled in onPause. It is
     * therefore null whenever the camera is not running, and getHandler returns that null to
     * callers.
     */
    private CaptureActivityHandler handler;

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
     * True from surfaceCreated until surfaceDestroyed. onResume reads it to choose between opening
     * the camera immediately and registering this activity as the surface callback.
     */
    private boolean hasSurface;
    private ViewfinderView viewfinderView;
    /**
     * decodeFormats and characterSet are reset to null on every onResume and passed unchanged to
     * CaptureActivityHandler.
     */
    private Vector<BarcodeFormat> decodeFormats;

    private String characterSet;

    private InactivityTimer inactivityTimer;

    private MediaPlayer beepPlayer;

    private boolean playBeep;

    private boolean vibrate;
    /**
     * Flash state is tracked only here and never read back from the camera, so toggleFlashlight
     * alternates purely on this flag. It starts false.
     */
    private boolean flashlightOn = false;
    private SurfaceView surfaceView;

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final OnCompletionListener beepListener = new OnCompletionListener() {
        @Override
        public void onCompletion(MediaPlayer mediaPlayer)
        {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public void onCreate(Bundle icicle)
    {
        super.onCreate(icicle);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // The layout must be set before ButterKnife.bind, since bind finds every annotated field's
        // view by id in this content view.
        setContentView(R.layout.activity_capture1);

        ButterKnife.bind(this);

        tvCaptureTip.setText("第二步:扫描包装上的二维码");

        // Request code 1 is matched in handlePermissionResult. Setup carries on regardless of the
        // answer; the screen closes only on denial.
        if (ContextCompat.checkSelfPermission(CaptureActivity_2.this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(CaptureActivity_2.this, new String[]{Manifest.permission.CAMERA}, 1);
        }
        surfaceView = (SurfaceView) findViewById(R.id.sv_capture1);
        viewfinderView = (ViewfinderView) findViewById(R.id.vfv_capture1);
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        hasSurface = false;
        inactivityTimer = new InactivityTimer(this);

        // Hides the ok and input cells, leaving the light and change controls visible.
        llBottomOk.setVisibility(View.GONE);
        llBottomInput.setVisibility(View.GONE);
        btBottomChange.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Passes on type 4 and the "result" extra this screen received, which is the same
                // value later sent to the server as box, then closes this screen.
                Intent intent = new Intent(CaptureActivity_2.this, ChoiceModeActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("result", getIntent().getStringExtra("result"));
                startActivity(intent);
                finish();
            }
        });
        //显示引导页
        Handler handler = new Handler();
        // Posted on the main thread with a 500 ms delay, so it runs after onCreate has returned
        // and the views exist.
        handler.postDelayed(new Runnable() {
            public void run() {
                c.a(CaptureActivity_2.this).a(new d() {
                    @Override
                    public void a(b guidePage) {
                        Log.i("qwe", "-----xianshichenggongle----");
                    }

                    @Override
                    public void b(b guidePage) {

                    }
                })
                        .a("guide7")
                        .a(Color.parseColor("#80000000"))
                        .a(btBottomChange,
                                HighLight.Type.CIRCLE)
                        .a(R.layout.guideview1).a();
            }
        }, 500);

        btBottomLight.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                toggleFlashlight();
            }
        });
    }

    /**
     * 闪光灯打开和关闭切换
     */
    public void toggleFlashlight() {
        // Example: starting from false, the first tap turns the flash on and sets true, and the
        // second tap turns it off and sets false.
        if (!flashlightOn) {
            CameraManager2.get().turnOnFlash();
            flashlightOn = true;
        } else {
            CameraManager2.get().turnOffFlash();
            flashlightOn = false;
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        handlePermissionResult(requestCode, grantResults);
    }

    /**
     * 对危险权限动态请求的判断处理
     */
    private void handlePermissionResult(int requestCode, int[] grantResults) {
        // Code 1 is the CAMERA request from onCreate. An empty grantResults array, as when the
        // request is interrupted, is handled the same as a denial: a toast is shown and the screen
        // finishes.
        if (requestCode == 1 && (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED)) { // Request CAMERA permission
            Toast.makeText(CaptureActivity_2.this, "请在手机设置中打开“相机”访问权限！", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    protected void onResume()
    {
        super.onResume();
        // Locks the screen to portrait on every resume.
        if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)
        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // CameraManager2.init must run before get(). The viewfinder and initCamera then share the
        // instance that get() returns.
        CameraManager2.init(getApplication());
        viewfinderView.setCameraManager(CameraManager2.get());

        SurfaceHolder surfaceHolder = surfaceView.getHolder();

        // If the surface survived the pause, surfaceCreated will not fire again, so the camera has
        // to be opened here. Otherwise this activity waits to be called back.
        if (hasSurface)
        {
            initCamera(surfaceHolder);
        }
        else
        {
            surfaceHolder.addCallback(this);
            surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        decodeFormats = null;
        characterSet = null;
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // The beep is disabled in silent or vibrate ringer modes. Vibration is re-enabled on every
        // resume, whatever the ringer mode.
        if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL)
        {
            playBeep = false;
        }
        initBeepSound();
        vibrate = true;
    }

    @Override
    protected void onPause()
    {
        super.onPause();
        // Stops the decode handler before the camera driver is released. Nulling it makes the next
        // initCamera build a fresh handler.
        if (handler != null)
        {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager2.get().closeDriver();
    }

    @Override
    protected void onDestroy()
    {
        // Stops the inactivity timer before the activity is torn down.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder surfaceHolder)
    {
        try
        {
            // If opening fails, the method returns without creating a handler, so no decoding runs
            // until a later resume or a new surface.
            CameraManager2.get().openDriver(surfaceHolder);
        }
        catch (IOException ioe)
        {
            return;
        }
        if (handler == null)
        {
            handler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder)
    {
        // The guard keeps a repeated callback from opening the camera a second time.
        if (!hasSurface)
        {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder)
    {
        // Only clears the flag; the camera itself is closed in onPause.
        hasSurface = false;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height)
    {

    }

    @Override
    public ViewfinderView getViewfinderView()
    {
        return viewfinderView;
    }

    @Override
    public Handler getHandler()
    {
        return handler;
    }

    @Override
    public void drawViewfinder()
    {
        viewfinderView.drawViewfinder();

    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode)
    {
        // Records activity, gives beep and vibration feedback, then sends the result.
        inactivityTimer.onActivity();
        playBeepAndVibrate();

        processScanResult(rawResult);
    }

    @Override
    public void setResultAndFinish(int resultCode, Intent intent)
    {
        setResult(resultCode, intent);
        finish();

    }

    @Override
    public void launchUrl(String input)
    {
        // Hands the input string to the system as a URI to view.
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(input));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        startActivity(intent);
    }

    /**
     * 二维码扫描处理
     */
    private void processScanResult(Result result)
    {
        Log.i("SL", "扫描后的结果:" + result.getText());

        // An empty scan shows a toast and leaves the screen open; any other text is reported to
        // the server.
        if (result.getText().equals("")){
            Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
        }else{

            /**************************************************
             * 上报给服务器 s
             **************************************************/
            String dataTime = PreferenceUtil.getString2("时间", this);
            // box comes from the launching intent, and gun is the scanned text; both are sent with
            // the stored time in one GunBean.
            String box = getIntent().getStringExtra("result");
            String gun = result.getText();

            GunBean gunBean = new GunBean(dataTime, box, gun);
            Call<ResultPublic> call = CallManager.getAPI().gun(gunBean);
            // The request runs asynchronously, and Retrofit on Android delivers these callbacks on
            // the main thread, so the toasts and finish() calls run there.
            call.enqueue(new Callback<ResultPublic>() {
                @Override
                public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                    ResultPublic rp = response.body();
                    // body() is null for non-success HTTP responses, so such a response is
                    // reported like a network error and closes the screen.
                    if (rp == null) {
                        Toast.makeText(CaptureActivity_2.this, "请检查网络", Toast.LENGTH_SHORT).show();
                        finish();
                        return;
                    }
                    // On success, a toast is shown, the screen finishes and the operation is
                    // logged. On a server-reported error, only the message is shown and the screen
                    // stays open.
                    if (!rp.isIsError()) {//操作成功
                        Toast.makeText(CaptureActivity_2.this, rp.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                        //操作成功操作
                        OperationLogger operationLogger = new OperationLogger(CaptureActivity_2.this);
                        operationLogger.log("扫描枪");
                    } else {
                        Toast.makeText(CaptureActivity_2.this, rp.getMessage(), Toast.LENGTH_SHORT).show();
                    }
                }

                @Override
                public void onFailure(Call<ResultPublic> call, Throwable t) {
                    Toast.makeText(CaptureActivity_2.this, "请检查网络", Toast.LENGTH_SHORT).show();
                    finish();
                }
            });
            /**************************************************
             * 上报给服务器 e
             **************************************************/

        }
    }

    /**
     * 初始化提示音
     */
    private void initBeepSound()
    {
        // The player is created at most once and reused on later resumes. If the ringer was not
        // normal on the first resume, creation waits for a resume with the ringer in normal mode.
        if (playBeep && beepPlayer == null)
        {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepListener);

            try
            {
                AssetFileDescriptor file = getAssets().openFd("qrbeep.ogg");
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                // The volume is 0.1 on both channels. prepare() is synchronous, so a later start()
                // plays at once. If loading fails, beepPlayer stays null and playBeepAndVibrate
                // skips the sound.
                beepPlayer.setVolume(0.1f, 0.1f);
                beepPlayer.prepare();
            }
            catch (IOException e)
            {
                beepPlayer = null;
            }
        }
    }

    // 播放提示音和振动
    private void playBeepAndVibrate()
    {
        // Both checks are needed because playBeep can be true while the asset failed to load.
        if (playBeep && beepPlayer != null)
        {
            beepPlayer.start();
        }

        if (vibrate)
        {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            // Vibrates for 200 ms.
            vibrator.vibrate(200L);
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event)
    {
        switch (keyCode)
        {
            // Back sets RESULT_CANCELED and finishes. The focus and camera keys are consumed with
            // no action, and every other key falls through to the default handling.
            case KeyEvent.KEYCODE_BACK:
                //点击返回键
                setResult(RESULT_CANCELED);
                finish();
                return true;
            case KeyEvent.KEYCODE_FOCUS:
                //点击对焦键
                return true;
            case KeyEvent.KEYCODE_CAMERA:
                //点击拍照键
                return true;

        }
        return super.onKeyDown(keyCode, event);
    }
}
