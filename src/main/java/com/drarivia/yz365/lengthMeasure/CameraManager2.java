/*
 * One shared instance owns the android.hardware.Camera. The usual order is openCamera, then
 * startPreview with a holder, then toggleFlash or capture while the camera is open, and
 * closeCamera or release at the end. Every public call is synchronized on the instance.
 * notifyReady runs from both openCamera and setCallback, so whichever comes last triggers
 * onCameraReady.
 */
package com.drarivia.yz365.lengthMeasure;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.graphics.Point;
import android.hardware.Camera;
import android.os.Handler;
import android.os.Looper;
import android.view.SurfaceHolder;

import com.drarivia.yz365.utils.FileUtils;

import java.io.IOException;
import java.util.List;

/**
 * Photo camera for body-length measuring, shown in portrait. When the camera is open and a
 * callback is set, the callback's onCameraReady runs on the main thread. A capture saves the
 * whole upright picture with FileUtils.saveBitmap and then sends 0 (saved) or 3 (not saved) to
 * the given handler.
 */
public final class CameraManager2 {

    public interface CameraCallback {
        void onCameraReady();
    }

    private static final CameraManager2 INSTANCE = new CameraManager2();

    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private Camera camera;
    private CameraCallback callback;
    /**
     * The torch state is kept here rather than read back from the camera, and closing the camera
     * leaves it unchanged.
     */
    private boolean flashOn;

    public static CameraManager2 getInstance() {
        return INSTANCE;
    }

    public synchronized void openCamera() {
        if (camera == null) {
            camera = Camera.open();
            // 90 degrees turns the sensor's landscape preview upright on a portrait screen.
            camera.setDisplayOrientation(90);
        }
        // Runs even when the camera was already open, so every call repeats onCameraReady.
        notifyReady();
    }

    public synchronized void closeCamera() {
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            // Nulling the field lets a later openCamera open the camera again.
            camera = null;
        }
    }

    public synchronized void release() {
        closeCamera();
        // Dropping the callback keeps a later openCamera from calling into a screen that has
        // released the camera.
        callback = null;
    }

    public synchronized void setCallback(CameraCallback callback) {
        this.callback = callback;
        notifyReady();
    }

    private void notifyReady() {
        // The callback is copied into a local so the posted Runnable calls the one set now, even
        // if setCallback or release changes the field before the post runs.
        final CameraCallback cb = callback;
        if (camera != null && cb != null) {
            mainHandler.post(new Runnable() {
                @Override
                public void run() {
                    cb.onCameraReady();
                }
            });
        }
    }

    /** Starts the preview on holder with preview and picture sizes closest to the screen ratio (long side / short side). */
    public synchronized void startPreview(SurfaceHolder holder, float screenRatio) {
        if (camera == null) {
            // Before openCamera this does nothing.
            return;
        }
        Camera.Parameters parameters = camera.getParameters();
        // With screenRatio 1.778 (1920x1080), the sizes 1920x1080 and 1280x720 both differ by
        // about 0, so the wider 1920x1080 wins; 1600x1200 differs by 0.444 and loses.
        Camera.Size preview = closest(parameters.getSupportedPreviewSizes(), screenRatio);
        Camera.Size picture = closest(parameters.getSupportedPictureSizes(), screenRatio);
        if (preview != null) {
            parameters.setPreviewSize(preview.width, preview.height);
        }
        if (picture != null) {
            parameters.setPictureSize(picture.width, picture.height);
        }
        camera.setParameters(parameters);
        try {
            camera.setPreviewDisplay(holder);
        } catch (IOException e) {
            // If the surface cannot be attached, the preview is not started and the error is
            // dropped.
            return;
        }
        camera.startPreview();
    }

    /** The largest size whose ratio is closest to ratio. */
    private static Camera.Size closest(List<Camera.Size> sizes, float ratio) {
        Camera.Size best = null;
        float bestDiff = Float.MAX_VALUE;
        if (sizes != null) {
            for (Camera.Size size : sizes) {
                float diff = Math.abs((float) size.width / size.height - ratio);
                // A diff within 0.01 of the best counts as a tie, and ties go to the wider size.
                // On the first size bestDiff is Float.MAX_VALUE, so the first clause holds and
                // best is set before best.width is ever read.
                if (diff < bestDiff - 0.01f || (Math.abs(diff - bestDiff) <= 0.01f && size.width > best.width)) {
                    best = size;
                    bestDiff = diff;
                }
            }
        }
        return best;
    }

    /** Picture size in portrait: x is the short side, y the long side. */
    public synchronized Point getPictureSize() {
        // Reads camera directly, so it needs an open camera; for a 4000x3000 picture it returns
        // Point(3000, 4000).
        Camera.Size size = camera.getParameters().getPictureSize();
        return new Point(Math.min(size.width, size.height), Math.max(size.width, size.height));
    }

    public synchronized void toggleFlash() {
        if (camera != null) {
            flashOn = !flashOn;
            Camera.Parameters parameters = camera.getParameters();
            // TORCH keeps the light on continuously instead of firing only at capture.
            parameters.setFlashMode(flashOn ? Camera.Parameters.FLASH_MODE_TORCH : Camera.Parameters.FLASH_MODE_OFF);
            camera.setParameters(parameters);
        }
    }

    /**
     * Takes a picture. frameWidth and frameHeight are the measuring box in picture pixels, which
     * the caller sends along with the photo, so the picture is saved whole.
     */
    public synchronized void capture(int frameWidth, int frameHeight, final Handler handler) {
        if (camera == null) {
            // With no camera the handler gets 3 at once, the same code as a failed save.
            handler.sendEmptyMessage(3);
            return;
        }
        camera.takePicture(null, null, new Camera.PictureCallback() {
            @Override
            public void onPictureTaken(final byte[] data, Camera camera) {
                // Decoding, rotating and saving run on a new thread instead of the camera's
                // callback thread.
                new Thread(new Runnable() {
                    @Override
                    public void run() {
                        Bitmap picture = data == null ? null : BitmapFactory.decodeByteArray(data, 0, data.length);
                        // Only landscape pictures are turned 90 degrees clockwise, so a 4000x3000
                        // capture becomes 3000x4000; a picture that is already taller than wide is
                        // saved as it is.
                        if (picture != null && picture.getWidth() > picture.getHeight()) {
                            Matrix matrix = new Matrix();
                            matrix.postRotate(90);
                            picture = Bitmap.createBitmap(picture, 0, 0, picture.getWidth(), picture.getHeight(), matrix, true);
                        }
                        // Sending 0 needs a decoded picture and saveBitmap returning true; a null
                        // byte array, a failed decode or a failed save all send 3.
                        handler.sendEmptyMessage(picture != null && FileUtils.saveBitmap(picture) ? 0 : 3);
                    }
                }).start();
            }
        });
    }
}
