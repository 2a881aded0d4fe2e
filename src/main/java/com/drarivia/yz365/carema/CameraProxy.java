/*
 * Wraps one android.hardware.Camera for a capture screen and keeps its orientation state in step
 * with the device. openCamera opens the camera at cameraId and configures it: flash off,
 * continuous focus, NV21 preview, JPEG output and 4:3 preview and picture sizes. It then sets the
 * display orientation from the window rotation and starts an orientation listener. Callers then
 * pass a surface holder to startPreview, and releaseCamera undoes all of it. While the listener is
 * on, it keeps pictureRotation matching the device tilt for getPictureRotation, and focusAtPoint
 * reuses displayOrientation to map taps into focus areas.
 */
package com.drarivia.yz365.carema;

import android.app.Activity;
import android.graphics.ImageFormat;
import android.graphics.Matrix;
import android.graphics.Rect;
import android.graphics.RectF;
import android.hardware.Camera;
import android.util.Log;
import android.view.OrientationEventListener;
import android.view.Surface;
import android.view.SurfaceHolder;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * Implements the autofocus callback so focusAtPoint can pass this object to camera.autoFocus.
 */
public class CameraProxy implements Camera.AutoFocusCallback {
    private Activity activity;
    private Camera camera;
    /**
     * Filled by openCamera; its facing and orientation drive every rotation and mirroring
     * calculation below.
     */
    private Camera.CameraInfo cameraInfo = new Camera.CameraInfo();
    /**
     * Camera index, starting at the constant's value 0; switchCamera flips it between 0 and 1.
     */
    private int cameraId = Camera.CameraInfo.CAMERA_FACING_BACK;
    private int previewWidth = 1440;
    private int previewHeight = 1080;
    /**
     * Evaluated once from the initial 1440x1080 values, giving 0.75, and never recomputed, so
     * chooseBestSize always looks for 4:3 sizes even after previewWidth changes.
     */
    private float previewAspectRatio = 1f * previewHeight / previewWidth;
    /**
     * Degrees a captured JPEG must be turned, kept current by updateRotation and read through
     * getPictureRotation.
     */
    private int pictureRotation = 0;
    /**
     * Set by applyDisplayOrientation and reused by focusAtPoint to undo the preview rotation.
     */
    private int displayOrientation = 0;
    /**
     * Public so the activity can read it and request the opposite state.
     */
    public boolean flashEnabled = false;

    private Camera.Parameters cameraParameters;

    private OrientationEventListener orientationListener;

    public CameraProxy(Activity activity) {
        this.activity = activity;
        // Reports device tilt in degrees; it is enabled in openCamera and disabled in
        // releaseCamera, so pictureRotation only changes while a camera is open.
        orientationListener = new OrientationEventListener(this.activity) {
            @Override
            public void onOrientationChanged(int orientation) {
                Log.d("CameraProxy", "onOrientationChanged: orientation: " + orientation);
                updateRotation(orientation);
            }
        };
    }

    /**
     * The order matters: cameraInfo must be filled before applyDisplayOrientation and
     * updateRotation read facing and orientation, and the parameters must be set before any
     * preview starts.
     */
    public void openCamera() {
        Log.d("CameraProxy", "openCamera cameraId: " + cameraId);
        camera = Camera.open(cameraId);
        Camera.getCameraInfo(cameraId, cameraInfo);

        initCameraConfig();
        applyDisplayOrientation();
        Log.d("CameraProxy", "openCamera enable mOrientationEventListener");
        orientationListener.enable();
    }

    /**
     * Uses torch mode, so the light stays on continuously rather than firing with the shot; with
     * no open camera the flag is just reset to false.
     */
    public void setFlashEnabled(boolean enabled) {
        if (camera != null) {
            if (enabled) {
                Camera.Parameters params = camera.getParameters();
                params.setFlashMode(Camera.Parameters.FLASH_MODE_TORCH);
                camera.setParameters(params);
                flashEnabled = true;
            } else {
                Camera.Parameters params = camera.getParameters();
                params.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                camera.setParameters(params);
                flashEnabled = false;
            }
        } else {
            flashEnabled = false;
        }
    }

    /**
     * The preview callback is cleared and the preview stopped before release, and the field is
     * nulled so the null checks elsewhere skip the released camera. The listener is disabled even
     * when no camera was open.
     */
    public void releaseCamera() {
        if (camera != null) {
            Log.v("CameraProxy", "releaseCamera");
            camera.setPreviewCallback(null);
            camera.stopPreview();
            camera.release();
            camera = null;
        }

        orientationListener.disable();
    }

    /**
     * An IOException from attaching the surface is only printed, and startPreview is still called.
     */
    public void startPreview(SurfaceHolder holder) {
        if (camera != null) {
            Log.v("CameraProxy", "startPreview");
            try {
                camera.setPreviewDisplay(holder);
            } catch (IOException e) {
                e.printStackTrace();
            }
            camera.startPreview();
        }
    }

    public boolean isFrontFacing() {
        return cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT;
    }

    /**
     * Every setting goes into one Parameters object that is applied once at the end.
     */
    private void initCameraConfig() {
        Log.v("CameraProxy", "initConfig");
        try {
            cameraParameters = camera.getParameters();

            // flash mode
            List<String> supportedFlashModes = cameraParameters.getSupportedFlashModes();
            if (supportedFlashModes != null) {
                if (supportedFlashModes.contains(Camera.Parameters.FLASH_MODE_OFF)) {
                    cameraParameters.setFlashMode(Camera.Parameters.FLASH_MODE_OFF);
                }
            }

            // 照相时的对焦模式
            List<String> focusModes = cameraParameters.getSupportedFocusModes();
            // Each matching mode overwrites the previous choice, so whichever continuous mode
            // appears last in the supported list wins.
            for (String mode : focusModes) {
                if (mode.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO)) {
                    cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_VIDEO);
                } else if (mode.contains(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE)) {
                    cameraParameters.setFocusMode(Camera.Parameters.FOCUS_MODE_CONTINUOUS_PICTURE);
                }
            }

            cameraParameters.setPreviewFormat(ImageFormat.NV21);

            // 照片格式为jpeg
            cameraParameters.setPictureFormat(ImageFormat.JPEG);

            cameraParameters.setExposureCompensation(0); // 曝光补偿

            // 相机预览尺寸设定
            Camera.Size optimalPreviewSize = chooseBestSize(cameraParameters.getSupportedPreviewSizes());
            previewWidth = optimalPreviewSize.width;
            previewHeight = optimalPreviewSize.height;

            cameraParameters.setPreviewSize(previewWidth, previewHeight);
            Log.d("CameraProxy", "previewWidth: " + previewWidth + ", previewHeight: " + previewHeight);

            // By now previewWidth holds the chosen preview width, so the picture size is the 4:3
            // size closest in width to the preview.
            Camera.Size optimaPictureSize = chooseBestSize(cameraParameters.getSupportedPictureSizes());
            cameraParameters.setPictureSize(optimaPictureSize.width, optimaPictureSize.height);
            Log.d("CameraProxy", "pictureWidth: " + optimaPictureSize.width + ", pictureHeight: " + optimaPictureSize.height);

            camera.setParameters(cameraParameters);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Looks for the size whose height equals width times 0.75 and whose width is nearest
     * previewWidth, and returns at once on an exact width match. For example, with previewWidth
     * 1440, 1280x960 matches with offset 160, but 1440x1080 returns immediately; 1920x1080 never
     * matches.
     */
    private Camera.Size chooseBestSize(List<Camera.Size> sizes) {
        int minOffset = Integer.MAX_VALUE;
        int bestIndex = 0;
        for (int i = 0; i < sizes.size(); i++) {
            Camera.Size currentSize = sizes.get(i);
            Log.v("CameraProxy", "SupportedPreviewSize, width: " + currentSize.width + ", height: " + currentSize.height);
            // Exact float equality, so only sizes whose height is exactly three quarters of the
            // width count.
            if (currentSize.width * previewAspectRatio == currentSize.height) {
                int offset = Math.abs(previewWidth - currentSize.width);
                if (offset == 0) {
                    return currentSize;
                } else if (minOffset > offset) {
                    minOffset = offset;
                    bestIndex = i;
                }
            }
        }
        // If no size matched, bestIndex is still 0, so the first listed size is used.
        return sizes.get(bestIndex);
    }

    /**
     * Combines the window rotation with the sensor mounting angle. For example, a back sensor at
     * 90 with the display at 0 gives (90 - 0 + 360) % 360 = 90.
     */
    private void applyDisplayOrientation() {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        int degrees = 0;
        switch (rotation) {
            case Surface.ROTATION_0: degrees = 0; break;
            case Surface.ROTATION_90: degrees = 90; break;
            case Surface.ROTATION_180: degrees = 180; break;
            case Surface.ROTATION_270: degrees = 270; break;
        }

        int result;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            result = (cameraInfo.orientation + degrees) % 360;
            // Front previews are mirrored, so the sum is reversed: a front sensor at 270 with the
            // display at 0 gives 270, then (360 - 270) % 360 = 90.
            result = (360 - result) % 360;
        } else {
            result = (cameraInfo.orientation - degrees + 360) % 360;
        }
        displayOrientation = result;
        camera.setDisplayOrientation(result);
    }

    /**
     * Turns a raw device tilt into the JPEG rotation; ORIENTATION_UNKNOWN, reported when the
     * device lies flat, keeps the previous value.
     */
    private void updateRotation(int rotation) {
        if (rotation == OrientationEventListener.ORIENTATION_UNKNOWN) {
            return;
        }

        // Rounds to the nearest quarter turn with integer division: 30 gives 75 / 90 * 90 = 0, 50
        // gives 90 and 350 gives 360. A back sensor at 90 with tilt 360 then yields (90 + 360) %
        // 360 = 90.
        rotation = (rotation + 45) / 90 * 90;
        int newRotation = 0;
        if (cameraInfo.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            newRotation = (cameraInfo.orientation - rotation + 360) % 360;
        } else {
            newRotation = (cameraInfo.orientation + rotation) % 360;
        }

        Log.d("CameraProxy", "picture rotation: " + newRotation);
        pictureRotation = newRotation;
    }

    /**
     * For the front camera this first forces a tilt of 360, so the result is always (orientation -
     * 360 + 360) % 360, the sensor angle itself, whatever the device tilt.
     */
    public int getPictureRotation() {
        if (isFrontFacing()) {
            updateRotation(360);
        }

        return pictureRotation;
    }

    public void takePicture(Camera.PictureCallback callback) {
        camera.takePicture(null, null, callback);
    }

    /**
     * Camera ids 0 and 1 are toggled with XOR. Preview is not restarted here; the caller must call
     * startPreview again.
     */
    public void switchCamera() {
        cameraId = cameraId ^ 1;
        releaseCamera();
        openCamera();
    }

    /**
     * Taps are mapped only if the camera supports focus areas; either way any running focus is
     * cancelled and a new autofocus started. For example, on a 1080-wide screen, rectW is 1080 >>
     * 3 = 135.
     */
    public void focusAtPoint(int x, int y, int screenWidth, int screenHeight) {
        Log.v("CameraProxy", "touch point (" + x + ", " + y + ")");
        if (camera == null) return;

        Camera.Parameters parameters = camera.getParameters();
        if (parameters.getMaxNumFocusAreas() > 0) {
            List<Camera.Area> focusAreas = new ArrayList<Camera.Area>();
            int rectW = Math.min(screenWidth, screenHeight) >> 3;

            // Maps screen pixels to camera area coordinates -1000..1000 around a square of
            // half-width rectW (an eighth of the shorter side), undoing the display rotation and
            // front mirroring. For example, a 1080x2160 portrait screen tapped at (540,1080) gives
            // rectW 135 and, for a back sensor at 90, the area (-125,-250,125,250).
            Matrix matrix = new Matrix();
            matrix.setScale(isFrontFacing() ? -1 : 1, 1);
            matrix.postRotate(displayOrientation);
            matrix.postScale(screenWidth / 2000f, screenHeight / 2000f);
            matrix.postTranslate(screenWidth / 2f, screenHeight / 2f);
            matrix.invert(matrix);
            RectF areaRect = new RectF(x - rectW, y - rectW, x + rectW, y + rectW);
            matrix.mapRect(areaRect);
            int left = Math.round(areaRect.left);
            int top = Math.round(areaRect.top);
            int right = Math.round(areaRect.right);
            int bottom = Math.round(areaRect.bottom);

            // Each edge is clamped only on the side it can overflow, keeping the area inside the
            // camera's -1000..1000 range.
            if (left < -1000) left = -1000;
            if (top < -1000) top = -1000;
            if (right > 1000) right = 1000;
            if (bottom > 1000) bottom = 1000;

            Log.d("CameraProxy", "focus area (" + left + ", " + top + ", " + right + ", " + bottom + ")");

            Rect focusRect = new Rect(left, top, right, bottom);
            // Area weights run from 1 to 1000; with a single area the weight only needs to be in
            // that range.
            Camera.Area focusArea = new Camera.Area(focusRect, 600);
            focusAreas.add(focusArea);
            parameters.setFocusAreas(focusAreas);
        }

        try {
            // Cancelling first stops any focus sweep already running before the new areas are
            // applied and focusing restarts.
            camera.cancelAutoFocus();
            camera.setParameters(parameters);
            camera.autoFocus(this);

        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void adjustZoom(boolean increase) {
        // Works on the camera's current parameters. Zoom stays within 0..maxZoom.
        if (cameraParameters.isZoomSupported()) {
            // The cached copy is replaced with the camera's current parameters, so the write-back
            // keeps the flash mode and focus areas set elsewhere. Each call moves the zoom by one
            // index.
            cameraParameters = camera.getParameters();
            int maxZoom = cameraParameters.getMaxZoom();
            int currentZoom = cameraParameters.getZoom();
            if (increase && currentZoom < maxZoom) {
                currentZoom++;
            } else if (!increase && currentZoom > 0) {
                currentZoom--;
            }

            Log.d("CameraProxy", "handleZoom: zoom: " + currentZoom);
            cameraParameters.setZoom(currentZoom);
            camera.setParameters(cameraParameters);
        } else {
            Log.i("CameraProxy", "zoom not supported");
        }
    }

    public int getPreviewWidth() {
        return previewWidth;
    }

    public int getPreviewHeight() {
        return previewHeight;
    }

    /**
     * Only logs the result; nothing waits on focus before a picture is taken.
     */
    @Override
    public void onAutoFocus(boolean success, Camera camera) {
        Log.d("CameraProxy", "onAutoFocus: " + success);
    }
}
