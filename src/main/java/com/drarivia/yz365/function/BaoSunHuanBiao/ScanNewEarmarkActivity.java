/*
 * Runs a live camera preview that reads earmark numbers from frames and validates a 15-character
 * result with the server. A valid earmark then either opens BuBiaoListActivity or goes back to the
 * caller. Scanning runs as a loop: a successful autofocus requests one preview frame,
 * EarmarkRecognizer reads it, and most failed reads or rejections start autofocus again. The
 * camera is opened in surfaceCreated and released in onPause, and onResume reopens it through
 * surfaceCreated when the surface is still valid. The scan button switches to manual entry, and
 * the "isFirst" extra chooses between forwarding the "data" and "list" extras and returning result
 * code 94.
 */
package com.drarivia.yz365.function.BaoSunHuanBiao;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetInsByEarmark;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.EarmarkRecognizer;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ScanNewEarmarkActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private ImageButton scanButton, closeButton;
    private SurfaceView surfaceView;
    private SurfaceHolder surfaceHolder;
    private TextView backView, titleView;
    private Camera camera;
    /**
     * Records that the first autofocus has been started from surfaceCreated.
     */
    private boolean focusStarted = false;
    /**
     * Mirrors the torch mode last written by setFlashEnabled and decides which way the toggle
     * button switches.
     */
    private boolean flashOn = false;
    /**
     * Read from the "data" extra in initListener and forwarded to the next screen.
     */
    private ResultGetInsByEarmark earmarkData = null;

    /**
     * Each successful focus requests exactly one frame, so recognition runs once per focus rather
     * than on every preview frame. A failed focus is cancelled and retried at once, repeating
     * until it succeeds.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                camera.setOneShotPreviewCallback(ScanNewEarmarkActivity.this);//在这里识别耳标图像
            } else {
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        }
    };

    /**
     * Asks for one missing permission at a time, in the order camera, write storage, read storage,
     * and returns after each request. onRequestPermissionsResult calls back in after a grant for
     * codes 0 and 1, so the next missing permission is asked for.
     */
    public void requestCameraPermissions() {
        //使用相机权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_baosun;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // An empty grantResults array counts as a denial, and a denial closes the screen
                // after a long toast.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(ScanNewEarmarkActivity.this, "未获得使用相机的权限，程序将退出", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    requestCameraPermissions();
                }
                break;
            case 1:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(ScanNewEarmarkActivity.this, "未获得读取存储卡的权限，程序将退出", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    requestCameraPermissions();
                }
                break;
        }
    }


    @Override
    public void initView() {
        requestCameraPermissions();
        scanButton = (ImageButton) findViewById(R.id.btnScan_baosun);
        closeButton = (ImageButton) findViewById(R.id.btnClose_baosun);
        surfaceView = (SurfaceView) findViewById(R.id.sv_baosun);
        backView = (TextView) findView(R.id.get_back_tv);
        titleView = (TextView) findView(R.id.suchdeaths_tv);
    }


    @Override
    public void initListener() {
        earmarkData = (ResultGetInsByEarmark) getIntent().getSerializableExtra("data");
        surfaceHolder = surfaceView.getHolder();
        // Registering the callback here means surfaceCreated opens and starts the camera once the
        // preview surface exists.
        surfaceHolder.addCallback(this);
        titleView.setText("报损补标");
    }

    @Override
    public void initData() {
        setOnClick(backView);
        setOnClick(scanButton);
        setOnClick(closeButton);
        setOnClick(surfaceView);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.btnScan_baosun:
                Intent intent = new Intent(this, BuBiaoManualActivity.class);
                // Without isFirst=1, this screen is replaced by manual entry, which carries the
                // same extras onward. With it, manual entry is started for request 321 so that its
                // earmark can come back here.
                if (getIntent().getIntExtra("isFirst", -1) != 1) {
                    intent.putExtra("data", earmarkData);
                    intent.putExtra("list", getIntent().getStringArrayListExtra("list"));
                    startActivity(intent);
                    finish();
                } else {
                    intent.putExtra("isFirst", 1);
                    startActivityForResult(intent, 321);
                }
                break;
            case R.id.btnClose_baosun:
                if (flashOn) {
                    setFlashEnabled(false);
                } else {
                    setFlashEnabled(true);
                }
                break;
            case R.id.sv_baosun:
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Manual entry answers with 322, and the earmark intent is passed up unchanged as 94, the
        // same code a scanned earmark returns with, so the caller sees one result code for both
        // paths.
        if (requestCode == 321 && resultCode == 322) {
            setResult(94, data);
            finish();
        }
    }

    public void vibrate6() {    //使机器震动300毫秒，不重复
        Vibrator vibrator = (Vibrator) getSystemService(this.VIBRATOR_SERVICE);
        long[] pattern = {0, 300};    // OFF/ON/OFF/ON... 指定 OFF和 ON 的交替持续时间，以毫秒为单位      
        vibrator.vibrate(pattern, -1);        //-1不重复，非-1为从pattern的指定下标开始重复 
    }

    EarmarkRecognizer.RecognizeCallback analyzeCallback = new EarmarkRecognizer.RecognizeCallback() {
        @Override
        public void onSuccess(String earmark, Bitmap pic) {
            // The device vibrates for any recognized string before the length check, so a read of
            // the wrong length still vibrates.
            vibrate6();
            if (earmark.length() == 15) {
                Log.i("TAG", "onAnalyzeSuccess: result--" + earmark);
                validateEarmark(earmark);
            } else {
                // A read that is not 15 characters restarts the preview and the focus, which leads
                // to the next one-shot frame.
                camera.startPreview();
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        }

        @Override
        public void onFailure() {
            // A failed recognition refocuses without restarting the preview.
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        }

    };

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Frames arrive in NV21 as set in surfaceCreated; the preview height is passed before the
        // width.
        EarmarkRecognizer.recognizeEarmark(data, camera.getParameters().getPreviewSize().height, camera.getParameters().getPreviewSize().width, analyzeCallback);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // If camera 0 cannot be opened, the method returns with camera still null and no
            // preview or scan starts.
            camera = Camera.open(0);
        } catch (Exception ex) {
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            camera.setPreviewDisplay(surfaceHolder);
            //在限定范围内选择预览尺寸
            int surfaceWidth = 500, surfaceHeight = 400;
            boolean found = false;
            List<Camera.Size> list = parameters.getSupportedPreviewSizes();
            // If no size is picked, the camera's current preview size is kept.
            if (list.size() > 1) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).width > surfaceWidth && list.get(i).height > surfaceHeight && list.get(i).width < 1300 && list.get(i).height < 1000) {
                        surfaceWidth = list.get(i).width;
                        surfaceHeight = list.get(i).height;
                        found = true;
                    }
                }
            }
            if (found) {
                parameters.setPreviewSize(surfaceWidth, surfaceHeight);
            }
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            // Rotates only the on-screen preview by 90 degrees; the frame data keeps the sensor's
            // orientation.
            camera.setDisplayOrientation(90);
        } catch (Exception e) {
            // Any setup failure releases the camera and sets it to null, so onPause, restartScan
            // and onResume treat it as closed.
            if (null != camera) {
                camera.release();
                camera = null;
            }
            return;
        }
        camera.startPreview();
        // Either branch starts the first autofocus, which begins the scan loop.
        if (!focusStarted) {
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
            focusStarted = true;
        } else {
            camera.autoFocus(autoFocusCallback);
        }
        focusStarted = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }


    //验证耳标
    private void validateEarmark(final String instag) {
        // Sends the same validation request as manual entry, with the "时间" and "OuId" preference
        // values.
        Call<ResultPublic> call = CallManager.getAPI().ValidateSupplementEarmark(PreferenceUtil.getString2("时间", this), instag, PreferenceUtil.getString2("OuId", this));
        DialogUtil.showLoading(this);
        call.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                DialogUtil.dismissProgress();
                ResultPublic rp = response.body();
                if (rp == null) {
                    DialogUtil.showBottomTip(ScanNewEarmarkActivity.this, "获取耳标信息失败,请检查网络");
                    // A null body restarts autofocus so that scanning continues after the tip.
                    restartScan();
                    return;
                }
                if (!rp.isIsError()) {
                    // With isFirst=1, the earmark goes straight back to the caller with 94, the
                    // same code onActivityResult uses for the manual path.
                    if (getIntent().getIntExtra("isFirst", -1) != 1) {
                        Intent intent = new Intent(ScanNewEarmarkActivity.this, BuBiaoListActivity.class);
                        intent.putExtra("data", earmarkData);
                        intent.putExtra("list", getIntent().getStringArrayListExtra("list"));
                        intent.putExtra("earmark", instag);
                        startActivity(intent);
                        finish();
                    } else {
                        Intent intent = new Intent();
                        intent.putExtra("earmark", instag);
                        setResult(94, intent);
                        finish();
                    }
                } else {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(ScanNewEarmarkActivity.this, rp.getMessage());
                    // A rejected earmark shows the server's message and resumes scanning.
                    restartScan();
                }


            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(ScanNewEarmarkActivity.this, "获取耳标信息失败,请检查网络");
            }
        });

    }

    private void restartScan() {
        // camera can be null after onPause or after a failed open, so the restart is skipped then.
        if (camera != null) {
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // Stops further frame callbacks before the camera is released. Setting the field to
            // null lets onResume know it must reopen the camera.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }


    @Override
    protected void onResume() {
        super.onResume();
        if (camera != null) {
            camera.startPreview();    //开启预览（激活屏幕）
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        } else if (surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            surfaceCreated(surfaceHolder);
        }
    }

    /**
     * 开启或者关闭闪光灯
     *
     * @param blnOpenOrClose true开启，false关闭
     */
    public void setFlashEnabled(boolean blnOpenOrClose) {
        // The camera must be open here. Torch mode keeps the light on continuously during preview,
        // and FLASH_MODE_OFF turns it off.
        if (blnOpenOrClose) {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(params);
            flashOn = true;
        } else {
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
            flashOn = false;
        }
    }
}
