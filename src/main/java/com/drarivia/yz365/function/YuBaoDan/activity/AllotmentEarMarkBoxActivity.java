/*
 * Runs a camera scanner that reads box or case trace-code labels and forwards a valid code to the
 * next allotment screen. surfaceCreated opens and configures the camera and starts autofocus. A
 * successful focus requests one preview frame, and onPreviewFrame hands it to BoxCodeParser. A
 * failed decode refocuses, so the loop repeats until a code is read. A read code stops preview,
 * and handleScanResult checks it against scanMode, which comes from the "ischanged" extra or the
 * radio group. A valid code starts ChoiceEarMarkActivity or ChoiceBoxActivity with the caller's
 * extras copied; an invalid one shows a tip and restarts the loop.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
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

import com.app.hubert.library.HighLight;
import com.app.hubert.library.b;
import com.app.hubert.library.c;
import com.app.hubert.library.d;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.ChoiceModeActivity;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.BoxCodeParser;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.view.ViewfinderView;

import java.util.List;

/**
 * Implements the preview-frame and surface callbacks itself, so the same instance is passed both
 * to setOneShotPreviewCallback and to surfaceHolder.addCallback.
 */
public class AllotmentEarMarkBoxActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private TextView backView;
    private TextView titleView;
    private RadioGroup typeGroup;
    private RadioButton manualRadio;
    private SurfaceView previewView;
    private ViewfinderView viewfinderView;
    private TextView tipView;
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * Set once surfaceCreated has started preview with autofocus, and cleared when a code is read
     * and preview is stopped.
     */
    private boolean previewStarted = false;
    /**
     * Tracks torch state so the light button can toggle it and a successful scan can switch it
     * off.
     */
    private boolean flashOn = false;
    /**
     * Refreshed from the camera parameters on every frame, just before decoding.
     */
    private int previewWidth, previewHeight;
    @Bind(R.id.bt_bottom_ok)
    Button btBottomOk;
    @Bind(R.id.bt_bottom_light)
    Button btBottomLight;
    @Bind(R.id.bt_bottom_input)
    Button btBottomInput;
    @Bind(R.id.bt_bottom_change)
    Button btBottomChange;
    @Bind(R.id.ll_bottom_ok)
    LinearLayout llBottomOk;
    /**
     * 0 means box codes and 1 means case codes. It defaults to 0, is set to 1 by the "ischanged"
     * extra or the case radio button, and is passed on to the manual-input and mode-choice
     * screens.
     */
    private int scanMode;

    /**
     * Requests camera, then write storage, then read storage permission, one at a time. Only the
     * first missing permission is requested, and a granted result calls this again to move on to
     * the next.
     */
    public void checkPermissions() {
        // 请求权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA},
                    0);
        }
        // 读写权限
        else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        }
        // 读写权限
        else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // Only request codes 0 (camera) and 1 (write storage) are handled here; an empty or denied
        // result shows a toast and closes the screen.
        if (requestCode == 0) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "未获得使用相机的权限，程序将退出", Toast.LENGTH_LONG).show();
                finish();
            } else {
                checkPermissions();
            }
        } else if (requestCode == 1) {
            if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(this, "未获得读取存储卡的权限，程序将退出", Toast.LENGTH_LONG).show();
                finish();
            } else {
                checkPermissions();
            }
        }
    }

    /**
     * 预览获取到的每一帧数据
     *
     * @param data   每一帧数据
     * @param camera 相机
     */
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The size is read on every frame because the layout of the byte array depends on the
        // preview size chosen in surfaceCreated.
        previewHeight = camera.getParameters().getPreviewSize().height;
        previewWidth = camera.getParameters().getPreviewSize().width;
        // Passes height before width, then a window starting at a quarter of each dimension and
        // spanning half of it. For a 1280x720 preview the four values are 320, 180, 640 and 360,
        // which is a centred window half the frame's size in each direction.
        BoxCodeParser.decodeAndDispatch(data, previewHeight, previewWidth, previewWidth / 4,
                previewHeight / 4, previewWidth / 2, previewHeight / 2, scanCallback);
    }

    private int retryCount = 0;

    /**
     * Result handler for BoxCodeParser; both branches use camera, so the camera must still be open
     * when a frame is decoded.
     */
    BoxCodeParser.BoxCodeCallback scanCallback = new BoxCodeParser.BoxCodeCallback() {
        public void onSuccess(String result) {
            // 成功获得结果
            vibrate7();
            if (flashOn) {
                setFlashlight(false);
            }
            Log.i("qwe", result);
            // Cancelling focus and stopping preview ends the scan loop, so no further frame is
            // requested while the result is handled; handleScanResult restarts the loop when it
            // rejects the code.
            camera.cancelAutoFocus();
            camera.stopPreview();
            previewStarted = false;
            handleScanResult(result);
        }

        public void onError() {
            // 自动聚焦，聚焦后会回调PreviewCallback，然后再次尝试对图像进行解码
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        }
    };
    /**
     * 对焦回调函数, 会有失败的情况
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        // Each successful focus asks for exactly one more frame, so decoding runs once per focus.
        // A failed focus retries focusing again with no limit.
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                camera.setOneShotPreviewCallback(AllotmentEarMarkBoxActivity.this);
            } else {
                // 对焦失败，重试
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        }
    };

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // 打开摄像头
        try {
            // If opening camera 0 throws, the method returns before any configuration or preview
            // is attempted.
            camera = Camera.open(0);
        } catch (Exception e) {
            Log.i("qwe", e.toString());
            return;
        }
        try {
            // 获取预览参数
            Camera.Parameters parameters = camera.getParameters();
            // 将预览设置为SurfaceHolder
            camera.setPreviewDisplay(surfaceHolder);


            // 设置预览分辨率
            int currentWidth = 500;
            int currentHeight = 400;
            boolean found = false;
            // Keeps, in list order, each supported size larger than the current pick in both
            // dimensions and below 1300x1000, starting from 500x400. For sizes 640x480, 1280x720
            // and 1920x1080 it takes 640x480, then 1280x720, and skips 1920x1080. If the list has
            // one entry or no size qualifies, found stays false and the camera's default size is
            // kept.
            final List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            if (sizes.size() > 1) {
                for (int i = 0; i < sizes.size(); i++) {
                    if (sizes.get(i).width > currentWidth && sizes.get(i).height > currentHeight) {
                        if (sizes.get(i).width < 1300 && sizes.get(i).height < 1000) {
                            currentWidth = sizes.get(i).width;
                            currentHeight = sizes.get(i).height;
                            found = true;
                        }
                    }
                }
            }
            if (found) {
                parameters.setPreviewSize(currentWidth, currentHeight);
            }
            // 设置数据流的编码格式
            parameters.setPreviewFormat(ImageFormat.NV21);
            // setParameters applies the chosen size and the NV21 format together, so
            // onPreviewFrame receives frames in that format.
            camera.setParameters(parameters);
            // Rotates only the on-screen preview; the frame bytes passed to onPreviewFrame keep
            // the sensor's orientation.
            camera.setDisplayOrientation(90);
        } catch (Exception e) {
            // Any configuration failure releases and clears the camera, so onPause and onResume
            // treat it as not open.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return;
        }
        camera.startPreview();

        // 自动聚焦
        if (!previewStarted) {
            camera.startPreview();
            // Starting focus here kicks off the focus, frame and decode loop.
            camera.autoFocus(autoFocusCallback);
            previewStarted = true;
        } else {
            camera.autoFocus(autoFocusCallback);
        }
        previewStarted = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * Releases the camera whenever the screen leaves the foreground. The preview callback is
     * cleared first, and the field is set to null so onResume knows it must reopen the camera.
     */
    protected void onPause() {
        super.onPause();
        // 释放Camera
        if (camera != null) {
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    protected void onResume() {
        super.onResume();
        // A camera that is still held only needs preview and focus restarted. Otherwise, if the
        // surface is still valid, the open-and-configure path of surfaceCreated is run directly.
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
     * 开关闪光灯
     */
    public void setFlashlight(boolean blnOpen) {
        // Needs an open camera; it reads, changes and writes back the whole parameter set, and
        // mirrors the new torch state in flashOn.
        if (blnOpen) {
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

    public void vibrate7() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // The pattern 0, 300 means no initial delay, then 300 ms of vibration.
        long[] params = {0, 300};
        // -1表示不重复，大于0的表示循环的起始位置
        vibrator.vibrate(params, -1);
    }

    @Override
    public void initView() {
        // Permission requests start before the views are looked up; a refusal later finishes the
        // activity.
        checkPermissions();
        backView = (TextView) findView(R.id.get_back_tv);
        titleView = (TextView) findView(R.id.suchdeaths_tv);
        typeGroup = (RadioGroup) findView(R.id.rg_type_allotment);
        previewView = (SurfaceView) findView(R.id.sf_allotment);
        viewfinderView = (ViewfinderView) findView(R.id.vfv_allotment);
        tipView = (TextView) findView(R.id.tv_tip_allotment);
        manualRadio = (RadioButton) findView(R.id.rb_manual_allotment);
    }

    @Override
    public void initListener() {
        surfaceHolder = previewView.getHolder();
        // Registering this activity as the surface callback is what leads to camera setup in
        // surfaceCreated.
        surfaceHolder.addCallback(this);

        titleView.setText("耳标分配");
        tipView.setText("扫描盒标签溯源码");
        llBottomOk.setVisibility(View.GONE);
        // The guide overlay is built 500 ms later on this thread's looper and reads btBottomChange
        // at that time.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                c.a(AllotmentEarMarkBoxActivity.this)
                        .a(new d() {
                            @Override
                            public void a(b guide) {
                                Log.i("qwe", "-----xianshichenggongle----");
                            }

                            @Override
                            public void b(b guide) {

                            }
                        })
                        .a("guide6")
                        .a(Color.parseColor("#80000000"))
                        .a(btBottomChange, HighLight.Type.CIRCLE)
                        .a(R.layout.guideview1, new int[0])
                        .a();
            }
        }, 500);

        // A value of 1 opens the screen in case mode; any other value, including a missing extra,
        // leaves scanMode at 0 for box mode.
        if (getIntent().getIntExtra("ischanged", 0) == 1) {
            typeGroup.check(R.id.rb_box_allotment);
            tipView.setText("扫描箱标签溯源码");
            scanMode = 1;
        }

    }

    @Override
    public void initData() {
        setOnClick(backView);
        setOnClick(btBottomInput);
        setOnClick(btBottomLight);
        setOnClick(btBottomChange);
        // Switching mode updates the tip and restarts preview and focus, so scanning resumes in
        // the new mode; the camera must be open at that point.
        typeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_box_allotment:
                        scanMode = 1;
                        tipView.setText("扫描箱标签溯源码");
                        camera.startPreview();
                        camera.cancelAutoFocus();
                        camera.autoFocus(autoFocusCallback);
                        break;
                    case R.id.rb_single_allotment:
                        scanMode = 0;
                        tipView.setText("扫描盒标签溯源码");
                        camera.startPreview();
                        camera.cancelAutoFocus();
                        camera.autoFocus(autoFocusCallback);
                        break;
                }
            }
        });
    }

    @Override
    public void processOnclick(View view) {
        switch (view.getId()) {
            case R.id.bt_bottom_light:
                if (flashOn) {
                    setFlashlight(false);
                } else {
                    setFlashlight(true);
                }
                break;
            case R.id.bt_bottom_input:
                // Hands the current mode to manual entry as "type". An incoming type of 6 forwards
                // only tag 6 and the id; any other type forwards the account extras, with -1 as
                // the default for the counts. This screen then closes.
                Intent intent = new Intent(this, ManualActivity2.class);
                intent.putExtra("type", scanMode);
                if (getIntent().getIntExtra("type", 0) == 6) {
                    intent.putExtra("tag", 6);
                    intent.putExtra("id", getIntent().getStringExtra("id"));
                } else {
                    intent.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                    intent.putExtra("insId", getIntent().getStringExtra("insId"));
                    intent.putExtra("insuredqty", getIntent().getIntExtra("insuredqty", -1));
                    intent.putExtra("fenpei", getIntent().getIntExtra("fenpei", -1));
                }
                startActivity(intent);
                finish();
                break;
            case R.id.bt_bottom_change:
                // Uses the same split as manual input, but with 0 as the count default. The
                // current mode is sent as "ischanged", the same key initListener reads to
                // preselect case mode.
                Intent intent2 = new Intent(this, ChoiceModeActivity.class);
                if (getIntent().getIntExtra("type", 0) == 6) {
                    intent2.putExtra("type", 6);
                    intent2.putExtra("id", getIntent().getStringExtra("id"));
                } else {
                    intent2.putExtra("type", 1);
                    intent2.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                    intent2.putExtra("insId", getIntent().getStringExtra("insId"));
                    intent2.putExtra("insuredqty", getIntent().getIntExtra("insuredqty", 0));
                    intent2.putExtra("fenpei", getIntent().getIntExtra("fenpei", 0));
                }
                intent2.putExtra("ischanged", scanMode);
                startActivity(intent2);
                finish();
                break;
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
        }
    }

    /**
     * 处理结果
     */
    private void handleScanResult(String result) {
        // Routes by scanMode. Each rejection shows a tip and restarts preview and focus, which
        // resumes the scan loop that onSuccess stopped.
        switch (scanMode) {
            case 0:
                Log.i("TAG", "盒: ");
                // 扫描盒
                if (scanMode != 1) {
                    // 判断是否是盒号
                    if (result.contains("-") && !result.contains(";")) {
                        // A box code contains "-" and no ";": "A-12" is accepted, while "A;1-2" is
                        // rejected. The whole code is forwarded as "result".
                        Intent intent = new Intent(this, ChoiceEarMarkActivity.class);
                        if (getIntent().getIntExtra("type", 0) == 6) {
                            intent.putExtra("type", 6);
                            intent.putExtra("id", getIntent().getStringExtra("id"));
                        } else {
                            intent.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                            intent.putExtra("insId", getIntent().getStringExtra("insId"));
                            intent.putExtra("insuredqty", getIntent().getIntExtra("insuredqty", -1));
                            intent.putExtra("fenpei", getIntent().getIntExtra("fenpei", -1));
                        }
                        intent.putExtra("result", result);
                        startActivity(intent);
                        finish();
                    } else {
                        DialogUtil.showBottomTip(this, "您扫描的溯源码不是盒号");
                        camera.startPreview();
                        camera.cancelAutoFocus();
                        camera.autoFocus(autoFocusCallback);
                    }
                } else {
                    DialogUtil.showBottomTip(this, "您扫描的溯源码不是箱号");
                    camera.startPreview();
                    camera.cancelAutoFocus();
                    camera.autoFocus(autoFocusCallback);
                }
                break;
            case 1:
                Log.i("TAG", "箱: ");
                // 扫描箱
                if (scanMode != 0) {
                    // 判断是否是箱号
                    if (result.contains(";")) {
                        // A case code must split on ";" into exactly two parts, and the second
                        // part must contain "-". For "X;10-20" the forwarded result is "10-20",
                        // trimmed of surrounding spaces; "X;" splits into one part and is
                        // rejected.
                        if (result.split(";").length == 2) {
                            String count = result.split(";")[1];
                            if (count.contains("-")) {
                                Intent intent = new Intent(this, ChoiceBoxActivity.class);
                                if (getIntent().getIntExtra("type", 0) == 6) {
                                    intent.putExtra("type", 6);
                                    intent.putExtra("id", getIntent().getStringExtra("id"));
                                } else {
                                    intent.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                                    intent.putExtra("insId", getIntent().getStringExtra("insId"));
                                    intent.putExtra("insuredqty", getIntent().getIntExtra("insuredqty", -1));
                                    intent.putExtra("fenpei", getIntent().getIntExtra("fenpei", -1));
                                }
                                intent.putExtra("result", count.trim());
                                startActivity(intent);
                                finish();
                            } else {
                                DialogUtil.showBottomTip(this, "您扫描的溯源码不是箱号");
                                camera.startPreview();
                                camera.cancelAutoFocus();
                                camera.autoFocus(autoFocusCallback);
                            }
                        } else {
                            DialogUtil.showBottomTip(this, "您扫描的溯源码不是箱号");
                            camera.startPreview();
                            camera.cancelAutoFocus();
                            camera.autoFocus(autoFocusCallback);
                        }
                    } else {
                        DialogUtil.showBottomTip(this, "您扫描的溯源码不是箱号");
                        camera.startPreview();
                        camera.cancelAutoFocus();
                        camera.autoFocus(autoFocusCallback);
                    }
                } else {
                    DialogUtil.showBottomTip(this, "您扫描的溯源码不是盒号");
                    camera.startPreview();
                    camera.cancelAutoFocus();
                    camera.autoFocus(autoFocusCallback);
                }
                break;
            default:
                // Any scanMode other than 0 or 1 rejects the code.
                DialogUtil.showBottomTip(this, "请扫描正确溯源码");
                camera.startPreview();
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the five @Bind fields through the generated binder; they stay null until this
        // runs.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        // This layout supplies the views that both findView and ButterKnife look up.
        return R.layout.activity_allotment_earmark_box;
    }
}
