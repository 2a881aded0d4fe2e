/*
 * Receives camera preview frames. Each frame is measured with the camera's current preview size,
 * passed with fixed frame settings to Decode.GetYUVNumber, and then passed to
 * ImageUtils.yuvToBitmap. The surface callbacks are empty.
 */
package com.drarivia.yz365.demo.picture;

import android.content.Context;
import android.hardware.Camera;
import android.hardware.camera2.CameraManager;
import android.os.Bundle;
import android.os.Message;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.view.SurfaceHolder;

import com.drarivia.yz365.utils.ImageUtils;

import sl.bar.Decode;

public class PictureDemo extends AppCompatActivity implements Camera.PreviewCallback, SurfaceHolder.Callback {


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Message msg =new Message();
        Bundle bundle =msg.getData();

        CameraManager cameraManager = (CameraManager) this.getSystemService(Context.CAMERA_SERVICE);
    }

    @Override
    public void onPreviewFrame(byte[] data, Camera camera) {
        // The preview size is read from the camera's parameters on every frame, so it tracks any
        // size change made between frames.
        int previewHeight = camera.getParameters().getPreviewSize().height;
        int previewWidth = camera.getParameters().getPreviewSize().width;
        // These fixed settings go to the decoder as they are and, unlike the width and height, do
        // not follow the preview size.
        int FrameWidth=400;
        int FrameInner=240;
        int FrameOutter=480;
        int N=480;
        Decode.GetYUVNumber(data,previewWidth,previewHeight,FrameWidth,FrameInner,FrameOutter,N);
        ImageUtils.yuvToBitmap(data,previewHeight,previewWidth);
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {

    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int width, int height) {

    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {

    }
}
