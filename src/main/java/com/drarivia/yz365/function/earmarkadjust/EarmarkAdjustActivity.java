/*
 * Runs a QR scanning screen titled 耳标调剂. The camera preview feeds a capture handler, and the
 * decoded text is checked against the selected mode; if it fits, it goes to a validation API
 * before the app moves on to EarmarkAdjust2Activity. A two-tab RadioGroup sets adjustType to 2 or
 * 3. That value decides which label format is accepted, which API is called, and what extra is
 * passed to the manual-entry, mode-choice and next screens. onResume opens the camera either at
 * once or after surfaceCreated, depending on hasSurface, and onPause quits the handler and closes
 * the driver so each resume starts fresh. Every rejected scan and every failed or error response
 * ends in showAlertDialog, whose button posts message 8 to the capture handler.
 */
package com.drarivia.yz365.function.earmarkadjust;

import android.app.AlertDialog;
import android.content.DialogInterface;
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
import android.view.LayoutInflater;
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
import com.google.zxing.Result;
import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.paramsBean.IsValidBoxBean;
import com.drarivia.yz365.API.paramsBean.IsValidPackBean;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.activity.ChoiceModeActivity;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.zxing.camera.CameraManager2;
import com.drarivia.yz365.zxing.decoding.CaptureActivityHandler;
import com.drarivia.yz365.zxing.decoding.CaptureCallback;
import com.drarivia.yz365.zxing.decoding.InactivityTimer;
import com.drarivia.yz365.zxing.view.ViewfinderView;

import java.io.IOException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Implements SurfaceHolder.Callback to learn when the preview surface exists, and CaptureCallback
 * so the capture handler can reach the viewfinder, the handler and the decode result.
 */
public class EarmarkAdjustActivity extends BaseActivity implements SurfaceHolder.Callback, CaptureCallback {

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
    @Bind(R.id.title_other)
    TextView titleOther;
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
     * Scan mode: 2 while the rb_box_adjust tab is checked and 3 for rb_cassette_adjust. It starts
     * at 2 to match the box tip text set in initListener.
     */
    private int adjustType = 2;
    /**
     * Created by initCamera only while it is null, and set back to null by onPause, so a reopened
     * camera gets a new handler. It stays null when openDriver throws.
     */
    private CaptureActivityHandler handler;
    /**
     * True only between surfaceCreated and surfaceDestroyed. onResume uses it to open the camera
     * directly instead of waiting for the callback.
     */
    private boolean hasSurface;
    private InactivityTimer inactivityTimer;
    /**
     * Recomputed on every onResume from the ringer mode. vibrate is set true there, and nothing in
     * this class sets it false.
     */
    private boolean playBeep;
    private boolean vibrate;
    /**
     * Built once by playBeep() and reused afterwards. It stays null if the ringer was not normal
     * at that time or if the sound asset failed to load.
     */
    private MediaPlayer beepPlayer;
    /**
     * 手电筒开关
     */
    private boolean lightOn = false;

    @Override
    public int getLayoutId() {
        return R.layout.activity_earmarkadjust;
    }

    @Override
    public void initView() {

    }

    @Override
    public void initListener() {

        // The timer is created here and shut down in onDestroy, so onDestroy depends on this
        // method having run.
        inactivityTimer = new InactivityTimer(this);
        hasSurface = false;
        mTip.setText("请扫描箱上二维码");
        suchdeathsTv.setText("耳标调剂");
        // The OK slot of the bottom bar stays hidden. The light, input and change buttons are the
        // ones wired up in initData.
        llBottomOk.setVisibility(View.GONE);
        // After 500 ms on this thread's looper, a chain of com.app.hubert.library calls runs with
        // the key "guide6", the colour #80000000 (black at alpha 0x80), btBottomChange with
        // HighLight.Type.CIRCLE, and the layout guideview1. Its two callbacks only log or do
        // nothing.
        new Handler().postDelayed(new Runnable() {
            @Override
            public void run() {
                com.app.hubert.library.c
                        .a(EarmarkAdjustActivity.this)
                        .a(new d() {
                            @Override
                            public void a(b guidePage) {
                                Log.i("qwe", "-----xianshichenggongle----");
                            }

                            @Override
                            public void b(b guidePage) {
                            }
                        })
                        .a("guide6")
                        .a(Color.parseColor("#80000000"))
                        .a(btBottomChange, HighLight.Type.CIRCLE)
                        .a(R.layout.guideview1)
                        .a();
            }
        }, 500);

        // 3 is the value bt_bottom_change sends as ischanged when the screen is in cassette mode.
        // Receiving 3 checks the cassette tab and sets its tip and adjustType. Any other value, or
        // a missing extra (default 0), keeps box mode.
        if (getIntent().getIntExtra("ischanged", 0) == 3) {
            mTab.check(R.id.rb_cassette_adjust);
            mTip.setText("扫描盒标签二维码");
            adjustType = 3;
        }

    }

    @Override
    public void initData() {
        setOnClick(getBackTv);
        setOnClick(mManual);
        setOnClick(btBottomInput);
        setOnClick(btBottomLight);
        setOnClick(btBottomChange);
        // handleResult reads adjustType each time a result arrives, so switching tabs takes effect
        // on the next decode without restarting the camera.
        mTab.setOnCheckedChangeListener(new RadioGroup.OnCheckedChangeListener() {
            @Override
            public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
                switch (checkedId) {
                    case R.id.rb_box_adjust:
                        adjustType = 2;
                        mTip.setText("请扫描箱上二维码");
                        break;
                    case R.id.rb_cassette_adjust:
                        adjustType = 3;
                        mTip.setText("请扫描盒上二维码");
                        break;
                    default:
                        break;
                }
            }
        });
    }

    @Override
    public void processOnclick(View v) {
        switch (v.getId()) {
            case R.id.get_back_tv:
                finish();
                break;
            case R.id.bt_bottom_input:
                // The manual screen receives the current adjustType as the type extra, and this
                // activity stays on the back stack.
                Intent manual = new Intent(EarmarkAdjustActivity.this, AdjustManualActivity.class);
                manual.putExtra("type", adjustType);
                startActivity(manual);
                break;
            case R.id.bt_bottom_light://开关摄像头灯光
                toggleLight();
                break;
            case R.id.bt_bottom_change:
                // Sends type 5 and the current adjustType as ischanged, then finishes, so this
                // screen does not remain behind the chooser.
                Intent toChoice = new Intent(EarmarkAdjustActivity.this, ChoiceModeActivity.class);
                toChoice.putExtra("type", 5);
                toChoice.putExtra("ischanged", adjustType);
                startActivity(toChoice);
                finish();
                break;

            default:
                break;
        }
    }

    /**
     * Decides between openLight and closeLight from lightOn, which is only this activity's record
     * of the light. For example, the first tap opens the light and sets lightOn true, and the next
     * tap closes it.
     */
    public void toggleLight() {

        if (!lightOn) {
            CameraManager2.get().openLight();
            lightOn = true;
        } else {
            CameraManager2.get().closeLight();
            lightOn = false;
        }
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Binding runs after super.onCreate and fills the @Bind fields through
        // EarmarkAdjustActivity$$ViewBinder, which fails if a listed id is missing.
        ButterKnife.bind(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        // The handler is quit synchronously and dropped before the driver closes, so initCamera
        // builds a fresh handler on the next resume.
        if (handler != null) {
            handler.quitSynchronously();
            handler = null;
        }
        CameraManager2.get().closeDriver();
    }

    @Override
    protected void onDestroy() {
        // Shuts down the timer created in initListener before the base class teardown.
        inactivityTimer.shutdown();
        super.onDestroy();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Forces portrait orientation on each resume if any other orientation was requested.
        if (getRequestedOrientation() !=

	     ActivityInfo.SCREEN_ORIENTATION_PORTRAIT)

        {
            setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
        }

        // init runs on every resume with the application object, and the viewfinder gets the same
        // CameraManager2.get() instance that initCamera opens.
        CameraManager2.init( getApplication());
        viewfinderView.setCameraManager( CameraManager2.get());
        final SurfaceHolder holder = surfaceView.getHolder();
        // If the surface already exists, the camera opens now. Otherwise the callback is
        // registered and surfaceCreated calls initCamera when the surface appears.
        if (hasSurface) {
            initCamera(holder);
        } else {
            holder.addCallback(this);
            holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
        }
        playBeep = true;
        AudioManager audioService = (AudioManager) getSystemService(AUDIO_SERVICE);
        // Any ringer mode other than normal disables the beep. playBeep() then builds no player,
        // and playBeepAndVibrate skips any player already built.
        if (audioService.getRingerMode() !=

                AudioManager.RINGER_MODE_NORMAL) {
            playBeep = false;
        }
        playBeep();
        vibrate = true;

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // Opens the camera only on the change of hasSurface from false to true.
        if (!hasSurface) {
            hasSurface = true;
            initCamera(holder);
        }
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        // Only clears the flag; the camera itself is closed in onPause.
        hasSurface = false;

    }

    private void initCamera(SurfaceHolder surfaceHolder) {
        // An IOException or RuntimeException from openDriver returns early. The handler then stays
        // null and no decoding starts until a later call succeeds.
        try {
            CameraManager2.get().openDriver(surfaceHolder);
        } catch (IOException ioe) {
            return;
        } catch (RuntimeException e) {
            return;
        }
        // Created only when absent, so a second initCamera call keeps the running handler.
        if (handler == null) {
            handler = new CaptureActivityHandler(EarmarkAdjustActivity.this, null,null);
        }
    }

    private void playBeep() {
        // Builds the player at most once, and only while beeping is allowed. Later resumes reuse
        // it.
        if (playBeep && beepPlayer == null) {
            setVolumeControlStream(AudioManager.STREAM_MUSIC);
            beepPlayer = new MediaPlayer();
            beepPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            beepPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                public void onCompletion(MediaPlayer mediaPlayer) {
                    // Rewinds after each play so the next start() plays the sound from the
                    // beginning.
                    mediaPlayer.seekTo(0);
                }
            });

            try {
                // Reads qrbeep.ogg from the app assets using its offset and length inside the
                // asset file descriptor. The 0.10 values set both channels to a tenth of full
                // volume.
                AssetFileDescriptor file = getAssets().openFd("qrbeep.ogg");
                beepPlayer.setDataSource(file.getFileDescriptor(), file.getStartOffset(), file.getLength());
                beepPlayer.setVolume(0.10f, 0.10f);
                beepPlayer.prepare();
            } catch (IOException e) {
                // A load failure leaves beepPlayer null, which playBeepAndVibrate treats as no
                // sound.
                beepPlayer = null;
            }
        }
    }

    @Override
    public void resetViewfinder() {
        viewfinderView.clearResultBitmap();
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
    public void handleDecode(Result rawResult, Bitmap barcode) {
        // Runs once per decoded code: it reports activity to the timer, gives sound and vibration
        // feedback, then validates the text.
        inactivityTimer.onActivity();
        playBeepAndVibrate();
        handleResult(rawResult, barcode);
    }

    @Override
    public void returnResult(int resultCode, Intent intent) {
        // Passes the given result code and intent back to the caller and closes this screen.
        setResult(resultCode,intent);
        finish();
    }

    @Override
    public void openUrl(String url) {
        // 打开外部浏览器
        Intent it = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
        // Marks the viewer activity to be cleared from this task when the task is reset.
        it.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);
        startActivity(it);
    }

    private void handleResult(Result result, Bitmap bitmap) {
        // The text is trimmed before every check. Either an ASCII ';' or a full-width '；' selects
        // the box path, and text with neither is treated as a pack label.
        String label = result.getText().trim();
        Log.i("TAG", "showResult: " +label);
        if (label.contains(";")||label.contains("；")){
            Log.i("TAG", "箱: ");
            // In cassette mode (adjustType 3), any semicolon label is rejected outright.
            if (adjustType != 3) {
                // Only the ASCII ';' is parsed further. A label with just the full-width '；'
                // passes the outer test but ends in the not-a-box-number alert.
                if (label.contains(";")) {
                    // Exactly two parts are required. For "A;12-34", split gives ["A","12-34"];
                    // the second part has a dash, so code becomes "12-34". "A;B;C" gives three
                    // parts, and "A;" gives one because split drops trailing empty strings, so
                    // both are rejected.
                    if (label.split(";").length == 2) {
                        if (label.split(";")[1].contains("-")) {
                            final String code = label.split(";")[1];
                            // The request puts the scanned code between the stored "时间" and "OuId"
                            // preference strings.
                            IsValidBoxBean bean =
                                    new IsValidBoxBean(
                                            PreferenceUtil.getString2("时间", EarmarkAdjustActivity.this),
                                            code,
                                            PreferenceUtil.getString2("OuId", EarmarkAdjustActivity.this));
                            Call<ResultPublic> resultCall = CallManager.getAPI().IsValidBox(bean);
                            // The loading dialog is shown before enqueue, and each callback
                            // dismisses it first.
                            DialogUtil.showLoading(EarmarkAdjustActivity.this);
                            resultCall.enqueue(new Callback<ResultPublic>() {
                                @Override
                                public void onResponse(Call<ResultPublic> call, final Response<ResultPublic> response) {
                                    DialogUtil.dismissProgress();
                                    final ResultPublic rp = response.body();
                                    // A null body, which Retrofit returns for a non-success HTTP
                                    // status, is reported the same way as a network failure.
                                    if (rp == null) {
                                        showAlertDialog("请检查网络");
                                        return;
                                    }
                                    if (!rp.isIsError()) {
                                        Log.i("TAG", "onResponse: " + rp.getMessage());
                                        // On success, the server message is shown with two
                                        // listeners. The first opens EarmarkAdjust2Activity with
                                        // the message, adjustType and the box code; the second
                                        // sends message 8 to the capture handler.
                                        DialogUtil.showPermissionDialog(
                                                EarmarkAdjustActivity.this,
                                                rp.getMessage(),
                                                new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        Intent intent = new Intent(EarmarkAdjustActivity.this, EarmarkAdjust2Activity.class);
                                                        intent.putExtra("msg", rp.getMessage());
                                                        intent.putExtra("type", adjustType);
                                                        intent.putExtra("code", code);
                                                        startActivity(intent);
                                                    }
                                                }, new DialogInterface.OnClickListener() {
                                                    @Override
                                                    public void onClick(DialogInterface dialog, int which) {
                                                        dialog.dismiss();
                                                        handler.sendEmptyMessage(8);
                                                    }
                                                }
                                        );

                                    } else {
                                        // When the error flag is set, the server's own message is
                                        // shown instead.
                                        showAlertDialog(rp.getMessage());
                                    }
                                }

                                @Override
                                public void onFailure(Call<ResultPublic> call, Throwable t) {
                                    DialogUtil.dismissProgress();
                                    showAlertDialog("请检查网络");
                                }
                            });
                        }else {
                            showAlertDialog("您扫描的二维码不是箱号");
                        }
                        } else{
                            showAlertDialog("您扫描的二维码不是箱号");
                        }
                    } else {
                        showAlertDialog("您扫描的二维码不是箱号");
                    }
                } else {
                showAlertDialog("您扫描的二维码不是盒号");
                }
        }else {
            Log.i("TAG", "盒: ");
            // Labels without a semicolon are accepted only in cassette mode; in box mode they get
            // the not-a-box-number alert.
            if (adjustType != 2) {
                // A dash is the only format check. For "12-34", the whole trimmed label becomes
                // the code sent to IsValidPack.
                if (label.contains("-")) {
                    final String code = label;
                    IsValidPackBean bean =
                            new IsValidPackBean(
                                    PreferenceUtil.getString2("时间", EarmarkAdjustActivity.this),
                                    code,
                                    PreferenceUtil.getString2("OuId", EarmarkAdjustActivity.this));
                    // The response is handled as on the box path; only the API call and the bean
                    // type differ.
                    Call<ResultPublic> resultCall = CallManager.getAPI().IsValidPack(bean);
                    DialogUtil.showLoading(EarmarkAdjustActivity.this);
                    resultCall.enqueue(new Callback<ResultPublic>() {
                        @Override
                        public void onResponse(Call<ResultPublic> call, final Response<ResultPublic> response) {
                            DialogUtil.dismissProgress();
                            final ResultPublic rp = response.body();
                            if (rp == null) {
                                showAlertDialog("请检查网络");
                                return;
                            }
                            if (!rp.isIsError()) {
                                Log.i("TAG", "onResponse: " + rp.getMessage());
                                DialogUtil.showPermissionDialog(
                                        EarmarkAdjustActivity.this,
                                        rp.getMessage(),
                                        new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                Intent intent = new Intent(EarmarkAdjustActivity.this, EarmarkAdjust2Activity.class);
                                                intent.putExtra("msg", rp.getMessage());
                                                intent.putExtra("type", adjustType);
                                                // label is the same string as code, because both hold
                                                // the full trimmed scan.
                                                intent.putExtra("code", label);
                                                startActivity(intent);
                                            }
                                        }, new DialogInterface.OnClickListener() {
                                            @Override
                                            public void onClick(DialogInterface dialog, int which) {
                                                dialog.dismiss();
                                                handler.sendEmptyMessage(8);
                                            }
                                        }
                                );

                            } else {
                                showAlertDialog(rp.getMessage());
                            }
                        }

                        @Override
                        public void onFailure(Call<ResultPublic> call, Throwable t) {
                            DialogUtil.dismissProgress();
                            showAlertDialog("请检查网络");
                        }
                    });
                }else {
                    showAlertDialog("您扫描的二维码不是盒号");
                }
        }else {
                showAlertDialog("您扫描的二维码不是箱号");
            }

        }


    }

    /**
     * The beep needs both the flag set in onResume and a loaded player. vibrate is true after
     * onResume, which gives a 200 ms pulse.
     */
    private void playBeepAndVibrate() {
        if (playBeep && beepPlayer != null) {
            beepPlayer.start();
        }
        if (vibrate) {
            Vibrator vibrator = (Vibrator) getSystemService(VIBRATOR_SERVICE);
            vibrator.vibrate(200);
        }
    }

    private void showAlertDialog(String msg) {
        // Shows the message inside the dialog_nopermission layout, under the title 提示, with a
        // single 确定 button.
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        View view = LayoutInflater.from(this).inflate(R.layout.dialog_nopermission, null);
        TextView dialog_nopermisson_msg = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
        dialog_nopermisson_msg.setText(msg);
        builder.setView(view).setTitle("提示");
        // The button sends message 8 to the capture handler, the same message the second listener
        // of the success dialog sends.
        AlertDialog alertDialog = builder.setPositiveButton("确定", new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                handler.sendEmptyMessage(8);
            }
        }).create();
        // Touches outside the dialog do not dismiss it.
        alertDialog.setCanceledOnTouchOutside(false);
        alertDialog.show();
    }
}
