/*
 * A portrait camera scanner for ear-tag trace codes: the back camera streams NV21 preview into a
 * SurfaceView, and each successful autofocus arms a one-shot preview callback whose frame is
 * handed to BoxCodeParser. A failed focus or decode runs autofocus again, so scanning is a loop of
 * focus, single frame and decode until a code is read. A read code stops the preview. A code that
 * contains "-" and no ";" opens ChoiceEarMarkActivity2 with forwarded extras, and anything else
 * shows a tip and restarts the loop. Pause releases the camera and resume reopens it, while the
 * flash and manual-entry buttons act on the same camera and intent extras.
 */
package com.drarivia.yz365.function.haireartag.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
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
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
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

import java.util.ArrayList;
import java.util.List;

public class Saos2 extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    /**
     * Requests one missing permission at a time, in a fixed order: camera, then storage write,
     * then storage read, using request codes 0, 1 and 2. onRequestPermissionsResult calls back
     * here after each grant, so the chain moves on to the next permission still missing.
     */
    public void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For code 0 or 1, a denial or an empty result array shows a toast and finishes the
        // activity, and a grant re-enters checkPermissions. Code 2, the read request, falls to
        // default, so its outcome changes nothing here.
        switch (requestCode) {
            case 0:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "未获得使用相机的权限，程序将退出", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                checkPermissions();
                return;
            case 1:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "未获得读取存储卡的权限，程序将退出", Toast.LENGTH_LONG).show();
                    finish();
                    return;
                }
                checkPermissions();
                return;
            default:
                return;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The size is read from the camera on every frame, so it matches whatever preview size
        // surfaceCreated applied.
        previewHeight = camera.getParameters().getPreviewSize().height;
        previewWidth = camera.getParameters().getPreviewSize().width;

        // The frame size goes in height-then-width order, followed by a quarter and a half of each
        // dimension. For a 1280x720 preview these are 320, 180, 640 and 360, which, read as offset
        // and size, mark the middle half of the frame. Results come back through scanListener.
        BoxCodeParser.decodeAndDispatch(
                data,
                previewHeight, previewWidth,
                previewWidth / 4, previewHeight / 4,
                previewWidth / 2, previewHeight / 2,
                scanListener
        );
    }
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // A camera already opened by onResume is reused. If opening fails, the method returns
        // without starting any preview.
        try {
            if (camera == null) {
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK); // 打开后置摄像头
            }

        } catch (Exception e) {
            Log.i("qwe", e.toString());
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters(); // 获取camerae参数
            camera.setPreviewDisplay(surfaceHolder);
            // The search starts from a 500x400 floor. A size is taken only if it is larger than
            // the current pick in both dimensions and under 1300x1000, so the result depends on
            // list order. For example, 640x480, then 1280x720, then 1920x1080 ends at 1280x720. If
            // nothing qualifies, or only one size is supported, the camera's current size is kept.
            int preHeight = 400, preWidth = 500;
            boolean found = false;
            List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
            if (previewSizes.size() > 1) {
                for (int i = 0; i < previewSizes.size(); i++) {
                    if (previewSizes.get(i).width > preWidth && previewSizes.get(i).height > preHeight && previewSizes.get(i).width < 1300 && previewSizes.get(i).height < 1000) {
                        preWidth = previewSizes.get(i).width;
                        preHeight = previewSizes.get(i).height;
                        found = true;
                    }
                }
            }

            if (found) {
                parameters.setPreviewSize(preWidth, preHeight);
            }
            parameters.setPreviewFormat(ImageFormat.NV21); // 设置预览格式
            camera.setParameters(parameters); // 设置camera参数
            camera.setDisplayOrientation(90); // 旋转屏幕预览方向，竖屏需要。

        } catch (Exception e) {
            // Any configuration failure releases the camera and nulls the field, so the next
            // onResume opens a new one.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return;
        }

        // Autofocus starts in both branches. Its success callback is what arms a frame for
        // decoding, so without it nothing would ever be scanned.
        camera.startPreview();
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
    protected void onPause() {
        super.onPause();
        // The preview callback is cleared before stopping and releasing. The field is then nulled
        // so that onResume takes its reopen path.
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
        // A camera that is still held only needs its preview and focus loop restarted.
        if (camera != null) {
            camera.startPreview();
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        } else {
            try {
                camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
            } catch (Exception e) {
                Log.i("qwe", e.toString());
                return;
            }
            // surfaceCreated is called by hand when the surface survived the pause, because the
            // holder then reports no new creation. If the surface is not valid yet, the holder's
            // own callback runs it later.
            if (surfaceHolder != null && surfaceHolder.getSurface().isValid()) {
                surfaceCreated(surfaceHolder);
            }
        }

    }


    @Override
    protected void onStop() {
        super.onStop();

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Switches torch mode through the camera parameters and records the choice in flashOn, which
     * the light button and a successful scan read back. It needs an open camera.
     */
    public void setFlash(boolean isFlash) {
        if (isFlash) {
            Camera.Parameters parameter = camera.getParameters();
            parameter.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameter);
            flashOn = true;
        } else {
            Camera.Parameters parameter = camera.getParameters();
            parameter.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameter);
            flashOn = false;
        }
    }

    //震动
    public void vibrate10() {
        // The pattern lists off-time then on-time in milliseconds: start at once and vibrate for
        // 300 ms. The -1 index means no repeat.
        long[] pattern = {0, 300}; // OFF/ON
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, -1);
    }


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

    private TextView
            backText, titleText, tipText;
    private RadioButton manualRadio;
    private SurfaceView previewSurface;
    private ViewfinderView viewfinder;

    private Camera camera;

    private boolean flashOn = false;

    /**
     * Set once surfaceCreated has started the preview, and cleared when a code is read.
     */
    private boolean previewStarted = false;
    private SurfaceHolder surfaceHolder;
    private int previewHeight;
    private int previewWidth;

    private Context context;
    /**
     * Replaced in initListener by the "biaoshifoucunzai" string-array extra. onScanResult only
     * tests membership in it to choose a toast.
     */
    private ArrayList<String> existingTags = new ArrayList<>();//已经使用的

    @Override
    public void initView() {
        context = this;
        // Permission requests start before any view is looked up. The camera itself is opened
        // later, from surfaceCreated or onResume.
        checkPermissions();
        backText = (TextView) findView(R.id.get_back_tv);
        titleText = (TextView) findView(R.id.suchdeaths_tv);

        previewSurface = (SurfaceView) findView(R.id.sf_allotment);
        viewfinder = (ViewfinderView) findView(R.id.vfv_allotment);

        tipText = (TextView) findView(R.id.tv_tip_allotment);

        manualRadio = (RadioButton) findView(R.id.rb_manual_allotment);

    }

    @Override
    public void initListener() {
        Intent intent = getIntent();
        existingTags = intent.getStringArrayListExtra("biaoshifoucunzai");
        Log.i("asd", "initData: " + existingTags.toString());
        // Registering this activity as the holder callback is what makes surfaceCreated open and
        // start the camera once the surface exists.
        surfaceHolder = previewSurface.getHolder();
        surfaceHolder.addCallback(this);
        titleText.setText("耳标分配");

        tipText.setText("扫描耳标溯源码");
        // Both bottom bars start hidden. Only the back, light and manual-input controls get click
        // handling, in initData.
        llBottomOk.setVisibility(View.GONE);
        llBottomChange.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        setOnClick(backText);
        setOnClick(btBottomInput);
        setOnClick(btBottomLight);
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.bt_bottom_light:
                if (flashOn) {
                    setFlash(false);
                } else {
                    setFlash(true);
                }
                break;
            case R.id.bt_bottom_input:
                // Manual entry replaces this screen. scanType and four caller extras are
                // forwarded, with -1 used when an int extra is missing, and this activity then
                // finishes.
                Intent intent = new Intent(Saos2.this, ManualActivity22.class);
                intent.putExtra("type", scanType);
                intent.putExtra("AccountID",getIntent().getStringExtra("AccountID"));
                intent.putExtra("insId",getIntent().getStringExtra("insId"));
                intent.putExtra("insuredqty",getIntent().getIntExtra("insuredqty",-1));
                intent.putExtra("fenpei",getIntent().getIntExtra("fenpei",-1));
                startActivity(intent);
                finish();
                break;

        }
    }

    //扫描结果
    private void onScanResult(String scanResult) {
        // scanType starts at 0 and is not reassigned in this class, so this is the branch taken.
        if (scanType == 0) {
            Log.i("TAG", "盒: ");
            if (scanType == 1) {
                DialogUtil.showBottomTip(this, "您扫描的溯源码不是箱号");
                camera.startPreview();
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            } else if (!scanResult.contains("-") || scanResult.contains(";")) {
                DialogUtil.showBottomTip(this, "您扫描的溯源码不是盒号");
                camera.startPreview();
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);

            } else {
                Log.i("asd", "onItemClick: " + existingTags.toString());
                // The toast only reports whether the code is already among existingTags. Both
                // cases go on to ChoiceEarMarkActivity2 with the scanned code as "result".
                if (existingTags.contains(scanResult))
                    Toast.makeText(context, "删除?", Toast.LENGTH_SHORT).show();
                else
                    Toast.makeText(context, "添加?", Toast.LENGTH_SHORT).show();
                Intent intent = new Intent(Saos2.this, ChoiceEarMarkActivity2.class);
                intent.putExtra("AccountID",getIntent().getStringExtra("AccountID"));
                intent.putExtra("insId",getIntent().getStringExtra("insId"));
                intent.putExtra("result", scanResult);
                intent.putExtra("insuredqty",getIntent().getIntExtra("insuredqty",-1));
                intent.putExtra("fenpei",getIntent().getIntExtra("fenpei",-1));
                startActivity(intent);
                finish();

            }
        } else {
            // Same recovery as a rejected format: show a tip, then restart the preview and
            // refocus.
            DialogUtil.showBottomTip(this, "请扫描正确溯源码");
            camera.startPreview();
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);

        }
    }

    //扫描监听器
    BoxCodeParser.BoxCodeCallback scanListener =
            new BoxCodeParser.BoxCodeCallback() {
                @Override
                public void onSuccess(String result) {
                    vibrate10();
                    if (flashOn) {
                        setFlash(false);
                    }
                    Log.i("qwe", result);
                    // The preview stops before the result is handled. onScanResult restarts it
                    // only when the code is rejected, and otherwise this activity finishes.
                    camera.cancelAutoFocus();
                    camera.stopPreview();
                    previewStarted = false;
                    onScanResult(result);
                }


                @Override
                public void onError() {
                    // A failed decode just refocuses. The next successful focus arms another
                    // one-shot frame, which keeps the loop going.
                    camera.cancelAutoFocus();
                    camera.autoFocus(autoFocusCallback);
                }
            };

    //聚焦
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // The one-shot callback delivers a single frame to onPreviewFrame, so each decode
            // attempt follows a fresh focus. A failed focus is retried with no limit.
            if (success) {
                camera.setOneShotPreviewCallback(Saos2.this);
            } else {
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        }
    };

    /**
     * Tested in onScanResult and forwarded as "type" to ManualActivity22.
     */
    private int scanType = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the generated ViewBinder, after the superclass has done
        // its setup.
        ButterKnife.bind(this);
    }
    @Override
    public int getLayoutId() {
        // Supplies the layout whose ids the finders and the ViewBinder look up.
        return R.layout.activity_allotment_earmark_saos2;
    }
}
