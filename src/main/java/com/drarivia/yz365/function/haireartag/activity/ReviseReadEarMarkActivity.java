/*
 * Reads ear tag numbers from the camera preview and returns one to the calling screen, either a
 * recognized 15-character result or a number typed in InputEarMarkActivity2. A surface callback
 * opens the camera, sets up an NV21 preview and starts autofocus. Each successful focus asks for
 * one preview frame, which onPreviewFrame hands to EarmarkRecognizer. decodeCallback then either
 * finishes with the result or restarts the focus loop. previewStarted and flashOn are shared state
 * across these callbacks. onPause releases the camera and onResume brings it back.
 */
package com.drarivia.yz365.function.haireartag.activity;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.KeyEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.EarmarkInfoBean;
import com.drarivia.yz365.utils.EarmarkRecognizer;
import com.drarivia.yz365.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能：修正-识别耳标
 */
public class ReviseReadEarMarkActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    /**
     * ButterKnife.bind in onCreate fills this field after super.onCreate; initView writes the
     * title to it.
     */
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    /**
     * All four are requested as one batch with request code 1 whenever camera, write-storage or
     * fine-location access is missing.
     */
    private static String[] PERMISSIONS = {
            "android.permission.READ_EXTERNAL_STORAGE",
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.CAMERA",
            "android.permission.ACCESS_FINE_LOCATION",
    };
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    /**
     * Set once openCamera starts the preview, and cleared after a successful decode and in
     * onPause. The handler and onResume restart the preview only while it is false.
     */
    private boolean previewStarted = false;
    private boolean flashOn = false; // 是否开启闪光灯
    private TextView backTv;
    private Camera camera;
    private ArrayList<String> earMarkList = new ArrayList<>();// 耳标号列表
    private ArrayList<EarmarkInfoBean> earMarkInfos = new ArrayList<>();
    private LinearLayout bottomOkLayout;
    private LinearLayout bottomChangeLayout;
    private Button inputBtn,lightBtn;

    /**
     * Restarts the preview and the focus loop, but only when a camera is open and the preview is
     * not marked as started.
     */
    private Handler autoFocusHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if (camera != null && !previewStarted) {
                camera.startPreview();
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        }
    };

    /**
     * A focus success asks for a single preview frame. A failure cancels and refocuses at once, so
     * attempts repeat until one succeeds.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                camera.setOneShotPreviewCallback(ReviseReadEarMarkActivity.this);
            } else {
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }

        }
    };
    EarmarkRecognizer.RecognizeCallback decodeCallback = new EarmarkRecognizer.RecognizeCallback() {
        @Override
        public void onDecoded(final String result, Bitmap bitmap) {
            // Decode results are handled one at a time, locked on the activity.
            synchronized (ReviseReadEarMarkActivity.this) {
                //  识别成功
                vibrate9();
                // Every decoded result vibrates, but only one whose trimmed length is 15 is
                // accepted. A 14-character read, for example, restarts the preview and focus for
                // another try.
                if (result.trim().length() == 15) {

                    // The torch is turned off before the camera is left.
                    if (flashOn) {
                        setFlashLight(false);
                    }

                    camera.cancelAutoFocus();
                    camera.stopPreview();
                    previewStarted = false;
                    Log.i("TAG", "===success===" + result);
                    Intent intent = new Intent(ReviseReadEarMarkActivity.this, ChoiceEarMarkActivity2.class);
                    intent.putExtra("EarMark", result);
                    // Result code 2 carries the untrimmed result under "EarMark". setResult uses
                    // the intent only to carry that extra back to the caller.
                    setResult(2, intent);
                    finish();
                } else {//开始下一次识别
                    if (camera != null) {
                        camera.startPreview();
                        camera.cancelAutoFocus();
                        camera.autoFocus(autoFocusCallback);
                    }
                }
            }
        }

        @Override
        public void onNotDecoded() {
            // After a failed decode the camera refocuses, and the next successful focus asks for
            // another frame.
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        }
    };

    /**
     * 重要权限申请
     */
    public void requestPermissions() {
        boolean isCamera = ActivityCompat.checkSelfPermission(this, "android.permission.CAMERA") == PackageManager.PERMISSION_GRANTED;
        boolean write = ActivityCompat.checkSelfPermission(this, "android.permission.WRITE_EXTERNAL_STORAGE") == PackageManager.PERMISSION_GRANTED;
        boolean files = ActivityCompat.checkSelfPermission(this, "android.permission.ACCESS_FINE_LOCATION") == PackageManager.PERMISSION_GRANTED;

        // The non-short-circuit | still asks when any one of the three permissions is missing.
        if (!isCamera | !write | !files) {
            ActivityCompat.requestPermissions(this,
                    PERMISSIONS, 1);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (camera != null) {
            EarmarkRecognizer.recognizeEarmark(data, camera.getParameters().getPreviewSize().height, camera.getParameters().getPreviewSize().width, decodeCallback);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The camera is opened only once the surface exists, so setPreviewDisplay has something to
        // draw on.
        openCamera();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Opens camera 0 and picks the largest preview size above the current pick and below
     * 1300x1000. Example: from 640x480, 1280x720 and 1920x1080 it picks 1280x720. With one or no
     * listed size, or none in range, the camera's current preview size is kept.
     */
    private void openCamera() {
        try {
            camera = Camera.open(0);
        } catch (Exception e) {
            Log.e("TAG", "surfaceCreated Exception: ", e);
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            camera.setPreviewDisplay(surfaceHolder);
            List<Camera.Size> sizes = params.getSupportedPreviewSizes();

            // The search starts from a 500x400 floor, and each candidate must beat the current
            // pick in both dimensions, so list order matters. For example, 1024x768 listed after
            // 1280x720 is skipped.
            int width = 500;
            int height = 400;
            boolean found = false;
            if (sizes.size() > 1) {
                for (int i = 0; i < sizes.size(); i++) {
                    if (sizes.get(i).width > width && sizes.get(i).height > height) {
                        if (sizes.get(i).width < 1300 && sizes.get(i).height < 1000) {
                            width = sizes.get(i).width;
                            height = sizes.get(i).height;
                            found = true;
                        }
                    }
                }
            }
            if (found) {
                params.setPreviewSize(width, height);
            }
            // The recognizer receives frames in this NV21 format in onPreviewFrame.
            params.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(params);
            // This turns only the on-screen preview by 90 degrees. The frame bytes given to the
            // recognizer keep the sensor's orientation.
            camera.setDisplayOrientation(90);
        } catch (Exception e) {
            // On any setup error the camera is released and left null, which the null checks
            // elsewhere treat as having no camera.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return;
        }
        camera.startPreview();
        // This starts the first autofocus. From then on each focus success drives one frame and
        // each decode outcome drives the next focus.
        if (!previewStarted) {
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
            previewStarted = true;
        } else {
            camera.autoFocus(autoFocusCallback);
        }

        previewStarted = true;
    }

    @Override
    public void initView() {
        requestPermissions();
        suchdeathsTv.setText("扫描耳标");
        surfaceView = (SurfaceView) findViewById(R.id.sv_harmless_read_earmark);
        backTv = (TextView) findView(R.id.get_back_tv);
        backTv.setVisibility(View.VISIBLE);
        bottomOkLayout = (LinearLayout) findViewById(R.id.ll_bottom_ok);
        bottomChangeLayout = (LinearLayout) findViewById(R.id.ll_bottom_change);
        inputBtn = (Button) findViewById(R.id.bt_bottom_input);
        lightBtn = (Button) findViewById(R.id.bt_bottom_light);

    }

    @Override
    public void initListener() {
        bottomOkLayout.setVisibility(View.GONE);
        bottomChangeLayout.setVisibility(View.GONE);
        earMarkList = getIntent().getStringArrayListExtra("EarMarkList");
        surfaceHolder = surfaceView.getHolder();
        // Registering this callback is what leads to openCamera once the surface is created.
        surfaceHolder.addCallback(this);
    }

    @Override
    public void initData() {
        setOnClick(backTv);
        setOnClick(inputBtn);
        setOnClick(lightBtn);
        setOnClick(surfaceView);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_revise_read_earmark2;
    }

    @Override
    public void processOnclick(View v) {

        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.bt_bottom_input:
                // Request code 3 marks the manual-input screen, whose reply onActivityResult
                // handles.
                startActivityForResult(new Intent(this, InputEarMarkActivity2.class), 3);
                break;
            case R.id.bt_bottom_light:
                // Toggles the torch according to flashOn. setFlashLight needs an open camera.
                if (flashOn) {
                    setFlashLight(false);
                } else {
                    setFlashLight(true);
                }
                break;
            case R.id.sv_readEarMark:
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
                break;
        }

    }

    /**
     * 截获手机按键KEYCODE_BACK
     */
    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        // Back finishes without setting a result, so the caller gets the default cancelled result.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            finish();
            return false;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released on pause and nulled so that onResume takes the reopen path.
        if (camera != null) {
            camera.cancelAutoFocus();
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
            // The preview is gone with the camera, so onResume sets it up again.
            previewStarted = false;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (!previewStarted) {
            if (camera != null) {
                camera.startPreview();
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            } else if (surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
                surfaceCreated(surfaceHolder);
            }
        }
    }

    public void setFlashLight(boolean state) {
        if (state) {
            Camera.Parameters localParameters = camera.getParameters();
            // Torch mode keeps the light on continuously until it is set back to off.
            localParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(localParameters);
            flashOn = true;
        } else {
            Camera.Parameters localParameters = camera.getParameters();
            localParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(localParameters);
            flashOn = false;
        }
    }

    /**
     * 振动
     */
    public void vibrate9() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // No delay before a single 300 ms vibration, and -1 means the pattern does not repeat.
        long[] pattern = {0, 300};
        vibrator.vibrate(pattern, -1);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3) {//输入页面返回后的回调
            // A code-4 reply from the input screen is passed on as code 5 with its "EarMark"
            // extra. Any other code leaves the scanner open.
            if (resultCode == 4) {//接收输入页面返回的数据，继续返回
                data.putExtra("EarMark", data.getStringExtra("EarMark"));
                setResult(5, data);
                finish();
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills suchdeathsTv through the generated ViewBinder.
        ButterKnife.bind(this);
    }
}
