/*
 * Runs a QR scanning screen that sorts a scanned label into one of two allotment flows. onResume
 * opens the camera at once if the preview surface exists; otherwise surfaceCreated opens it later.
 * Opening the camera creates a CaptureActivityHandler, which reports decodes through handleDecode.
 * handleDecode beeps, vibrates and hands the text to showResult. showResult checks the text
 * against allotmentType and either opens ChoiceBoxActivity or ChoiceEarMarkActivity with the
 * incoming intent extras, or shows a dialog that closes the screen. The bottom buttons open manual
 * entry, toggle the flash or switch mode, and onPause releases the handler and the camera.
 */
package com.drarivia.yz365.function.YuBaoDan.activity;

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
import com.app.hubert.library.c;
import com.app.hubert.library.d;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.Result;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.ChoiceModeActivity;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;
import com.drarivia.yz365.zxing.camera.CameraManager2;
import com.drarivia.yz365.zxing.decoding.CaptureActivityHandler;
import com.drarivia.yz365.zxing.decoding.CaptureCallback;
import com.drarivia.yz365.zxing.decoding.InactivityTimer;
import com.drarivia.yz365.zxing.view.ViewfinderView;

import java.io.IOException;
import java.util.Vector;

public class AllotmentEarMarkActivity extends BaseActivity implements SurfaceHolder.Callback, CaptureCallback {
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
    private TextView tvTitle;
    private TextView tvBack;
    private RadioGroup allotmentTypeGroup;
    /**
     * Mode selector: 0 is set by rb_single_allotment and needs a label without ';'. 1 is set by
     * rb_box_allotment and needs a label with ';'. showResult reads it, and the input and change
     * buttons pass it on.
     */
    private int allotmentType = 0;//0为盒号,1为箱号
    private SurfaceView previewSurface;
    private ViewfinderView viewfinderView;
    private TextView tipText;
    private RadioButton manualRadio;
    /**
     * True only between surfaceCreated and surfaceDestroyed; onResume uses it to choose between
     * opening the camera now and waiting for the callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    private MediaPlayer mediaPlayer;
    private boolean playBeep;
    private boolean vibrate;
    /**
     * Non-null while a decode loop is running; onPause quits it and clears it, so the next
     * initCamera builds a fresh one.
     */
    private CaptureActivityHandler captureHandler;
    /**
     * Both are reset to null in onResume and handed as-is to the CaptureActivityHandler
     * constructor.
     */
    private Vector<BarcodeFormat> decodeFormats;
    private String characterSet;
    /**
     * Tracks the flash state locally; toggleLight flips it alongside the CameraManager2 call.
     */
    private boolean flashOn = false;
    @Override
    public int getLayoutId() {
        return R.layout.activity_allotment_earmark;
    }

    /**
     * init view
     */
    @Override
    public void initView() {
        tvBack = (TextView) findView(R.id.get_back_tv);
        tvTitle = (TextView) findView(R.id.suchdeaths_tv);
        allotmentTypeGroup = (RadioGroup) findView(R.id.rg_type_allotment);
        previewSurface = (SurfaceView) findView(R.id.sf_allotment);
        viewfinderView = (ViewfinderView) findView(R.id.vfv_allotment);
        tipText = (TextView) findView(R.id.tv_tip_allotment);
        manualRadio = (RadioButton) findView(R.id.rb_manual_allotment);
    }

    @Override
    public void initListener() {
        tvTitle.setText("耳标分配");
        // Starts with no surface, so the first onResume registers the surface callback instead of
        // opening the camera directly.
        hasSurface=false;
        inactivityTimer = new InactivityTimer(this);
        tipText.setText("扫描盒标签二维码");
        // Hides the ok row, leaving only the light, input and change rows visible.
        llBottomOk.setVisibility(View.GONE);

        // show the guide over the change button after a short delay
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                // The chain passes a listener whose first callback only logs, the key "guide5", a
                // half-transparent black, btBottomChange with a circular highlight and the
                // guideview1 layout.
                c.a(AllotmentEarMarkActivity.this).a(
                        new d(){
                            @Override
                            public void a(b controller) {

                                Log.i("qwe","-----xianshichenggongle----");
                            }

                            @Override
                            public void b(b controller) {

                            }
                        }
                ).a("guide5").a(Color.parseColor("#80000000")).a(btBottomChange, HighLight.Type.CIRCLE)
                        .a(R.layout.guideview1).a();
            }
        },500);

        // The change button puts allotmentType under "ischanged" when it opens ChoiceModeActivity.
        // An incoming value of 1 checks rb_box_allotment and sets the tip and allotmentType to
        // match that mode; any other value leaves mode 0.
        if (getIntent().getIntExtra("ischanged",0)==1){
            allotmentTypeGroup.check(R.id.rb_box_allotment);
            tipText.setText("扫描箱标签二维码");
            allotmentType=1;
        }
    }

    @Override
    public void initData() {
        setOnClick(tvBack);
        setOnClick(btBottomInput);
        setOnClick(btBottomLight);
        setOnClick(btBottomChange);
        // Keeps allotmentType and the tip text in step with the radio selection; ids other than
        // the two handled leave both unchanged.
        allotmentTypeGroup.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId){
                    case R.id.rb_box_allotment:
                        allotmentType=1;
                        tipText.setText("扫描箱标签二维码");
                        break;
                    case R.id.rb_single_allotment:
                        allotmentType=0;
                        tipText.setText("扫描盒标签二维码");
                        break;
                }
            }
        });
    }

    @Override
    public void processOnclick(View view) {
        int i = view.getId();
        if (i == R.id.get_back_tv) {
            KeyboardUtils.hideKeyboard(this);
            finish();

        } else if (i == R.id.bt_bottom_input) {
            Intent intent1 = new Intent(this, ManualActivity2.class);
            intent1.putExtra("type",allotmentType);
            // An incoming "type" of 6 forwards only tag 6 and the id. Otherwise the account,
            // insurance, quantity and allotment extras are copied, with -1 as the default for the
            // two ints.
            if (getIntent().getIntExtra("type", 0) == 6) {
                intent1.putExtra("tag", 6);
                intent1.putExtra("id", getIntent().getStringExtra("id"));

            } else {
                intent1.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                intent1.putExtra("insId", getIntent().getStringExtra("insId"));
                intent1.putExtra("insuredqty", getIntent().getIntExtra("insuredqty", -1));
                intent1.putExtra("fenpei", getIntent().getIntExtra("fenpei", -1));
            }
            startActivity(intent1);
            // The screen finishes after starting manual entry, so going back does not return to
            // this scanner.
            finish();


        } else if (i == R.id.bt_bottom_light) {
            toggleLight();

        } else if (i == R.id.bt_bottom_change) {
            Intent intent = new Intent(this, ChoiceModeActivity.class);
            if (getIntent().getIntExtra("type", 0) == 6) {
                intent.putExtra("type", 6);
                intent.putExtra("id", getIntent().getStringExtra("id"));

            } else {
                // Non-6 callers are forwarded as type 1 here, and the two int extras default to 0
                // rather than -1.
                intent.putExtra("type", 1);
                intent.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                intent.putExtra("insId", getIntent().getStringExtra("insId"));
                intent.putExtra("insuredqty", getIntent().getIntExtra("insuredqty", 0));
                intent.putExtra("fenpei", getIntent().getIntExtra("fenpei", 0));
            }
            intent.putExtra("ischanged", allotmentType);
            startActivity(intent);
            finish();

        }
    }

    /**
     * 控制闪光灯
     */
    public void toggleLight() {
        if (flashOn) {
            CameraManager2.getInstance().turnOffFlash();
            flashOn = false;
        } else {
            CameraManager2.getInstance().turnOnFlash();
            flashOn = true;
        }


    }

    @Override
    protected void onResume() {
        super.onResume();
        try {
            // Forces portrait before the camera is initialised, calling setRequestedOrientation
            // only if a different orientation is requested.
            if (getRequestedOrientation() != ActivityInfo.SCREEN_ORIENTATION_PORTRAIT) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
            CameraManager2.init(getApplication());
            viewfinderView.setCameraManager(CameraManager2.getInstance());
            SurfaceHolder surfaceHolder = previewSurface.getHolder();
            // With an existing surface the camera opens immediately. Otherwise this activity
            // registers as the holder callback, and surfaceCreated performs the same initCamera.
            if (hasSurface) {
                initCamera(surfaceHolder);
            } else {
                surfaceHolder.addCallback(this);
                surfaceHolder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
            }
            decodeFormats = null;
            characterSet = null;

            playBeep = true;
            AudioManager audioService = (AudioManager) getSystemService(Context.AUDIO_SERVICE);
            // The beep is enabled only in normal ringer mode, so silent and vibrate modes keep
            // playBeep false and initBeepSound creates no player.
            if (audioService.getRingerMode() != AudioManager.RINGER_MODE_NORMAL) {
                playBeep = false;
            }
            initBeepSound();
            vibrate = true;
        } catch (Exception e) {

        }

    }

    @Override
    protected void onPause() {
        super.onPause();
        // Quitting and nulling the handler stops decoding before the driver closes and lets
        // initCamera create a new handler on the next resume.
        if (captureHandler != null) {
            captureHandler.quit();
            captureHandler = null;
        }
        CameraManager2.getInstance().stopPreview();
        CameraManager2.getInstance().closeDriver();
    }

    @Override
    protected void onDestroy() {
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    /**
     * If openDriver throws an IOException or RuntimeException, the method returns before any
     * handler exists, so no decode callbacks arrive until a later successful open.
     */
    private void initCamera(SurfaceHolder surfaceHolder) {
        try {
            CameraManager2.getInstance().openDriver(surfaceHolder);
        } catch (IOException | RuntimeException ioe) {
            return;
        }
        // The null check keeps a single handler even if both onResume and surfaceCreated reach
        // this method.
        if (captureHandler == null) {
            captureHandler = new CaptureActivityHandler(this, decodeFormats,
                    characterSet);
        }
    }

    private void initBeepSound() {
        // The player is built at most once while it is non-null. If the asset cannot be opened or
        // prepared, mediaPlayer is set back to null, and playBeepAndVibrate then skips the sound.
        if (playBeep && mediaPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            mediaPlayer = new MediaPlayer();
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            mediaPlayer.setOnCompletionListener(beepCompletionListener);
            try {
                AssetFileDescriptor file1 = getAssets().openFd("qrbeep.ogg");
                mediaPlayer.setDataSource(file1.getFileDescriptor(),
                        file1.getStartOffset(), file1.getLength());
                // Plays at 10% of the music stream volume on both channels.
                mediaPlayer.setVolume(0.10f, 0.10f);
                mediaPlayer.prepare();
            } catch (IOException e) {
                mediaPlayer = null;
            }
        }
    }

    /**
     * When the beep has finished playing, rewind to queue up another one.
     */
    private final MediaPlayer.OnCompletionListener beepCompletionListener = new MediaPlayer.OnCompletionListener() {
        public void onCompletion(MediaPlayer mediaPlayer) {
            mediaPlayer.seekTo(0);
        }
    };

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The guard stops a repeated callback from opening the camera twice for the same surface.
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
        // Clearing the flag makes the next onResume wait for surfaceCreated instead of opening a
        // camera with no surface.
        hasSurface = false;
    }

    @Override
    public void drawViewfinder() {
        viewfinderView.clearResultBitmap();
    }

    @Override
    public ViewfinderView getViewfinderView() {
        return viewfinderView;
    }

    @Override
    public Handler getHandler() {
        // This is null while paused or when the camera failed to open.
        return captureHandler;
    }

    @Override
    public void handleDecode(Result rawResult, Bitmap barcode) {
        // The order is: record activity on the inactivity timer, give audible and haptic feedback,
        // then route the decoded text.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        showResult(rawResult);

    }

    private void showResult(Result obj) {
        String result =obj.getText().trim();
        Log.i("TAG", "showResult: " + result + " type" + allotmentType);

        // A ';' marks a case label, and any other text is treated as a box label. Each mismatch
        // shows a confirm dialog whose click finishes the activity.
        if (result.contains(";")) {
            //箱
            Log.i("TAG", "箱: ");

            if (allotmentType != 0) {
                //type-1--分配箱号
                if (result.contains(";")) {
                    // The text must split into exactly two parts, and the second must contain '-'.
                    // For example, "X;12-3" gives ["X", "12-3"] and opens ChoiceBoxActivity with
                    // result "12-3". "A;B;C" gives three parts and shows the dialog. "X;" gives
                    // one part, since split drops trailing empty strings, and also shows the
                    // dialog.
                    if (result.split(";").length == 2) {
                        if (result.split(";")[1].contains("-")) {
                            Intent intent = new Intent(this, ChoiceBoxActivity.class);
                            if (getIntent().getIntExtra("type", 0) == 6) {
                                intent.putExtra("type", 6);
                                intent.putExtra("id", getIntent().getStringExtra("id"));

                            } else {
                                intent.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                                intent.putExtra("insId", getIntent().getStringExtra("insId"));
                                intent.putExtra("insuredqty", getIntent().getIntExtra("insuredqty", -1));
                                intent.putExtra("fenpei", getIntent().getIntExtra("fenpei", -1));
                            }
                            // Only the part after ';', trimmed, is forwarded as the result.
                            intent.putExtra("result", result.split(";")[1].trim());
                            startActivity(intent);
                            finish();
                        } else {
                            DialogUtil.showConfirmDialog(this, "您扫描的二维码不是箱号", new View.OnClickListener() {
                                @Override
                                public void onClick(View view) {
                                    finish();
                                }
                            });
                        }

                    } else {
                        DialogUtil.showConfirmDialog(this, "您扫描的二维码不是箱号", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                finish();
                            }
                        });

                    }

                } else {
                    DialogUtil.showConfirmDialog(this, "您扫描的二维码不是箱号", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                }


            } else {
                // Reached when a case label is scanned while allotmentType is 0.
                DialogUtil.showConfirmDialog(this, "您扫描的二维码不是盒号", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }

        } else {
            Log.i("TAG", "盒: ");

            // A label without ';' is accepted only in mode 0 and only if it contains '-'. In that
            // case the whole trimmed text goes to ChoiceEarMarkActivity, so "12-3" is forwarded
            // unchanged.
            if (allotmentType != 1) {
                if (result.contains("-")) {
                    //盒
                    Intent intent = new Intent(this, ChoiceEarMarkActivity.class);
                    if (getIntent().getIntExtra("type", 0) == 6) {
                        intent.putExtra("type", 6);
                        intent.putExtra("id", getIntent().getStringExtra("id"));

                    } else {
                        intent.putExtra("AccountID", getIntent().getStringExtra("AccountID"));
                        intent.putExtra("insId", getIntent().getStringExtra("insId"));
                        intent.putExtra("insuredqty", getIntent().getIntExtra("insuredqty", -1));
                        intent.putExtra("fenpei", getIntent().getIntExtra("fenpei", -1));
                    }
                    intent.putExtra("result", result);
                    startActivity(intent);
                    finish();

                } else {
                    DialogUtil.showConfirmDialog(this, "您扫描的二维码不是盒号", new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            finish();
                        }
                    });
                }

            } else {
                // Reached when a box label is scanned while allotmentType is 1.
                DialogUtil.showConfirmDialog(this, "您扫描的二维码不是箱号", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                });
            }

        }

    }

    /**
     * The result is set before finish so the caller receives it.
     */
    @Override
    public void finishWithResult(int resultCode, Intent data) {
        setResult(resultCode, data);
        finish();
    }

    /**
     * Opens the given URL with an ACTION_VIEW intent.
     */
    @Override
    public void openUrl(String url) {
        Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_DOCUMENT);
        startActivity(intent);
    }


    /**
     * The vibration runs for 200 ms. vibrate is set true on every resume, while the beep also
     * depends on playBeep and on a player having been created.
     */
    private void playBeepAndVibrate() {
        if (playBeep && mediaPlayer != null) {
            mediaPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate and fills the @Bind fields from the generated
        // AllotmentEarMarkActivity$$ViewBinder.
        ButterKnife.bind(this);
    }
}
