/*
 * Scans an ear tag with the camera, looks it up on the server and validates it, then either opens
 * the result list or returns the tag to the caller. Scanning runs as a loop: a successful
 * autofocus asks for one preview frame, that frame goes to the recognizer, and a miss restarts
 * focus. A 15-character result is queried in queryEarmark. On success its ids reach
 * validateEarmark through a handler message, and the loading dialog shown by the query stays open
 * until validation answers. The isFirst extra decides between opening the list and finishing with
 * result code 94, which is also the code used for results forwarded from manual entry.
 */
package com.drarivia.yz365.function.BaoSunHuanBiao;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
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
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.EarmarkRecognizer;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

public class BaoSunActivity extends BaseActivity
        implements Camera.PreviewCallback, SurfaceHolder.Callback {

    private Camera camera;
    private SurfaceHolder surfaceHolder;
    private ImageButton scanButton;
    private ImageButton closeButton;
    private SurfaceView surfaceView;

    private TextView getBackText;
    private TextView titleText;
    private TextView recordTitle;

    private boolean previewStarted = false;
    /**
     * Mirrors the flash mode last set by setTorch; the toggle button reads it to choose the
     * opposite mode.
     */
    private boolean torchOn = false;
    /**
     * Null until a query succeeds; it is later sent as the data extra to the list screen.
     */
    private ResultGetInsByEarmark earmarkResult=null;//耳标查询返回参数

    /**
     * Asks for one permission at a time, in a fixed order: camera (code 0), write storage (1),
     * read storage (2). It returns after each request, and permissions already granted are
     * skipped.
     */
    public void requestCameraPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
            return;
        }
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
            return;
        }

        if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);

        }
    }

    /**
     * A grant for code 0 or 1 calls requestCameraPermissions again to reach the next missing
     * permission. A denial, or an empty result array, for either code closes the activity.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 0:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "未获得使用相机的权限，程序将退出", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    requestCameraPermissions();
                }
                break;
            case 1:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "未获得读取存储卡的权限，程序将退出", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    requestCameraPermissions();
                }
        }
    }

    /**
     * Drives the scan loop. A successful focus asks for exactly one preview frame. A failed focus
     * cancels and tries again at once, so focusing repeats until it succeeds.
     */
    Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                camera.setOneShotPreviewCallback(BaoSunActivity.this);
            } else {
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);

            }
        }
    };

    /**
     * The NV21 frame is handed over with the preview height before the width. Because the preview
     * callback is one-shot, no further frames arrive until focus succeeds again.
     */
    public void onPreviewFrame(byte[] data, Camera camera) {

        EarmarkRecognizer.recognizeEarmark(data, camera.getParameters().getPreviewSize().height, camera.getParameters().getPreviewSize().width, analyzeCallback);

    }

    EarmarkRecognizer.RecognizeCallback analyzeCallback = new EarmarkRecognizer.RecognizeCallback() {
        @Override
        public void onSuccess(String result, Bitmap bitmap) {

            vibrate5();
            // Only a 15-character result is queried. Any other length is dropped, and scanning
            // refocuses.
            if (result.length() == 15) {
                Log.i("TAG", "onAnalyzeSuccess: result--" + result);
                queryEarmark(result);
            } else {
                // After onPause the camera is null, so a wrong-length result then restarts
                // nothing.
                if (camera != null) {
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


    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    /**
     * If Camera.open throws, the method returns before any configuring or preview. If configuring
     * fails, the camera is released and the field set to null, so onResume and restartScan see no
     * camera.
     */
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            camera = Camera.open(0);
        } catch (Exception e) {
            return;
        }
        try {
            // minSide tracks the chosen width and maxSide the chosen height, starting at 500 and
            // 400. A size is taken only if both sides exceed the current pair and stay under 1300
            // by 1000, and each pick raises the bar. From 640x480, 800x600, 1280x720 and
            // 1920x1080, the picks go 640x480, 800x600, then 1280x720, and 1920x1080 fails the
            // cap. The result depends on list order, and with one size or none the search is
            // skipped.
            int maxSide = 400;
            int minSide = 500;
            boolean found = false;

            Camera.Parameters parameters = camera.getParameters();
            camera.setPreviewDisplay(surfaceHolder);

            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            if (sizes.size() > 1) {
                for (int i = 0; i < sizes.size(); i++) {
                    if (sizes.get(i).width > minSide && sizes.get(i).height > maxSide
                            && sizes.get(i).width < 1300 && sizes.get(i).height < 1000) {
                        minSide = sizes.get(i).width;
                        maxSide = sizes.get(i).height;
                        found = true;
                    }
                }
            }

            // 指定要使用的尺寸大小
            if (found) {
                parameters.setPreviewSize(minSide, maxSide);
            }
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            // setDisplayOrientation rotates only what is drawn, not the bytes passed to
            // onPreviewFrame.
            camera.setDisplayOrientation(90);

        } catch (Exception e) {
            if (camera != null) camera.release();
            camera = null;
            return;
        }

        camera.startPreview();

        // Both branches start autofocus, which begins the scan loop.
        if (!previewStarted) {
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
            previewStarted = true;
        } else {
            camera.autoFocus(autoFocusCallback);
        }
        previewStarted = true;
    }

    public void surfaceDestroyed(SurfaceHolder holder) {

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


    /**
     * Looks up the insured record for a tag using the stored time value. The loading dialog shown
     * here is dismissed on every path except success, where it stays open until validateEarmark
     * dismisses it.
     */
    private void queryEarmark(String earmark) {
        Call<ResultGetInsByEarmark> getInsByEarmarkCall = CallManager.getAPI().GetInsByEarmark(
                PreferenceUtil.getString2("时间", this), earmark);
        DialogUtil.showLoading(this);
        getInsByEarmarkCall.enqueue(new retrofit2.Callback<ResultGetInsByEarmark>() {
            @Override
            public void onResponse(Call<ResultGetInsByEarmark> call, Response<ResultGetInsByEarmark> response) {
                ResultGetInsByEarmark insByEarmarkResult = response.body();
                if (insByEarmarkResult == null) {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(BaoSunActivity.this, "获取耳标信息失败");
                    restartScan();
                    return;
                }
                if (!insByEarmarkResult.isIsError()) {
                    earmarkResult=insByEarmarkResult;
                    // The three strings go to validateEarmark as message 1 on the handler below.
                    // unionID is the first union user's id when INSUREDUSERTYPE is 2, and empty
                    // otherwise.
                    Message msg=handler.obtainMessage(1);
                    Bundle bundle=new Bundle();
                    bundle.putString("insID",insByEarmarkResult.getData().getID());
                    bundle.putString("unionID",(int) insByEarmarkResult.getData().getINSUREDUSERTYPE()==2?insByEarmarkResult.getData().getUnionUser().get(0).getId():"");
                    bundle.putString("earmark",earmark);
                    msg.setData(bundle);
                    handler.sendMessage(msg);

                } else {
                    DialogUtil.dismissProgress();
                    DialogUtil.showBottomTip(BaoSunActivity.this, insByEarmarkResult.getMessage());
                    restartScan();
                }
            }

            @Override
            public void onFailure(Call<ResultGetInsByEarmark> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(BaoSunActivity.this, "获取耳标信息失败,请检查网络");
            }
        });
    }
    /**
     * Only what == 1 is handled; it unpacks the bundle filled in queryEarmark and starts
     * validation.
     */
    private Handler handler=new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            if(msg.what==1){
                Bundle bundle=msg.getData();
                validateEarmark(bundle.getString("insID"),bundle.getString("unionID"),bundle.getString("earmark"));
            }

        }
    };

    /**
     * A null body or an error response shows a tip and restarts scanning; a network failure only
     * shows a tip.
     */
    private void validateEarmark(String InsId, String UnionId, final String EarMark) {
        Call<ResultPublic> validateCall = CallManager.getAPI().ValidateLossEarmark(PreferenceUtil.getString2("时间", this)
                , EarMark, InsId, UnionId);
        validateCall.enqueue(new retrofit2.Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                DialogUtil.dismissProgress();
                ResultPublic validateResult = response.body();
                if (validateResult == null) {
                    DialogUtil.showBottomTip(BaoSunActivity.this, "耳标检查失败");
                    restartScan();
                    return;
                }
                if (!validateResult.isIsError()) {
                    // getIntExtra returns -1 when the extra is absent, so any caller that did not
                    // pass 1 gets the list screen, and this screen closes.
                    if (getIntent().getIntExtra("isFirst",-1)!=1){
                        //跳转到补标结果列表页面
                        Intent i = new Intent(BaoSunActivity.this, BaoSunListActivity.class);
                        i.putExtra("data", earmarkResult);
                        i.putExtra("earmark",EarMark);
                        startActivity(i);
                        finish();
                    }else {
                        //补扫第一次进入的补扫页面，返回原页面并验证成功

                        Intent intent=new Intent();
                        intent.putExtra("earmark",EarMark);
                        // Result code 94 carries the validated tag back to the caller;
                        // onActivityResult forwards manual-entry results under the same code.
                        setResult(94,intent);

                        finish();
                    }


                } else {
                    DialogUtil.showBottomTip(BaoSunActivity.this, validateResult.getMessage());
                    restartScan();
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtil.dismissProgress();
                DialogUtil.showBottomTip(BaoSunActivity.this, "耳标检查失败,请检查网络");
            }
        });
    }


    /**
     * Releases the camera and sets the field to null, which onResume uses to decide whether to
     * reopen it.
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
        if (camera != null) {
            camera.startPreview();
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        } else if (surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            surfaceCreated(surfaceHolder);
        }
    }

    /**
     * Requires an open camera, because camera is used without a check. Parameters are read,
     * changed and written back, and torchOn is updated to match.
     */
    public void setTorch(boolean newSetting) {
        if (newSetting) {
            Camera.Parameters parameters = camera.getParameters();
            // 这里就是关键了，弄亮了吧！
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            torchOn = true;
        } else {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            torchOn = false;
        }
    }


    /**
     * Re-arms the focus loop after a rejected lookup, which in turn leads to another frame; it
     * does nothing once the camera is released.
     */
    private void restartScan() {
        if (camera != null) {
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        }
    }

    public void vibrate5() {
        Vibrator vib = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        long[] pattern = {0, 300};
        // 意思是停止0毫秒，震动300毫秒。
        vib.vibrate(pattern, -1);// -1 表示不重复
    }


    @Override
    public void initView() {
        requestCameraPermissions();
        scanButton = (ImageButton) findViewById(R.id.btnScan_baosun);
        closeButton = (ImageButton) findViewById(R.id.btnClose_baosun);
        surfaceView = (SurfaceView) findViewById(R.id.sv_baosun);
        getBackText = (TextView) findView(R.id.get_back_tv);
        titleText = (TextView) findView(R.id.suchdeaths_tv);
        recordTitle = (TextView) findView(R.id.title_other);
    }

    /**
     * Registering this activity as the surface callback is what leads to surfaceCreated opening
     * the camera.
     */
    @Override
    public void initListener() {
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        //将标题栏设置为“报损补标”并设置“补标记录”的可见性
        titleText.setText("报损补标");
        recordTitle.setVisibility(View.VISIBLE);
        recordTitle.setText("补标记录");
    }

    @Override
    public void initData() {
        setOnClick(getBackText);
        setOnClick(scanButton);
        setOnClick(closeButton);
        setOnClick(surfaceView);
        setOnClick(recordTitle);
    }

    /**
     * btnClose_baosun toggles the flash. A tap on the preview surface refocuses, which also
     * requests a new frame.
     */
    @Override
    public void processOnclick(View view) {

        switch (view.getId()) {
            case R.id.btnClose_baosun:
                if (torchOn) {
                    setTorch(false);
                } else
                    setTorch(true);
                break;
            case R.id.btnScan_baosun:

                // 手动输入耳标号
                if (getIntent().getIntExtra("isFirst", -1) != 1) {
                    startActivity(new Intent(this, BaoSunManualActivity.class));
                    finish();
                } else {
                    Intent i=new Intent(this, BaoSunManualActivity.class);
                    i.putExtra("isFirst",1);
                    startActivityForResult(i,321);
                }
                break;
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.sv_baosun:
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
                break;
            case R.id.title_other:
                startActivity(new Intent(this, BuBiaoRecordActivity.class));

                break;
        }
    }

    /**
     * Handles only request 321 with result 322: the returned intent is passed on unchanged under
     * result code 94, the same code a successful scan returns, and this screen closes.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        if(requestCode==321&&resultCode==322){
            setResult(94,data);
            finish();
        }
    }
}
