/*
 * Scans a QR label with the camera and routes the allotment flow by its text. In single mode
 * (allotmentType 0), text without ';' but with '-' goes to ChoiceEarMarkActivity. In box mode (1),
 * text of the form 'x;y' whose second part holds '-' goes to ChoiceBoxActivity, and any mismatch
 * shows a dialog that closes the screen. The camera opens in onResume if the surface already
 * exists, otherwise in surfaceCreated, and initCamera then builds the CaptureActivityHandler that
 * leads to handleDecode. onPause stops that handler and closes the camera so each resume starts
 * fresh.
 */
package com.drarivia.yz365.function.haireartag.activity;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.AssetFileDescriptor;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.annotation.IdRes;
import android.util.Log;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.app.hubert.library.HighLight;
import com.app.hubert.library.b;
import com.app.hubert.library.d;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.ChoiceModeActivity;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.function.YuBaoDan.activity.ChoiceBoxActivity;
import com.drarivia.yz365.function.YuBaoDan.activity.ChoiceEarMarkActivity;
import com.drarivia.yz365.function.YuBaoDan.activity.ManualActivity2;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.zxing.camera.CameraManager2;
import com.drarivia.yz365.zxing.decoding.CaptureActivityHandler;
import com.drarivia.yz365.zxing.decoding.CaptureCallback;
import com.drarivia.yz365.zxing.decoding.InactivityTimer;
import com.drarivia.yz365.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

public class AllotmentEarMarkActivity2 extends BaseActivity implements SurfaceHolder.Callback, CaptureCallback {
    private ViewfinderView viewfinderView;
    /**
     * True only while the preview surface exists; it decides whether onResume can open the camera
     * at once or must wait for surfaceCreated.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer beepPlayer;
    private boolean playBeep;
    private boolean vibrate;
    /**
     * Null until initCamera opens the camera, and reset to null in onPause so the next initCamera
     * builds a new one.
     */
    private CaptureActivityHandler captureHandler;
    /**
     * Both this and characterSet are reset to null on every resume and handed as they are to the
     * CaptureActivityHandler constructor.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;

    private TextView backTv, titleTv;
    private SurfaceView surfaceView;
    private RadioGroup typeRadioGroup;
    private TextView tipText;
    private RadioButton manualRadio;

    private int allotmentType = 0;  //0：单耳标分配 1：箱耳标分配

    private boolean torchOn = false;  //手电筒开关状态

    /**
     * These fields are package-visible because the ViewBinder assigns them directly from
     * ButterKnife.bind in onCreate.
     */
    @Bind(R.id.bt_bottom_ok)
    Button btBottomOk;

    @Bind(R.id.bt_bottom_light)
    Button btBottomLight;

    @Bind(R.id.bt_bottom_input)
    Button btBottomInput;

    @Bind(R.id.bt_bottom_change)
    Button btBottomChange;

    @Bind(R.id.ll_bottom_light)
    LinearLayout llBottomLight;

    @Bind(R.id.ll_bottom_input)
    LinearLayout llBottomInput;

    @Bind(R.id.ll_bottom_ok)
    LinearLayout llBottomOk;

    @Bind(R.id.ll_bottom_change)
    LinearLayout llBottomChange;

    /**
     * Called when the activity is first created.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @Bind fields below through AllotmentEarMarkActivity2$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_allotment_earmark;
    }

    @Override
    public void initView() {
        backTv = (TextView) findView(R.id.get_back_tv);
        titleTv = (TextView) findView(R.id.suchdeaths_tv);
        typeRadioGroup = (RadioGroup) findView(R.id.rg_type_allotment);
        surfaceView = (SurfaceView) findView(R.id.sf_allotment);
        viewfinderView = (ViewfinderView) findView(R.id.vfv_allotment);
        tipText = (TextView) findView(R.id.tv_tip_allotment);
        manualRadio = (RadioButton) findView(R.id.rb_manual_allotment);
    }

    @Override
    public void initListener() {
        titleTv.setText("耳标分配");
        // Starts out assuming no surface, so the first onResume registers this activity as the
        // surface callback.
        hasSurface = false;
        // The timer is shut down in onDestroy and notified of each decode in handleDecode.
        inactivityTimer = new InactivityTimer(this);
        tipText.setText("扫描盒标签二维码");
        llBottomOk.setVisibility(View.GONE);
        // The chained call runs on the main thread 500 ms later, after this setup returns; its
        // first callback only writes a log line.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                com.app.hubert.library.c.a(AllotmentEarMarkActivity2.this).a(new d() {
                    @Override
                    public void a(b controller) {
                        Log.i("qwe", "-----xianshichenggongle----");
                    }

                    @Override
                    public void b(b controller) {

                    }
                }).a("guide5").a(Color.parseColor("#80000000")).a(btBottomChange, HighLight.Type.CIRCLE).a(R.layout.guideview1, new int[0]).a();
            }
        }, 500);
        // Only the value 1 preselects box mode; a missing extra reads as 0 and keeps the default
        // single mode. processOnclick sends the current mode under this same key to
        // ChoiceModeActivity.
        int isChange = getIntent().getIntExtra("ischanged", 0);
        if (isChange == 1) {
            typeRadioGroup.check(R.id.rb_box_allotment);
            tipText.setText("扫描箱标签二维码");
            allotmentType = 1;
        }
    }

    @Override
    public void initData() {
        setOnClick(backTv);
        setOnClick(btBottomInput);
        setOnClick(btBottomLight);
        setOnClick(btBottomChange);

        // Keeps allotmentType and the tip text in step with the radio buttons; any other checked
        // ID leaves both unchanged, since the switch has no default.
        typeRadioGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup radioGroup, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_box_allotment:
                        allotmentType = 1;
                        tipText.setText("扫描箱标签二维码");
                        break;
                    case R.id.rb_single_allotment:
                        allotmentType = 0;
                        tipText.setText("扫描盒标签二维码");
                        break;
                }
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
            // Sends the current mode as "type" and copies the account, insurance ID and counts
            // from this screen's own intent, with -1 as the default for missing counts, then
            // closes this screen.
            case R.id.bt_bottom_input:  //输入
                Intent intent1 = new Intent(this, ManualActivity2.class);
                intent1.putExtra("type", allotmentType);
                intent1.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                intent1.putExtra("insId", getIntent().getStringExtra("insId"));
                intent1.putExtra("insuredqty", getIntent().getIntExtra("insuredqty", -1));
                intent1.putExtra("fenpei", getIntent().getIntExtra("fenpei", -1));
                startActivity(intent1);
                finish();
                break;

            case R.id.bt_bottom_light:
                toggleTorch();
                break;

            case R.id.bt_bottom_change:
                // Unlike the manual path, missing counts default to 0 here, and "type" is fixed at
                // 1 while the chosen mode travels as "ischanged".
                Intent intent = new Intent(this, ChoiceModeActivity.class);
                intent.putExtra("type", 1);
                intent.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                intent.putExtra("insId", getIntent().getStringExtra("insId"));
                intent.putExtra("insuredqty", getIntent().getIntExtra("insuredqty", 0));
                intent.putExtra("fenpei", getIntent().getIntExtra("fenpei", 0));
                intent.putExtra("ischanged", allotmentType);
                startActivity(intent);
                finish();
                break;
        }
    }

    /**
     * torchOn mirrors the light state, so each press flips it: with the light off, one press opens
     * it and sets torchOn to true.
     */
    public void toggleTorch() {
        if (torchOn) {
            CameraManager2.get().offLight();
            torchOn = false;
        } else {
            CameraManager2.get().openLight();
            torchOn = true;
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }

            // The camera manager is initialised on every resume, before the viewfinder and
            // initCamera ask CameraManager2.get() for it.
            CameraManager2.init(getApplication());

            viewfinderView.setCameraManager(CameraManager2.get());

            SurfaceHolder surfaceHolder = surfaceView.getHolder();
            // If the surface survived the pause the camera opens now; otherwise this activity
            // waits for surfaceCreated, which calls initCamera itself.
            if (hasSurface) {
                initCamera(surfaceHolder);
            } else {
                surfaceHolder.addCallback(this);
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
            decodeFormats = null;
            characterSet = null;

            // The beep is off whenever the ringer is silent or vibrate-only, and initBeep then
            // builds no player.
            playBeep = true;
            AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                playBeep = false;
            }
            initBeep();
            vibrate = true;
        } catch (Exception e) {
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        if (captureHandler != null) {
            // The decode handler is stopped before closeDriver releases the camera, and nulling it
            // lets initCamera create a new one on the next resume.
            captureHandler.quitSynchronously();
            captureHandler = null;
        }
        CameraManager2.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        // Matches the InactivityTimer created in initListener.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * If openDriver throws, the method returns before any handler exists, so no decoding starts
     * and getHandler keeps returning null.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager2.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // The null check means a repeated call while a handler exists does not build a second one.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats, characterSet);
        }
    }

    private void initBeep() {
        // A player is built at most once while the activity lives, and only when beeping is
        // allowed.
        if (playBeep && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(beepListener);

            try {
                // The sound comes from the APK assets through a descriptor with an offset and
                // length, and plays at one tenth volume.
                AssetFileDescriptor file = getAssets().openFd("qrbeep.ogg");
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                beepPlayer.setVolume(0.1f, 0.1f);
                beepPlayer.prepare();
            } catch (IOException e) {
                // With the player left null, playBeepAndVibrate skips the sound but still
                // vibrates.
                beepPlayer = null;
            }
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The flag guards against opening the camera twice if the callback fires again before
        // surfaceDestroyed.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Resetting the flag makes the next onResume register the callback again instead of
        // opening the camera on a dead surface.
        hasSurface = false;
    }


    @Override
    public void drawViewfinder() {
        viewfinderView.drawViewfinder();
    }

    @Override
    public ViewfinderView getViewfinder() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        // May be null before the camera has opened or after onPause.
        return captureHandler;
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode) {
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        showResult(rawResult);
    }

    private void showResult(Result rawResult) {
        // The text is trimmed once, and the ';' test then picks box-label handling over
        // single-label handling.
        String result = rawResult.getText().trim();
        Log.i("TAG", "showResult: " + result + " type" + allotmentType);
        if (result.contains(";")) {//箱标签
            Log.i("TAG", "箱: ");
            if (allotmentType == 0) {
                DialogUtil.showConfirmDialog(this, "您扫描的二维码不是盒号", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            } else {
                if (result.contains(";")) {
                    // String.split drops trailing empty parts, so "A;" gives one part and is
                    // rejected. "A;B-C" gives ["A", "B-C"]; the second part holds '-', so "B-C" is
                    // passed on as "result".
                    if (result.split(";").length == 2) {
                        if (result.split(";")[1].contains("-")) {
                            Intent intent = new Intent(AllotmentEarMarkActivity2.this, ChoiceBoxActivity.class);
                            intent.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                            intent.putExtra("insId", getIntent().getStringExtra("insId"));
                            intent.putExtra("result", result.split(";")[1].trim());
                            intent.putExtra("insuredqty", getIntent().getIntExtra("insuredqty", -1));
                            intent.putExtra("fenpei", getIntent().getIntExtra("fenpei", -1));
                            startActivity(intent);
                            finish();
                        } else {
                            DialogUtil.showConfirmDialog(AllotmentEarMarkActivity2.this, "您扫描的二维码不是箱号", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            });
                        }
                    } else {
                        DialogUtil.showConfirmDialog(AllotmentEarMarkActivity2.this, "您扫描的二维码不是箱号", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });
                    }
                } else {
                    DialogUtil.showConfirmDialog(AllotmentEarMarkActivity2.this, "您扫描的二维码不是箱号", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                }
            }
        } else {
            Log.i("TAG", "盒: ");
            if (allotmentType == 1) {
                DialogUtil.showConfirmDialog(this, "您扫描的二维码不是箱号", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            } else {
                // A single label only needs a '-' anywhere: "12-34" is forwarded whole, while
                // "1234" shows the not-a-box-number dialog.
                if (result.contains("-")) {
                    Intent intent = new Intent(AllotmentEarMarkActivity2.this, ChoiceEarMarkActivity.class);
                    intent.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                    intent.putExtra("insId", getIntent().getStringExtra("insId"));
                    intent.putExtra("result", result);
                    intent.putExtra("insuredqty", getIntent().getIntExtra("insuredqty", -1));
                    intent.putExtra("fenpei", getIntent().getIntExtra("fenpei", -1));
                    startActivity(intent);
                    finish();
                } else {
                    DialogUtil.showConfirmDialog(AllotmentEarMarkActivity2.this, "您扫描的二维码不是盒号", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                }
            }
        }
    }

    @Override
    public void finishWithResult(int i, Intent intent) {
        // setResult is called before finish so the caller receives this code and intent.
        setResult(i, intent);
        finish();
    }

    @Override
    public void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // With this flag, the viewer activity is cleared from the task when the task is reset.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        startActivity(intent);
    }


    private void playBeepAndVibrate() {
        // Sound needs both permission and a prepared player, while vibration depends only on the
        // vibrate flag set in onResume.
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200L);
        }
    }

    private final MediaPlayer.OnCompletionListener beepListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            // Rewinding after each playback lets the next start() play the beep from the
            // beginning.
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }
}
