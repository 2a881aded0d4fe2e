/*
 * Scans a bag label code with the back camera and, when the decoded text looks like a bag number,
 * passes it on to ChoiceEarMarkActivity2. The camera opens once the preview surface exists. Each
 * successful autofocus arms a single preview frame, which BoxCodeParser tries to decode. A failed
 * decode refocuses, which arms the next frame, so the loop runs until a result arrives. A success
 * vibrates, turns the torch off, stops the preview and checks the text. onPause releases the
 * camera and onResume either reopens it or restarts focusing. The camera and the torch and focus
 * flags are shared by all these callbacks.
 */
package com.drarivia.yz365.function.haireartag.activity;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.IdRes;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.BoxCodeParser;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.view.ViewfinderView;

import java.util.List;

public class AllotmentEarMarkBoxActivity2 extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    @Bind(R.id.bt_bottom_ok)
    Button btBottomOk;
    @Bind(R.id.bt_bottom_light)
    Button btBottomLight;
    @Bind(R.id.bt_bottom_input)
    Button btBottomInput;
    @Bind(R.id.ll_bottom_change)
    LinearLayout llBottomChange;
    @Bind(R.id.ll_bottom_ok)
    LinearLayout llBottomOk;

    private TextView backText;
    private TextView titleText;
    private RadioGroup typeGroup;
    private SurfaceView surfaceView;
    private ViewfinderView viewfinder;
    private TextView tipText;
    private RadioButton rbManualAllotment;

    private SurfaceHolder surfaceHolder;
    private Camera camera;
    private int previewWidth;
    private int previewHeight;

    /**
     * 0 means single-tag allotment. It starts at 0 and the only assignment also sets 0, so
     * handleScanResult always takes its bag-code branch.
     */
    private int allotmentType;
    /**
     * Set once surfaceCreated has started autofocus, and cleared in onSuccess when scanning
     * pauses.
     */
    private boolean isFocusing = false;
    /**
     * Mirrors the torch state set by setFlashEnabled. The torch button reads it to toggle, and a
     * successful scan reads it to switch the torch off.
     */
    private boolean isFlashOn = false;

    private int scanCount = 0;



    /**
     * Asks for at most one missing permission per call, in the order camera, write storage, read
     * storage, with request codes 0, 1 and 2. After a grant, onRequestPermissionsResult calls back
     * here so the next missing permission is requested. When all three are held, it does nothing.
     */
    public void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},0);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial, or an empty result when the request was interrupted, shows a toast and closes
        // the screen. A result for code 2 matches no case and is ignored.
        switch (requestCode) {
            case 0:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this,"未获得使用相机的权限，程序将退出",Toast.LENGTH_LONG).show();
                    AllotmentEarMarkBoxActivity2.this.finish();
                } else {
                    checkPermissions();
                }

                break;
            case 1:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this,"未获得读取存储卡的权限，程序将退出",Toast.LENGTH_LONG).show();
                    AllotmentEarMarkBoxActivity2.this.finish();
                } else {
                    checkPermissions();
                }
                break;
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_allotment_earmark_box;
    }


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Fills the five @Bind fields through the matching ViewBinder.
        ButterKnife.bind(this);

    }

    @Override
    public void initView() {
        // Permissions are requested before the views are looked up. The camera itself is opened
        // later, from surfaceCreated.
        checkPermissions();
        backText = (TextView) findView(R.id.get_back_tv);
        titleText = (TextView) findView(R.id.suchdeaths_tv);
        typeGroup = (RadioGroup) findView(R.id.rg_type_allotment);
        surfaceView = (SurfaceView) findView(R.id.sf_allotment);
        viewfinder = (ViewfinderView) findView(R.id.vfv_allotment);
        tipText = (TextView) findView(R.id.tv_tip_allotment);
        rbManualAllotment = (RadioButton) findView(R.id.rb_manual_allotment);

    }

    @Override
    public void initData() {
        // Registering this activity as the surface callback is what leads to surfaceCreated, where
        // the camera opens and scanning begins.
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);
        titleText.setText("耳标分配");
        tipText.setText("扫描袋标签溯源码");

        llBottomOk.setVisibility(View.GONE);
        llBottomChange.setVisibility(View.GONE);

    }

    @Override
    public void initListener() {
        setOnClick(backText);
        setOnClick(btBottomInput);
        setOnClick(btBottomLight);
        // Only the single-allotment button is handled. It resets the type and tip, then restarts
        // preview and focus so scanning resumes. Any other checked id does nothing.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                if(checkedId == R.id.rb_single_allotment){  //单标分配
                    allotmentType = 0;
                    tipText.setText("扫描袋标签溯源码");
                    camera.startPreview();
                    camera.cancelAutoFocus();
                    camera.autoFocus(autoFocusCallback);
                }
            }
        });
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                AllotmentEarMarkBoxActivity2.this.finish();
                break;
            case R.id.bt_bottom_input:
                // Forwards the current type and the four extras this screen received to
                // ManualActivity22, using -1 for a missing int extra, then closes this screen.
                Intent intent = new Intent(this, ManualActivity22.class);
                intent.putExtra("type", allotmentType);
                intent.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                intent.putExtra("insId", getIntent().getStringExtra("insId"));
                intent.putExtra("insuredqty", getIntent().getIntExtra("insuredqty",-1));
                intent.putExtra("fenpei", getIntent().getIntExtra("fenpei",-1));
                startActivity(intent);
                finish();
                break;
            case R.id.bt_bottom_light:
                if (isFlashOn) {
                    setFlashEnabled(false);
                } else {
                    setFlashEnabled(true);
                }
                break;
        }
    }

    /**
     * Opens camera 0, picks a preview size, requests NV21 and a 90-degree display, then starts the
     * preview and the first autofocus. If opening fails, the error is logged and nothing else
     * happens. If configuring fails, the camera is released and left null, so onResume can reopen
     * it later.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open(0);
        } catch (Exception e) {
            Log.i("qwe", e.toString());
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            camera.setPreviewDisplay(surfaceHolder);
            // Starts from 500x400. A size is taken only if it is larger in both dimensions than
            // the current pick and smaller than 1300x1000. Example: 640x480, 1280x720, 1920x1080
            // gives 1280x720. A size listed after a larger one is never chosen. If none is taken,
            // the camera's current preview size is kept.
            int bestHeight = 400, bestWidth = 500;
            boolean found = false;
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            // The search runs only when more than one size is offered. With a single size, found
            // stays false.
            if (sizes.size() > 1) {
                for (int i = 0; i < sizes.size(); i++) {
                    if (sizes.get(i).width > bestWidth && sizes.get(i).height > bestHeight && sizes.get(i).width < 1300 && sizes.get(i).height < 1000) {
                        bestWidth = sizes.get(i).width;
                        bestHeight = sizes.get(i).height;
                        found = true;
                    }
                }
            }
            if (found) {
                parameters.setPreviewSize(bestWidth, bestHeight);
            }
            // NV21 is always requested, and that is the byte layout handed to the decoder.
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            // Rotates only what is drawn on screen. The byte arrays that reach onPreviewFrame keep
            // the sensor orientation.
            camera.setDisplayOrientation(90);
        } catch (Exception ex) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return;
        }
        camera.startPreview();
        // Both branches start autofocus. Its callback arms the first preview frame, so without
        // this call no frame would ever be decoded.
        if (isFocusing == false) {
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
            isFocusing = true;
        } else {
            camera.autoFocus(autoFocusCallback);
        }
        isFocusing = true;
    }


    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    protected void onPause() {
        super.onPause();
        // The preview callback is cleared before stopping and releasing, so no frame arrives for a
        // released camera. Nulling the field tells onResume to reopen the camera.
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // If the camera is still held, preview and focus are restarted. Otherwise the camera is
        // reopened through surfaceCreated, but only when the surface is already valid. On first
        // start the surface callback does this instead.
        if (camera != null) {
            camera.startPreview();
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        } else if (surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            surfaceCreated(surfaceHolder);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Switches between torch and off by rewriting the camera parameters, and records the result in
     * isFlashOn. Needs an open camera.
     */
    public void setFlashEnabled(boolean isEnabled){
        if(isEnabled){
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            isFlashOn = true;
        }
        else{
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            isFlashOn = false;
        }
    }

    /**
     * With type 0, a code containing '-' but no ';' is treated as a bag number and forwarded, with
     * this screen's extras, to ChoiceEarMarkActivity2, which closes this screen. For example,
     * "12-34" is forwarded, while "12-34;5" or "1234" shows a tip and restarts preview and focus.
     * Any other type shows a general tip and restarts scanning.
     */
    private void handleScanResult(String code){
        if(allotmentType == 0){

            Log.i("TAG", "袋: " );
            if(allotmentType == 1){
                DialogUtil.showBottomTip(this,"您扫描的溯源码不是单标号");
                camera.startPreview();
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
            else{
                if(code.contains("-") && !code.contains(";"))
                {             //袋号跳转至耳标选择
                    Intent intent = new Intent(this, ChoiceEarMarkActivity2.class);
                    intent.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                    intent.putExtra("insId", getIntent().getStringExtra("insId"));
                    intent.putExtra("result", code);
                    intent.putExtra("insuredqty", getIntent().getIntExtra("insuredqty",-1));
                    intent.putExtra("fenpei", getIntent().getIntExtra("fenpei",-1));
                    startActivity(intent);
                    finish();
                }
                else
                {
                    DialogUtil.showBottomTip(this,"您扫描的溯源码不是袋号");

                    camera.startPreview();
                    camera.cancelAutoFocus();
                    camera.autoFocus(autoFocusCallback);
                }


            }
        }
        else{
            DialogUtil.showBottomTip(this,"请扫描正确溯源码");
            camera.startPreview();
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The preview size is read again on every frame. Height is passed before width.
        previewHeight = camera.getParameters().getPreviewSize().height;
        previewWidth = camera.getParameters().getPreviewSize().width;
        // The remaining arguments are a quarter and a half of each dimension. For example,
        // 1280x720 passes 320, 180, 640 and 360. The parser reports through scanCallback.
        BoxCodeParser.decodeAndDispatch(data, previewHeight, previewWidth, (previewWidth / 4), (previewHeight / 4), (previewWidth / 2), (previewHeight / 2), scanCallback);

    }

    //扫码回调，解码失败时重新对焦继续扫码
    BoxCodeParser.BoxCodeCallback scanCallback = new BoxCodeParser.BoxCodeCallback() {
        @Override
        public void onSuccess(String qrCode) {
            vibrate8();     //震动
            if(isFlashOn){
                setFlashEnabled(false);
            }
            Log.i("qwe",qrCode);

            // Cancelling focus and stopping the preview pauses the loop. handleScanResult then
            // either leaves the screen or restarts preview and focus itself.
            camera.cancelAutoFocus();
            camera.stopPreview();
            isFocusing = false;
            handleScanResult(qrCode);
        }

        @Override
        public void onError() {
            // 重新对焦以继续扫码
            camera.cancelAutoFocus();
            // The new focus pass arms another one-shot frame through autoFocusCallback, which
            // keeps the decode loop going.
            camera.autoFocus(autoFocusCallback);
        }
    };

    /**
     * A successful focus arms exactly one preview frame through setOneShotPreviewCallback, so each
     * focus pass gives one decode attempt. A failed focus cancels and focuses again, repeating
     * until it succeeds.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                camera.setOneShotPreviewCallback(AllotmentEarMarkBoxActivity2.this);
            } else {
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        }
    };

    /**
     * Gives one 300 ms vibration as feedback for a successful scan.
     */
    public void vibrate8(){
        Vibrator myVibrator = (Vibrator) this.getSystemService(Service.VIBRATOR_SERVICE);
        long[] pattern = {0, 300,};     //延迟时长和震动时长
        myVibrator.vibrate(pattern, -1);   //-1表示响一次停
    }
}
