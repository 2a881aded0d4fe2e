/*
 * Scan screen that runs a camera preview through CaptureActivityHandler, sends the decoded text to
 * a server lookup, and on success opens the earmark choice screen and closes itself. The camera
 * opens only once the activity is resumed and the surface also exists, whichever happens last, and
 * hasSurface tracks the second condition. onPause tears down the handler before it releases the
 * camera. handleDecode passes trimmed text to the overridable onScanned, and an unusable code or a
 * failed lookup resumes scanning through restartScan.
 */
package com.drarivia.yz365.zxing;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.os.Bundle;
import android.os.Handler;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.Window;
import android.widget.TextView;
import android.widget.Toast;

import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.ChioceEarActivity;
import com.drarivia.yz365.base.BaseUrlProvider;
import com.drarivia.yz365.bean.CodeBean;
import com.drarivia.yz365.utils.HttpHelper;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.zxing.camera.CameraManager2;
import com.drarivia.yz365.zxing.decoding.CaptureActivityHandler;
import com.drarivia.yz365.zxing.decoding.CaptureCallback;
import com.drarivia.yz365.zxing.decoding.InactivityTimer;
import com.drarivia.yz365.zxing.view.ViewfinderView;
import com.google.gson.Gson;
import com.google.zxing.Result;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

import okhttp3.Request;

/**
 * Scans a quarantine application's QR code: its first 18 characters are the application's use ID,
 * looked up with Jydj/ApplyDetails. The application is stored like CaptureFragment does, then
 * ChioceEarActivity picks the earmarks: type 5 for a tag replacement ("换标" 1), type 6 answered
 * to the caller's request ("换标" 2), type 103 into the "chulan" list ("chulan" 1), otherwise the
 * "type" extra; "isCK" is passed on.
 */
public class CaptureActivity extends Activity implements SurfaceHolder.Callback, CaptureCallback {

    private CaptureActivityHandler handler;
    private ViewfinderView viewfinderView;
    private SurfaceView surfaceView;
    private boolean hasSurface;
    private boolean lightOn;
    private InactivityTimer inactivityTimer;
    protected TextView tipText;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.activity_capture1);
        // The request runs asynchronously, so onResume may try the camera before access is
        // granted; initCamera then shows a toast instead of failing.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 1);
        }
        surfaceView = (SurfaceView) findViewById(R.id.sv_capture1);
        viewfinderView = (ViewfinderView) findViewById(R.id.vfv_capture1);
        tipText = (TextView) findViewById(R.id.tv_capture_tip);
        tipText.setText("请扫描二维码");
        // The layout's bottom bars for confirming, typing a code and changing are hidden, and only
        // the light button is wired.
        findViewById(R.id.ll_bottom_ok).setVisibility(View.GONE);
        findViewById(R.id.ll_bottom_input).setVisibility(View.GONE);
        findViewById(R.id.ll_bottom_change).setVisibility(View.GONE);
        findViewById(R.id.bt_bottom_light).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Each tap toggles between torch and off; CameraManager2 ignores the call when no
                // camera is open.
                lightOn = !lightOn;
                if (lightOn) {
                    CameraManager2.get().openLight();
                } else {
                    CameraManager2.get().closeLight();
                }
            }
        });
        inactivityTimer = new InactivityTimer(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // init creates the singleton only once, so repeated resumes keep the same manager; it has
        // to run before any get() call below.
        CameraManager2.init(getApplication());
        viewfinderView.setCameraManager(CameraManager2.get());
        SurfaceHolder holder = surfaceView.getHolder();
        // If the surface survived a pause, the camera opens now; otherwise surfaceCreated opens it
        // once the surface exists.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
        }
        inactivityTimer.onResume();
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (handler != null) {
            // Preview and the decode thread stop first so that no frame request is pending when
            // closeDriver releases the camera; initCamera rebuilds the handler on the next resume.
            handler.quitSynchronously();
            handler = null;
        }
        inactivityTimer.onPause();
        CameraManager2.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    private void initCamera(SurfaceHolder holder) {
        try {
            CameraManager2.get().openDriver(holder);
        } catch (IOException | RuntimeException e) {
            Toast.makeText(this, "相机打开失败", Toast.LENGTH_SHORT).show();
            return;
        }
        // Creating the handler starts the preview and the first frame request, so it has to come
        // after openDriver.
        if (handler == null) {
            handler = new CaptureActivityHandler(this, null, null);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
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
        // Cleared so that the next onResume waits for surfaceCreated instead of using a surface
        // that is gone.
        hasSurface = false;
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        return handler;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public void handleDecode(Result result, Bitmap barcode) {
        // Each decode restarts the five-minute close timer.
        inactivityTimer.onActivity();
        onScanned(result.getText().trim());
    }

    /** Scans again after a code that could not be used. */
    protected void restartScan(String message) {
        Toast.makeText(this, message, Toast.LENGTH_SHORT).show();
        // R.id.restart_preview falls into the handler's default case, which asks for a new frame
        // because decoding was cleared on the last success; with no handler, e.g. after a failed
        // camera open, only the toast shows.
        if (handler != null) {
            handler.sendEmptyMessage(R.id.restart_preview);
        }
    }

    protected void onScanned(String text) {
        // Shorter texts cannot hold the 18-character use ID, so e.g. a 12-character code is
        // rejected without a request; longer texts are cut to their first 18 characters.
        if (text.length() < 18) {
            restartScan("扫码未识别，请重新扫描");
            return;
        }
        Map<String, String> params = new HashMap<>();
        params.put("code", PreferenceUtil.getString2("时间", this));
        params.put("useid", text.substring(0, 18));
        HttpHelper.get(BaseUrlProvider.getBaseUrl() + "api/Jydj/ApplyDetails", params, new HttpHelper.ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // isIsError chooses between scanning again with the server's message and going on
                // to the earmark screen.
                CodeBean codeBean = new Gson().fromJson(response, CodeBean.class);
                if (codeBean.isIsError()) {
                    restartScan(codeBean.getMessage());
                } else {
                    openEarChoice(codeBean.getData());
                }
            }

            @Override
            public void onFailure3(Request request, IOException e) {
                restartScan("扫码未识别，请重新扫描");
            }
        });
    }

    private void openEarChoice(CodeBean.DataBean data) {
        // Stores the application's fields under the preference keys that later screens read; the
        // applyid value is turned into a String by concatenation.
        PreferenceUtil.putString("编号", data.getINSUSEID(), this);
        PreferenceUtil.putString("保单号", data.getINSCODE(), this);
        PreferenceUtil.putString("保单", data.getINSAPPLYID() + "", this);
        PreferenceUtil.putString("联系人", data.getINSUSER(), this);
        PreferenceUtil.putString("电话", data.getINSUSERTEL(), this);
        PreferenceUtil.putString("投保畜种", data.getINSANIMALNAME(), this);
        PreferenceUtil.putString("InsId", data.getINSID(), this);
        int change = getIntent().getIntExtra("换标", 0);
        // Precedence, worked through: 换标 1 gives 5, 换标 2 gives 6 even when chulan is 1, chulan 1
        // on its own gives 103, and with none of these set the type extra is used, or 0 if it is
        // absent.
        int type = change == 1 ? 5 : change == 2 ? 6 : getIntent().getIntExtra("chulan", 0) == 1 ? 103 : getIntent().getIntExtra("type", 0);
        Intent intent = new Intent(this, ChioceEarActivity.class);
        intent.putExtra("ID", "");
        intent.putExtra("type", type);
        intent.putExtra("isCK", getIntent().getBooleanExtra("isCK", false));
        if (type == 6) {
            // With FORWARD_RESULT, ChioceEarActivity's result goes straight to whoever started
            // this activity for a result, since this activity finishes at once.
            intent.addFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT);
        }
        startActivity(intent);
        // Finishing removes the scan screen, so Back from the earmark screen does not return to
        // it.
        finish();
    }
}
