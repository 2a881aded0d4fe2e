/*
 * Runs a camera screen that reads ear tag codes and checks each one against the server. Camera 0
 * is opened into a SurfaceView. An autofocus loop feeds single preview frames to
 * EarmarkRecognizer. When a 15-character code is read, the preview stops and the code is looked up
 * through GetStockByEarmark. A code also typed in through AllWearInputActivity2 goes through the
 * same lookup. Accepted codes, the package code and the fragment arguments are passed to
 * ChoiceEarMarkActivity2 before the host activity finishes. The lifecycle callbacks, the focus
 * loop and the dialogs all share the camera and previewStarted fields.
 */
package com.drarivia.yz365.function.haireartag.fragment;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v7.app.AlertDialog;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import com.drarivia.yz365.API.CallManager;
import com.drarivia.yz365.API.resultBean.ResultStockByEarmark;
import com.drarivia.yz365.R;
import com.drarivia.yz365.function.haireartag.activity.AllWearInputActivity2;
import com.drarivia.yz365.function.haireartag.activity.ChoiceEarMarkActivity2;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.utils.EarmarkRecognizer;
import com.drarivia.yz365.utils.PreferenceUtil;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * Registers itself both as the SurfaceHolder callback, so the camera opens once the surface
 * exists, and as the one-shot preview callback that hands frames to the recognizer.
 */
public class DisbutingEartagFragment extends Fragment implements Camera.PreviewCallback, SurfaceHolder.Callback {
    /**
     * Passed as a whole to requestPermissions; the check before the request looks at only three of
     * these four permissions.
     */
    private static String[] permissions = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.CAMERA,
            Manifest.permission.ACCESS_FINE_LOCATION};

    /**
     * Set from getActivity() in onCreateView. It serves as the Context for dialogs, the vibrator
     * and permission checks, and as the lock object in scanCallback.
     */
    private Context activity;
    private SurfaceHolder surfaceHolder;
    private SurfaceView previewView;
    /**
     * Tracks the torch state that setTorch last applied, so the light button can toggle it and a
     * successful read can turn it off.
     */
    private boolean flashOn = false;
    /**
     * Cleared only after a successful 15-character read stops the preview. The restart paths in
     * the dialogs and tips act only while it is false, so a lookup that began while the preview
     * was still running leaves the camera alone.
     */
    private boolean previewStarted = false;
    private Camera camera;
    /**
     * One half of the scan loop. A focus that succeeds asks for exactly one preview frame, which
     * arrives in onPreviewFrame. A focus that fails is cancelled and started again.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {
        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                // A one-shot callback delivers a single frame, so each focus attempt leads to at
                // most one recognition attempt.
                camera.setOneShotPreviewCallback(DisbutingEartagFragment.this);
            } else {
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        }
    };
    /**
     * The other half of the scan loop. The recognizer reports here, and each outcome either stops
     * the camera for a lookup or starts the next focus cycle.
     */
    EarmarkRecognizer.RecognizeCallback scanCallback = new EarmarkRecognizer.RecognizeCallback() {
        @Override
        public void onSuccess(String result, Bitmap bitmap) {
            // Holding the activity as a lock keeps the stop-and-query step from overlapping with
            // another result delivered to this callback.
            synchronized (activity) {
                vibrate11();
                // Only the trimmed length is tested, so a code with surrounding spaces still
                // passes. The untrimmed string is what gets queried and stored.
                if (result.trim().length() == 15) {
                    if (flashOn) {
                        setTorch(false);
                    }
                    // The focus loop stops and previewStarted is cleared here. The lookup's result
                    // handlers rely on that cleared flag to restart the preview afterwards.
                    camera.cancelAutoFocus();
                    camera.stopPreview();
                    previewStarted = false;
                    Log.i("TAG", "===success===" + result);
                    queryEarmark(result);
                } else {
                    // A code of the wrong length restarts preview and focus.
                    if (camera != null) {
                        camera.startPreview();
                        camera.cancelAutoFocus();
                        camera.autoFocus(autoFocusCallback);
                    }
                }
            }
        }

        // Nothing was recognized, so focus runs again. Its success triggers another one-shot
        // frame, and the loop keeps going.
        @Override
        public void onFailure() {
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);

        }
    };
    private Button okButton, inputButton, lightButton;
    private LinearLayout changeLayout;
    private TextView readTextView;
    /**
     * The de-duplicated copy of scannedEarMarks. It is rebuilt after each lookup that is accepted
     * and is what gets forwarded to ChoiceEarMarkActivity2. It stays null until the first such
     * lookup, and the OK button checks for that.
     */
    private ArrayList<String> earMarks;
    /**
     * Set from the most recent successful lookup and forwarded as Eartagfragment_group.
     */
    private String packageCode;
    private AlertDialog dialog;
    /**
     * Records every code the lookup accepts, in order. The duplicate branch appends a repeat too,
     * so counts and forwarded lists are taken through a LinkedHashSet.
     */
    private ArrayList<String> scannedEarMarks = new ArrayList<>();

    /**
     * Inflates the layout and binds the views. It fills the status text and registers for surface
     * events; the camera itself opens later, in surfaceCreated.
     */
    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.activity_revise_read_earmark, container, false);

        activity = getActivity();
        ButterKnife.bind(this, view);

        // Requesting permissions does not block, so the rest of view setup goes ahead before the
        // user answers.
        requestCameraPermissions();

        okButton = (Button) view.findViewById(R.id.bt_bottom_ok);
        changeLayout = (LinearLayout) view.findViewById(R.id.ll_bottom_change);
        inputButton = (Button) view.findViewById(R.id.bt_bottom_input);
        lightButton = (Button) view.findViewById(R.id.bt_bottom_light);
        previewView = (SurfaceView) view.findViewById(R.id.sv_harmless_read_earmark);
        readTextView = (TextView) view.findViewById(R.id.readeartag);

        surfaceHolder = previewView.getHolder();
        // Each missing argument defaults to -1. With insuredqty 10 and fenpei 3 this gives 7; with
        // both missing it gives 0.
        int num = (getArguments().getInt("insuredqty", -1) - getArguments().getInt("fenpei", -1));
        readTextView.setText("一共还有" + num + "枚耳标待分配\n" + "已读取0枚耳标");
        // Adding the callback here means surfaceCreated, and so startCamera, runs once the
        // SurfaceView's surface is ready.
        surfaceHolder.addCallback(this);
        hideChangeLayout();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        ButtonClickListener listener = new ButtonClickListener();
        inputButton.setOnClickListener(listener);
        lightButton.setOnClickListener(listener);
        okButton.setOnClickListener(listener);
    }

    private void hideChangeLayout() {
        changeLayout.setVisibility(View.GONE);
    }

    /**
     * Receives the single frame requested after a successful focus and passes it to the
     * recognizer, whose callback continues the loop.
     */
    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        if (camera != null) {
            // The preview height is passed before the width, in that order, along with the raw
            // frame bytes, which startCamera sets to NV21.
            EarmarkRecognizer.recognizeEarmark(data, camera.getParameters().getPreviewSize().height, camera.getParameters().getPreviewSize().width, scanCallback);
        }
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        startCamera();
    }

    /**
     * Opens camera 0 and picks a preview size. It sets NV21 output and a 90-degree display
     * rotation, then starts the preview and the first focus cycle. It returns early with camera
     * still null if opening fails, or with the camera released and null if configuring it fails.
     */
    private void startCamera() {
        try {
            camera = Camera.open(0);
        } catch (Exception e) {
            Log.e("TAG", "surfaceCreated Exception: ", e);
            return;
        }
        try {
            Camera.Parameters parameters = camera.getParameters();
            // The preview display must be attached before the preview starts, or no frames reach
            // the SurfaceView.
            camera.setPreviewDisplay(surfaceHolder);
            int height;
            int width;
            //  *** 这里给定了width和height的值
            width = 500;
            height = 400;
            boolean found = false;
            // Scans the supported sizes, starting from 500x400. Each size that is larger in both
            // dimensions than the current pick, and under 1300x1000, replaces that pick. Take the
            // list 640x480, 1280x720, 800x600, 1920x1080. 640x480 is taken, then 1280x720 is
            // taken, 800x600 is not larger, and 1920x1080 is too big, so the result is 1280x720.
            List<Camera.Size> allSizes = parameters.getSupportedPreviewSizes();
            // If no size is picked, the camera's current preview size is kept.
            if (allSizes.size() > 1) {
                for (int i = 0; i < allSizes.size(); ++i) {
                    if (allSizes.get(i).width > width && allSizes.get(i).height > height && allSizes.get(i).width < 1300 && allSizes.get(i).height < 1000) {
                        width = allSizes.get(i).width;
                        height = allSizes.get(i).height;
                        found = true;
                    }
                }
            }
            if (found) {
                parameters.setPreviewSize(width, height);
            }
            // NV21 is the byte layout the recognizer receives through onPreviewFrame.
            parameters.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(parameters);
            // Turns the on-screen preview by 90 degrees. This changes only what is shown, not the
            // dimensions of the frame data.
            camera.setDisplayOrientation(90);

        } catch (Exception e) {
            // Releasing the camera and setting it to null lets onResume tell that it must try
            // again through surfaceCreated.
            if (null != camera) {
                camera.release();
            }
            camera = null;
            return;
        }
        camera.startPreview();

        // previewStarted can already be true after a pause and resume. In that case only focus is
        // started again, because the preview call just above has already run.
        if (!previewStarted) {
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
            previewStarted = true;
        } else {
            camera.autoFocus(autoFocusCallback);
        }
        // Set here once the preview starts, so callers testing !previewStarted treat the camera as running.
        previewStarted = true;
    }

    /**
     * Looks up a code read from the camera or typed in by hand, showing a loading indicator while
     * it waits. A good response whose package matches the stored one, or where no package is
     * stored, accepts the code and opens a continue-or-next dialog. Every other response shows a
     * tip, and a network failure shows a dialog. Their restart steps resume scanning only if the
     * preview was stopped.
     */
    private void queryEarmark(final String result) {
        // The OuId preference is sent with the code. The stored packagecode preference, checked
        // later, must have been saved elsewhere for the package comparison to take effect.
        Call<ResultStockByEarmark> call = CallManager.getAPI().GetStockByEarmark(result, PreferenceUtil.getString2("OuId", getActivity()));
        DialogUtil.showLoading(activity);

        call.enqueue(new Callback<ResultStockByEarmark>() {
            @Override
            public void onResponse(Call<ResultStockByEarmark> call, Response<ResultStockByEarmark> response) {
                DialogUtil.dismissProgress();
                // The loading indicator is dismissed before any branch runs, so each outcome has
                // to provide its own feedback.
                if (response.body() != null) {
                    if (!response.body().isError()) {
                        ResultStockByEarmark data = response.body();
                        // A response without data or without a package code counts as not found.
                        // The server message is shown if there is one, otherwise a fixed tip.
                        if (data.getData() != null && data.getData().getPACKAGECODE() != null) {
                            Log.i("asd", "result: " + result);

                            packageCode = data.getData().getPACKAGECODE();
                            // The code is rejected only when a non-empty package code is already
                            // stored and differs from the one returned. This branch shows a tip
                            // but does not restart the preview.
                            if (PreferenceUtil.getString2("packagecode", getActivity()) != null && PreferenceUtil.getString2("packagecode", getActivity()).length() > 0 && !packageCode.equals(PreferenceUtil.getString2("packagecode", getActivity()))) {
                                if (data.getMessage() != null) {
                                    DialogUtil.showBottomTip(getActivity(), data.getMessage());
                                } else {
                                    DialogUtil.showBottomTip(getActivity(), "两枚耳标不是同一袋");
                                }

                            } else {
                                // The list is checked first, so only a code not seen before is
                                // counted as a new addition.
                                if (!scannedEarMarks.contains(result)){     // 未扫描过此枚编号，则扫描成功
                                    scannedEarMarks.add(result);
                                    // The LinkedHashSet removes repeats while keeping scan order.
                                    // For the list A, B, A, earMarks becomes A, B.
                                    LinkedHashSet set = new LinkedHashSet<>(scannedEarMarks);
                                    earMarks = new ArrayList<>(set);
                                    // The remaining count is computed the same way as in
                                    // onCreateView, while the read count is the size of the
                                    // de-duplicated list.
                                    int num = (getArguments().getInt("insuredqty", -1) - getArguments().getInt("fenpei", -1));
                                    readTextView.setText("一共还有" + num + "枚耳标待分配\n" + "已读取" + earMarks.size() + "枚耳标");
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_nopermission, null);
                                    TextView textView = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
                                    textView.setText("添加成功");
                                    builder.setView(view).setTitle("提示");
                                    // The positive button hands the accepted codes over and
                                    // finishes the host activity. The negative button restarts
                                    // scanning.
                                    dialog = builder
                                            .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Log.i("qwe", "onClick: ");
                                                    Intent intent = new Intent(getActivity(),
                                                            ChoiceEarMarkActivity2.class);
                                                    // This block of extras is repeated in the
                                                    // duplicate-scan dialog and the OK button. Change
                                                    // all three together so the target screen gets the
                                                    // same keys from each.
                                                    intent.putStringArrayListExtra("Eartagfragment_earMark", earMarks);
                                                    intent.putExtra("Eartagfragment_group", packageCode);
                                                    Bundle bundle = getArguments();
                                                    intent.putExtra("type", 0);
                                                    intent.putExtra("AccountID", bundle.getString("AccountID"));
                                                    intent.putExtra("insId", bundle.getString("insId"));
                                                    intent.putExtra("insuredqty", bundle.getInt("insuredqty", -1));
                                                    intent.putExtra("fenpei", bundle.getInt("fenpei", -1));
                                                    intent.putExtra("insuredname", bundle.getString("insuredname"));
                                                    getActivity().startActivity(intent);
                                                    getActivity().finish();

                                                }
                                            }).setNegativeButton("继续扫", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Log.i("qwe", "onClick: ");
                                                    dialog.dismiss();
                                                    // Resumes scanning only when the camera is open and
                                                    // its preview was stopped by a successful read. A
                                                    // typed-in code leaves a running preview untouched.
                                                    if (camera != null && !previewStarted) {
                                                        camera.startPreview();
                                                        camera.cancelAutoFocus();
                                                        camera.autoFocus(autoFocusCallback);
                                                    }
                                                }
                                            }).create();
                                    dialog.show();

                                } else {        // 耳标已扫描过
                                    // The repeated code still goes into scannedEarMarks, but the
                                    // set rebuild keeps earMarks free of repeats. Continuing from
                                    // this dialog therefore forwards the same list as before.
                                    scannedEarMarks.add(result);
                                    LinkedHashSet set = new LinkedHashSet<>(scannedEarMarks);
                                    earMarks = new ArrayList<>(set);
                                    AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
                                    View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_nopermission, null);
                                    TextView textView = (TextView) view.findViewById(R.id.tv_dialog_nopermisson_msg);
                                    textView.setText("不能重复扫描同一枚耳标");
                                    builder.setView(view).setTitle("提示");
                                    dialog = builder
                                            .setPositiveButton("下一步", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Log.i("qwe", "onClick: ");
                                                    Intent intent = new Intent(getActivity(),
                                                            ChoiceEarMarkActivity2.class);
                                                    intent.putStringArrayListExtra("Eartagfragment_earMark", earMarks);
                                                    intent.putExtra("Eartagfragment_group", packageCode);
                                                    Bundle bundle = getArguments();
                                                    intent.putExtra("type", 0);
                                                    intent.putExtra("AccountID", bundle.getString("AccountID"));
                                                    intent.putExtra("insId", bundle.getString("insId"));
                                                    intent.putExtra("insuredqty", bundle.getInt("insuredqty", -1));
                                                    intent.putExtra("fenpei", bundle.getInt("fenpei", -1));
                                                    intent.putExtra("insuredname", bundle.getString("insuredname"));
                                                    getActivity().startActivity(intent);
                                                    getActivity().finish();

                                                }
                                            }).setNegativeButton("继续扫", new DialogInterface.OnClickListener() {
                                                @Override
                                                public void onClick(DialogInterface dialog, int which) {
                                                    Log.i("qwe", "onClick: ");
                                                    dialog.dismiss();
                                                    if (camera != null && !previewStarted) {
                                                        camera.startPreview();
                                                        camera.cancelAutoFocus();
                                                        camera.autoFocus(autoFocusCallback);
                                                    }
                                                }
                                            }).create();
                                    dialog.show();
                                }
                            }
                        } else {
                            // A response that is not an error but has no package code shows the
                            // server message or a fixed tip, then resumes scanning.
                            if (data.getMessage() != null) {
                                DialogUtil.showBottomTip(getActivity(), data.getMessage());
                                if (camera != null && !previewStarted) {
                                    camera.startPreview();
                                    camera.cancelAutoFocus();
                                    camera.autoFocus(autoFocusCallback);
                                }
                            } else {
                                DialogUtil.showBottomTip(getActivity(), "耳标已经分配过了");
                                if (camera != null && !previewStarted) {
                                    camera.startPreview();
                                    camera.cancelAutoFocus();
                                    camera.autoFocus(autoFocusCallback);
                                }
                            }
                        }
                    } else {
                        // The server reported an error. Its message is preferred over the fixed
                        // text, and either way scanning resumes.
                        if (response.body().getMessage() != null) {
                            DialogUtil.showBottomTip(getActivity(), response.body().getMessage());
                            if (camera != null && !previewStarted) {
                                camera.startPreview();
                                camera.cancelAutoFocus();
                                camera.autoFocus(autoFocusCallback);
                            }
                        } else {
                            DialogUtil.showBottomTip(getActivity(), "网络错误");
                            if (camera != null && !previewStarted) {
                                camera.startPreview();
                                camera.cancelAutoFocus();
                                camera.autoFocus(autoFocusCallback);
                            }
                        }
                    }
                } else {
                    // With no response body, a fixed message is shown and scanning resumes if the
                    // preview had been stopped.
                    DialogUtil.showBottomTip(getActivity(), "网络错误");
                    if (camera != null && !previewStarted) {
                        camera.startPreview();
                        camera.cancelAutoFocus();
                        camera.autoFocus(autoFocusCallback);
                    }
                }
            }

            @Override
            public void onFailure(Call<ResultStockByEarmark> call, Throwable t) {
                DialogUtil.dismissProgress();
                showErrorDialog("请检查网络!");
            }
        });
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    /**
     * Shows a one-button tip dialog that cannot be dismissed by touching outside it. Its button
     * restarts scanning under the same rule as the lookup handlers before closing the dialog.
     */
    private void showErrorDialog(String msg) {
        android.app.AlertDialog.Builder builder = new android.app.AlertDialog.Builder(activity);
        View view = LayoutInflater.from(activity).inflate(R.layout.dialog_tip, null);
        TextView tipBottomTextView = (TextView) view.findViewById(R.id.tv_dialog_tip_bottom);
        TextView tipTextView = (TextView) view.findViewById(R.id.tv_dialog_tip_top);
        TextView button = (TextView) view.findViewById(R.id.bt_dialog_tip);
        tipBottomTextView.setText(msg);
        tipTextView.setText("提示");
        // The window background is made transparent so that only the custom layout's own
        // background shows.
        final android.app.AlertDialog dialog = builder.create();
        // 透明窗口背景
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (camera != null && !previewStarted) {
                    camera.startPreview();
                    camera.cancelAutoFocus();
                    camera.autoFocus(autoFocusCallback);
                }
                dialog.dismiss();
            }
        });
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        // The content view is set after show(), so the custom layout replaces the dialog's default
        // content.
        dialog.setContentView(view);
    }

    @Override
    public void onResume() {
        super.onResume();
        if (camera != null) {
            camera.startPreview();
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        } else if (surfaceHolder != null && surfaceHolder.getSurface() != null && surfaceHolder.getSurface().isValid()) {
            surfaceCreated(surfaceHolder);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (camera != null) {
            // Clearing the preview callback first means no frame is delivered to a camera that is
            // about to be released.
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        ButterKnife.unbind(this);
    }

    /**
     * Asks the host activity for the permissions, with request code 1, if any of the camera,
     * storage-write or fine-location permissions is missing. The result of the request is not
     * handled in this fragment.
     */
    public void requestCameraPermissions() {

        if (ActivityCompat.checkSelfPermission(activity, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(activity, Manifest.permission.WRITE_EXTERNAL_STORAGE) != PackageManager.PERMISSION_GRANTED
                || ActivityCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            ActivityCompat.requestPermissions(
                    getActivity(),
                    permissions,
                    1
            );

        }

    }

    /**
     * 真正控制闪光灯的函数
     *
     * @param newSetting false:关闭闪光灯 true:打开闪光灯
     */
    public void setTorch(boolean newSetting) {
        // The camera must be open when this runs. The flag is updated only after the parameters
        // are applied.
        if (newSetting) {
            Camera.Parameters cameraParameters = camera.getParameters();

            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);     //开启
            camera.setParameters(cameraParameters);
            flashOn = true;

        } else {
            Camera.Parameters cameraParameters = camera.getParameters();
            cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);        //关闭
            camera.setParameters(cameraParameters);
            flashOn = false;
        }

    }

    /**
     * Vibrates once for 300 ms with no initial delay. It runs on every recognizer success,
     * including codes of the wrong length.
     */
    public void vibrate11() {
        long[] pattern = {0, 300};               // 第一个｛｝里面是节奏数组， 第二个参数是重复次数，-1为不重复，0 为一直震动
        Vibrator vibrator = (Vibrator) activity.getSystemService(Context.VIBRATOR_SERVICE);
        vibrator.vibrate(pattern, -1);
    }

    /**
     * 添加耳标
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only request code 3, which matches the manual-input launch, together with result code 4
        // is handled. The typed code then goes through the same server lookup as a scanned one.
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 3 && resultCode == 4) {      /*添加耳标*/
            data.putExtra("EarTag", data.getStringExtra("EarTag"));
            queryEarmark(data.getStringExtra("EarTag"));
        }

    }

    /**
     * Counts distinct scanned codes. For scans A, B, A it returns 2, even though the list holds
     * three entries.
     */
    public int countScannedEarMarks() {
        LinkedHashSet set = new LinkedHashSet<>(scannedEarMarks);
        return new ArrayList<>(set).size();
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    /**
     * Handles the three bottom buttons: manual input, torch toggle, and OK. OK forwards the
     * accepted codes.
     */
    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {

                case R.id.bt_bottom_input:      //手动输入
                    Intent intent = new Intent(getActivity(), AllWearInputActivity2.class);
                    // The request code 3 used here is the value onActivityResult checks before
                    // querying the typed code.
                    startActivityForResult(intent, 3);
                    break;
                case R.id.bt_bottom_light:          //闪光灯开关

                    // Toggles the torch based on the last state applied. It needs an open camera,
                    // because setTorch reads its parameters.
                    if (flashOn) {
                        setTorch(false);
                    } else {
                        setTorch(true);
                    }
                    break;
                case R.id.bt_bottom_ok:
                    // Moves on only after at least one lookup has been accepted, since earMarks is
                    // null or empty until then. Otherwise it shows a prompt.
                    if (earMarks != null && earMarks.size() > 0) {
                        Intent intent1 = new Intent(getActivity(),
                                ChoiceEarMarkActivity2.class);
                        intent1.putStringArrayListExtra("Eartagfragment_earMark", earMarks);
                        intent1.putExtra("Eartagfragment_group", packageCode);
                        Bundle bundle = getArguments();
                        intent1.putExtra("type", 0);
                        intent1.putExtra("AccountID", bundle.getString("AccountID"));
                        intent1.putExtra("insId", bundle.getString("insId"));
                        intent1.putExtra("insuredqty", bundle.getInt("insuredqty", -1));
                        intent1.putExtra("fenpei", bundle.getInt("fenpei", -1));
                        intent1.putExtra("insuredname", bundle.getString("insuredname"));
                        getActivity().startActivity(intent1);
                        getActivity().finish();

                    } else {
                        DialogUtil.showBottomTip(getActivity(), "请添加耳标");
                    }
                    break;

                default:
                    break;

            }

        }
    }
}
