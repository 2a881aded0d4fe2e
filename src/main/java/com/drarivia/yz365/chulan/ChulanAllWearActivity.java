/*
 * Reads earmarks from camera 0 and forwards a 15-character reading to the earmark picker.
 * surfaceCreated opens and configures the camera and starts autofocus. Each successful focus
 * requests a single preview frame, onPreviewFrame hands it to EarmarkRecognizer, and scanCallback
 * either launches ChulanAdminChiocEarActivity or refocuses, which repeats the cycle. The camera
 * field is shared by all these steps; it is released in onPause and reopened in onResume. A result
 * with code 81, from the picker or from the manual-entry screen, is passed back to this activity's
 * caller.
 */
package com.drarivia.yz365.chulan;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.AutoFocusCallback;
import android.hardware.Camera.Parameters;
import android.hardware.Camera.Size;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.EarmarkRecognizer;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.List;

public class ChulanAllWearActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    @Bind(R.id.get_back_tv)
    TextView        mReturn;
    @Bind(R.id.suchdeaths_tv)
    TextView        mTitle;
    @Bind(R.id.sv_all_wear)
    SurfaceView     sv;
    @Bind(R.id.btnScan_all_wear)
    ImageButton     btnScan;
    @Bind(R.id.btnClose_all_wear)
    ImageButton     btnClose;

    /**
     * Null until surfaceCreated succeeds and again after onPause, yet the click handler and
     * recognizer callbacks dereference it.
     */
    private Camera          camera;
    private SurfaceHolder   surfaceHolder;
    /**
     * Tracks whether torch mode is on and is changed only by setFlashlight.
     */
    private boolean         flashOn = false;
    private boolean         previewStarted = false;
    /**
     * These are requested together with request code 1 when any checked permission is missing.
     */
    private static String[] PERMISSIONS={Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION};

    @Override
    public void initView() {
        requestPermissions();
    }

    @Override
    public void initListener() {
        surfaceHolder = sv.getHolder();
        // surfaceCreated runs once the surface exists, and that is where the camera is opened.
        surfaceHolder.addCallback(this);
        mTitle.setText("识读耳标");
    }

    @Override
    public void initData() {
        setOnClick(mReturn);
        setOnClick(btnScan);
        setOnClick(btnClose);
        setOnClick(sv);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.btnScan_all_wear:
                Intent intent = new Intent(ChulanAllWearActivity.this, ChulanAllWearInputActivity.class);
                intent.putExtra("ID", getIntent().getStringExtra("ID"));
                // Uses the same request code 82 as the picker, so onActivityResult forwards
                // results from either path.
                startActivityForResult(intent, 82);
                break;
            case R.id.btnClose_all_wear:
                if (flashOn) {
                    setFlashlight(false);
                } else {
                    setFlashlight(true);
                }
                break;
            case R.id.sv_all_wear:
                // Tapping the preview restarts autofocus, and a successful focus triggers a new
                // frame capture.
                camera.cancelAutoFocus();
                camera.autoFocus(focusCallback);
                break;
            default:
                break;
        }
    }

    EarmarkRecognizer.RecognizeCallback scanCallback = new EarmarkRecognizer.RecognizeCallback() {
        @Override
        public void onSuccess(String earmark, Bitmap debugBitmap) {
            vibrateFeedback();
            // Only a 15-character reading is accepted; anything else restarts the
            // preview-and-focus loop.
            if (earmark.length() == 15) {
                // The first seven characters are saved under "seven" so the manual-entry screen
                // can prefill them.
                PreferenceUtil.putString("seven", earmark.substring(0, 7), ChulanAllWearActivity.this);
                if (flashOn) {
                    setFlashlight(false);
                }
                camera.cancelAutoFocus();
                // Stopping the preview ends the focus-and-frame loop while the picker is open;
                // onResume restarts it on return.
                camera.stopPreview();
                previewStarted = false;
                Log.i("TAG", "===success===" + earmark);
                Intent intent = new Intent(ChulanAllWearActivity.this, ChulanAdminChiocEarActivity.class);
                intent.putExtra("earmark", earmark);
                intent.putExtra("ID", getIntent().getStringExtra("ID"));
                intent.putExtra("number", getIntent().getStringExtra("number"));
                intent.putStringArrayListExtra("list", getIntent().getStringArrayListExtra("list"));
                startActivityForResult(intent, 82);
            } else {
                // 耳标长度不对，重新预览
                if (camera != null) {
                    camera.startPreview();
                    camera.cancelAutoFocus();
                    camera.autoFocus(focusCallback);
                }
            }
        }

        @Override
        public void onFailure() {
            // A failed read refocuses, and the next successful focus captures another frame, so
            // scanning continues until a reading arrives.
            camera.cancelAutoFocus();
            camera.autoFocus(focusCallback);
        }
    };

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Width and height are swapped before recognition, in line with the 90-degree display
        // orientation set in surfaceCreated.
        Size size = camera.getParameters().getPreviewSize();
        int w = size.height;
        int h = size.width;
        // The photo_shidu preference, true when unset, selects the bitmap variant of the
        // recognizer.
        if (PreferenceUtil.getBoolean2(this, "photo_shidu", true)) {
            EarmarkRecognizer.recognizeEarmarkWithBitmap(data, w, h, scanCallback);
        } else {
            EarmarkRecognizer.recognizeEarmark(data, w, h, scanCallback);
        }
    }

    private AutoFocusCallback focusCallback = new AutoFocusCallback() {
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                // A one-shot callback delivers exactly one frame to onPreviewFrame, so each frame
                // is read after a fresh focus.
                camera.setOneShotPreviewCallback(ChulanAllWearActivity.this);
            } else {
                // A failed focus is retried with this same callback until it succeeds.
                camera.cancelAutoFocus();
                camera.autoFocus(this);
            }
        }
    };

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // If the camera cannot be opened, the method returns and camera stays null.
            camera = Camera.open(0);
        } catch (Exception e) {
            Log.e("TAG", "surfaceCreated Exception: ", e);
            return;
        }
        try {
            Parameters parameters = camera.getParameters();
            camera.setPreviewDisplay(surfaceHolder);
            // 选择合适的预览照片尺寸
            int PreviewWidth = 500;
            int PreviewHeight = 400;
            boolean found = false;
            List<Size> sizeList = parameters.getSupportedPreviewSizes();
            //如果有比较合适的尺寸，寻找最合适的尺寸
            if (sizeList.size() > 1) {
                for (int i = 0; i < sizeList.size(); i++) {
                    if (sizeList.get(i).width > PreviewWidth && sizeList.get(i).height > PreviewHeight &&
                            sizeList.get(i).width < 1300 && sizeList.get(i).height < 1000) {
                        PreviewWidth = sizeList.get(i).width;
                        PreviewHeight = sizeList.get(i).height;
                        found = true;
                    }
                }
            }
            //如果找到了合适的尺寸，设置预览照片尺寸
            if (found) {
                parameters.setPreviewSize(PreviewWidth, PreviewHeight);
            }
            // NV21 is the byte layout of the frames handed to onPreviewFrame and on to the
            // recognizer.
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);

            camera.setDisplayOrientation(90);
        } catch (Exception e) {
            // Any setup failure releases the camera and leaves it null, so onResume can try again.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return;
        }
        camera.startPreview();

        if (!previewStarted) {
            camera.startPreview();
            camera.autoFocus(focusCallback);
            previewStarted = true;
        } else {
            camera.autoFocus(focusCallback);
        }
        previewStarted = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_wear;
    }

    //动态获取权限
    public void requestPermissions(){
        if(ActivityCompat.checkSelfPermission(this, Manifest.permission.CAMERA)!= PackageManager.PERMISSION_GRANTED||
                ActivityCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE)!=PackageManager.PERMISSION_GRANTED||
                ActivityCompat.checkSelfPermission(this,Manifest.permission.ACCESS_FINE_LOCATION)!=PackageManager.PERMISSION_GRANTED){
            // Requests all four PERMISSIONS entries with code 1 when camera, write storage or fine
            // location is not granted.
            ActivityCompat.requestPermissions(this,PERMISSIONS,1);
        }
    }
    //打开关闭闪光灯
    public void setFlashlight(boolean open) {
        if (open) {
            Parameters parameter = camera.getParameters();
            // Torch mode keeps the flash on continuously during preview.
            parameter.setFlashMode(Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameter);
            flashOn = true;
        } else {
            Parameters parameter = camera.getParameters();
            parameter.setFlashMode(Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameter);
            flashOn = false;
        }
    }

    public void vibrateFeedback() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        //第一个｛｝里面是节奏数组，第二个参数为-1表示不重复
        vibrator.vibrate(new long[]{0, 300}, -1);
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (camera != null) {
            // The callback is cleared and the camera released, then camera is nulled so that
            // onResume knows to reopen it.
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
            camera.startPreview();
            camera.cancelAutoFocus();
            camera.autoFocus(focusCallback);
        } else if (surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            surfaceCreated(surfaceHolder);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a result with code 81 from request 82 is passed up; any other result leaves this
        // screen open.
        if (requestCode == 82) {
            if (resultCode == 81) {
                setResult(resultCode,data);
                finish();
            }
        }
    }
}
