// Stand-in for Google's CameraView sample library (com.google.android.cameraview.CameraView, not served): a preview surface driven by the framework camera (android.hardware.Camera) that hands each JPEG taken to its callbacks.
package com.google.android.cameraview;

import android.content.Context;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.FrameLayout;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

public class CameraView extends FrameLayout implements SurfaceHolder.Callback {
    private static final String[] FLASH_MODES = {Camera.Parameters.FLASH_MODE_OFF, Camera.Parameters.FLASH_MODE_ON,
            Camera.Parameters.FLASH_MODE_TORCH, Camera.Parameters.FLASH_MODE_AUTO, Camera.Parameters.FLASH_MODE_RED_EYE};

    private final SurfaceView surface;
    private final List<a_2> callbacks = new ArrayList<>();
    private Camera camera;
    private int facing;
    private int flash = 3;

    /** Camera events: a picture taken, the camera opened, the camera closed. */
    public abstract static class a_2 {
        public void a(CameraView cameraView, byte[] data) {
        }

        public void a(CameraView cameraView) {
        }

        public void b(CameraView cameraView) {
        }
    }

    public CameraView(Context context, AttributeSet attrs) {
        super(context, attrs);
        surface = new SurfaceView(context);
        surface.getHolder().addCallback(this);
        addView(surface, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
    }

    public void a(a_2 callback) {
        callbacks.add(callback);
    }

    /** Opens the camera facing the chosen way and starts the preview. */
    public void a() {
        // Only the framework Camera is used here; Google's CameraView uses Camera2 on API 21 and
        // later and also sets display orientation, aspect ratio and auto-focus, which this stub
        // skips.
        try {
            Camera.CameraInfo info = new Camera.CameraInfo();
            for (int id = 0; id < Camera.getNumberOfCameras() && camera == null; id++) {
                Camera.getCameraInfo(id, info);
                if (info.facing == facing) camera = Camera.open(id);
            }
            if (camera == null) camera = Camera.open();
        } catch (RuntimeException e) {
            camera = null;
        }
        if (camera == null) return;
        setFlash(flash);
        startPreview();
        for (a_2 callback : callbacks) callback.a(this);
    }

    public void b() {
        if (camera == null) return;
        camera.stopPreview();
        camera.release();
        camera = null;
        for (a_2 callback : callbacks) callback.b(this);
    }

    public boolean c() {
        return camera != null;
    }

    /** Takes a picture; a camera that gives no JPEG bytes (an emulated one) is answered with a blank 640x480 JPEG. */
    public void d() {
        if (camera == null) return;
        camera.takePicture(null, null, (data, taken) -> {
            // The blank substitute exists only in this stub; Google's library passes the camera's
            // bytes on as they come.
            if (data == null || data.length == 0) data = blankJpeg();
            for (a_2 callback : callbacks) callback.a(this, data);
            taken.startPreview();
        });
    }

    public void setFlash(int flash) {
        this.flash = flash;
        if (camera == null) return;
        Camera.Parameters parameters = camera.getParameters();
        List<String> supported = parameters.getSupportedFlashModes();
        if (supported != null && supported.contains(FLASH_MODES[flash])) {
            parameters.setFlashMode(FLASH_MODES[flash]);
            camera.setParameters(parameters);
        }
    }

    public int getFacing() {
        return facing;
    }

    public void setFacing(int facing) {
        if (this.facing == facing) return;
        this.facing = facing;
        if (camera != null) {
            b();
            a();
        }
    }

    private void startPreview() {
        try {
            camera.setPreviewDisplay(surface.getHolder());
        } catch (IOException ignored) {
        }
        camera.startPreview();
    }

    private static byte[] blankJpeg() {
        Bitmap bitmap = Bitmap.createBitmap(640, 480, Bitmap.Config.ARGB_8888);
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        return out.toByteArray();
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        if (camera != null) startPreview();
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
    }
}
