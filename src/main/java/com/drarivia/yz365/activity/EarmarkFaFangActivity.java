/*
 * Scans box or pack QR codes with the camera and collects them in the preference "fafang", each
 * code ending with a comma. That list and the kind (2 box, 3 pack) then go to FaFangListActivity.
 * The camera follows the surface: onResume opens the driver once the surface exists, and onPause
 * stops the CaptureActivityHandler and then closes the driver. handleDecode checks each decoded
 * text against the chosen kind, and every dialog button either restarts decoding through resume or
 * hands the list on. Typed codes come back through onActivityResult with request 121 and result
 * 122.
 */
package com.drarivia.yz365.activity;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.google.zxing.Result;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.zxing.camera.CameraManager2;
import com.drarivia.yz365.zxing.decoding.CaptureActivityHandler;
import com.drarivia.yz365.zxing.decoding.CaptureCallback;
import com.drarivia.yz365.zxing.view.ViewfinderView;

import java.io.IOException;

// 耳标发放(扫码): box (2) or pack (3) codes are gathered in pref "fafang" ("a,b,") for FaFangListActivity
public class EarmarkFaFangActivity extends BaseActivity implements SurfaceHolder.Callback, CaptureCallback {
    private TextView tipTextView;
    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private CaptureActivityHandler captureHandler;
    /**
     * True between surfaceCreated and surfaceDestroyed; onResume uses it to decide whether the
     * camera can open now or must wait for the callback.
     */
    private boolean hasSurface;
    /**
     * Torch state as last set by the light button; each press flips it and switches the light to
     * match.
     */
    private boolean flashOn;
    /**
     * The same value goes to FaFangInputActivity and FaFangListActivity as the kind, and to
     * ChoiceModeActivity as "ischanged".
     */
    private int boxType = 2; // 2为箱，3为盒

    @Override
    public int getLayoutId() {
        return R.layout.activity_earmarkqianshou;
    }

    @Override
    public void initView() {
        viewfinderView = (ViewfinderView) findView(R.id.vfv_qianshou);
        surfaceView = (SurfaceView) findView(R.id.sf_qianshou_);
        tipTextView = (TextView) findView(R.id.tv_tip_qianshou);
    }

    @Override
    public void initListener() {
        ((TextView) findView(R.id.suchdeaths_tv)).setText("耳标发放");
        tipTextView.setText("请扫描箱上二维码");
        // A non-empty param1 means launch reopened the screen with an earlier list; param2 must
        // then hold the kind as a numeric string for parseInt.
        String codes = getIntent().getStringExtra("param1");
        if (!TextUtils.isEmpty(codes)) {
            boxType = Integer.parseInt(getIntent().getStringExtra("param2"));
            // Stored list is normalised to end with a comma, e.g. "a,b" becomes "a,b,", so add can
            // append and match on ",code,".
            PreferenceUtil.putString("fafang", codes.endsWith(",") ? codes : codes + ",", this);
        }
        // An ischanged extra of 3 forces pack mode, overriding whatever param2 set.
        if (getIntent().getIntExtra("ischanged", 0) == 3) {
            boxType = 3;
        }
        ((RadioGroup) findView(R.id.rg_type_qianshow)).check(boxType == 3 ? R.id.rb_cassette_qianshow : R.id.rb_box_qianshow);
        tipTextView.setText(boxType == 3 ? "请扫描盒上二维码" : "请扫描箱上二维码");
    }

    @Override
    public void initData() {
        setOnClick(findView(R.id.get_back_tv));
        setOnClick(findView(R.id.bt_bottom_input));
        setOnClick(findView(R.id.bt_bottom_light));
        setOnClick(findView(R.id.bt_bottom_change));
        setOnClick(findView(R.id.bt_bottom_ok));
        ((RadioGroup) findView(R.id.rg_type_qianshow)).setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, int checkedId) {
                // Any checked button other than the pack button counts as box (2).
                int type = checkedId == R.id.rb_cassette_qianshow ? 3 : 2;
                if (type != boxType) {
                    // boxes and packs never share one list
                    PreferenceUtil.putString("fafang", "", EarmarkFaFangActivity.this);
                }
                boxType = type;
                tipTextView.setText(boxType == 3 ? "请扫描盒上二维码" : "请扫描箱上二维码");
            }
        });
    }

    @Override
    public void processOnclick(View view) {
        switch (view.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(this);
                finish();
                break;
            case R.id.bt_bottom_input:
                Intent input = new Intent(this, FaFangInputActivity.class);
                input.putExtra("type", boxType);
                // The result comes back in onActivityResult, which checks for this same request
                // code 121.
                startActivityForResult(input, 121);
                break;
            case R.id.bt_bottom_light:
                flashOn = !flashOn;
                if (flashOn) {
                    CameraManager2.get().openLight();
                } else {
                    CameraManager2.get().closeLight();
                }
                break;
            case R.id.bt_bottom_change:
                Intent change = new Intent(this, ChoiceModeActivity.class);
                change.putExtra("ischanged", boxType);
                change.putExtra("type", 3);
                // This screen closes and the stored list is left as it is.
                startActivity(change);
                finish();
                break;
            case R.id.bt_bottom_ok:
                // A non-empty list is handed on with the kind as a string, e.g. "2", and this
                // screen closes.
                if (PreferenceUtil.getString2("fafang", this).length() > 0) {
                    FaFangListActivity.start(this, PreferenceUtil.getString2("fafang", this), boxType + "");
                    finish();
                } else {
                    DialogUtil.showBottomTip(this, "请扫描或输入一箱(盒)");
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only result 122 carries a typed code in "code"; a duplicate shows "已添加该盒" and stays
        // here, while a new code goes straight to the list screen.
        if (requestCode == 121 && resultCode == 122 && data != null) {
            if (add(data.getStringExtra("code"), "已添加该盒")) {
                FaFangListActivity.start(this, PreferenceUtil.getString2("fafang", this), boxType + "");
                finish();
            }
        }
    }

    /** Adds a code to the list unless it is there already (then shows the message). */
    private boolean add(String code, String already) {
        // The leading comma makes every entry match only as ",code,". With the list "a-1,a-12," a
        // search for "a-1" looks for ",a-1," in ",a-1,a-12," and finds only the exact entry, not
        // a-12.
        if (("," + PreferenceUtil.getString2("fafang", this)).contains("," + code + ",")) {
            showMessageDialog(already);
            return false;
        }
        // The preference is read again and the code plus a comma is appended, so the list stays
        // comma-terminated.
        PreferenceUtil.putString("fafang", PreferenceUtil.getString2("fafang", this) + code + ",", this);
        return true;
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode) {
        // Trimmed so spaces or line breaks around the label text never reach the stored code.
        String result = rawResult.getText().trim();
        // a box label reads "x;box code", a pack label is the pack code itself
        if (result.contains(";")) {
            if (boxType == 3) {
                showMessageDialog("您扫描的二维码不是盒号");
            } else if (result.split(";").length == 2 && result.split(";")[1].contains("-")) {
                // Only a newly added code offers to keep scanning; a duplicate gets a message
                // dialog whose OK resumes decoding.
                if (add(result.split(";")[1], "已添加该箱")) showContinueScanDialog();
            } else {
                showMessageDialog("您扫描的二维码不是箱号");
            }
        } else if (boxType == 2) {
            showMessageDialog("您扫描的二维码不是箱号");
        } else if (result.contains("-")) {
            if (add(result, "已添加该盒")) showContinueScanDialog();
        } else {
            showMessageDialog("您扫描的二维码不是盒号");
        }
    }

    private void showMessageDialog(String msg) {
        // Every message dialog has one button, and it runs resume.
        dialog(msg).setPositiveButton("确定", resume).create().show();
    }

    private void showContinueScanDialog() {
        // "是" restarts decoding; "否" sends the current list to FaFangListActivity and closes this
        // screen.
        dialog("继续扫描(发放)?").setPositiveButton("是", resume).setNegativeButton("否", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                FaFangListActivity.start(EarmarkFaFangActivity.this, PreferenceUtil.getString2("fafang", EarmarkFaFangActivity.this), boxType + "");
                finish();
            }
        }).create().show();
    }

    private AlertDialog.Builder dialog(String msg) {
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);
        ((TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg)).setText(msg);
        // setCancelable(false) forces a button press, so resume or the list hand-off always runs
        // after the dialog.
        return new AlertDialog.Builder(this).setView(view).setTitle("提示").setCancelable(false);
    }

    /** Restarts the preview and decoding. */
    private final DialogInterface.OnClickListener resume = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            // The null check covers a button pressed after onPause has cleared the handler.
            if (captureHandler != null) captureHandler.sendEmptyMessage(8);
        }
    };

    @Override
    protected void onResume() {
        super.onResume();
        // CameraManager2 is initialised on every resume, before get() is used here and in onPause.
        CameraManager2.init(getApplication());
        viewfinderView.setCameraManager(CameraManager2.get());
        // If the surface is still alive, the camera opens now; otherwise surfaceCreated opens it
        // once the surface is ready.
        if (hasSurface) {
            initCamera(surfaceView.getHolder());
        } else {
            surfaceView.getHolder().addCallback(this);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (captureHandler != null) {
            // The handler is stopped and dropped before the driver closes, so initCamera builds a
            // fresh one on the next resume.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager2.get().closeDriver();
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            CameraManager2.get().openDriver(holder);
        } catch (IOException | RuntimeException e) {
            // If the driver can't open, the method returns before a handler is created, so
            // getHandler stays null and no decoding starts.
            return;
        }
        if (captureHandler == null) {
            // Created only after the driver is open, and at most once until onPause clears it.
            captureHandler = new CaptureActivityHandler(this, null, null);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard keeps a repeated callback from opening the camera twice.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Cleared so the next onResume waits for surfaceCreated instead of using a dead holder.
        hasSurface = false;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        // Null while paused or when the camera failed to open.
        return captureHandler;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    /** Opens the scan screen again with the list so far (param1 "a,b,") and the kind (param2 "2" box, "3" pack). */
    public static void launch(Context context, String earmarks, String batchCode) {
        // No flags are set, so a new instance starts, and its initListener stores param1 into
        // "fafang" again.
        Intent intent = new Intent(context, EarmarkFaFangActivity.class);
        intent.putExtra("param1", earmarks);
        intent.putExtra("param2", batchCode);
        context.startActivity(intent);
    }
}
