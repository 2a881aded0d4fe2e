/*
 * Scans earmarks from the back camera preview and checks each recognized number with the server.
 * Once the preview surface exists, the camera is opened and configured, and an autofocus loop
 * starts: each successful focus requests one preview frame for EarmarkRecognizer to decode, while
 * failed decodes and numbers of the wrong length restart focusing. A 15-character number stops the
 * preview and goes to the check service, and the reply is packed into Intent extras for
 * HeXiaoListActivity. The 'b' extra, read into launchNext, decides whether that list screen is
 * opened or this screen returns result 22 to it. A button toggles the torch.
 */
package com.drarivia.yz365.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Vibrator;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.TextView;
import android.widget.Toast;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultGetCheckEarmark;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.EarmarkRecognizer;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class HeXiaoWuHaiHuaActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    /**
     * Progress dialog for the earmark check; showProgress creates a new one on each call, and
     * hideLoading closes it.
     */
    private ProgressDialog progressDialog13;
    /**
     * True when the screen is opened without the 'b' extra, in which case a scan starts a new list
     * screen. False when the list screen started this one for a result.
     */
    private boolean launchNext = true;

    @Override
    public void initView() {
        // Permission requests come before the view lookups; the camera itself is opened later, in
        // surfaceCreated or onResume.
        checkPermissions();

        backView = (TextView) findView(R.id.get_back_tv);
        titleView = (TextView) findView(R.id.suchdeaths_tv);
        scanButton = (ImageButton) findView(R.id.btnScan_hexiao);
        closeButton = (ImageButton) findView(R.id.btnClose_hexiao);
        previewSurface = (SurfaceView) findView(R.id.sv_hexiao);
    }

    @Override
    public void initListener() {
        // HeXiaoListActivity passes 'b' when it starts this screen for a result; any launch
        // without it opens a fresh list after a scan.
        launchNext=getIntent().getStringExtra("b")==null;

        titleView.setText("无害化耳标核销");
        surfaceHolder = previewSurface.getHolder();
        // Registers this activity so that surfaceCreated opens the camera once the preview surface
        // exists.
        surfaceHolder.addCallback(this);

    }

    @Override
    public void initData() {
        setOnClick(backView);
        setOnClick(closeButton);

    }


    @Override
    public void processOnclick(View view) {
        switch (view.getId()){

            case  R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(HeXiaoWuHaiHuaActivity.this);
                finish();
                break;
            case  R.id.btnClose_hexiao:
                // flashOn holds the last mode set by setFlash, so each tap switches the torch the
                // other way.
                if (flashOn==true){
                    setFlash(false);
                }else {
                    setFlash(true);
                }
                break;
            default:break;
        }
    }

    /**
     * Each permission is requested separately, with its own request code 0, 1 or 2, one at a time:
     * a grant asks for the next.
     */
    public void checkPermissions() {
        // 检查权限
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        }
    }

    /**
     * A denied camera or write-storage request shows a toast and closes the screen, while a grant
     * returns to checkPermissions for the next missing permission. Request code 2 falls into
     * default, so the read-storage answer triggers nothing here.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                // An empty grantResults array, which the platform returns for an interrupted
                // request, counts as a denial.
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermissions();
                } else {
                    Toast.makeText(this, "未获得使用相机的权限，程序将退出", Toast.LENGTH_LONG).show();
                    finish();
                }

                break;
            case 1:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    checkPermissions();
                } else {
                    Toast.makeText(this, "未获得读取存储卡的权限，程序将退出", Toast.LENGTH_LONG).show();
                    finish();
                }
                break;
            default:
                break;
        }
    }

    private TextView backView;
    private TextView titleView;
    private ImageButton scanButton;
    private ImageButton closeButton;
    private SurfaceView previewSurface;
    private SurfaceHolder surfaceHolder;
    /**
     * Null until surfaceCreated or onResume opens it, and null again after onPause releases it.
     * The recognizer callbacks and setFlash use it directly.
     */
    private Camera camera;
    /**
     * True once preview has been started; the success path sets it to false when it stops the
     * preview for a server check.
     */
    private boolean previewing = false;
    private boolean flashOn = false;

    @Override
    public void surfaceCreated(SurfaceHolder surfaceHolder) {
        try {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        } catch (Exception e) {
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            camera.setPreviewDisplay(surfaceHolder);
            //动态获取合适的surfaceview 比例
            int w = 500, h = 400;
            boolean found = false;
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            // If no size is picked, the camera's current preview size is kept.
            if (sizes.size() > 1) {
                for (int k = 0; k < sizes.size(); k++) {
                    // Each qualifying size must be larger than the current pick in both width and
                    // height, so the result depends on list order. With 640x480, 1280x720,
                    // 1920x1080, it takes 640x480, then 1280x720, and skips 1920x1080 for
                    // exceeding 1300.
                    if (sizes.get(k).width > w && sizes.get(k).height > h && sizes.get(k).width < 1300 && sizes.get(k).height < 1000) {
                        w = sizes.get(k).width;
                        h = sizes.get(k).height;
                        found = true;
                    }
                }
            }
            if (found) {
                parameters.setPreviewSize(w, h);
            }
            // Frames that reach onPreviewFrame arrive in NV21 layout.
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            // Rotates only the on-screen preview for portrait use; the frame bytes keep the sensor
            // orientation.
            camera.setDisplayOrientation(90);
        } catch (Exception e) {
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return;
        }
        camera.startPreview();
        // The preview was started just above, so this flag only decides whether startPreview is
        // called a second time. Either way autoFocus starts the scan loop and previewing ends up
        // true.
        if (!previewing) {
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
            previewing = true;
        } else {
            camera.autoFocus(autoFocusCallback);
        }
        previewing = true;
    }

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
        if (camera != null) {
            camera.startPreview();
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        } else if (surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            surfaceCreated(surfaceHolder);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                == PackageManager.PERMISSION_GRANTED) {
            camera = Camera.open(Camera.CameraInfo.CAMERA_FACING_BACK);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int i1, int i2) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {
    }

    @Override
    public void onPreviewFrame(final byte[] data, Camera camera) {
        EarmarkRecognizer.recognizeEarmark(data, camera.getParameters().getPreviewSize().height,
                camera.getParameters().getPreviewSize().width, scanCallback);
    }

    /**
     * Drives the scan loop. A successful focus asks for exactly one next frame, and a miss cancels
     * and refocuses at once, so focusing repeats until it succeeds.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean b, Camera camera) {
            if (b) {
                camera.setOneShotPreviewCallback(HeXiaoWuHaiHuaActivity.this);
            } else {
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        }
    };

    /**
     * Handles recognizer results. Only a 15-character number is checked with the server; any other
     * length restarts preview if needed and refocuses, which asks for another frame.
     */
    EarmarkRecognizer.RecognizeCallback scanCallback = new EarmarkRecognizer.RecognizeCallback() {

        @Override
        public void onSuccess(String earmark, Bitmap bitmap) {
            vibrateDevice();
            int size = earmark.length();
            if (size == 15) {
                // Stores the first 7 characters under the 'seven' key in preferences before the
                // check.
                PreferenceUtil.putString("seven",
                        earmark.substring(0, 7), HeXiaoWuHaiHuaActivity.this);
                // Stopping the preview halts the focus and frame loop while the check runs;
                // resumeScan restarts it if the check fails.
                camera.cancelAutoFocus();
                camera.stopPreview();
                previewing = false;
                Log.i("TAG", "===success===" + earmark);
                showProgress();

                // The value stored under 时间 is sent along with the earmark to the check service.
                String time = PreferenceUtil.getString2("时间", HeXiaoWuHaiHuaActivity.this);
                Call<ResultGetCheckEarmark> call = CallManager.getAPI().GetCheckEarmark(time, earmark);
                call.enqueue(new Callback<ResultGetCheckEarmark>() {
                    @Override
                    public void onResponse(Call<ResultGetCheckEarmark> call, Response<ResultGetCheckEarmark> response) {
                        hideLoading();
                        ResultGetCheckEarmark result = response.body();
                        if (result == null) {
                            // A reply without a body is treated like a network failure, and
                            // scanning resumes behind the dialog.
                            showMessage("请检查网络");
                            resumeScan();
                            return;
                        }
                        ResultGetCheckEarmark.DataBean resultBean = result.getData();
                        Intent intent = new Intent(HeXiaoWuHaiHuaActivity.this, HeXiaoListActivity.class);
                        intent.putExtra("bean", resultBean);
                        intent.putExtra("earmark",earmark);
                        // 'state' carries the server's isError flag. HeXiaoListActivity reads true
                        // as not cancellable and then uses 'message' instead of 'bean'.
                        intent.putExtra("state",result.isIsError());
                        intent.putExtra("message",result.getMessage());

                        // Without 'b', a new list screen opens with this record. Otherwise the
                        // record goes back with result code 22, which the list screen's
                        // onActivityResult expects under request 11.
                        if (launchNext) {
                            startActivity(intent);
                            finish();
                        } else {
                            setResult(22, intent);
                            finish();
                        }
                    }

                    @Override
                    public void onFailure(Call<ResultGetCheckEarmark> call, Throwable t) {
                        hideLoading();
                        showMessage("请检查网络");
                        resumeScan();
                    }
                });

            } else {
                if (camera != null) {
                    // Preview may have been stopped by an earlier success path that cleared
                    // previewing, so it is restarted before refocusing.
                    if (!previewing) {
                        camera.startPreview();
                    }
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


    /**
     * Restarts preview and focus after a failed check; does nothing if the camera was released in
     * the meantime.
     */
    private void resumeScan() {
        if (camera != null) {
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
            previewing = true;
        }
    }

    /**
     * Shows a message dialog that an outside touch does not close, only its button.
     */
    private void showMessage(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(HeXiaoWuHaiHuaActivity.this);
        View dialogView = LayoutInflater.from(HeXiaoWuHaiHuaActivity.this).inflate(R.layout.dialog_nopermission, null);
        TextView tvMessage = dialogView.findViewById(R.id.tv_dialog_nopermisson_msg);
        tvMessage.setText(message);
        AlertDialog dialog = builder.setView(dialogView).setTitle("提示")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        dialogInterface.dismiss();
                    }
                }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    //震动反馈
    public void vibrateDevice() {
        Vibrator vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // Zero delay, then 300 ms of vibration; the repeat index -1 plays the pattern once.
        long[] pattern = {0, 300};
        vibrator.vibrate(pattern, -1);
    }

    /**
     * Creates a new dialog on each call that cannot be cancelled by back or an outside touch;
     * hideLoading closes it when the check returns.
     */
    public void showProgress() {
        progressDialog13 = new ProgressDialog(this);
        progressDialog13.setCancelable(false);
        progressDialog13.setCanceledOnTouchOutside(false);
        if (progressDialog13 != null) {
            if (!progressDialog13.isShowing()) {
                progressDialog13.setMessage("数据加载中....");
                progressDialog13.show();
            }
        }
    }

    @Override
    public void hideLoading() {
        // Does nothing when no dialog exists or it is already closed, so both check callbacks call
        // it first without checks.
        if (progressDialog13 != null) {
            if (progressDialog13.isShowing()) {
                progressDialog13.dismiss();
            }
        }
    }

    /**
     * Writes torch or off into the camera parameters and keeps flashOn in step; it reads and
     * writes the parameters through camera.
     */
    public void setFlash(boolean flag) {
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
    @Override
    public int getLayoutId() {
        return R.layout.activity_hexiaowuhaihua;
    }
}
