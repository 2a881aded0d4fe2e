/*
 * Scans traceability codes with the rear camera and collects accepted ones into a comma-terminated
 * list kept in preferences under "fafang", each entry followed by a comma. surfaceCreated opens
 * and configures the camera and starts autofocus. Each successful focus arms one preview frame,
 * onPreviewFrame passes it to BoxCodeParser, and its callback either refocuses or stops the
 * preview and validates the code in handleScanResult. A dialog then restarts the loop or hands the
 * list to FaFangListActivity. boxType (2 for 箱, 3 for 盒) is the shared mode: it comes from the
 * intent or the radio group and is forwarded to the input, list and mode screens.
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

/**
 * Acts as its own preview and surface callback, so the camera lifecycle and the scan loop are both
 * driven from this instance.
 */
public class EarmarkFaFangBoxActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    /**
     * These four buttons are filled by ButterKnife.bind in onCreate and are null before that call.
     */
    @Bind(R.id.bt_bottom_change)
    Button btBottomChange;
    @Bind(R.id.bt_bottom_input)
    Button btBottomInput;
    @Bind(R.id.bt_bottom_light)
    Button btBottomLight;
    @Bind(R.id.bt_bottom_ok)
    Button btBottomOk;
    private SurfaceView previewSurface;
    private TextView getBackText;
    private TextView titleText;
    private RadioGroup typeRadioGroup;
    private RadioButton boxRadioButton;
    private RadioButton cassetteRadioButton;
    private Button okButton;
    private Button inputButton;
    private TextView tipText;

    private SurfaceHolder surfaceHolder;
    /**
     * Non-null only between a successful surfaceCreated and the next onPause, which releases it
     * and sets it to null.
     */
    private Camera camera;
    private ViewfinderView viewfinderView;
    /**
     * Re-read from the camera's preview size on every frame, just before decoding.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Holds either the codes carried in by the start intent or the single newly accepted code with
     * its trailing comma; the full list lives in the "fafang" preference.
     */
    private StringBuilder codeBuilder;


    /**
     * Set once surfaceCreated has started autofocus, and cleared after a successful decode stops
     * the preview.
     */
    private boolean scanning = false;

    /**
     * Asks for at most one permission per call, in the order camera, write storage, read storage,
     * using request codes 0, 1 and 2. After each grant, onRequestPermissionsResult calls this
     * again so the next missing permission is requested.
     */
    public void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        } else if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else if (ContextCompat.checkSelfPermission(this,
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // For codes 0 and 1, a denial or an empty grantResults shows a toast and finishes the
        // activity. Request code 2 has no case, so its result changes nothing.
        switch (requestCode) {
            case 0:
                if (grantResults.length == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(this, "未获得使用相机的权限，程序将退出", Toast.LENGTH_LONG).show();
                    finish();
                } else {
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

    /**
     * Mirrors the torch state last set by setFlashlight; the light button toggles against it.
     */
    private boolean flashOn = false;
    private int counter = 0;

    /**
     * Within this class the callback is armed only by setOneShotPreviewCallback, so it receives
     * one frame per successful focus. The last four arguments are a quarter and a half of width
     * and height, e.g. 320, 180, 640, 360 for a 1280x720 preview.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        this.previewHeight = camera.getParameters().getPreviewSize().height;
        this.previewWidth = camera.getParameters().getPreviewSize().width;
        BoxCodeParser.decodeAndDispatch(data, previewHeight, previewWidth, previewWidth / 4, previewHeight / 4, previewWidth / 2, previewHeight / 2, scanCallback);
    }
    /**
     * On success the torch is turned off and the preview is stopped, so no more frames arrive
     * until a dialog button restarts it. On error a new focus cycle begins, which arms the next
     * one-shot frame.
     */
    BoxCodeParser.BoxCodeCallback scanCallback = new BoxCodeParser.BoxCodeCallback() {
        @Override
        public void onSuccess(final String code) {
            vibrate2();
            if (flashOn) {
                setFlashlight(false);
            }
            Log.i("qwe", code);
            handleScanResult(code);
            camera.cancelAutoFocus();
            camera.stopPreview();
            scanning = false;
        }

        @Override
        public void onError() {
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        }
    };
    /**
     * Drives the scan loop: a successful focus arms a single preview frame, while a failed focus
     * is cancelled and retried at once. Focusing therefore repeats until it succeeds or the
     * preview is stopped.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                camera.setOneShotPreviewCallback(EarmarkFaFangBoxActivity.this);
            } else {
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        }
    };


    /**
     * Also called directly from onResume to reopen the camera that onPause released, provided the
     * surface is still valid.
     */
    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // If open fails, camera stays null, getParameters below throws, and the second catch
            // returns without starting the preview.
            camera = Camera.open(0);
        } catch (Exception e) {
            Log.i("qwe", e.toString());
        }
        try {

            Camera.Parameters parameters = camera.getParameters();

            camera.setPreviewDisplay(surfaceHolder);
            // Pick the largest supported preview size below 1300x1000
            int finalWidth = 500;
            int finalheight = 400;
            boolean found = false;
            List<Camera.Size> sizes = parameters.getSupportedPreviewSizes();
            // A size is taken only if it beats the current best in both width and height, starting
            // from 500x400. For example, 640x480 followed by 1280x720 ends at 1280x720, while
            // 1920x1080 is skipped. A list with a single entry keeps the camera default.
            if (sizes.size() > 1) {
                for (int i = 0; i < sizes.size(); i++) {
                    if (sizes.get(i).width > finalWidth && sizes.get(i).height > finalheight && sizes.get(i).width < 1300 && sizes.get(i).height < 1000) {
                        finalWidth = sizes.get(i).width;
                        finalheight = sizes.get(i).height;
                        found = true;
                    }
                }
            }
            if (found) {
                parameters.setPreviewSize(finalWidth, finalheight);
            }
            // NV21 is the byte layout in which frames reach onPreviewFrame and then BoxCodeParser.
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            // Rotates only the on-screen preview to portrait; the frame bytes keep the sensor's
            // orientation.
            camera.setDisplayOrientation(90);

        } catch (Exception e) {
            if (this.camera != null) {
                this.camera.release();
                this.camera = null;
            }
            return;
        }
        this.camera.startPreview();
        // Both branches start autofocus; the flag only decides whether startPreview is issued a
        // second time, and it ends up true either way.
        if (!scanning) {
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
            scanning = true;
        } else {
            camera.autoFocus(autoFocusCallback);
        }
        scanning = true;
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Stops frame delivery and releases the camera; it stays null until surfaceCreated opens
        // it again.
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

        // With a live camera this restarts the scan loop. Once onPause has nulled it, the camera
        // is reopened here only if the surface still exists; otherwise the holder's own
        // surfaceCreated call reopens it.
        if (this.camera != null) {
            this.camera.startPreview();
            this.camera.cancelAutoFocus();
            this.camera.autoFocus(autoFocusCallback);
        } else if (surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            surfaceCreated(surfaceHolder);
        }
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Releasing the camera is left to onPause.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }

    /**
     * 闪光灯开关
     */
    public void setFlashlight(boolean open) {
        // Needs an open camera. flashOn is updated only after setParameters returns, so it follows
        // the last mode actually applied.
        if (open) {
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

    /**
     * Plays a single 300 ms pulse with no initial delay; a repeat index of -1 plays the pattern
     * once.
     */
    public void vibrate2() {
        Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        long[] pattern = {0, 300};
        vibrator.vibrate(pattern, -1);
    }

    @Override
    public void initView() {
        // requestPermissions returns immediately, so the view lookups below run while the request
        // is still pending.
        checkPermissions();
        viewfinderView = (ViewfinderView) findView(R.id.vfv_fafang);
        previewSurface = (SurfaceView) this.findView(R.id.sf_fafang_);
        getBackText = (TextView) this.findView(R.id.get_back_tv);
        titleText = (TextView) this.findView(R.id.suchdeaths_tv);
        typeRadioGroup = (RadioGroup) findView(R.id.rg_type_fafang);
        boxRadioButton = (RadioButton) findView(R.id.rb_box_fafang);
        cassetteRadioButton = (RadioButton) findView(R.id.rb_cassette_fafang);
        okButton = (Button) findView(R.id.btn_ok_fafang);
        inputButton = (Button) findView(R.id.btn_input_fafang);
        tipText = (TextView) findView(R.id.tv_tip_fafang);
    }

    @Override
    public void initListener() {
        // Registering this callback is what eventually starts the camera through surfaceCreated.
        surfaceHolder = previewSurface.getHolder();
        surfaceHolder.addCallback(this);
        tipText.setText("请扫描箱上溯源码");
        codeBuilder = new StringBuilder();
        String carriedCodes = getIntent().getStringExtra("param1");
        if (!TextUtils.isEmpty(carriedCodes)) {
            // param2 is parsed only when param1 is non-empty, and it must then be numeric or
            // parseInt throws.
            boxType = Integer.parseInt(getIntent().getStringExtra("param2"));
            if (boxType == 2) {
                boxRadioButton.setChecked(true);
                tipText.setText("请扫描箱上溯源码");
            }
            if (boxType == 3) {
                cassetteRadioButton.setChecked(true);
                tipText.setText("请扫描盒上溯源码");
            }
            // Each carried code is re-appended with a trailing comma, so "A,B" is stored as "A,B,"
            // and replaces any list already in the preference.
            String[] split = carriedCodes.split(",");
            for (int i = 0; i < split.length; i++) {
                codeBuilder.append(split[i]).append(",");
            }
            PreferenceUtil.putString("fafang", codeBuilder.toString(), this);
        }
        getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        this.titleText.setText("耳标发放");
        Handler handler = new Handler();
        // Runs 500 ms later on the main thread, passing btBottomChange with HighLight.Type.CIRCLE,
        // the label "guide2" and layout guideview1 into the library chain.
        handler.postDelayed(new Runnable() {
            public void run() {
                com.app.hubert.library.c.a(EarmarkFaFangBoxActivity.this)
                        .a(new d() {
                            @Override
                            public void a(b page) {
                                Log.i("qwe", "-----xianshichenggongle----");
                            }

                            @Override
                            public void b(b page) {

                            }
                        })
                        .a("guide2")
                        .a(Color.parseColor("#80000000"))
                        .a(btBottomChange, HighLight.Type.CIRCLE)
                        .a(R.layout.guideview1, new int[0])
                        .a();
            }
        }, 500);
        // bt_bottom_change sends boxType to ChoiceModeActivity under this same key. A value of 3
        // selects 盒 mode, and because this runs after the param2 block it overrides that block's
        // choice.
        int ischanged = getIntent().getIntExtra("ischanged", 0);
        if (ischanged == 3) {
            typeRadioGroup.check(R.id.rb_cassette_fafang);
            tipText.setText("请扫描盒上溯源码");
            boxType = 3;
        }

    }

    /**
     * 2 selects 箱 codes and 3 selects 盒 codes; with any other value handleScanResult rejects every
     * scan.
     */
    private int boxType = 2;

    @Override
    public void initData() {
        // Registers the back text and the four bottom buttons; processOnclick switches on these
        // same ids.
        this.setOnClick(getBackText);
        this.setOnClick(btBottomInput);
        this.setOnClick(btBottomLight);
        this.setOnClick(btBottomChange);
        this.setOnClick(btBottomOk);
        typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                // Switching mode restarts the scan loop. If codeBuilder holds anything, both it
                // and the stored list are emptied first; an empty buffer leaves the preference as
                // it was.
                switch (checkedId) {
                    case R.id.rb_box_fafang:
                        boxType = 2;
                        tipText.setText("请扫描箱上溯源码");
                        if (codeBuilder.length() != 0) {
                            codeBuilder.delete(0, codeBuilder.length());
                            PreferenceUtil.putString("fafang", "", EarmarkFaFangBoxActivity.this);
                        }
                        camera.startPreview();
                        camera.cancelAutoFocus();
                        camera.autoFocus(autoFocusCallback);
                        break;
                    case R.id.rb_cassette_fafang:
                        boxType = 3;
                        tipText.setText("请扫描盒上溯源码");
                        if (codeBuilder.length() != 0) {
                            codeBuilder.delete(0, codeBuilder.length());
                            PreferenceUtil.putString("fafang", "", EarmarkFaFangBoxActivity.this);
                        }
                        camera.startPreview();
                        camera.cancelAutoFocus();
                        camera.autoFocus(autoFocusCallback);
                        break;
                }
            }
        });

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Handles a code typed in FaFangInputActivity (request 121, result 122). It gets the same
        // duplicate check as a scanned code but no format check. A new code goes straight to the
        // list screen instead of asking whether to continue.
        if (requestCode == 121 && resultCode == 122 && data != null) {
            String code = data.getStringExtra("code");
            // Prefixing a comma makes the first entry matchable too. Stored "A-1,B-2," becomes
            // ",A-1,B-2,", which contains ",A-1," but not ",A,".
            if (("," + PreferenceUtil.getString2("fafang", this)).contains("," + code + ",")) {
                showMessageDialog("已添加该盒");
            } else {
                codeBuilder = new StringBuilder();
                codeBuilder.append(code).append(",");
                PreferenceUtil.putString("fafang", PreferenceUtil.getString2("fafang", this) + codeBuilder, this);
                FaFangListActivity.start(this, PreferenceUtil.getString2("fafang", this), boxType + "");
                finish();
            }
        }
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
                    setFlashlight(false);
                } else {
                    setFlashlight(true);
                }
                break;
            case R.id.bt_bottom_ok:
                // Opens the list screen only when the stored string is non-empty; otherwise it
                // shows a bottom tip.
                if (PreferenceUtil.getString2("fafang", this).length() > 0) {
                    FaFangListActivity.start(this, PreferenceUtil.getString2("fafang", this), boxType + "");
                    finish();
                } else {
                    DialogUtil.showBottomTip(this, "请扫描或输入一箱(盒)");
                }
                break;
            case R.id.bt_bottom_input:
                Intent inputIntent = new Intent(this, FaFangInputActivity.class);
                inputIntent.putExtra("type", boxType);
                // The typed code comes back through onActivityResult under request code 121.
                startActivityForResult(inputIntent, 121);
                break;
            case R.id.bt_bottom_change:
                // Passes the current boxType as ischanged and finishes this screen.
                Intent intent = new Intent(this, ChoiceModeActivity.class);
                intent.putExtra("ischanged", boxType);
                intent.putExtra("type", 3);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * Checks a decoded code against the current mode and appends the accepted part to the stored
     * list. Type 2 needs exactly two ';'-separated parts whose second part contains '-', and
     * stores only that part. Type 3 stores the whole code if it contains '-'. For example, under
     * type 2 "X;A-7" stores "A-7,", while "X;Y;A-7" and "A-7" are rejected.
     */
    private void handleScanResult(String code) {
        switch (boxType) {
            case 2:
                Log.i("TAG", "箱: ");
                if (boxType == 3) {
                    showMessageDialog("您扫描的溯源码不是盒号");
                } else {
                    if (code.contains(";")) {
                        if (code.split(";").length == 2) {
                            if (code.split(";")[1].contains("-")) {
                                // The check matches whole entries of the stored list only.
                                if (("," + PreferenceUtil.getString2("fafang", this)).contains("," + code.split(";")[1] + ",")) {
                                    showMessageDialog("已添加该箱");
                                } else {
                                    // The buffer is reset to just the new entry, so the preference
                                    // becomes the old list followed by, e.g., "A-7,".
                                    codeBuilder = new StringBuilder();
                                    codeBuilder.append(code.split(";")[1]).append(",");
                                    PreferenceUtil.putString("fafang", PreferenceUtil.getString2("fafang", this) + codeBuilder, this);
                                    // The preview stays stopped from onSuccess until one of this
                                    // dialog's buttons acts.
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
                }
                break;
            case 3:
                Log.i("TAG", "盒: ");
                if (boxType == 2) {
                    showMessageDialog("您扫描的溯源码不是箱号");
                } else {
                    // Type 3 has no ';' handling: a code such as "X;A-7" is stored whole, because
                    // it contains '-'.
                    if (code.contains("-")) {
                        if (("," + PreferenceUtil.getString2("fafang", this)).contains("," + code + ",")) {
                            showMessageDialog("已添加该盒");
                        } else {
                            codeBuilder = new StringBuilder();
                            codeBuilder.append(code).append(",");
                            PreferenceUtil.putString("fafang", PreferenceUtil.getString2("fafang", this) + codeBuilder, this);
                            showContinueDialog();
                        }
                    } else {
                        showMessageDialog("您扫描的溯源码不是盒号");
                    }
                }
                break;
            default:
                showMessageDialog("请扫描正确溯源码");
                break;
        }
    }

    /**
     * Every message ends with the OK button restarting preview and autofocus. Touching outside
     * does not dismiss the dialog, so scanning resumes through that button.
     */
    private void showMessageDialog(String message) {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);
        TextView msgTextView = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
        msgTextView.setText(message);
        builder.setView(view).setTitle("提示");
        AlertDialog dialog = builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                camera.startPreview();
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    /**
     * "是" resumes scanning. "否" opens the list screen with the whole stored list and the current
     * type, then closes this screen.
     */
    private void showContinueDialog() {
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);
        TextView msgTextView = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
        msgTextView.setText("继续扫描(发放)?");
        builder.setView(view).setTitle("提示");
        AlertDialog dialog = builder.setPositiveButton("是", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                camera.startPreview();
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        }).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialogInterface, int i) {
                FaFangListActivity.start(EarmarkFaFangBoxActivity.this, PreferenceUtil.getString2("fafang", EarmarkFaFangBoxActivity.this), boxType + "");
                finish();
            }
        }).create();
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the four @Bind fields through the generated ViewBinder from the views present
        // after super.onCreate, so those ids must already be in the content view.
        ButterKnife.bind(this);
    }
    /**
     * Both extras are read in initListener: param1 as a comma-separated code list, and param2 as
     * the numeric mode, which is parsed only when param1 is non-empty.
     */
    public static void start(Context context,String param1, String param2) {
        Intent intent = new Intent(context, EarmarkFaFangBoxActivity.class);
        intent.putExtra("param1",param1);
        intent.putExtra("param2",param2);
        context.startActivity(intent);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_earmarkfafang_box;
    }
}
