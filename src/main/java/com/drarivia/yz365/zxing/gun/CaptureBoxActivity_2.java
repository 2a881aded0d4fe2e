/*
 * Scans a traceability code with the camera and submits it, together with a saved date and the
 * result extra the screen was started with, to a server. Once the surface exists, surfaceCreated
 * opens camera 0, picks a preview size and starts a loop. A successful autofocus arms a one-shot
 * preview callback, onPreviewFrame hands that frame to BoxCodeParser, and onError refocuses to try
 * again. onSuccess stops the preview and calls submitScanResult, whose Retrofit callback either
 * finishes the activity or restarts preview and focus. The camera field is shared by all these
 * callbacks, released in onPause and reopened in onResume.
 */
package com.drarivia.yz365.zxing.gun;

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
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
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
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.GunBean;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.ChoiceModeActivity;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.dialog.OperationLogger;
import com.drarivia.yz365.utils.BoxCodeParser;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.ViewfinderView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 描    述：识别二维码
 */
public class CaptureBoxActivity_2 extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    @Bind(R.id.sv_capture1)
    SurfaceView sv;//扫描Camera预览
    @Bind(R.id.vfv_capture1)
    ViewfinderView viewfinderView;//扫描结果显示框
    @Bind(R.id.tv_capture_tip)
    TextView tvCaptureTip;
    @Bind(R.id.btn_capture1)
    Button btnCapture1;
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
    /**
     * Set by surfaceCreated or onResume, and set back to null in onPause and when setup in
     * surfaceCreated fails.
     */
    private Camera camera;
    /**
     * Assigned in initListener. surfaceCreated uses this field rather than its parameter as the
     * preview display.
     */
    private SurfaceHolder holder;
    private int previewWidth, previewHeight;
    /**
     * Collects codes returned from the request-121 activity as a comma-terminated list.
     */
    private StringBuilder resultBuilder = new StringBuilder();
    /**
     * True once surfaceCreated has started autofocus; onSuccess clears it after stopping the
     * preview.
     */
    private boolean autoFocusStarted = false;
    /**
     * Mirrors the torch state last written by setTorch, so the light button and onSuccess know
     * whether to switch it off.
     */
    private boolean flashOn = false;
    private int scanCount = 0;
    private int mode = 2;


    /**
     * Requests at most one missing permission per call, in the order camera, write storage, read
     * storage, using request codes 0, 1 and 2. After each grant, onRequestPermissionsResult calls
     * back in so the next missing permission is asked for. When all three are held, nothing
     * happens.
     */
    public void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA}, 0);

        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);

        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);

        }
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, String permissions[],
                                           int[] grantResults) {
        switch (requestCode) {
            case 0:
                // An empty grantResults means the request was interrupted. It is treated like a
                // denial, and the activity closes.
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "未获得使用相机的权限，程序将退出", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    // Re-enters the chain to ask for the next permission still missing.
                    checkPermissions();
                }
                break;
            case 1:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "未获得读取存储卡的权限，程序将退出", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    checkPermissions();
                }
                break;
        }
    }


    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        // The size is read from the live parameters on every frame, so it reflects what
        // surfaceCreated configured.
        previewHeight = camera.getParameters().getPreviewSize().height;
        previewWidth = camera.getParameters().getPreviewSize().width;

        // The decode region is a quarter of each dimension, centred in the frame. For a 1280x720
        // preview that is 320x180 around (640, 360). The parser receives the height ahead of the
        // width.
        int frameWidth = previewWidth / 4;
        int frameHeight = previewHeight / 4;
        int x = previewWidth / 2;
        int y = previewHeight / 2;
        BoxCodeParser.decodeAndDispatch(data, previewHeight, previewWidth, frameWidth, frameHeight, x, y, decodeCallback);
    }

    /**
     * Receives the outcome of decoding one preview frame. Each one-shot frame leads to one of
     * these two methods, and that decides whether the focus loop goes on.
     */
    BoxCodeParser.BoxCodeCallback decodeCallback = new BoxCodeParser.BoxCodeCallback() {

        @Override
        public void onSuccess(String result) {
            vibrate15();
            if (flashOn) {
                setTorch(false);
            }
            Log.i("qwe", result);
            submitScanResult(result);
            // The upload runs asynchronously, so the preview is stopped here before its callback
            // arrives. The server-error path later restarts the preview and the focus loop.
            camera.cancelAutoFocus();
            camera.stopPreview();
            autoFocusStarted = false;
        }

        @Override
        public void onError() {
            // A failed decode restarts autofocus, which arms another one-shot frame once focus
            // succeeds. This repeats until a code is found.
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        }
    };

    /**
     * Drives the scan loop: only a focused camera hands a frame on, and a failed focus simply
     * tries again.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean success, Camera camera) {

            if (success) {
                // Delivers only the next preview frame, so each focus success gives exactly one
                // decode attempt.
                camera.setOneShotPreviewCallback(CaptureBoxActivity_2.this);
            } else {
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        }
    };

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

        try {
            // If opening throws, the getParameters call below throws as well, and the catch
            // returns without a preview.
            camera = Camera.open(0);
        } catch (Exception e) {
            Log.i("qwe", e.toString());
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            camera.setPreviewDisplay(this.holder);

            //设置cameara预览的分辨率
            int bestWidth = 500;
            int bestHeight = 400;
            boolean found = false;
            // Starting from 500x400, a listed size is taken only if it is strictly larger in both
            // dimensions than the current pick and below 1300x1000. Each pick raises the bar, so
            // the result depends on list order. For example, [640x480, 1280x720, 1920x1080] ends
            // at 1280x720. If nothing is picked, the camera's current preview size is kept.
            List<Camera.Size> previewSizes = parameters.getSupportedPreviewSizes();
            // A list with a single entry is skipped, which keeps the camera's current size.
            if (previewSizes.size() > 1) {

                // step up to larger supported sizes, staying below 1300x1000
                for (int i = 0; i < previewSizes.size(); i++) {
                    if (previewSizes.get(i).width > bestWidth && previewSizes.get(i).height > bestHeight
                            && previewSizes.get(i).width < 1300 && previewSizes.get(i).height < 1000) {
                        bestWidth = previewSizes.get(i).width;
                        bestHeight = previewSizes.get(i).height;
                        found = true;
                    }
                }
            }
            if (found) {
                parameters.setPreviewSize(bestWidth, bestHeight);
            }
            // NV21 is the YUV layout of the byte array that onPreviewFrame passes on to
            // BoxCodeParser.
            parameters.setPreviewFormat(ImageFormat.NV21);


            camera.setParameters(parameters);
            // Rotates only the on-screen preview by 90 degrees; the frame bytes still arrive in
            // sensor orientation.
            camera.setDisplayOrientation(90);
        } catch (Exception e) {
            // Any failure during setup releases the camera and leaves the field null, so onResume
            // tries again through surfaceCreated or a fresh open.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return;
        }
        camera.startPreview();
        // Both branches start autofocus, and the flag ends up true either way. onSuccess clears it
        // again.
        if (!autoFocusStarted) {
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
            autoFocusStarted = true;
        } else {
            camera.autoFocus(autoFocusCallback);
        }
        autoFocusStarted = true;
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {


    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {


    }

    /**
     * Clears the preview callback and stops the preview before releasing, then nulls the field so
     * onResume knows to reopen.
     */
    @Override
    protected void onPause() {
        super.onPause();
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

        // There are three cases. A camera still held resumes its preview and focus loop. With a
        // valid surface, the full setup in surfaceCreated runs again. Otherwise only the camera is
        // opened, and the preview waits for the surface callback.
        if (camera != null) {
            camera.startPreview();
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        } else if (holder != null && holder.getSurface() != null && holder.getSurface().isValid()) {
            surfaceCreated(holder);
        } else {
            try {
                camera = Camera.open(0);
            } catch (Exception e) {
                Log.i("qwe", e.toString());
            }
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Reads the current parameters, changes only the flash mode, writes them back and records the
     * state in flashOn.
     */
    public void setTorch(boolean on) {
        if (on) {
            Camera.Parameters p = camera.getParameters();
            p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(p);
            flashOn = true;
        } else {
            Camera.Parameters p = camera.getParameters();
            p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(p);
            flashOn = false;
        }
    }

    public void vibrate15() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Pattern {0, 300} starts at once and vibrates for 300 ms; repeat index -1 plays it a
        // single time.
        long[] pattern = {0, 300};
        vibrator.vibrate(pattern, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the annotated fields through the generated ViewBinder; they are null until this
        // returns.
        ButterKnife.bind(this);
    }


    @Override
    public int getLayoutId() {
        return R.layout.activity_capture_box;
    }

    @Override
    public void initView() {

        checkPermissions();
    }

    @Override
    public void initListener() {
        // Registering the surface callback is what makes surfaceCreated run and open the camera.
        holder = sv.getHolder();
        holder.addCallback(this);
        tvCaptureTip.setText("第二步:扫描包装上的溯源码");
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        // Only the light and change-mode items stay visible, and initData wires clicks for just
        // those two buttons.
        llBottomInput.setVisibility(View.GONE);
        llBottomOk.setVisibility(View.GONE);

        // After 500 ms the hubert library chain receives the key guide8, a colour, btBottomChange
        // with a circle highlight type, and guideview1 as a layout.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                com.app.hubert.library.c.a(CaptureBoxActivity_2.this).a(new d() {
                    @Override
                    public void a(b page) {
                        Log.i("qwe", "-----xianshichenggongle----");
                    }

                    @Override
                    public void b(b page) {

                    }
                }).a("guide8")
                        .a(Color.parseColor("#80000000"))
                        .a(btBottomChange, HighLight.Type.CIRCLE)
                        .a(R.layout.guideview1, new int[0]).a();
            }
        }, 500);
    }

    @Override
    public void initData() {
        // Only these two buttons are routed to processOnclick.
        setOnClick(btBottomLight);
        setOnClick(btBottomChange);
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (requestCode) {
            case 121:
                // Only result code 122 with data counts. Each code is appended with a trailing
                // comma, so codes A1 then B2 give "A1,B2,".
                if (resultCode == 122 && data != null) {
                    String code = data.getStringExtra("code");
                    resultBuilder.append(code).append(",");
                }
                break;
            default:
                break;
        }
    }


    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {

            // Passes type 4 and the incoming result extra to the mode chooser, then finishes, so
            // Back does not return here.
            case R.id.bt_bottom_change://切换模式
                Intent intent = new Intent(CaptureBoxActivity_2.this, ChoiceModeActivity.class);
                intent.putExtra("type", 4);
                intent.putExtra("result", getIntent().getStringExtra("result"));
                startActivity(intent);
                finish();
                break;
            case R.id.bt_bottom_light://开关闪光灯
                if (flashOn) {
                    setTorch(false);
                } else {
                    setTorch(true);
                }
                break;
        }
    }

    /**
     * An empty code only shows a toast; no request is sent.
     */
    private void submitScanResult(String result) {
        if (result.equals("")) {
            Toast.makeText(CaptureBoxActivity_2.this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            String date = PreferenceUtil.getString2("时间", CaptureBoxActivity_2.this);
            // The request carries the date saved under the preference key 时间, the result extra
            // this activity was started with, and the scanned code.
            GunBean bean = new GunBean(date, getIntent().getStringExtra("result"), result);
            Log.i("qwe", getIntent().getStringExtra("result") + "----" + result);

            CallManager.getAPI().gun(bean).enqueue(new Callback<ResultPublic>() {
                @Override
                public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                    ResultPublic result = response.body();
                    // A missing body, as Retrofit gives for a non-success HTTP status, is routed
                    // into onFailure with the response message.
                    if (result == null) {
                        onFailure(call, new IllegalStateException(response.message()));
                        return;
                    }
                    // On success the screen closes and the action is logged. A server-side error
                    // restarts the preview and focus loop so scanning can go on, then shows the
                    // server's message.
                    if (!result.isIsError()) {
                        Toast.makeText(CaptureBoxActivity_2.this, result.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                        new OperationLogger(CaptureBoxActivity_2.this).log("扫描枪");
                    } else {
                        camera.startPreview();
                        camera.cancelAutoFocus();
                        camera.autoFocus(autoFocusCallback);
                        DialogUtil.showMessage(CaptureBoxActivity_2.this, result.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResultPublic> call, Throwable t) {
                    // A network failure shows a message, restarts the camera loop and then
                    // finishes the activity.
                    DialogUtil.showMessage(CaptureBoxActivity_2.this, "请检查网络");
                    camera.startPreview();
                    camera.cancelAutoFocus();
                    camera.autoFocus(autoFocusCallback);
                    finish();
                }
            });
        }
    }

}
