/*
 * Zooms the camera in by one step when two successive finder points from the decoder lie close
 * together, using one shared instance that remembers the previous point.
 */
package com.drarivia.yz365.library_qrscan.zxing.camera;

import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.ResultPoint;

/**
 * Auto zoom: when zxing finds finder points close together (a small, far code), the camera zooms
 * in one step, up to a third of its range.
 */
public final class CameraZoomStrategy {

    private static final CameraZoomStrategy INSTANCE = new CameraZoomStrategy();
    private static final float NEAR_DISTANCE = 100f;

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private ResultPoint lastPoint;

    public static CameraZoomStrategy getInstance() {
        return INSTANCE;
    }

    /**
     * Compares the point with the previous one, then keeps it, so the first call never zooms. The
     * zoom is posted to the main looper, so the camera parameters always change on the main
     * thread.
     */
    public void findPossiblePoint(ResultPoint point) {
        ResultPoint last = lastPoint;
        lastPoint = point;
        if (last != null && ResultPoint.distance(last, point) < NEAR_DISTANCE) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    zoomIn();
                }
            });
        }
    }

    private void zoomIn() {
        Camera camera = CameraManager.getCamera();
        if (camera == null) {
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // This uses integer division. With a max zoom of 30 the limit is 10, so each call adds one
        // step until zoom reaches 10; a max below 3 gives 0 and no zoom at all.
        if (parameters.isZoomSupported() && parameters.getZoom() < parameters.getMaxZoom() / 3) {
            parameters.setZoom(parameters.getZoom() + 1);
            camera.setParameters(parameters);
        }
    }
}
