/*
 * SurfaceView with no camera of its own: openCamera and closeCamera forward to the shared
 * CameraManager2 instance, and getSurfaceHolder exposes the holder that a caller passes to its
 * startPreview.
 */
package com.drarivia.yz365.lengthMeasure;

import android.content.Context;
import android.util.AttributeSet;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

/** Preview surface of the body-length camera; the camera itself is CameraManager2's. */
public class CameraSurfaceView extends SurfaceView {

    public CameraSurfaceView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void openCamera() {
        CameraManager2.getInstance().openCamera();
    }

    public void closeCamera() {
        CameraManager2.getInstance().closeCamera();
    }

    public SurfaceHolder getSurfaceHolder() {
        return getHolder();
    }
}
