/*
 * Scans trace codes from camera preview frames so a user can collect box or cassette codes for
 * earmark stock intake. The collected codes are kept in a comma-terminated preference string under
 * the key "qianshou". Control runs in a loop: a successful autofocus registers a one-shot preview
 * callback, and onPreviewFrame hands the centre of that frame to BoxCodeParser. A failed decode
 * refocuses, while a successful one stops the preview and passes the text to handleScanResult,
 * which validates it against codeType (2 box, 3 cassette), rejects duplicates, and either shows a
 * message or stores the code and asks whether to continue. Dialog buttons restart preview and
 * focus, and the confirm paths open QianShowListActivity with the stored list and finish. The
 * camera is opened in surfaceCreated and released in onPause, so camera calls from callbacks and
 * dialogs assume the surface was created since the last resume.
 */
package com.drarivia.yz365.activity;

import android.Manifest;
import android.app.AlertDialog;
import android.content.Context;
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
import android.text.TextUtils;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.hubert.library.HighLight;
import com.app.hubert.library.b;
import com.app.hubert.library.d;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.BoxCodeParser;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.view.ViewfinderView;

import java.util.List;

/*
耳标入库界面签收盒子
 */
@SuppressWarnings("deprecation")
public class EarmarkQianShouBoxActivity extends BaseActivity implements Camera.PreviewCallback,
        SurfaceHolder.Callback {
    private ViewfinderView viewfinderView;
    private SurfaceView surfaceView;
    private TextView getBackTv, earmarkTv;
    private RadioGroup typeRadioGroup;
    private RadioButton boxRadio, cassetteRadio;
    private Button okButton, inputButton;
    private TextView tipTextView;
    private SurfaceHolder surfaceHolder;
    private Camera camera;
    /**
     * Refreshed from the camera parameters on every preview frame, before the crop rectangle is
     * derived.
     */
    private int previewWidth, previewHeight;
    /**
     * Usually holds only the most recently accepted code plus a comma; the full list lives in the
     * preference string. initListener briefly fills it with the passed-in list.
     */
    private StringBuilder scannedCodes;
    /**
     * Records that an autofocus loop has begun. surfaceCreated sets it, and onSuccess clears it
     * once preview is stopped.
     */
    private boolean autoFocusStarted = false;
    /**
     * Mirrors the torch state so the light button can toggle it and a successful scan can switch
     * it off.
     */
    private boolean flashOn = false;
    private int scanCount = 0;
    @Bind(R.id.bt_bottom_light)
    Button btBottomLight;
    @Bind(R.id.bt_bottom_input)
    Button btBottomInput;
    @Bind(R.id.bt_bottom_change)
    Button btBottomChange;
    @Bind(R.id.btn_ok_qianshou)
    Button btnOkQianshou;
    @Bind(R.id.bt_bottom_ok)
    Button btBottomOk;

    /**
     * 溯源码识别的回调方法类
     */
    BoxCodeParser.BoxCodeCallback scanCallback = new BoxCodeParser.BoxCodeCallback() {
        // Runs after a frame decodes: it vibrates, turns the torch off if lit, validates and
        // stores the code, then stops focusing and preview. No further frame is analysed until a
        // dialog button restarts them.
        @Override
        public void onSuccess(String scannedCode) {
            // 扫码成功后的振动提示
            vibrate3();
            if (flashOn) {
                setFlashEnabled(false);
            }
            Log.i("qwe", scannedCode);
            handleScanResult(scannedCode);
            camera.cancelAutoFocus();
            camera.stopPreview();
            autoFocusStarted = false;
        }

        // 扫码失败后，对焦，重新识别
        @Override
        public void onError() {
            // The preview callback is one-shot, so nothing else requests another frame. Refocusing
            // leads back to onAutoFocus, which registers the next frame, and the loop continues
            // until a code decodes.
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        }

    };

    /**
     * 相机自动对焦的回调函数
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        // A one-shot registration delivers a single frame to onPreviewFrame, so each analysed
        // frame follows a completed focus. Failed focus retries without limit.
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                // 对焦成功，注册预览的回调函数
                camera.setOneShotPreviewCallback(EarmarkQianShouBoxActivity.this);
            } else {
                // 对焦失败就再次对焦、
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        }

    };

    /**
     * Selected code kind: 2 expects a box code and 3 a cassette code. It drives validation in
     * handleScanResult and is passed to the input, list and mode screens.
     */
    private int codeType = 2;

    /**
     * The requests go out one at a time with codes 0, 1 and 2. Only 0 (camera) and 1 (write
     * storage) are acted on in onRequestPermissionsResult, which asks for the next on a grant.
     */
    public void requestPermissions() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        } else if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            // A result for code 2 reaches the default branch, so denying read storage does not
            // close the screen.
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(final int requestCode, final String[] permissions,
                                           final int[] grantResults) {
        switch (requestCode) {
            case 0:
                // 检查开启相机的权限
                if (grantResults.length == 0 || grantResults[0] !=
                        PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "未获得使用相机的权限，程序将退出", Toast
                            .LENGTH_LONG).show();
                    finish();
                } else {
                    // Calling again moves on to the next missing permission, or does nothing once
                    // all three are held.
                    requestPermissions();
                }
                break;
            case 1:
                // 检查打开存储卡的权限
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "未获得读取存储卡的权限，程序将退出", Toast
                            .LENGTH_LONG).show();
                    finish();
                } else {
                    requestPermissions();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // Because the size is read on every frame, it follows whatever preview size surfaceCreated
        // applied.
        previewHeight = camera.getParameters().getPreviewSize().height;
        previewWidth = camera.getParameters().getPreviewSize().width;

        // 每次分析图片的小算矩形框
        int left = previewWidth / 4;
        int top = previewHeight / 4;
        int width_1 = previewWidth / 2;
        int height_1 = previewHeight / 2;
        // Height is passed before width here. The result comes back through scanCallback's
        // onSuccess or onError.
        BoxCodeParser.decodeAndDispatch(data, previewHeight, previewWidth,
                left, top, width_1, height_1, this.scanCallback);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // 初始化相机
        try {
            // If opening fails, the exception is only logged and camera stays null. The
            // getParameters call below then throws into the catch, which returns without a
            // preview.
            camera = Camera.open(0);
        } catch (Exception e) {
            Log.i("qwe", e.toString());
        }

        try {
            Camera.Parameters parameters = camera.getParameters();
            // The preview renders into the holder saved in initListener rather than the holder
            // argument; both refer to surfaceView's surface here.
            camera.setPreviewDisplay(surfaceHolder);

            // 设置预览大小，依次选取范围内更大的尺寸
            int setwidth = 500;
            int setheight = 400;
            boolean found = false;
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            // If no size is picked, the camera's current preview size is kept.
            if (sizes.size() > 1) {
                // A list with a single entry is skipped. Each accepted size must beat the previous
                // pick in both width and height while staying under 1300x1000, so the result
                // depends on list order. For 640x480, 1280x720, 800x600 the picks are 640x480 then
                // 1280x720, and 800x600 is rejected because 800 is not above 1280.
                for (int i = 0; i < sizes.size(); i++) {
                    if (sizes.get(i).width > setwidth && sizes.get(i).height > setheight
                            && sizes.get(i).width < 1300 && sizes.get(i).height < 1000) {
                        setwidth = sizes.get(i).width;
                        setheight = sizes.get(i).height;
                        found = true;
                    }

                }
            }

            if (found) {
                parameters.setPreviewSize(setwidth, setheight);
            }
            // Frames arrive as NV21 bytes, which onPreviewFrame passes unchanged to the decoder.
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            // This rotates only the on-screen preview; the frame bytes keep the sensor's
            // orientation.
            camera.setDisplayOrientation(90);
        } catch (Exception ex) {
            // Any setup failure releases and nulls the camera, leaving the screen without a
            // preview until surfaceCreated runs again.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return;
        }

        camera.startPreview();
        // Both branches issue an autofocus request; the flag only records that the loop has begun.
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

    /**
     * Nothing is released here; the camera is freed in onPause.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The camera is released and nulled so onResume can tell that it must be reopened.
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
        // A non-null camera was never released, so only preview and focusing restart. Otherwise, a
        // surface that is still valid is reused to reopen the camera. If the surface is not ready,
        // the holder callback opens it when the surface is created.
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
     * 控制闪光的开启或关闭
     *
     * @param status true表示开启，false表示关闭
     */
    public void setFlashEnabled(boolean status) {
        // Both branches read, change and write back the parameters, so the camera must be open.
        // flashOn is updated only after the write returns.
        if (status) {
            // 开启闪光
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(params);
            this.flashOn = true;
        } else {
            // 关闭闪光
            Camera.Parameters params = camera.getParameters();
            params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(params);
            this.flashOn = false;
        }
    }

    /**
     * 扫码成功后的震动提示
     */
    public void vibrate3() {
        Vibrator vibrator = (Vibrator) getSystemService(Context.VIBRATOR_SERVICE);
        // The pattern waits 0 ms and then vibrates for 300 ms; repeat index -1 plays it once.
        vibrator.vibrate(new long[]{0, 300}, -1);
    }

    @Override
    public void initView() {
        // Permission requests start here, while the camera itself is opened later, once the
        // surface exists.
        requestPermissions();
        viewfinderView = (ViewfinderView) findView(R.id.vfv_qianshou);
        surfaceView = (SurfaceView) findView(R.id.sf_qianshou_);
        getBackTv = (TextView) findView(R.id.get_back_tv);
        earmarkTv = (TextView) findView(R.id.suchdeaths_tv);
        typeRadioGroup = (RadioGroup) findView(R.id.rg_type_qianshow);
        boxRadio = (RadioButton) findView(R.id.rb_box_qianshow);
        cassetteRadio = (RadioButton) findView(R.id.rb_cassette_qianshow);
        okButton = (Button) findView(R.id.btn_ok_qianshou);
        inputButton = (Button) findView(R.id.btn_input_qianshou);
        tipTextView = (TextView) findView(R.id.tv_tip_qianshou);
    }

    @Override
    public void initListener() {
        // The builder must exist before any scan or type switch, because both write to it.
        scannedCodes = new StringBuilder();

        // Registering this callback is what leads to surfaceCreated and so opens the camera.
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(EarmarkQianShouBoxActivity.this);
        tipTextView.setText("请扫描箱上溯源码");

        // param1 and param2 come from start(). When param1 is non-empty, param2 must be a decimal
        // string or parseInt throws.
        String currentScannedCode = getIntent().getStringExtra("param1");
        if (!TextUtils.isEmpty(currentScannedCode)) {
            //恢复编码类型和已经识别的编码
            codeType = Integer.parseInt(getIntent().getStringExtra("param2"));
            if (codeType == 2) {
                boxRadio.setChecked(true);
                tipTextView.setText("请扫描箱上溯源码");
            }
            if (codeType == 3) {
                cassetteRadio.setChecked(true);
                tipTextView.setText("请扫描盒上溯源码");
            }
            // Each code is re-terminated with a comma, so "A-1,B-2" and "A-1,B-2," both become
            // "A-1,B-2," because split drops the trailing empty piece. The result replaces
            // whatever was stored.
            String[] codes = currentScannedCode.split(",");
            for (int i = 0; i < codes.length; i++) {
                scannedCodes.append(codes[i]).append(",");
            }
            //首次进入页面，初始化数据
            PreferenceUtil.putString("qianshou", scannedCodes.toString(), this);
        }
        // 保持屏幕常亮
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);

        earmarkTv.setText("耳标入库");
        //引导页的使用
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                com.app.hubert.library.c.a(EarmarkQianShouBoxActivity.this).a(new d() {
                    @Override
                    public void a(b guide) {
                        Log.i("qwe", "-----xianshichenggongle----");
                    }

                    @Override
                    public void b(b guide) {

                    }
                })
                        .a("guide4")//设置引导页标示
                        .a(Color.parseColor("#80000000"))

                        .a(btBottomChange, HighLight.Type.CIRCLE)
                        .a(R.layout.guideview1, new int[0])
                        .a();

            }
        }, 500);

        // A value of 3 reselects cassette mode. Any other value, including the default 0, leaves
        // codeType as set above.
        int ischanged = getIntent().getIntExtra("ischanged", 0);
        if (ischanged == 3) {
            typeRadioGroup.check(R.id.rb_cassette_qianshow);
            tipTextView.setText("请扫描盒上溯源码");
            codeType = 3;
        }
    }


    @Override
    public void initData() {
        // processOnclick has a case for each of these five ids.
        setOnClick(getBackTv);
        setOnClick(btBottomInput);
        setOnClick(btBottomLight);
        setOnClick(btBottomChange);
        setOnClick(btBottomOk);
        typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int i) {
                switch (i) {
                    case R.id.rb_box_qianshow:
                        codeType = 2;
                        tipTextView.setText("请扫描箱上溯源码");

                        //切换之后需要清除已识别的编码
                        if (scannedCodes.length() != 0) {
                            scannedCodes.delete(0, scannedCodes.length());
                            PreferenceUtil.putString("qianshou", "", EarmarkQianShouBoxActivity.this);
                        }
                        // Preview and focus are restarted because a successful scan may have
                        // stopped them; this needs an open camera.
                        camera.startPreview();
                        camera.cancelAutoFocus();
                        camera.autoFocus(autoFocusCallback);
                        break;
                    case R.id.rb_cassette_qianshow:
                        codeType = 3;
                        tipTextView.setText("请扫描盒上溯源码");

                        if (scannedCodes.length() != 0) {
                            scannedCodes.delete(0, scannedCodes.length());
                            PreferenceUtil.putString("qianshou", "", EarmarkQianShouBoxActivity.this);
                        }
                        camera.startPreview();
                        camera.cancelAutoFocus();
                        camera.autoFocus(autoFocusCallback);
                        break;
                    default:
                        break;
                }
            }
        });
    }

    /**
     * 输入耳标界面返回的数据
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only result 122 for request 121, the input screen started from processOnclick, is
        // handled; anything else does nothing.
        switch (requestCode) {
            case 121:
                switch (resultCode) {
                    case 122:
                        if (data != null) {
                            final String code = data.getStringExtra("code");
                            //判断是否重复添加
                            if (("," + PreferenceUtil.getString2("qianshou", this)).contains("," + code + ",")) {
                                showMessageDialog("已添加该盒");
                            } else {
                                scannedCodes = new StringBuilder();
                                scannedCodes.append(code).append(",");

                                //追加到已保存的编码中
                                PreferenceUtil.putString("qianshou", PreferenceUtil.getString2("qianshou", this) + scannedCodes, this);
                                QianShowListActivity.start(EarmarkQianShouBoxActivity.this, PreferenceUtil.getString2("qianshou", this), "" + codeType);
                                finish();
                            }
                        }
                        break;
                }
                break;
        }
    }

    @Override
    public void processOnclick(View view) {
        switch (view.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.bt_bottom_input:
                // 跳转到耳标输入界面
                Intent intent = new Intent(this, QianShouInputActivity.class);
                // The answer comes back in onActivityResult under request code 121.
                intent.putExtra("type", codeType);
                startActivityForResult(intent, 121);


                break;
            case R.id.bt_bottom_light:
                // 闪光灯开关
                if (flashOn) {
                    setFlashEnabled(false);
                } else {
                    setFlashEnabled(true);
                }
                break;

            case R.id.bt_bottom_ok:
                // 确定--显示list
                if (PreferenceUtil.getString2("qianshou", this).length() > 0) {
                    QianShowListActivity.start(EarmarkQianShouBoxActivity.this, PreferenceUtil.getString2("qianshou", this), "" + codeType);
                    finish();
                } else {
                    DialogUtil.showBottomTip(this, "请扫描或输入一箱(盒)");
                }
                break;
            case R.id.bt_bottom_change:
                //切换模式
                Intent intent1 = new Intent(this, ChoiceModeActivity.class);
                // codeType is sent under "ischanged", the same extra name that initListener reads.
                intent1.putExtra("ischanged", codeType);
                intent1.putExtra("type", 2);
                startActivity(intent1);
                finish();
                break;
        }
    }

    private void handleScanResult(String scannedCode) {
        // Case 2 needs exactly two ';'-separated parts whose second part contains '-', and stores
        // that second part. For example, "X;12-3" stores "12-3", and so does "X;12-3;" since split
        // drops the trailing empty piece, while "a;b;c" is rejected. Case 3 needs a '-' anywhere
        // and stores the whole code.
        switch (codeType) {
            case 2:
                if (scannedCode.contains(";")) {
                    String[] codes = scannedCode.split(";");
                    if (codes.length == 2) {
                        //检验条码的第二段是否为箱号
                        if (codes[1].contains("-")) {
                            //判断是否重复添加
                            if (("," + PreferenceUtil.getString2("qianshou", this)).contains("," + codes[1] + ",")) {
                                showMessageDialog("已添加该箱");
                            } else {
                                // scannedCodes is reset to the single new entry, which
                                // showContinueDialog then appends to the stored list.
                                scannedCodes = new StringBuilder();
                                scannedCodes.append(codes[1]).append(",");
                                showContinueDialog();
                            }
                        } else {
                            showMessageDialog("您扫描的溯源码不是箱号");
                        }
                    } else {
                        showMessageDialog("您扫描的溯源码不是箱号");
                    }
                } else {
                    showMessageDialog("您扫描的溯源码不是箱号");
                }
                break;
            case 3:
                if (codeType == 2) {
                    showMessageDialog("您扫描的溯源码不是箱号");
                } else if (codeType == 3) {
                    if (scannedCode.contains("-")) {
                        //判断是否重复添加
                        if (("," + PreferenceUtil.getString2("qianshou", this)).contains("," + scannedCode + ",")) {
                            showMessageDialog("已添加该盒");
                        } else {
                            scannedCodes = new StringBuilder();
                            scannedCodes.append(scannedCode).append(",");
                            showContinueDialog();
                        }
                    } else {
                        showMessageDialog("您扫描的溯源码不是盒号");
                    }
                } else {
                    showMessageDialog("请扫描正确溯源码");
                }
                break;
            default:
                // Any codeType other than 2 or 3 rejects every scan.
                showMessageDialog("请扫描正确溯源码");
                break;
        }
    }

    /**
     * Shows a message in the dialog_nopermission layout, and touching outside does not dismiss it.
     * Its button restarts the preview and focusing that onSuccess stopped.
     */
    private void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(EarmarkQianShouBoxActivity.this).inflate(R.layout.dialog_nopermission, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
        textView.setText(message);
        builder.setView(view).setTitle("提示");
        AlertDialog alertDialog = builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                camera.startPreview();
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        })
                .create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    private void showContinueDialog() {
        // The code is saved before the user answers, so it stays stored whichever button is
        // chosen.
        PreferenceUtil.putString("qianshou", PreferenceUtil.getString2("qianshou", this) + scannedCodes, this);
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(EarmarkQianShouBoxActivity.this).inflate(R.layout.dialog_nopermission, null);
        TextView textView = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
        textView.setText("继续扫描(入库)?");
        builder.setView(view).setTitle("提示");
        AlertDialog alertDialog = builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                camera.startPreview();
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                // Declining opens the list with everything stored, including the code just added,
                // and closes this screen.
                QianShowListActivity.start(EarmarkQianShouBoxActivity.this, PreferenceUtil.getString2("qianshou", EarmarkQianShouBoxActivity.this), "" + codeType);
                finish();
            }
        }).create();
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the five @Bind button fields through the generated ViewBinder.
        ButterKnife.bind(this);
    }

    /**
     * @param param1 已经识别的编码，以逗号分隔
     * @param param2 编码类型，2为箱，3为盒
     */
    public static void start(Context context, String param1, String param2) {
        // Both values travel as strings. initListener parses param2 with Integer.parseInt only
        // when param1 is non-empty.
        Intent intent = new Intent(context, EarmarkQianShouBoxActivity.class);
        intent.putExtra("param1", param1);
        intent.putExtra("param2", param2);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_earmarkqianshou_box;
    }
}
