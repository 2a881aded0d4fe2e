/*
 * Holds one android.hardware.Camera for the whole process; init creates the holder, and get or
 * getInstance fetch it. openDriver opens and configures the camera and binds it to a surface.
 * startPreview and stopPreview record the preview state in previewing, and requestPreviewFrame
 * arms a one-shot callback that posts a single frame to the given handler. The expected order is
 * init, openDriver, startPreview, then repeated requestPreviewFrame calls; closeDriver stops
 * everything and releases the camera.
 */
package com.drarivia.yz365.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Camera of the zxing scan screens (one for the app): opens android.hardware.Camera, shows the
 * preview in portrait and hands single NV21 preview frames to the decode handler.
 */
public final class CameraManager2 {

    /**
     * Static, so the camera state outlives any one scan screen; init does not use its Context.
     */
    private static CameraManager2 cameraManager;

    private Camera camera;
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;

    /** One-shot: each requested frame goes to the handler as (what, width, height, NV21 bytes). */
    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            // The handler is cleared before sending, so a frame arriving after stopPreview is
            // dropped and each frame needs a new requestPreviewFrame.
            Handler handler = previewHandler;
            previewHandler = null;
            if (handler != null && data != null) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                // arg1 and arg2 carry the width and height from the current parameters, which
                // DecodeHandler needs to wrap the raw bytes.
                handler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
            }
        }
    };

    public static void init(Context context) {
        if (cameraManager == null) {
            cameraManager = new CameraManager2();
        }
    }

    public static CameraManager2 get() {
        return cameraManager;
    }

    public static CameraManager2 getInstance() {
        return cameraManager;
    }

    public void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            // Camera.open with no argument returns the first back-facing camera, or null when the
            // device has none, which is why the result is checked.
            camera = Camera.open();
            if (camera == null) {
                throw new IOException("no camera");
            }
            // Rotates only the displayed preview by 90 degrees for portrait; the frame bytes stay
            // in sensor orientation.
            camera.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // Continuous focus is set only where it is supported; otherwise the camera keeps its
            // default focus mode.
            if (parameters.getSupportedFocusModes() != null && parameters.getSupportedFocusModes().contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                parameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                camera.setParameters(parameters);
            }
        }
        // Runs on every call, so a camera that is already open is rebound to the new surface
        // holder.
        camera.setPreviewDisplay(holder);
    }

    public void closeDriver() {
        if (camera != null) {
            // The preview stops before release, and stopPreview also drops any pending frame
            // handler.
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public void stopPreview() {
        if (camera != null && previewing) {
            // Cancels a requested frame so that none arrives after the preview stops.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
        previewHandler = null;
    }

    /** The next preview frame is sent to handler with the given what. */
    public void requestPreviewFrame(Handler handler, int message) {
        // Does nothing when no preview is running, and then no message is ever posted;
        // CaptureActivityHandler starts the preview before its first request.
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = message;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /** The open camera, or null. */
    public Camera getCamera() {
        return camera;
    }

    public boolean isPreviewing() {
        return previewing;
    }

    /**
     * All five light methods go through setTorch; closeLight, offLight and turnOffFlash behave
     * identically.
     */
    public void openLight() {
        setTorch(true);
    }

    public void closeLight() {
        setTorch(false);
    }

    public void offLight() {
        setTorch(false);
    }

    public void turnOnFlash() {
        setTorch(true);
    }

    public void turnOffFlash() {
        setTorch(false);
    }

    /**
     * Reads, changes and writes back the parameters, and does nothing when no camera is open.
     */
    private void setTorch(boolean on) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(on ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }
}
