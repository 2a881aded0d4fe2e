/*
 * Scans an ear tag with the camera and routes the decoded text according to the "type" intent
 * extra. Focus drives the loop: each successful auto-focus requests a single preview frame, the
 * frame goes to EarmarkRecognizer, and a rejected or failed read starts focus again, so scanning
 * repeats until a result is accepted. An accepted result is returned to the caller or passed to
 * another screen. For type 6 it is first checked by a server call, whose answer reaches
 * resultHandler through the shared resultText field. The camera is opened when the surface is
 * created, released in onPause and reopened in onResume.
 */
package com.drarivia.yz365.activity;

import android.Manifest;
import android.content.DialogInterface;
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
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultPublic;
import com.drarivia.yz365.R;
import com.drarivia.yz365.base.BaseActivity;
import com.drarivia.yz365.bean.ChulanBean;
import com.drarivia.yz365.function.ear.InquireEarMarkActivity;
import com.drarivia.yz365.utils.PreferenceUtil;
import com.drarivia.yz365.utils.EarmarkRecognizer;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.KeyboardUtils;

import java.util.ArrayList;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public class ReadEarMarkActivity extends BaseActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {
    private SurfaceHolder surfaceHolder;
    /**
     * Opened in surfaceCreated, then released and set to null in onPause; the focus and recognizer
     * callbacks, setFlashEnabled and the surface tap call it directly and need it to be open.
     */
    private Camera camera;
    // Flag used when automatically triggering the camera
    private boolean autoFocusStarted = false;
    // Flag used to determine if the flash is being turned on or not
    private boolean flashOn = false;


    // The views that make up the UI for this activity
    private ImageButton scanButton, closeButton;
    private ImageView flashView;
    private SurfaceView surfaceView;
    private TextView backTextView, titleTextView;


    @Bind(R.id.tv_readEarMark)
    TextView tvReadEarMark;

    /**
     * Read from the camera's parameters on every frame, so the recognizer always gets the size
     * actually in use.
     */
    private int previewWidth;
    private int previewHeight;
    /**
     * Mode from the "type" intent extra, 0 when absent: 1 and 2 return primary and secondary tag
     * reads, 3 opens the inquiry screen, 4 the report screen, 5 returns the read and 6 validates
     * it with the server; it also sets the title and which controls show.
     */
    private int type;

    // The class that handles camera auto-focus
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            // Callback from camera auto focus. If the camera focused, then grab
            // a preview frame, otherwise trigger the auto focus again
            // 相机自动对焦的回调。如果相机对焦成功，则获取一帧预览，
            // 否则再次触发自动对焦

            if (success) {
                // A one-shot callback delivers exactly one frame per successful focus, so frames
                // reach the recognizer only after focus completes.
                camera.setOneShotPreviewCallback(ReadEarMarkActivity.this);
            } else {
                // Cancelling first clears the failed attempt before a new one starts; this repeats
                // until the lens reports success.
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }

        }
    };

    /**
     * Asks for one permission at a time: camera first (request 0), then write storage (1), then
     * read storage (2). onRequestPermissionsResult calls this again after each grant, so the chain
     * advances until all are held or one is refused.
     */
    public void checkPermissions() {
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.CAMERA}, 0);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE}, 1);
        } else if (ContextCompat.checkSelfPermission(this, Manifest.permission.READ_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{Manifest.permission.READ_EXTERNAL_STORAGE}, 2);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        // A refusal of camera or write access ends the activity, as does an empty result array
        // from an interrupted request; a grant moves on to the next permission.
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
            default:
                break;
        }
    }

    @Override
    public void onPreviewFrame(byte[] imageData, Camera camera) {
        // Height is passed before width in the recognizer call below, and the outcome comes back
        // through analyzeCallback.
        previewHeight = camera.getParameters().getPreviewSize().height;
        previewWidth = camera.getParameters().getPreviewSize().width;

        // hand the frame to the EarmarkRecognizer
        EarmarkRecognizer.recognizeEarmark(imageData, previewHeight, previewWidth, analyzeCallback);

    }

    /**
     * Each recognizer outcome either leaves the scan loop with an accepted result or starts focus
     * again.
     */
    EarmarkRecognizer.RecognizeCallback analyzeCallback = new EarmarkRecognizer.RecognizeCallback() {
        @Override
        public void onSuccess(String result, Bitmap image) {
            // Vibration happens before the result is checked, so a rejected read also vibrates.
            vibrateDevice();
            // Only a 15-character result is accepted, and for the secondary tag (type 2) only one
            // ending in the 8 digits its callers decode. Its first 7 characters are saved under
            // "seven"; for example, "ABCDEFGHIJKLMNO" stores "ABCDEFG". Any other result restarts
            // preview and focus below, so scanning continues.
            if (result.length() == 15 && (type != 2 || result.matches(".*\\d{8}"))) {
                Log.i("qwe", "onAnalyzeSuccess: result:" + result);
                PreferenceUtil.putString("seven",result.substring(0,7),ReadEarMarkActivity.this);
                // The torch is turned off before preview stops.
                if (flashOn == true) {
                    setFlashEnabled(false);
                }
                // Stopping focus and preview ends the scan loop, so no further frames are taken
                // while the chosen mode handles the result.
                camera.cancelAutoFocus();
                camera.stopPreview();
                autoFocusStarted = false;
                Log.i("qwe", "===success===" + result);

                // Primary tag: the caller gets the result, with result code 2, only after the user
                // presses the dialog's button, which also finishes this activity.
                if (type == 1) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(ReadEarMarkActivity.this);
                    View view = LayoutInflater.from(ReadEarMarkActivity.this).inflate(R.layout.dialog_nopermission, null);
                    TextView msg = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
                    msg.setText("扫描成功，下一步扫描辅标二维码");
                    builder.setView(view).setTitle("提示");
                    builder.setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                        @Override
                        public void onClick(DialogInterface dialog, int which) {
                            Intent intent = new Intent();
                            intent.putExtra("marknum", result);
                            setResult(2, intent);
                            finish();
                            dialog.dismiss();
                        }
                    });

                    AlertDialog dialog = builder.create();
                    dialog.show();
                } else if (type == 2) {
                    // Secondary tag: the read is returned at once with result code 3.
                    Intent intent = new Intent();
                    intent.putExtra("marknum",result);
                    setResult(3,intent);
                    finish();
                } else if (type == 3) {
                    // Inquiry mode keeps this activity on the stack; when it resumes, onResume
                    // reopens the camera through surfaceCreated if the surface is still valid,
                    // since onPause released it.
                    Intent intent = new Intent(ReadEarMarkActivity.this, InquireEarMarkActivity.class);
                    intent.putExtra("earMark", result);
                    startActivity(intent);
                } else if (type == 4) {
                    // Report mode replaces this screen with the report screen.
                    Intent intent = new Intent(ReadEarMarkActivity.this, EarMarkReportedActivity.class);
                    intent.putExtra("earmark", result);
                    startActivity(intent);
                    finish();
                } else if (type == 5) {
                    // Returns the read under "earmark" with result code 5, the same code
                    // onActivityResult uses for a typed code.
                    Intent intent = new Intent();
                    intent.putExtra("earmark", result);
                    setResult(5, intent);
                    finish();
                } else if (type == 6) {
                    // The server check runs asynchronously; the activity stays open with preview
                    // stopped until resultHandler handles the answer.
                    validateEarMark(result);
                    Log.i("qwe", "message==" + resultText);

                }


            } else {
                // Rejected read: preview and focus are restarted so another frame is taken.
                camera.startPreview();
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        }

        @Override
        public void onFailure() {
            // The recognizer found nothing, so focus runs again; preview is still running on this
            // path.
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        }
    };

    /**
     * Bound to the looper of the thread that constructs the activity, where it shows dialogs and
     * saves the list. Message 0 means the server accepted resultText as an ear tag, and 1 means
     * resultText holds a message to show.
     */
    Handler resultHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            switch (msg.what) {
                case 0:
                    // The list is saved under "chulan": an accepted tag is added once, with an
                    // empty code, and the activity finishes; a tag already in the list shows a
                    // warning and restarts scanning instead.
                    List<ChulanBean> chulanList = PreferenceUtil.getChulanList("chulan", ReadEarMarkActivity.this);
                    if (chulanList != null && chulanList.size() > 0) {
                        // Entries are compared in turn, and the add happens only at the last index
                        // after no match. With list [A, B] and result C, indexes 0 and 1 differ,
                        // so C is appended and saved; with result B the match at index 1 shows the
                        // warning.
                        for (int i = 0; i < chulanList.size(); i++) {
                            if (chulanList.get(i).getEarmark().equals(resultText)) {
                                DialogUtil.showWarningDialog(ReadEarMarkActivity.this, "已添加过该耳标！");
                                camera.startPreview();
                                camera.autoFocus(autoFocusCallback);
                                return;
                            } else {
                                if (i == chulanList.size() - 1) {
                                    ChulanBean bean = new ChulanBean();
                                    bean.setEarmark(resultText);
                                    bean.setCode("");
                                    chulanList.add(bean);
                                    PreferenceUtil.putChulanList("chulan", chulanList, ReadEarMarkActivity.this);
                                    finish();
                                    return;
                                }
                            }
                        }

                    } else {
                        // With no saved list yet, a new one is started with this tag alone.
                        List<ChulanBean> chulanBeanList = new ArrayList<ChulanBean>();
                        ChulanBean bean = new ChulanBean();
                        bean.setEarmark(resultText);
                        bean.setCode("");
                        chulanBeanList.add(bean);
                        PreferenceUtil.putChulanList("chulan", chulanBeanList, ReadEarMarkActivity.this);
                        finish();
                    }
                    break;
                case 1:
                    // Shows the stored message; confirming closes the scanner.
                    DialogUtil.showConfirmDialog(ReadEarMarkActivity.this, resultText, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            finish();
                        }
                    });
                    break;

                default:
                    break;

            }
        }

    };

    /**
     * Shared between validateEarMark's network callbacks and resultHandler: it is set before each
     * message is sent and read when the message is handled.
     */
    String resultText = "";

    /**
     * Size and format changes are ignored; the preview size is fixed once in surfaceCreated.
     */
    @Override
    public void surfaceChanged(SurfaceHolder surfaceHolder, int i, int j, int k) {

    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        // The Surface has been created, now tell the camera where to draw
        // the preview.
        // Surface被创建，现在通知相机将预览画面显示在哪里

        try {
            // If opening fails, the exception is swallowed and camera stays null; getParameters
            // below then throws, and the catch returns without starting preview.
            camera = Camera.open(0);
        } catch (Exception e) {
        }
        try {
            // Set the preview size and rotate the camera preview display.
            // 设置预览大小并旋转预览画面。
            Camera.Parameters p = camera.getParameters();
            // Preview draws into the surfaceHolder field, not the holder argument; initListener
            // sets that field before it registers this callback.
            camera.setPreviewDisplay(surfaceHolder);
            // The search starts from a 500x400 floor. A size is taken only if it beats the current
            // best in both width and height and stays under 1300x1000, so the result depends on
            // list order. For example, 640x480, 1280x720, 1280x960 and 1920x1080 give 1280x720. A
            // list with one entry is not scanned; if nothing is taken, the camera's size is kept.
            int maxWidth = 500;
            int maxHeight = 400;
            boolean found = false;
            List<Camera.Size> prevSizes = p.getSupportedPreviewSizes();
            if (prevSizes.size() > 1) {
                for (int i = 0; i < prevSizes.size(); i++) {
                    if (prevSizes.get(i).width > maxWidth && prevSizes.get(i).height > maxHeight && (prevSizes.get(i).width < 1300) && (prevSizes.get(i).height < 1000)) {
                        maxWidth = prevSizes.get(i).width;
                        maxHeight = prevSizes.get(i).height;
                        found = true;
                    }
                }
            }
            if (found) {
                p.setPreviewSize(maxWidth, maxHeight);
            }
            // Frames passed to onPreviewFrame arrive in this format.
            p.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(p);
            // Rotates only the on-screen preview by 90 degrees; the frame bytes given to
            // onPreviewFrame are not rotated.
            camera.setDisplayOrientation(90);
        } catch (Exception e) { // 如果配置失败则释放Camera
            // Releasing here keeps a half-configured camera from staying held, and null marks it
            // as closed for onResume.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return;
        }

        //Start up the camera's preview
        camera.startPreview();

        //Start the autofocus process
        if (!autoFocusStarted) {
            // Both branches start focus, so every successful surfaceCreated begins the scan loop;
            // the flag only records that focus has started.
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
            autoFocusStarted = true;
        } else {
            camera.autoFocus(autoFocusCallback);
        }
        autoFocusStarted = true;

    }

    /**
     * Sends the tag to the server together with the preferences stored under "时间" and "InsId", and
     * shows a progress dialog until a reply arrives. Each outcome stores its text in resultText
     * and posts to resultHandler. A body without an error gives message 0 with the tag, and an
     * error flag gives 1 with the server's message. A missing body or a failed call gives 1 with a
     * fixed message.
     */
    private void validateEarMark(final String earMark) {
        Call<ResultPublic> call = CallManager.getAPI().ValidateEarmark(PreferenceUtil.getString2("时间", ReadEarMarkActivity.this),
                earMark, PreferenceUtil.getString2("InsId", ReadEarMarkActivity.this));
        DialogUtil.showProgress(ReadEarMarkActivity.this, "正在检验耳标...");

        Log.i("qwe", PreferenceUtil.getString2("时间", ReadEarMarkActivity.this) + "--" + earMark + "--" + PreferenceUtil.getString2("InsId", ReadEarMarkActivity.this));
        call.enqueue(new Callback<ResultPublic>() {
            @Override
            public void onResponse(Call<ResultPublic> call, Response<ResultPublic> response) {
                // The progress dialog is dismissed before any branch, so it closes on every reply.
                DialogUtil.dismissProgress();
                ResultPublic rp = response.body();
                // Retrofit also returns a null body for non-success HTTP responses, so those take
                // this path too.
                if (rp == null) {
                    resultText = "请检查网络";
                    resultHandler.sendEmptyMessage(1);
                    return;
                }
                Log.i("qwe", rp.toString());
                if (!rp.isIsError()) {
                    resultText = earMark;
                    resultHandler.sendEmptyMessage(0);
                } else {
                    resultText = rp.getMessage();
                    resultHandler.sendEmptyMessage(1);
                }
            }

            @Override
            public void onFailure(Call<ResultPublic> call, Throwable t) {
                DialogUtil.dismissProgress();
                resultText = "请检查网络";
                resultHandler.sendEmptyMessage(1);
                Log.i("TAG", "onFailure: " + t.getMessage());
            }
        });
    }

    /**
     * Nothing is done here; the camera is released in onPause.
     */
    @Override
    public void surfaceDestroyed(SurfaceHolder surfaceHolder) {

    }

    @Override
    protected void onPause() {
        super.onPause();

        // Free the camera object
        if (camera != null) {
            // The camera is fully released so it can be opened again; onResume reopens it.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // A camera that is still held only needs preview and focus restarted. A released one is
        // reopened through surfaceCreated, but only while the surface is valid; before that, the
        // holder calls surfaceCreated itself.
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
     * Torch mode keeps the light on continuously through preview and focus; flashOn mirrors the
     * mode that was set, for the toggles.
     */
    public void setFlashEnabled(boolean status) {
        if (status) {
            Camera.Parameters p = camera.getParameters();
            p.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(p);
            flashOn = true;

        } else {
            Camera.Parameters p = camera.getParameters();
            p.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(p);
            flashOn = false;
        }
    }

    public void vibrateDevice() {
        Vibrator v = (Vibrator) getSystemService(VIBRATOR_SERVICE);
        // The pattern waits 0 ms and vibrates for 300 ms, and repeat index -1 plays it once.
        v.vibrate(new long[]{0, 300}, -1);
    }

    @Override
    public void initView() {
        // Permission requests start before the views are looked up; the camera itself is opened
        // later, once the surface exists.
        checkPermissions();
        scanButton = (ImageButton) this.findViewById(R.id.btnScan_readEarMark);
        closeButton = (ImageButton) this.findViewById(R.id.btnClose_readEarMark);
        flashView = (ImageView) this.findViewById(R.id.flash_readEarMark);
        surfaceView = (SurfaceView) this.findViewById(R.id.sv_readEarMark);
        backTextView = (TextView) findView(R.id.get_back_tv);
        titleTextView = (TextView) findView(R.id.suchdeaths_tv);

        backTextView.setVisibility(View.VISIBLE);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && resultCode == 1) {
            Intent intent = new Intent(ReadEarMarkActivity.this, EarMarkReportedActivity.class);
            intent.putExtra("earmark", data.getStringExtra("earmark"));
            startActivity(intent);
            finish();
        }

        if (requestCode == 2 && resultCode == 1) {
            Intent intent = new Intent();
            intent.putExtra("earmark", data.getStringExtra("earmark"));
            setResult(5, intent);
            finish();
        }
    }

    @Override
    public void initListener() {
        // Registering the callback makes surfaceCreated open the camera once the surface exists.
        surfaceHolder = surfaceView.getHolder();
        surfaceHolder.addCallback(this);

        type = getIntent().getIntExtra("type", 0);
        // Types 1 and 2 show the step hint and the flash image and hide closeButton; types 3 to 6
        // show the manual-entry button.
        if (type == 1) {// 主标
            titleTextView.setText("识读耳标——验主标");
            flashView.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
            tvReadEarMark.setVisibility(View.VISIBLE);
            tvReadEarMark.setText("第一步：扫描主标二维码");
            flashView.setImageResource(R.drawable.mubiao);
        } else if (type == 2) {// 辅标
            flashView.setVisibility(View.VISIBLE);
            closeButton.setVisibility(View.GONE);
            tvReadEarMark.setVisibility(View.VISIBLE);
            flashView.setImageResource(R.drawable.gongbiao);
            titleTextView.setText("识读耳标——验辅标");
            tvReadEarMark.setText("第二步：扫描辅标二维码");
        } else if (type == 3) {
            scanButton.setVisibility(View.VISIBLE);
            titleTextView.setText("耳标查询");
        } else if (type == 4 || type == 5 || type == 6) {
            scanButton.setVisibility(View.VISIBLE);
            titleTextView.setText("识读耳标");
        } else {
            titleTextView.setText("识读耳标");
        }
    }

    @Override
    public void initData() {
        setOnClick(backTextView);
        setOnClick(scanButton);
        setOnClick(closeButton);
        setOnClick(flashView);
        setOnClick(surfaceView);
    }

    @Override
    public void processOnclick(View view) {
        switch (view.getId()) {
            case R.id.get_back_tv:
                KeyboardUtils.hideKeyboard(ReadEarMarkActivity.this);
                ReadEarMarkActivity.this.finish();
                break;
            case R.id.btnScan_readEarMark:
                // Manual entry: types 4 and 5 wait for the typed code in onActivityResult, type 6
                // hands over and closes this screen, and other types only open the entry screen.
                if (type == 4) {
                    Intent intent = new Intent(ReadEarMarkActivity.this, InputCodeActivity.class);
                    intent.putExtra("type", type);
                    startActivityForResult(intent, 1);
                } else if (type == 5) {
                    Intent intent = new Intent(ReadEarMarkActivity.this, InputCodeActivity.class);
                    intent.putExtra("type", type);
                    startActivityForResult(intent, 2);
                } else if (type == 6) {
                    Intent intent = new Intent(ReadEarMarkActivity.this, InputCodeActivity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                    finish();
                } else {
                    Intent intent = new Intent(ReadEarMarkActivity.this, InputCodeActivity.class);
                    intent.putExtra("type", type);
                    startActivity(intent);
                }
                break;
            case R.id.btnClose_readEarMark:
                // closeButton and the flash image both toggle the torch.
                if (flashOn) {
                    setFlashEnabled(false);
                } else {
                    setFlashEnabled(true);
                }
                break;
            case R.id.flash_readEarMark:
                if (flashOn) {
                    setFlashEnabled(false);
                } else {
                    setFlashEnabled(true);
                }
                break;
            case R.id.sv_readEarMark:
                // Tapping the preview restarts focus, which leads to another frame read.
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
                break;

        }

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills tvReadEarMark through ReadEarMarkActivity$$ViewBinder.
        ButterKnife.bind(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_readearmark;
    }
}
