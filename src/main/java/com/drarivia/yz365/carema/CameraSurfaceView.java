/*
 * SurfaceView that ties a CameraProxy to the life of its surface. The callback registered in the
 * constructor opens the camera and starts the preview on each new surface, and releases the camera
 * when the surface is destroyed; size changes are ignored.
 */
package com.drarivia.yz365.carema;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** Camera preview surface: the camera opens with the surface and is released with it. */
public class CameraSurfaceView extends SurfaceView implements SurfaceHolder.Callback {

    private final CameraProxy cameraProxy;

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
        // The cast requires an Activity context; inflating this view with any other Context throws
        // ClassCastException.
        cameraProxy = new CameraProxy((Activity) context);
        getHolder().addCallback(this);
    }

    public CameraProxy getCameraProxy() {
        return cameraProxy;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        cameraProxy.openCamera();
        cameraProxy.startPreview(holder);
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        cameraProxy.releaseCamera();
    }
}
