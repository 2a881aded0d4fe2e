/*
 * Runs a rear-camera scanning screen that reads one code and uploads it. Once the camera
 * permission is granted and the preview surface exists, the camera is opened and given a preview
 * size and the NV21 format, and autofocus starts. Each successful focus requests a single preview
 * frame, which is handed to BoxCodeParser. A failed decode triggers a refocus, so focusing and
 * decoding alternate until a code is read. A decoded code goes to the gun API along with the
 * intent's "result" extra and a stored preference value. The shared camera field is released in
 * onPause and restored in onResume, either directly or through surfaceCreated.
 */
package com.drarivia.yz365.zxing2.gun;

import android.Manifest;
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
import com.app.hubert.library.c;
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
 * Acts both as the surface callback that opens the camera and as the one-shot preview callback
 * that receives frames, so both roles work on the same camera field.
 */
public class CaptureBoxActivity_2 extends BaseActivity implements Camera.PreviewCallback,SurfaceHolder.Callback {
    /**
     * Null before the surface is created, after a failed open or setup, and after onPause releases
     * it.
     */
    private Camera camera;//相机
    @Bind(R.id.sv_capture1)
    SurfaceView sv;//相机内容显示界面
    private SurfaceHolder surfaceHolder;
    @Bind(R.id.vfv_capture1)
    ViewfinderView viewfinderView;//取景框
    @Bind(R.id.tv_capture_tip)
    TextView tvCaptureTip;//扫描提示
    @Bind(R.id.btn_capture1)
    Button btnCapture1;
    /**
     * Refreshed from the camera's preview size on every frame, just before decoding.
     */
    private int previewWidth;//相机预览数据的宽
    private int previewHeight;//相机预览数据的高
    @Bind(R.id.bt_bottom_ok)
            Button btBottomOk;
    @Bind(R.id.bt_bottom_light)
            Button btBottomLight;
    @Bind(R.id.bt_bottom_input)
            Button btBottomInput;
    @Bind(R.id.bt_bottom_change)
            Button btBottomChange;
    @Bind(R.id.layout_bottom)//底部按钮布局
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
     * Set after the first autofocus request in surfaceCreated and cleared once a code is decoded.
     * Only surfaceCreated reads it.
     */
    private boolean focusStarted = false;//相机是否已启动预览
    /**
     * Mirrors the torch state, so the light button can toggle it and a successful scan can switch
     * it off.
     */
    private boolean flashOn = false;//闪光灯
    /**
     * Receives the decoder's outcome for each frame passed to BoxCodeParser.
     */
    BoxCodeParser.BoxCodeCallback scanCallback = new BoxCodeParser.BoxCodeCallback(){
        @Override
        public void onSuccess(String resultString) {
            vibrate16();//震动
            if (flashOn==true){
                setFlash(false);//关闪光灯
            }
            Log.i("qwe", resultString);
            // The upload is queued before preview stops, so no further frames are decoded while
            // the request is pending. The submit callbacks restart preview and focus on an error
            // reply.
            submitCode(resultString);
            camera.cancelAutoFocus();
            camera.stopPreview();
            focusStarted = false;
        }

        @Override
        public void onError() {
            // Restarting autofocus keeps the loop going, because a successful focus requests the
            // next frame.
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields through the companion ViewBinder, and they stay null until this
        // returns.
        ButterKnife.bind(this);
    }
    @Override
    public int getLayoutId() {
        return R.layout.activity_capture_box;
    }

    @Override
    public void initView() {
        //动态权限申请
        checkPermissions();
    }

    /**
     * Requests at most one missing permission per call, checked in the order camera, write
     * storage, read storage. onRequestPermissionsResult calls this again after each grant, so
     * permissions are asked one after another. Request codes 0, 1 and 2 tell the result handler
     * which permission was asked.
     */
    public void checkPermissions() {
//请求权限
        if (ContextCompat.checkSelfPermission(this,Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.CAMERA},0);
        } else if (ContextCompat.checkSelfPermission(this,Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},1);
        } else if (ContextCompat.checkSelfPermission(this,Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED){
            ActivityCompat.requestPermissions(this,new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},2);
        }
    }
    /*
    *权限申请结果,如果拒绝了，程序将退出*/
    @Override
    public void onRequestPermissionsResult(int requestCode, String[]
            permissions, int[] grantResults) {
        // These codes match the ones used in checkPermissions. A denial finishes the activity, and
        // a grant moves on to the next permission.
        switch(requestCode) {
            case 0:
                // An empty grantResults, as when the request is cancelled, counts as a denial.
                if (grantResults.length==0 ||grantResults[0] != PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(this,"未获得使用相机的权限，程序将退出",
                            Toast.LENGTH_LONG).show();
                    this.finish();
                } else {
                    checkPermissions();
                }
                break;
            case 1:
                if (grantResults.length==0
                        ||grantResults[0]!= PackageManager.PERMISSION_GRANTED){
                    Toast.makeText(this,"未获得读取存储卡的权限，程序将退出",
            Toast.LENGTH_LONG).show();
            this.finish();
            } else {
                checkPermissions();
            }
                 break;
        }
    }
    /**
     * Registers this activity as the surface callback, so opening the camera waits for
     * surfaceCreated. The input and OK groups of the bottom bar are hidden on this screen.
     */
    @Override
    public void initListener() {
        /****相机相关****/
        surfaceHolder =sv.getHolder();
        surfaceHolder.addCallback(this);
        tvCaptureTip.setText("第二步:扫描包装上的溯源码");
        //保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        llBottomInput.setVisibility(View.GONE);
        llBottomOk.setVisibility(View.GONE);

        //显示引导
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                c.a(CaptureBoxActivity_2.this)
                        .a(new d() {
                            @Override
                            public void a(b page) {
                                Log.i("qwe", "-----xianshichenggongle----");
                            }

                            @Override
                            public void b(b page) {

                            }
                        })
                        .a("guide8")
                        .a(Color.parseColor("#80000000"))
                        .a(btBottomChange, HighLight.Type.CIRCLE)
                        .a(R.layout.guideview1, new int[0])
                        .a();
            }
        }, 500);
    }
    /**
     * Called once per successful focus, because it is registered as a one-shot callback. For a
     * 1280x720 preview, the last four values passed after the sizes are 320, 180, 640 and 360,
     * which are a quarter of each side followed by half of each side.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        //在onPreviewFrame拿到的数据，都是相机原生数据，不用做旋转
        //所以使用相机原始的宽高，这样才能拿到完整的信息
        previewHeight= camera.getParameters().getPreviewSize().height;
        previewWidth= camera.getParameters().getPreviewSize().width;
        BoxCodeParser.decodeAndDispatch(data,previewHeight, previewWidth,
                previewWidth/ 4, previewHeight/ 4, previewWidth/ 2, previewHeight/ 2, scanCallback);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * onResume also calls this directly when the camera was released but the surface is still
     * valid. If open fails, camera stays null and the method returns without starting preview. If
     * setup fails, the camera is released and set to null.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        //打开后置摄像头
        try {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        }catch (Exception e){
            Log.i("qwe",e.toString());
            return;
        }

        try{
            Camera.Parameters params = camera.getParameters();
            // setPreviewDisplay can throw IOException, and the catch below handles it by releasing
            // the camera.
            camera.setPreviewDisplay(surfaceHolder);

            // Lower bounds for the size search: a size is picked only if it is strictly larger
            // than 500x400 on both sides.
            int width = 500;
            int height = 400;
            boolean found = false;
            List<Camera.Size> previewSizes = params.getSupportedPreviewSizes();
            // With a single supported size the loop is skipped and the camera's default preview
            // size stays.
            if (previewSizes.size() > 1) {
                for (int i = 0; i < previewSizes.size(); i++) {
                    // A size replaces the current choice only when both sides exceed it and it
                    // stays under 1300x1000, so the choice only grows. With sizes listed as
                    // 640x480, 1280x720, 1920x1080 the result is 1280x720. If nothing qualifies,
                    // the camera's current preview size is kept.
                    if (previewSizes.get(i).width > width&& previewSizes.get(i).height > height&&previewSizes.get(i).width<1300&&previewSizes.get(i).height<1000) {
                        width = previewSizes.get(i).width;
                        height = previewSizes.get(i).height;
                        found = true;
                    }
                }
            }
            if (found) {
                params.setPreviewSize(width, height);
            }
            // The frame bytes that reach onPreviewFrame and then BoxCodeParser arrive in this NV21
            // layout.
            params.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(params);
            camera.setDisplayOrientation(90); //旋转90度
        }catch (Exception e){
            if (camera != null) {
                camera.release();
            }
            camera = null;
            return;
        }
        // Both branches below start an autofocus request and leave focusStarted true, and the
        // focus callback then drives frame capture.
        camera.startPreview();
        if (focusStarted == false) {
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
            focusStarted = true;
        } else {
            camera.autoFocus(autoFocusCallback);

        }
        focusStarted = true;
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
    /**
     * Releasing here frees the camera while the screen is paused. The preview callback is cleared
     * before stopping so no frame is delivered during release.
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
    /**
             * 自动对焦回调：对焦成功后取一帧预览数据，失败则重新对焦
    */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                camera.setOneShotPreviewCallback(CaptureBoxActivity_2.this);
                //success：表示对焦成功
            } else {
                camera.cancelAutoFocus();;
                camera.autoFocus(autoFocusCallback);
            }
        }
    };
    @Override
    protected void onResume() {
        super.onResume();
        // A camera that is still held just resumes the focus loop. A released one is opened again
        // through surfaceCreated once the surface is available.
        if (camera != null) {
            // startPreview is needed here because a decoded code stops preview while the camera
            // stays open.
            camera.startPreview();
            camera.cancelAutoFocus();;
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
     * Reads the full parameter set, changes only the flash mode and writes it back, so the camera
     * must be open. flashOn follows the last mode set.
     */
    public void setFlash(boolean bool) {
        if (bool == true) {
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
    public void vibrate16() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // No delay, then 300 ms of vibration; repeat index -1 plays the pattern once.
        long[] pattern = {0, 300};
        vibrator.vibrate(pattern, -1);
    }
    private int focusRetries = 2;
    private int counter = 0;
    /**
     * Registers the light and change buttons with setOnClick, and processOnclick handles those two
     * ids.
     */
    @Override
    public void initData() {
        setOnClick(btBottomLight);
        setOnClick(btBottomChange);
    }

    /**
     * Collects codes returned through onActivityResult, each followed by a comma, for example
     * "A,B,".
     */
    private StringBuilder scanResults = new StringBuilder();
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request 121 with result 122 and non-null data is taken, and anything else is
        // ignored.
        if (requestCode==121&&resultCode==122&&data!=null){
            String code = data.getStringExtra("code");//扫码结果回调
            scanResults.append(code).append(",");
        }
    }
    /**
     * Light toggles the torch through setFlash. Change opens ChoiceModeActivity with type 4 and
     * the same "result" extra this screen received, then closes this screen.
     */
    @Override
    public void processOnclick(View v) {
        int id = v.getId();
        switch (id) {
            case R.id.bt_bottom_light://开灯
                if (flashOn){
                    setFlash(false);
                }else{
                    setFlash(true);
                }
                break;
            case R.id.bt_bottom_change://跳转
                Intent intent = new Intent(CaptureBoxActivity_2.this, ChoiceModeActivity.class);
                intent.putExtra("type",4);
                intent.putExtra("result",getIntent().getStringExtra("result"));
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * An empty code shows a toast and sends nothing. Otherwise the GunBean is built from, in
     * order, the preference value, the intent's "result" extra and the scanned code.
     */
    private void submitCode(String resultString) {
        if (resultString.equals("")) {
            Toast.makeText(this, "Scan failed!", Toast.LENGTH_SHORT).show();
        } else {
            String yz = PreferenceUtil.getString2("时间",this);
            GunBean bean=new GunBean(yz,getIntent().getStringExtra("result"),resultString);
            Log.i("qwe",getIntent().getStringExtra("result")+"----"+resultString);
            // Retrofit runs the request off the main thread and, on Android, delivers both
            // callbacks on the main thread.
            CallManager.getAPI().gun(bean).enqueue(new Callback<ResultPublic>() {
                @Override
                public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                    ResultPublic rp=response.body();
                    // A null body, such as from a non-2xx reply, is handed to onFailure with the
                    // HTTP status code as the exception message.
                    if (rp == null) {
                        onFailure(call, new Exception(String.valueOf(response.code())));
                        return;
                    }
                    // On success the server message is shown, the screen closes and an operation
                    // is logged. On an error reply, preview and autofocus restart so another code
                    // can be scanned, and the message is shown.
                    if (!rp.isIsError()) {
                        Toast.makeText(CaptureBoxActivity_2.this,rp.getMessage(), Toast.LENGTH_SHORT).show();
                        finish();
                        new OperationLogger(CaptureBoxActivity_2.this).log("扫描枪");
                    }else{
                        camera.startPreview();
                        camera.cancelAutoFocus();;
                        camera.autoFocus(autoFocusCallback);
                        DialogUtil.showBottomTip(CaptureBoxActivity_2.this,rp.getMessage());
                    }
                }

                @Override
                public void onFailure(Call<ResultPublic> call, Throwable t) {
                    DialogUtil.showBottomTip(CaptureBoxActivity_2.this,"请检查网络");
                    camera.startPreview();
                    camera.cancelAutoFocus();;
                    camera.autoFocus(autoFocusCallback);
                    finish();
                }
            });


        }
    }
}
