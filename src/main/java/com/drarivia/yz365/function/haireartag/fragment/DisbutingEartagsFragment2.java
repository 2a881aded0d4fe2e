/*
 * Scans a code from the camera preview and accepts only text of the form "prefix;value" whose
 * second part contains "-", then opens ChoiceBoxActivity2 with that trimmed second part and this
 * fragment's arguments. Opening the surface starts the camera and an autofocus loop. Each
 * successful focus delivers one frame to onPreviewFrame, which decodes the centre region through
 * BoxCodeParser and reports to scanCallback. A rejected or failed decode restarts preview and
 * focus, so scanning continues until a code is accepted or the user chooses manual entry. Pausing
 * releases the camera and resuming reopens it when the surface is still valid.
 */
package com.drarivia.yz365.function.haireartag.fragment;

import android.Manifest;
import android.app.Service;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.os.Bundle;
import android.os.Vibrator;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.ButterKnife;

import com.drarivia.yz365.R;
import com.drarivia.yz365.function.haireartag.activity.ChoiceBoxActivity2;
import com.drarivia.yz365.function.haireartag.activity.ManualActivity22;
import com.drarivia.yz365.utils.BoxCodeParser;
import com.drarivia.yz365.utils.DialogUtil;
import com.drarivia.yz365.view.ViewfinderView;

import java.util.List;

public class DisbutingEartagsFragment2 extends Fragment implements SurfaceHolder.Callback, Camera.PreviewCallback {

    private SurfaceView surfaceView;
    private ViewfinderView viewfinderView;
    private TextView tipText;
    private LinearLayout okLayout;
    private LinearLayout changeLayout;
    private Button inputButton;
    private Button lightButton;

    private SurfaceHolder surfaceHolder;
    /**
     * Non-null only between a successful surfaceCreated and the release in onPause or the setup
     * failure path.
     */
    private Camera camera;

    /**
     * Both sizes are read again from the camera on each frame rather than cached from setup.
     */
    private int previewHeight;
    private int previewWidth;
    /**
     * Tracks whether the torch was last switched on, so the light button can toggle and a
     * successful scan can switch it off.
     */
    private boolean torchOn = false;
    /**
     * Set once focus has been started and cleared after a successful scan.
     */
    private boolean autoFocusStarted = false;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Same layout as the sibling scanner; only the result check and manual type differ.
        View view = inflater.inflate(R.layout.activity_allotment_earmark_box2, container, false);
        ButterKnife.bind(this, view);
        surfaceView = (SurfaceView) view.findViewById(R.id.sf_allotment);
        viewfinderView = (ViewfinderView) view.findViewById(R.id.vfv_allotment);
        tipText = (TextView) view.findViewById(R.id.tv_tip_allotment);
        okLayout = (LinearLayout) view.findViewById(R.id.ll_bottom_ok);
        changeLayout = (LinearLayout) view.findViewById(R.id.ll_bottom_change);
        inputButton = (Button) view.findViewById(R.id.bt_bottom_input);
        lightButton = (Button) view.findViewById(R.id.bt_bottom_light);
        // initViews depends on surfaceView and both bottom layouts having been found above.
        initViews();
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Listeners are attached after the view exists, so the buttons found in onCreateView are
        // non-null here.
        ButtonClickListener buttonClickListener = new ButtonClickListener();
        inputButton.setOnClickListener(buttonClickListener);
        lightButton.setOnClickListener(buttonClickListener);
    }

    private void initViews() {

        // Runs before the camera is opened, but the grant arrives later through
        // onRequestPermissionsResult.
        requestAppPermissions();

        surfaceHolder = surfaceView.getHolder();
        // surfaceCreated is invoked through this registration once the surface is ready.
        surfaceHolder.addCallback(this);

        // 隐藏底部布局
        okLayout.setVisibility(View.GONE);
        changeLayout.setVisibility(View.GONE);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        try {
            // Opens camera id 0; a failure is only logged and leaves camera null.
            camera = Camera.open(0);
        } catch (Exception e) {
            Log.i("qwe",e.toString());
            return;
        }
        try {

            Camera.Parameters param = camera.getParameters();
            camera.setPreviewDisplay(surfaceHolder);
            // A preview size must exceed 500x400 and stay under 1300x1000; each accepted size
            // becomes the new floor, so 640x480 then 1280x720 is chosen from 640x480, 1280x720,
            // 1920x1080.
            int width = 500;
            int height = 400;
            boolean found = false;
            List<Camera.Size> list = param.getSupportedPreviewSizes();
            // Each accepted size raises the floor, so the result is the last entry that beats the
            // running best. For 640x480, 1280x720, 1920x1080 it takes 640x480, then 1280x720, and
            // rejects 1920x1080. If none is taken, the camera's current preview size is kept.
            if (list.size() > 1) {
                for (int i = 0; i < list.size(); i++) {
                    if (list.get(i).width > width && list.get(i).height > height && list.get(i).width < 1300 && list.get(i).height < 1000) {
                        width = list.get(i).width;
                        height = list.get(i).height;
                        found = true;
                    }
                }
            }
            if (found) {
                param.setPreviewSize(width, height);
            }
            // Frames arrive in NV21, the format passed on to the decoder.
            param.setPreviewFormat(ImageFormat.NV21);
            camera.setParameters(param);
            camera.setDisplayOrientation(90);
        } catch (Exception e) {
            // Releasing on failure keeps the camera from staying open without a preview.
            if (camera != null) {
                camera.release();
                camera = null;
            }
            return;
        }

        camera.startPreview();

        // Either branch issues autoFocus, which starts the scan cycle.
        if (!autoFocusStarted) {
            camera.startPreview();
            camera.autoFocus(autoFocusCallback);
            autoFocusStarted = true;
        } else {
            camera.autoFocus(autoFocusCallback);
        }
        autoFocusStarted = true;
    }

    /**
     * Callback the decoder uses to report the text found in a frame or a failure.
     */
    BoxCodeParser.BoxCodeCallback scanCallback = new BoxCodeParser.BoxCodeCallback() {

        @Override
        public void onSuccess(String code) {
            // Vibrates, turns the torch off if on, and stops focus and preview before checking the
            // text.
            vibrate13();
            if (torchOn) {
                setTorch(false);
            }
            Log.i("qwe",code);

            camera.cancelAutoFocus();
            camera.stopPreview();
            autoFocusStarted = false;

            handleScanResult(code);
        }

        @Override
        public void onError() {
            // No code found: focusing again leads to another single frame being decoded.
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        }

    };

    private void handleScanResult(String code) {
        // Accepts only text with exactly two ";"-separated parts whose second contains "-".
        // "B;12-34" yields "12-34"; "12-34", "a;b;c-d" and "a;bc" are rejected. "a;" splits to one
        // part, since trailing empty strings are dropped.
        if (code.contains(";")) {
            if (code.split(";").length == 2) {
                if (code.split(";")[1].contains("-")) {
                    Intent intent = new Intent(getActivity(), ChoiceBoxActivity2.class);
                    Bundle bundle = getArguments();
                    intent.putExtra("AccountID", bundle.getString("AccountID"));
                    intent.putExtra("insId", bundle.getString("insId"));
                    // The second part is trimmed, so "B; 12-34 " passes "12-34".
                    intent.putExtra("result", code.split(";")[1].trim());
                    intent.putExtra("insuredqty", bundle.getInt("insuredqty", -1));
                    // Missing insuredqty or fenpei values are forwarded as -1.
                    intent.putExtra("fenpei", bundle.getInt("fenpei", -1));
                    intent.putExtra("insuredname", bundle.getString("insuredname"));
                    startActivity(intent);
                    // The host activity is finished after the next screen starts.
                    getActivity().finish();
                } else {
                    // Every rejection branch restarts preview and focus because onSuccess stopped
                    // them.
                    DialogUtil.showBottomTip(getActivity(), "\u60a8\u626b\u63cf\u7684\u6eaf\u6e90\u7801\u4e0d\u662f\u7bb1\u53f7");
                    camera.startPreview();
                    camera.cancelAutoFocus();
                    camera.autoFocus(autoFocusCallback);
                }
            } else {
                DialogUtil.showBottomTip(getActivity(), "\u60a8\u626b\u63cf\u7684\u6eaf\u6e90\u7801\u4e0d\u662f\u7bb1\u53f7");
                camera.startPreview();
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        } else {
            DialogUtil.showBottomTip(getActivity(), "\u60a8\u626b\u63cf\u7684\u6eaf\u6e90\u7801\u4e0d\u662f\u7bb1\u53f7");
            camera.startPreview();
            camera.cancelAutoFocus();
            camera.autoFocus(autoFocusCallback);
        }
    }


    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {

        previewHeight = camera.getParameters().getPreviewSize().height;
        previewWidth = camera.getParameters().getPreviewSize().width;

        // Decodes the centre half of the frame: for 1280x720 the region starts at (320, 180) and
        // is 640x360. Height precedes width in the argument order.
        BoxCodeParser.decodeAndDispatch(data, previewHeight, previewWidth,
                previewWidth / 4, previewHeight / 4, previewWidth / 2,
                previewHeight / 2, scanCallback);
    }

    /**
     * A successful focus requests exactly one frame for onPreviewFrame; a failed one cancels and
     * refocuses immediately, repeating until focus succeeds.
     */
    private Camera.AutoFocusCallback autoFocusCallback = new Camera.AutoFocusCallback() {

        @Override
        public void onAutoFocus(boolean success, Camera camera) {
            if (success) {
                camera.setOneShotPreviewCallback(DisbutingEartagsFragment2.this);
            } else {
                camera.cancelAutoFocus();
                camera.autoFocus(autoFocusCallback);
            }
        }
    };

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    @Override
    public void onResume() {
        super.onResume();

        // With a camera still open only preview and focus restart; otherwise the camera is
        // reopened here if the surface remains valid, or later by the surface callback.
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

            // Clearing the preview callback, stopping and releasing happen in that order, and
            // camera becomes null so onResume reopens it.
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
     * Writes FLASH_MODE_TORCH or FLASH_MODE_OFF into fresh parameters and updates torchOn; needs
     * an open camera.
     */
    public void setTorch(boolean newSetting) {
        if (newSetting) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
            camera.setParameters(parameters);
            torchOn = true;
        } else {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
            torchOn = false;
        }
    }

    /**
     * Handles manual entry, which hands the same arguments to ManualActivity22, and the torch
     * toggle.
     */
    private class ButtonClickListener implements View.OnClickListener {

        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.bt_bottom_input:
                    Intent intent = new Intent(getActivity(), ManualActivity22.class);
                    Bundle bundle = getArguments();
                    // Type 1 marks manual entry from this scanner; the sibling fragment sends 0.
                    intent.putExtra("type", 1);
                    intent.putExtra("AccountID",bundle.getString("AccountID"));
                    intent.putExtra("insId",bundle.getString("insId"));
                    intent.putExtra("insuredqty",bundle.getInt("insuredqty",-1));
                    intent.putExtra("fenpei",bundle.getInt("fenpei",-1));
                    intent.putExtra("insuredname",bundle.getString("insuredname"));
                    startActivity(intent);
                    getActivity().finish();
                    break;
                case R.id.bt_bottom_light:
                    if (torchOn) {
                        setTorch(false);
                    } else {
                        setTorch(true);
                    }
                    break;
                default:
                    break;
            }
        }
    }

    // 震动0.3秒
    public void vibrate13() {
        // Pattern is 0 ms wait then 300 ms on, played once because the repeat index is -1.
        long[] pattern = {0, 300};
        ((Vibrator) getActivity().getSystemService(Service.VIBRATOR_SERVICE)).vibrate(pattern, -1);
    }

    /**
     * Checks camera, then write storage, then read storage, and requests only the first one
     * missing; grants for codes 0 and 1 call this again to continue the chain.
     */
    public void requestAppPermissions() {
        //进行权限请求
        if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.CAMERA)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.CAMERA},
                    0);
        } else if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.WRITE_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE},
                    1);
        } else if (ContextCompat.checkSelfPermission(getActivity(),
                Manifest.permission.READ_EXTERNAL_STORAGE)
                != PackageManager.PERMISSION_GRANTED) {
            requestPermissions(
                    new String[]{Manifest.permission.READ_EXTERNAL_STORAGE},
                    2);
        }
    }
    @Override
    public void onRequestPermissionsResult(int requestCode,
                                           @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Denial of code 0 or 1 shows a toast and finishes the activity; a grant moves on to the
        // next permission. Code 2 falls to default with no action.
        switch (requestCode) {
            case 0: {
                if (grantResults.length == 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "\u672a\u83b7\u5f97\u4f7f\u7528\u76f8\u673a\u7684\u6743\u9650\uff0c\u7a0b\u5e8f\u5c06\u9000\u51fa",
                            Toast.LENGTH_LONG).show();
                    getActivity().finish();
                } else {
                    requestAppPermissions();
                }
                break;
            }
            case 1: {
                if (grantResults.length == 0
                        || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                    Toast.makeText(getActivity(), "\u672a\u83b7\u5f97\u8bfb\u53d6\u5b58\u50a8\u5361\u7684\u6743\u9650\uff0c\u7a0b\u5e8f\u5c06\u9000\u51fa",
                            Toast.LENGTH_LONG).show();
                    getActivity().finish();
                } else {
                    requestAppPermissions();
                }
                break;
            }
            default: {
                break;
            }
        }
    }

}
