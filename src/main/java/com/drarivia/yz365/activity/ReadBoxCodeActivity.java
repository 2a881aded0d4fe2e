/*
 * Reads a code from the camera preview and shows the decoded text. Permissions are requested one
 * after another, then the SurfaceView callback opens camera 0, picks a preview size and starts
 * preview with autofocus. Each successful focus arms a one-shot frame that BoxCodeParser decodes
 * from a centred crop; a failed decode refocuses and repeats the cycle, while a success vibrates,
 * shows the text, turns off the torch and stops preview. The camera field is shared by all
 * callbacks, released in onPause and reopened on resume once the surface is valid.
 */
package com.drarivia.yz365.activity;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.hardware.Camera.Size;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.BoxCodeParser;

import java.util.List;

public class ReadBoxCodeActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    /**
     * Null while no camera is held: before the surface is created, after a failed open or setup,
     * and after onPause releases it.
     */
    private Camera camera;
    private int previewHeight;
    private int previewWidth;

    private boolean autoFocusStarted = false;
    /**
     * Tracks the torch state set by setFlashEnabled so a successful decode knows to switch it off.
     */
    private boolean flashOn = false;
    private int counter = 0;
    /**
     * Stored in initListener so the camera can be opened outside the surface callback, as
     * openCameraIfSurfaceReady does.
     */
    private SurfaceHolder previewHolder;

    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.title_other)
    TextView titleOther;
    @Bind(R.id.tv_text)
    TextView tv;
    @Bind(R.id.sv_readEarMark)
    SurfaceView sv;
    @Bind(R.id.img_test)
    ImageView imgTest;
    @Bind(R.id.tv_readEarMark)
    TextView tvReadEarMark;
    @Bind(R.id.flash_readEarMark)
    ImageView flashReadEarMark;

    //发起获取相机权限和读取存储权限
    public void requestAppPermissions() {
        // Each permission is requested separately with its own request code (0, 1, 2), one at a
        // time; the next is requested after the previous one is granted. Only codes 0 and 1 are
        // handled when the result comes back.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    0);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    2);
        }
    }

    //用户选择完权限后的操作
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           String[] permissions, int[] grantResults) {
        // The camera grant opens the camera at once, since surfaceCreated may already have run and
        // failed without it, then continues the chain to storage; any denial ends the activity.
        switch (requestCode) {
            case 0: { //用户授权结果
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    openCameraIfSurfaceReady();
                    requestAppPermissions();
                } else {
                    Toast.makeText(this, "未获得使用相机的权限，程序将退出", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
            break;
            case 1: { //用户授权结果
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    requestAppPermissions();
                } else {
                    Toast.makeText(this, "未获得读取存储卡的权限，程序将退出", Toast.LENGTH_LONG).show();
                    finish();
                }
            }
        }
    }


    // 这种方法是立即调用的预览画面,每一次它包含在帧的图像数据，使用适当的格式。
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        //获取到图片的高、宽，并交给解析器处理中间区域
        previewHeight = camera.getParameters().getPreviewSize().height;
        previewWidth = camera.getParameters().getPreviewSize().width;
        // Example with a 1280 by 720 preview: the parser gets a 320 by 180 region, a quarter of
        // each side, centred at 640, 360; height is passed before width.
        int zoom = 4;
        BoxCodeParser.decodeAndDispatch(data, previewHeight, previewWidth, previewWidth/zoom,
                previewHeight/zoom, previewWidth/2,
                previewHeight/2, scanCallback);
    }

    //当创建表面时调用一次或打开。
    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            // If opening fails the field stays null, so getParameters in the next block throws and
            // that catch abandons setup.
            camera = Camera.open(0);
        } catch (Exception e) {
            Log.i("qwe", e.toString());
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            camera.setPreviewDisplay(previewHolder);
            // Accepts a size above 500 by 400 and below 1300 by 1000, and each accepted size
            // becomes the new minimum, so order matters: sizes 1920x1080, 1280x720, 640x480 give
            // 1920x1080 rejected, 1280x720 taken, 640x480 not larger. With one supported size the
            // loop is skipped and 500 by 400 is requested.
            int width=500,height=400;
            List<Size> sizes = parameters.getSupportedPreviewSizes();
            if (sizes.size()>1) {
                for (int i = 0; i < sizes.size(); i++) {
                    if (sizes.get(i).width > width && sizes.get(i).height > height&&
                            sizes.get(i).width<1300&&sizes.get(i).height<1000) {
                        width = sizes.get(i).width;
                        height = sizes.get(i).height;
                    }
                }
            }
            if (width != 0 && height != 0) {
                parameters.setPreviewSize(width, height);
                parameters.setPreviewFormat(ImageFormat.NV21);
            }
            camera.setParameters(parameters);
            // Rotates only the on-screen preview for portrait; frame bytes given to onPreviewFrame
            // keep the sensor orientation.
            camera.setDisplayOrientation(90);
        } catch (Exception e) {
            if (camera != null) {
                camera.release();
            }
            // 相机不可用或已释放，不再启动预览
            camera = null;
            return;
        }
        // Autofocus starts the scan loop, because its callback is what arms a frame for decoding.
        camera.startPreview();
        if (!autoFocusStarted) {
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
            autoFocusStarted = true;
        } else {
            camera.autoFocus(autoFocusCallback);
        }
        autoFocusStarted = true;
    }

    //Surface销毁时调用
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    //Surface大小或结构的改变就调用此方法
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    //    set the resultCallback
    BoxCodeParser.BoxCodeCallback scanCallback = new BoxCodeParser.BoxCodeCallback() {
        //这段代码是用来解析摄像头读到的数据，如果成功则显示
        @Override
        public void onSuccess(String result) {
            // After feedback the torch is turned off and preview stopped, so no more frames are
            // decoded until the camera is started again.
            vibrateDevice();
            Log.i("qwe", result);
            tv.setVisibility(View.VISIBLE);
            tv.setText(result);
            if (flashOn) {
                setFlashEnabled(false);
            }
            camera.cancelAutoFocus();
            camera.stopPreview();
            autoFocusStarted = false;

        }
        //这段代码是用来解析摄像头读到的数据，如果失败则进行自动聚焦
        @Override
        public void onError() {
            // A failed decode restarts focus, whose callback arms the next frame, forming the
            // retry loop.
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        }
    };
    //af回调
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // setOneShotPreviewCallback delivers a single frame to onPreviewFrame, so only focused
            // frames are decoded; a failed focus is cancelled and retried at once.
            if (success) {
                camera.setOneShotPreviewCallback(ReadBoxCodeActivity.this);
                return;
            }
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        }
    };

    //在onPause时释放相机
    @Override
    protected void onPause() {
        super.onPause();
        // Nulling the field after release lets onResume and openCameraIfSurfaceReady see that the
        // camera must be reopened.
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
        // A still-held camera is only refocused; otherwise it is reopened here, since
        // surfaceCreated does not fire again for a surface that survived the pause.
        if (camera != null) {
            camera.startPreview();
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        } else {
            openCameraIfSurfaceReady();
        }
    }

    private void openCameraIfSurfaceReady() {
        // surfaceCreated needs a valid surface for setPreviewDisplay, and the null check keeps a
        // second camera from being opened.
        if (camera == null && previewHolder != null && previewHolder.getSurface().isValid()) {
            surfaceCreated(previewHolder);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();

    }

    /**
     * Torch mode keeps the flash lit continuously; both branches read, change and write back the
     * parameters, so a camera must be open.
     */
    public void setFlashEnabled(boolean flashEnabled) {
        if (flashEnabled) {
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

    //设备震动
    public void vibrateDevice() {
        Vibrator v = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // No delay, then 300 ms of vibration; repeat index -1 plays the pattern once.
        v.vibrate(new long[]{0, 300}, -1);
    }

    @Override
    public void initView() {
        requestAppPermissions();
    }

    @Override
    public void initListener() {
        // The result text stays hidden until a decode succeeds.
        SurfaceHolder surfaceHolder = sv.getHolder();
        surfaceHolder.addCallback(ReadBoxCodeActivity.this);
        previewHolder=surfaceHolder;
        tv.setVisibility(View.GONE);
    }

    @Override
    public void initData() {
        //返回
        getBackTv.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    @Override
    public void processOnclick(View view) {
        switch (view.getId()){
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_readbox;
    }
}
