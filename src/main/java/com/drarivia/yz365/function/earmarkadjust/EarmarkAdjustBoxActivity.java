/*
 * Runs a camera scanner for trace codes and checks each decoded code with the server. Permissions
 * are requested one at a time. Once the SurfaceView's holder reports a surface, the camera opens,
 * a preview size is chosen and autofocus starts. A successful focus arms a one-shot frame, which
 * is decoded over its central area; a decode failure refocuses, so scanning loops until a code is
 * found. A found code stops the preview and is validated for the current scanMode, 2 or 3.
 * Lifecycle methods, callbacks and dialogs all share the single camera field.
 */
package com.drarivia.yz365.function.earmarkadjust;

import android.Manifest;
import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.view.LayoutInflater;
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
import com.app.hubert.library.d;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.IsValidBoxBean;
import com.drarivia.yz365.API.paramsBean.IsValidPackBean;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.ChoiceModeActivity;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.BoxCodeParser;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.ViewfinderView;

import java.util.List;

import retrofit2.Call;
import retrofit2.Response;

/**
 * As the preview callback it receives the one-shot frames armed after each focus. As the surface
 * callback it opens the camera once the SurfaceView's surface exists.
 */
public class EarmarkAdjustBoxActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {

    /**
     * Opened in surfaceCreated, and released and set to null in onPause. onResume uses the null to
     * choose between restarting the preview and reopening the camera.
     */
    private Camera camera;
    private SurfaceHolder surfaceHolder;
    /**
     * Set true once surfaceCreated has started the first autofocus, and cleared in the scan
     * success path when the preview is stopped.
     */
    private boolean autoFocusStarted = false;
    /**
     * Mirrors the torch state set by setFlashEnabled, so the light button can toggle it and a
     * successful scan can switch it off.
     */
    private boolean flashOn = false;
    private int scanCount = 0;


    /**
     * Filled by ButterKnife.bind in onCreate. These fields are package-visible because the binder
     * assigns them directly.
     */
    @Bind(R.id.get_back_tv)
    TextView getBackTv;
    @Bind(R.id.suchdeaths_tv)
    TextView suchdeathsTv;
    @Bind(R.id.rb_box_adjust)
    RadioButton rbBoxAdjust;
    @Bind(R.id.rb_cassette_adjust)
    RadioButton rbCassetteAdjust;
    @Bind(R.id.rg_tab_adjust)
    RadioGroup mTab;
    @Bind(R.id.sf_adjust)
    SurfaceView surfaceView;
    @Bind(R.id.vfv_adjust)
    ViewfinderView viewfinderView;
    @Bind(R.id.tv_tip_adjust)
    TextView mTip;
    @Bind(R.id.rb_manual_adjust)
    RadioButton mManual;

    @Bind(R.id.bt_bottom_light)
    Button btBottomLight;
    @Bind(R.id.ll_bottom_light)
    LinearLayout llBottomLight;
    @Bind(R.id.bt_bottom_input)
    Button btBottomInput;
    @Bind(R.id.ll_bottom_input)
    LinearLayout llBottomInput;
    @Bind(R.id.bt_bottom_ok)
    Button btBottomOk;
    @Bind(R.id.ll_bottom_ok)
    LinearLayout llBottomOk;
    @Bind(R.id.bt_bottom_change)
    Button btBottomChange;
    @Bind(R.id.ll_bottom_change)
    LinearLayout llBottomChange;
    @Bind(R.id.layout_bottom)
    LinearLayout layoutBottom;
    /**
     * Read from the camera parameters on each frame, so they follow whatever preview size was
     * finally applied.
     */
    private int previewHeight, previewWidth;

    /**
     * Asks for at most one missing permission per call, checking camera, then write storage, then
     * read storage, with request codes 0, 1 and 2. onRequestPermissionsResult calls back in after
     * a grant, so the three requests come one after another.
     */
    public void requestCameraAndStoragePermissions() {
        //检測用户是否同意在应用上使用相机权限
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            //若checkSelfPermission返回的权限值不是PackageManager.PERMISSION_GRANTED
            // 则说明用户没有同意使用相机权限，下面向用户申请权限
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.CAMERA},
                    0);
        } else if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this,
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    2);
        }

    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A denial for code 0 or 1 shows a toast and finishes the activity. A grant re-enters
        // requestCameraAndStoragePermissions to ask for the next missing permission. An empty
        // grantResults counts as a denial, which covers a cancelled request.
        switch (requestCode) {
            case 0:
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    //上面的代码校验是否回调结果是权限被授予
                    Toast.makeText(this, "未获得使用相机的权限，程序将退出", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    requestCameraAndStoragePermissions();
                }
                return;
            case 1:
                if (!(grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED)) {
                    //上面的代码校验是否回调结果是权限被授予
                    Toast.makeText(this, "未获得读取存储卡的权限，程序将退出", Toast.LENGTH_LONG).show();
                    finish();
                } else {
                    requestCameraAndStoragePermissions();
                }
                return;
            // Code 2 lands here, so the read-storage result leads to no further action.
            default:
                //do nothing
        }

    }


    //预览帧回调：在画面中间区域内解码
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        previewHeight = camera.getParameters().getPreviewSize().height;
        previewWidth = camera.getParameters().getPreviewSize().width;

        // The decode window is the middle half of the frame in each direction. For a 1280x720
        // preview it starts at (320, 180) and spans 640x360.
        int framePositionX = previewWidth / 4;
        int framePositionY = previewHeight / 4;
        int frameWidth = previewWidth / 2;
        int frameHeight = previewHeight / 2;

        // Height is passed before width. The callback receives either a decoded string or an
        // error, and that outcome drives the focus loop.
        BoxCodeParser.decodeAndDispatch(data, previewHeight, previewWidth, framePositionX, framePositionY, frameWidth, frameHeight,
                scanCallback);

    }

    /**
     * Shared by every frame decode. onSuccess ends the scan loop and onError continues it.
     */
    BoxCodeParser.BoxCodeCallback scanCallback = new BoxCodeParser.BoxCodeCallback() {
        @Override
        public void onSuccess(String result) {
            vibrateOnScan();
            if (flashOn) {
                setFlashEnabled(false);
            }
            Log.i("qwe", result);
            // Stopping the preview here means no further frames are decoded while the server check
            // and its dialogs run. Any path that resumes scanning calls startPreview again.
            camera.cancelAutoFocus();
            camera.stopPreview();
            autoFocusStarted = false;
            showScanResult(result);
        }

        @Override
        public void onError() {
            // No code was found in this frame, so focus is restarted, and its callback arms the
            // next one-shot frame.
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        }
    };

    /**
     * Drives the scan loop: a focused lens lets exactly one preview frame through to
     * onPreviewFrame, and a failed focus simply tries again.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                // A one-shot callback removes itself after a single frame, so frames reach the
                // decoder only after a successful focus.
                camera.setOneShotPreviewCallback(EarmarkAdjustBoxActivity.this);
            } else {
                //对焦失败后发出下一次对焦
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        }
    };

    @Override
    protected void onPause() {
        super.onPause();
        // The preview callback is cleared before stopping and releasing, so no frame is delivered
        // for a released camera. Setting the field to null lets onResume and surfaceCreated reopen
        // the camera.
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
        // If the camera survived, only the preview and the focus loop restart. Otherwise, a
        // surface that is still valid gets the camera reopened by calling surfaceCreated directly,
        // since the holder does not report creation again for a surface that already exists.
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

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Each accepted size becomes the new lower bound, so the result depends on list order.
        // Sizes must be strictly above 500x400 and strictly below 1300x1000. Example: for
        // [1920x1080, 1280x720, 640x480, 800x600], 1920x1080 is too wide, 1280x720 is taken, and
        // the last two are not larger, giving 1280x720. If none qualifies, the camera's size stays.
        int width = 500, height = 400;
        boolean found = false;

        try {
            // Opens camera id 0. On failure the method logs and returns with camera still null, so
            // no preview or focus starts.
            camera = Camera.open(0);
        } catch (Exception e) {
            Log.i("qwe", e.toString());
            return;
        }

        //调整画面大小

        try {

            //对Camera的各种参数进行设置、调整
            Camera.Parameters parameters = camera.getParameters();

            //设置将扫描图像“显示”在哪个View上
            camera.setPreviewDisplay(surfaceHolder);

            // The list is scanned only when it holds more than one size, so a camera that reports
            // a single size keeps its default.
            List<Camera.Size> rawSupportedSizes = parameters.getSupportedPreviewSizes();
            //获取所有支持的分辨率
            if (rawSupportedSizes.size() > 1) {
                for (int i = 0; i < rawSupportedSizes.size(); i++) {
                    if (rawSupportedSizes.get(i).width > width && rawSupportedSizes.get(i).height > height &&
                            rawSupportedSizes.get(i).width < 1300 && rawSupportedSizes.get(i).height < 1000) {
                        width = rawSupportedSizes.get(i).width;
                        height = rawSupportedSizes.get(i).height;
                        found = true;
                    }
                }
            }

            if (found) {
                parameters.setPreviewSize(width, height);
            }
            // NV21 bytes are what onPreviewFrame receives and hands to BoxCodeParser.
            parameters.setPreviewFormat(ImageFormat.NV21);

            camera.setParameters(parameters);

            //调整显示方向
            camera.setDisplayOrientation(90);
        } catch (Exception e) {
            // Any failure while configuring releases the camera and leaves it null, the same state
            // onPause leaves.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return;
        }

        // Both branches below start autofocus, and the result of that focus is what lets the first
        // frame reach the decoder.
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

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Reads, changes and writes back the camera parameters, so the camera must be open. flashOn is
     * updated only after the parameters are applied.
     */
    public void setFlashEnabled(boolean on) {
        if (on) {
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

    /**
     * 扫码成功后震动提醒用户
     */
    public void vibrateOnScan() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The pattern {0, 300} with repeat index -1 waits 0 ms, vibrates for 300 ms and does not
        // repeat.
        vibrator.vibrate(new long[]{0, 300}, -1);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding after super.onCreate fills the @Bind fields through
        // EarmarkAdjustBoxActivity$$ViewBinder. Any listed id that is missing from the content
        // view makes the bind fail.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {

        return R.layout.activity_earmarkadjust_box;
    }


    @Override
    public void initView() {
        requestCameraAndStoragePermissions();
    }

    /**
     * Selects the validation done in showScanResult and is forwarded as the type extra. 2 is the
     * default and the box tab; 3 comes from the cassette tab or from an ischanged extra of 3.
     */
    private int scanMode = 2;

    @Override
    public void initListener() {
        // Registering this activity on the holder is what makes surfaceCreated, and so the camera
        // opening, happen.
        surfaceHolder = surfaceView.getHolder();
        //将预览画面显示于SurfaceView上。
        surfaceHolder.addCallback(this);
        mTip.setText("请扫描箱上溯源码");
        suchdeathsTv.setText("耳标调剂");
        llBottomOk.setVisibility(View.GONE);


        // new Handler() posts to the looper of the thread calling initListener, so the guide runs
        // on that thread 500 ms later.
        new Handler().postDelayed(new Runnable() {
            public void run() {
                // 延迟显示引导层，高亮切换按钮
                com.app.hubert.library.c.a(EarmarkAdjustBoxActivity.this).a(new d() {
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

        // An ischanged extra of 3 opens the screen in mode 3 with the cassette tab checked. Any
        // other value, or no extra, leaves mode 2.
        if (getIntent().getIntExtra("ischanged", 0) == 3) {
            mTab.check(R.id.rb_cassette_adjust);
            mTip.setText("扫描盒标签溯源码");
            scanMode = 3;
        }

    }

    @Override
    public void initData() {
        setOnClick(getBackTv);
        setOnClick(mManual);
        setOnClick(btBottomInput);
        setOnClick(btBottomLight);
        setOnClick(btBottomChange);
        // Switching tabs changes the mode and the prompt and restarts the preview and focus, so a
        // scanner stopped by an earlier result begins again in the new mode. The camera must be
        // open here.
        mTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {

            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_box_adjust:
                        scanMode = 2;
                        mTip.setText("扫描箱标签溯源码");
                        camera.startPreview();
                        camera.cancelAutoFocus();
                        camera.autoFocus(autoFocusCallback);
                        break;
                    case R.id.rb_cassette_adjust:
                        scanMode = 3;
                        mTip.setText("扫描盒标签溯源码");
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
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(EarmarkAdjustBoxActivity.this);
                finish();
                break;
            case R.id.bt_bottom_light:
                if (flashOn) {
                    setFlashEnabled(false);
                } else {
                    setFlashEnabled(true);
                }
                break;
            // Manual entry passes the current scanMode as the type extra.
            case R.id.bt_bottom_input:
                Intent intent = new Intent(EarmarkAdjustBoxActivity.this, AdjustManualActivity.class);
                intent.putExtra("type", scanMode);
                startActivity(intent);
                break;
            case R.id.bt_bottom_change:
                // Hands the current mode on as ischanged, together with type 5, and finishes this
                // screen so it is not left beneath the chooser.
                Intent intent1 = new Intent(EarmarkAdjustBoxActivity.this, ChoiceModeActivity.class);
                intent1.putExtra("type", 5);
                intent1.putExtra("ischanged", scanMode);
                startActivity(intent1);
                finish();
                break;
            default:
        }
    }



    //展示扫描结果：查询标签是否合法，并弹窗显示
    private void showScanResult(String scanResult) {


        Log.i("TAG", "showResult: " + scanResult);

        // Each mode first checks the code's shape locally and calls the server only when the shape
        // matches. A mismatch shows an error dialog whose OK button restarts scanning.
        switch (scanMode) {
            case 2:
                // 箱
                Log.i("TAG", "箱: ");
                if (scanMode != 3) {
                    // Mode 2 accepts only codes with exactly two ';'-separated fields whose second
                    // field contains '-'. For "A;B-1" the box code sent is "B-1", while "A;B;C-1"
                    // and "A;B" are rejected. String.split drops trailing empty fields, so
                    // "A;B-1;" is accepted too.
                    if (scanResult.contains(";")) {
                        if (scanResult.split(";").length == 2) {
                            if (scanResult.split(";")[1].contains("-")) {
                                final String boxCode = scanResult.split(";")[1];
                                // The request carries two values read from preferences plus the
                                // box code. The loading dialog shown next is dismissed in both
                                // onResponse and onFailure.
                                IsValidBoxBean isValidBoxBean = new IsValidBoxBean(PreferenceUtil.getString2("时间", EarmarkAdjustBoxActivity.this), boxCode, PreferenceUtil.getString2("OuId", EarmarkAdjustBoxActivity.this));
                                Call<ResultPublic> call = CallManager.getAPI().IsValidBox(isValidBoxBean);
                                DialogUtil.showLoading(EarmarkAdjustBoxActivity.this);
                                call.enqueue(new retrofit2.Callback<ResultPublic>() {
                                    @Override
                                    public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                                        DialogUtil.dismissProgress();
                                        final ResultPublic rp = response.body();
                                        // A null body, which Retrofit returns for an unsuccessful
                                        // HTTP status, is reported the same way as a network
                                        // failure.
                                        if (rp == null) {
                                            showErrorDialog("请检查网络");
                                            return;
                                        }
                                        if (!rp.isIsError()) {
                                            Log.i("TAG", "onResponse: " + rp.getMessage());
                                            // For a valid code the server message is shown in a
                                            // dialog. The first listener opens
                                            // EarmarkAdjust2Activity with the message, mode and
                                            // code; the second dismisses the dialog and resumes
                                            // the scan loop.
                                            DialogUtil.showPermissionDialog(EarmarkAdjustBoxActivity.this, rp.getMessage(), new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();

                                                    Intent intent = new Intent(EarmarkAdjustBoxActivity.this, EarmarkAdjust2Activity.class);
                                                    intent.putExtra("msg", rp.getMessage());
                                                    intent.putExtra("type", scanMode);
                                                    intent.putExtra("code", boxCode);
                                                    startActivity(intent);
                                                }
                                            }, new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    dialog.dismiss();
                                                    camera.startPreview();
                                                    camera.cancelAutoFocus();
                                                    camera.autoFocus(autoFocusCallback);
                                                }
                                            });
                                        } else {
                                            showErrorDialog(rp.getMessage());
                                            camera.startPreview();
                                            camera.cancelAutoFocus();
                                            camera.autoFocus(autoFocusCallback);
                                        }
                                    }

                                    @Override
                                    public void onFailure(Call<ResultPublic> call, Throwable t) {
                                        DialogUtil.dismissProgress();
                                        showErrorDialog("请检查网络");
                                    }
                                });
                            } else {
                                showErrorDialog("您扫描的溯源码不是箱号");
                            }
                        } else {
                            showErrorDialog("您扫描的溯源码不是箱号");
                        }
                    } else {
                        showErrorDialog("您扫描的溯源码不是箱号");
                    }
                } else {
                    showErrorDialog("您扫描的溯源码不是盒号");
                    camera.startPreview();
                    camera.cancelAutoFocus();
                    camera.autoFocus(autoFocusCallback);
                }

                break;
            case 3:
                // 盒
                Log.i("TAG", "盒: ");
                if (scanMode != 2) {
                    // Mode 3 sends the whole scanned text once it contains a '-', with no
                    // splitting on ';'.
                    if (scanResult.contains("-")) {
                        //是盒号
                        IsValidPackBean isValidPackBean = new IsValidPackBean(PreferenceUtil.getString2("时间", EarmarkAdjustBoxActivity.this), scanResult, PreferenceUtil.getString2("OuId", EarmarkAdjustBoxActivity.this));
                        Call<ResultPublic> call = CallManager.getAPI().IsValidPack(isValidPackBean);
                        DialogUtil.showLoading(EarmarkAdjustBoxActivity.this);
                        // The anonymous dialog listener below reads this final copy of the scanned
                        // code.
                        final String finalScanResult = scanResult;
                        call.enqueue(new retrofit2.Callback<ResultPublic>() {
                            @Override
                            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                                DialogUtil.dismissProgress();
                                final ResultPublic rp = response.body();
                                if (rp == null) {
                                    showErrorDialog("请检查网络");
                                    return;
                                }
                                if (!rp.isIsError()) {
                                    Log.i("TAG", "onResponse: " + rp.getMessage());
                                    DialogUtil.showPermissionDialog(EarmarkAdjustBoxActivity.this, rp.getMessage(), new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            Intent intent = new Intent(EarmarkAdjustBoxActivity.this, EarmarkAdjust2Activity.class);
                                            intent.putExtra("msg", rp.getMessage());
                                            intent.putExtra("type", scanMode);
                                            intent.putExtra("code", finalScanResult);
                                            startActivity(intent);
                                        }
                                    }, new DialogInterface.OnClickListener() {
                                        @Override
                                        public void onClick(DialogInterface dialog, int which) {
                                            dialog.dismiss();
                                            camera.startPreview();
                                            camera.cancelAutoFocus();
                                            camera.autoFocus(autoFocusCallback);
                                        }
                                    });
                                } else {
                                    showErrorDialog(rp.getMessage());
                                }
                            }

                            @Override
                            public void onFailure(Call<ResultPublic> call, Throwable t) {
                                DialogUtil.dismissProgress();
                                showErrorDialog("请检查网络");
                            }
                        });
                    } else {
                        showErrorDialog("您扫描的溯源码不是盒号");
                    }
                } else {
                    showErrorDialog("您扫描的溯源码不是箱号");
                    camera.startPreview();
                    camera.cancelAutoFocus();
                    camera.autoFocus(autoFocusCallback);
                }
                break;
            // Any other mode value reports a wrong code and restarts scanning at once.
            default:
                showErrorDialog("请扫描正确溯源码");
                camera.startPreview();
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);

        }
    }

    /**
     * Builds the shared error dialog from the dialog_nopermission layout. Its OK button restarts
     * the preview and autofocus, which is how rejected scans and failed requests return to
     * scanning.
     */
    private void showErrorDialog(String msg) {
        AlertDialog.Builder builder = new AlertDialog.Builder(EarmarkAdjustBoxActivity.this);
        View view = LayoutInflater.from(EarmarkAdjustBoxActivity.this).inflate(R.layout.dialog_nopermission, null);
        TextView tvDialogNopermissonMsg = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
        tvDialogNopermissonMsg.setText(msg);
        builder.setView(view).setTitle("提示");
        AlertDialog dialog = builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface pd, int id) {
                camera.startPreview();
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        }).create();
        //提供点击dialog之外的view是否有dialog消失效果
        dialog.setCanceledOnTouchOutside(false);
        // Outside touches are ignored, which leaves the OK button as the way to dismiss the dialog
        // by touch.
        dialog.show();
    }

}
