/*
 * Runs a camera preview on a surface, hands single preview frames to EarmarkRecognizer, and opens
 * the next screen once a 15-character earmark is read. It can also open a manual-entry screen or a
 * switch screen. surfaceCreated opens and configures the camera and starts autofocus. A successful
 * focus installs a one-shot preview callback, so onPreviewFrame gets one frame, and scanCallback
 * either hands the number on or restarts preview and focus, closing the loop. The camera and
 * surfaceReady flag are shared by the surface callbacks, the lifecycle methods and the recognizer
 * callback. onPause releases the camera and clears the flag so onResume can build it again, and a
 * result code 81 from a child screen is passed up before this activity finishes.
 */
package com.drarivia.yz365.function.siteSurvey;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.ChoicePLQRcodeActivity;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.EarmarkRecognizer;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.List;

public class AllWearActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    @Bind(R.id.get_back_tv)
    TextView mReturn;
    @Bind(R.id.suchdeaths_tv)
    TextView mTitle;
    @Bind(R.id.sv_all_wear)
    SurfaceView sv;
    @Bind(R.id.btnScan_all_wear)
    ImageButton btnScan;
    @Bind(R.id.btnClose_all_wear)
    ImageButton btnClose;
    @Bind(R.id.bt_bottom_change)
    ImageButton btnChange;
    /**
     * Null until surfaceCreated opens it, and null again after onPause or surfaceDestroyed
     * releases it.
     */
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * Requested as one batch with request code 1 whenever camera, write-storage or fine-location
     * permission is missing.
     */
    private static String[] requiredPermissions ={Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    public void initView() {
        checkAndRequestPermissions();
    }


    /**
     * Mirrors the torch state last set through setFlashlight; the flash button flips it.
     */
    private boolean flashOn = false;

    @Override
    public void initListener() {
        // Registering this activity as the holder callback makes surfaceCreated open the camera
        // once the surface view's surface exists.
        surfaceHolder = sv.getHolder();
        surfaceHolder.addCallback(this);
        mTitle.setText("识读耳标");
    }

    @Override
    public void initData() {
        setOnClick(mReturn);
        setOnClick(btnScan);
        setOnClick(btnClose);
        setOnClick(btnChange);
        setOnClick(sv);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        try {
            // Read from the parameters in force, set up in surfaceCreated; the recognizer receives
            // the height before the width.
            int shi = camera.getParameters().getPreviewSize().height;
            int shi2 = camera.getParameters().getPreviewSize().width;
            // The "photo_shidu" preference, true by default, picks the bitmap-based recognizer;
            // both variants report through scanCallback.
            if (PreferenceUtil.getBoolean2(AllWearActivity.this, "photo_shidu", true)) {
                EarmarkRecognizer.recognizeEarmarkWithBitmap(data, shi, shi2, scanCallback);
            } else {
                EarmarkRecognizer.recognizeEarmark(data, shi, shi2, scanCallback);
            }

        } catch (Exception e) {
            Toast.makeText(this, "扫描界面出现异常", Toast.LENGTH_LONG).show();
            finish();
        }
    }

    @Override
    public void processOnclick(View v) {
        Intent intent;
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                this.finish();
                break;
            case R.id.btnScan_all_wear:
                // The manual-entry screen receives the same extras and is started with request
                // code 82, so its 81 result is relayed by onActivityResult.
                intent = new Intent(this, AllWearInputActivity.class);
                intent.putExtra("ID", getIntent().getStringExtra("ID"));
                intent.putExtra("number", getIntent().getStringExtra("number"));
                intent.putExtra("billCode", getIntent().getStringExtra("billCode"));
                intent.putExtra("farmId", getIntent().getStringExtra("farmId"));
                intent.putExtra("IsPay", getIntent().getIntExtra("IsPay", 0));
                intent.putExtra("IsSignFarm", getIntent().getIntExtra("IsSignFarm", 0));
                intent.putStringArrayListExtra("list", getIntent().getStringArrayListExtra("list"));
                startActivityForResult(intent, 82);
                break;
            case R.id.bt_bottom_change:
                // The activity finishes right after starting this screen, so the switch screen
                // replaces the scanner rather than stacking on it.
                intent = new Intent(this, ChoicePLQRcodeActivity.class);
                intent.putExtra("type", 1);
                intent.putStringArrayListExtra("list", getIntent().getStringArrayListExtra("list"));
                intent.putExtra("number", getIntent().getStringExtra("number"));
                intent.putExtra("ID", getIntent().getStringExtra("ID"));
                intent.putExtra("farmId", getIntent().getStringExtra("farmId"));
                intent.putExtra("billCode", getIntent().getStringExtra("billCode"));
                intent.putExtra("IsPay", getIntent().getIntExtra("IsPay", 0));
                startActivityForResult(intent, 83);
                finish();
                break;
            case R.id.btnClose_all_wear:
                if (flashOn) {
                    setFlashlight(false);
                } else {
                    setFlashlight(true);
                }
                break;
            case R.id.sv_all_wear:
                // Tapping the preview restarts autofocus; a successful focus then asks for one
                // more frame through autoFocusCallback.
                try {
                    camera.cancelAutoFocus();
                    camera.autoFocus(autoFocusCallback);
                } catch (Exception ee) {
                    // ignore focus failures on tap
                }
                break;
            default:
                break;
        }
    }

    EarmarkRecognizer.RecognizeCallback scanCallback = new EarmarkRecognizer.RecognizeCallback() {

        @Override
        public void onSuccess(String number, Bitmap bm) {
            vibrate14();
            // Only 15-character results are accepted; the first seven are saved under "seven" so
            // the manual-entry screen can prefill them, e.g. "123456789012345" stores "1234567".
            if (number.length() == 15) {
                PreferenceUtil.putString("seven", number.substring(0, 7), AllWearActivity.this);
                if (flashOn) {
                    setFlashlight(false);
                }
                // Preview and focus restart before the next screen opens, so scanning is already
                // running when the user comes back.
                camera.startPreview();
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
                Log.i("TAG", "===success===" + number);
                Intent intent = new Intent(AllWearActivity.this, AdminChiocEarActivity.class);
                intent.putExtra("earmark", number);
                intent.putExtra("ID", getIntent().getStringExtra("ID"));
                intent.putExtra("IsSignFarm", getIntent().getIntExtra("IsSignFarm", 0));
                intent.putExtra("farmId", getIntent().getStringExtra("farmId"));
                intent.putExtra("billCode", getIntent().getStringExtra("billCode"));
                intent.putExtra("IsPay", getIntent().getIntExtra("IsPay", 0));
                intent.putExtra("number", getIntent().getStringExtra("number"));
                // The new list is always empty, so the size check always forwards the incoming
                // "list" extra.
                ArrayList<String> list = new ArrayList<>();
                intent.putStringArrayListExtra("list",
                        list.size() <= 0 ? getIntent().getStringArrayListExtra("list") : list);
                startActivityForResult(intent, 82);
            } else {
                // Other lengths restart scanning only when a camera exists and the surface is
                // ready.
                if (camera!=null&&surfaceReady){
                    camera.startPreview();
                    camera.cancelAutoFocus();
                    camera.autoFocus(autoFocusCallback);
                }

            }
        }

        @Override
        public void onFailure() {
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        }
    };

    //专门设置一个surface初始化完成的标
    private boolean surfaceReady = false;

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // If the camera cannot be opened the method returns with camera still null and
            // surfaceReady unchanged.
            camera = Camera.open(0);
        } catch (Exception e) {   //防止有的手机摄像头让开不开直接崩了
            Log.e("TAG", "surfaceCreated Exception: ", e);
            return;
        }
        try {
            Camera.Parameters params = camera.getParameters();
            camera.setPreviewDisplay(surfaceHolder);
            // Starting from 500x400, a supported size replaces the current choice when it is
            // larger in both dimensions and below 1300x1000, e.g. the list [640x480, 1280x720,
            // 1920x1080] ends at 1280x720; the result depends on list order.
            int width = 500;
            int height = 400;
            boolean found = false;
            List<Camera.Size> sz = params.getSupportedPreviewSizes();
            // If no size is picked, the camera's current preview size is kept.
            if (sz.size() > 1) {
                for (int i = 0; i < sz.size(); i++) {
                    if (sz.get(i).width > width && sz.get(i).height > height && sz.get(i).width < 1300 && sz.get(i).height < 1000) {
                        width = sz.get(i).width;
                        height = sz.get(i).height;
                        found = true;
                    }
                }
            }
            if (found) {
                params.setPreviewSize(width, height);
            }
            // NV21 is the layout of the byte array onPreviewFrame hands to the recognizer.
            params.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(params);
            // Display orientation rotates only what is shown; the frame buffers passed to
            // onPreviewFrame keep the sensor orientation.
            camera.setDisplayOrientation(90);
        } catch (Exception e) {
            // Any configuration failure releases the camera and leaves it null, so onResume can
            // try again through surfaceCreated.
            if (null != camera) {
                camera.release();
                camera = null;
            }
            return;
        }
        // Both branches start autofocus, which is what begins the scan loop, and both leave
        // surfaceReady true.
        camera.startPreview();
        if (!surfaceReady) {
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
            surfaceReady = true;
        } else {
            camera.autoFocus(autoFocusCallback);
        }
        surfaceReady = true;

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Releasing here and clearing surfaceReady lets a later surfaceCreated or onResume open
        // the camera afresh.
        if (null != camera) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
            surfaceReady = false;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through AllWearActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_wear;
    }

    /**
     * 设置闪光灯.
     *
     * @param flag 是否打开闪光灯.
     */
    public void setFlashlight(boolean flag) {
        // Reads the current parameters, changes only the flash mode and writes them back; camera
        // must be open when this is called.
        if (flag) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            flashOn = true;
        } else {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            flashOn = false;
        }
    }


    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // On failure the callback cancels and restarts focus right away, so the loop keeps
            // trying until focus succeeds.
            if (success) {
                camera.setOneShotPreviewCallback(AllWearActivity.this);//设置了这一句，执行AutoFocusCallback之后，才会再次回调onPreviewFrame
            } else {
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        }
    };

    public void checkAndRequestPermissions() {
        if (ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                ||ActivityCompat.checkSelfPermission(this, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED ) {
            ActivityCompat.requestPermissions(this, requiredPermissions, 1);
        }
    }

    public void vibrate14() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Zero delay, then 300 ms of vibration; the repeat index -1 plays the pattern once.
        long[] pattern = new long[]{0, 300};
        vibrator.vibrate(pattern, -1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Preview callback is cleared before release so no frame reaches the recognizer with a
        // released camera.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
        // When the surface never became ready, the callback is removed; onResume can still call
        // surfaceCreated directly if the surface is valid.
        if (!surfaceReady) {
            ((SurfaceView) findViewById(R.id.sv_all_wear)).getHolder().removeCallback(this);
        }
        // The camera is released, so onResume sets it up again on a surface that was kept.
        surfaceReady = false;
    }

    @Override
    protected void onStop() {
        super.onStop();
    }


    @Override
    protected void onResume() {
        // Because onPause clears surfaceReady and nulls the camera, a resume normally takes the
        // branch that calls surfaceCreated on a still-valid surface.
        super.onResume();
        try {
            if (!surfaceReady) {//设置了个flag,如果surface已经初始化了就不调用这个了
                if (camera != null) {
                    camera.startPreview();
                    camera.cancelAutoFocus();
                    camera.autoFocus(autoFocusCallback);
                } else if (surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
                    surfaceCreated(surfaceHolder);
                }
            }
        } catch (RuntimeException e) {

            if (camera != null) {
                camera.setPreviewCallback(null);
                camera.stopPreview();
                camera.release();
                camera = null;
            }
            // After a failure the old camera is released and opening a new one is tried again.
            try {
                camera = Camera.open(0);
            } catch (RuntimeException e2) {
                Log.e("TAG", "onResume Exception: ", e2);
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result code 81 for request 82, from the input or earmark screen, is passed up;
        // other results leave this screen open.
        if (requestCode == 82 && resultCode == 81) {
            setResult(resultCode, data);
            this.finish();
        }
    }
}
