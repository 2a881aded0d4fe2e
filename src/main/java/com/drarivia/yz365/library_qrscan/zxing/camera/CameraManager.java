/*
 * Calls go in order: openDriver with a holder, startPreview, then requestPreviewFrame each time
 * the decoder wants a frame; stopPreview and closeDriver undo them. Each request arms a one-shot
 * callback that delivers a single frame and clears its target, so frames flow only as fast as they
 * are requested. The Camera lives in a static field shared by every instance.
 */
package com.drarivia.yz365.library_qrscan.zxing.camera;

import android.content.Context;
import android.hardware.Camera;
import android.os.Handler;
import android.view.SurfaceHolder;

import java.io.IOException;

/**
 * Camera of the library_qrscan scan screen: android.hardware.Camera shown in portrait, handing
 * single NV21 preview frames to the decode thread.
 */
public class CameraManager {

    private static Camera camera;
    private boolean previewing;
    private Handler previewHandler;
    private int previewMessage;

    private final Camera.PreviewCallback previewCallback = new Camera.PreviewCallback() {
        @Override
        public void onPreviewFrame(byte[] data, Camera camera) {
            Handler handler = previewHandler;
            // Clearing the target before sending limits each request to one message, even if
            // another frame callback arrives.
            previewHandler = null;
            if (handler != null && data != null) {
                Camera.Size size = camera.getParameters().getPreviewSize();
                // arg1 and arg2 carry the preview width and height, and obj carries the frame
                // bytes.
                handler.obtainMessage(previewMessage, size.width, size.height, data).sendToTarget();
            }
        }
    };

    public CameraManager(Context context) {
    }

    public static Camera getCamera() {
        return camera;
    }

    public synchronized void openDriver(SurfaceHolder holder) throws IOException {
        if (camera == null) {
            camera = Camera.open();
            // Camera.open returns null when the device has no back-facing camera, and that case is
            // reported as an IOException.
            if (camera == null) {
                throw new IOException("no camera");
            }
            camera.setDisplayOrientation(90);
        }
        // The display is set on every call, so calling again with a new holder reuses an already
        // open camera.
        camera.setPreviewDisplay(holder);
    }

    public synchronized boolean isOpen() {
        return camera != null;
    }

    public synchronized void closeDriver() {
        if (camera != null) {
            stopPreview();
            camera.release();
            camera = null;
        }
    }

    public synchronized void startPreview() {
        if (camera != null && !previewing) {
            camera.startPreview();
            previewing = true;
        }
    }

    public synchronized void stopPreview() {
        if (camera != null && previewing) {
            // The one-shot callback is removed before stopping, so no frame is delivered after the
            // stop.
            camera.setOneShotPreviewCallback(null);
            camera.stopPreview();
            previewing = false;
        }
        // The target is dropped in every case, so a stop also cancels any pending frame request.
        previewHandler = null;
    }

    /** The next preview frame goes to handler as (message, width, height, NV21 bytes). */
    public synchronized void requestPreviewFrame(Handler handler, int message) {
        // Ignored unless the preview is running, so a request made before startPreview or after
        // stopPreview sends nothing.
        if (camera != null && previewing) {
            previewHandler = handler;
            previewMessage = message;
            camera.setOneShotPreviewCallback(previewCallback);
        }
    }

    /** Preview size, in the camera's (landscape) orientation. */
    public Camera.Size getCameraResolution() {
        // Reads camera directly, so it needs an open camera.
        return camera.getParameters().getPreviewSize();
    }

    public void enableFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
    }

    public void disableFlash() {
        setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
    }

    private synchronized void setFlashMode(String mode) {
        if (camera != null) {
            Camera.Parameters parameters = camera.getParameters();
            parameters.setFlashMode(mode);
            camera.setParameters(parameters);
        }
    }
}
