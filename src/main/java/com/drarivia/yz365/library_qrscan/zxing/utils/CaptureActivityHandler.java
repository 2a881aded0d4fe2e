/*
 * Drives scanning from the main thread. The constructor starts the decode thread and the preview,
 * each frame is then requested for the decode thread's handler, and its DECODE_SUCCEEDED or
 * DECODE_FAILED answer comes back here.
 */
package com.drarivia.yz365.library_qrscan.zxing.utils;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Message;

import com.drarivia.yz365.library_qrscan.listener.IZXingActivity;
import com.drarivia.yz365.library_qrscan.zxing.camera.CameraManager;
import com.drarivia.yz365.library_qrscan.zxing.decode.CameraDecodeThread;
import com.google.zxing.Result;

/**
 * Runs a scan on the main thread: one preview frame at a time goes to the decode thread, a result
 * to the activity's handleDecode. Any message other than its own (R.id.restart_preview) restarts
 * the preview and decoding.
 */
public class CaptureActivityHandler extends Handler {

    /**
     * These message codes are shared with DecodeHandler.
     */
    public static final int DECODE = 1;
    public static final int DECODE_SUCCEEDED = 2;
    public static final int DECODE_FAILED = 3;
    public static final int QUIT = 4;

    private final IZXingActivity activity;
    private final CameraManager cameraManager;
    private final CameraDecodeThread decodeThread;
    /**
     * True while a frame-request chain is running, so a restart never starts a second chain; it is
     * cleared on success and on quit.
     */
    private boolean decoding;

    public CaptureActivityHandler(IZXingActivity activity, CameraManager cameraManager, int decodeMode) {
        this.activity = activity;
        this.cameraManager = cameraManager;
        decodeThread = new CameraDecodeThread(activity, decodeMode);
        // The thread starts before any frame is requested, because requestPreviewFrame targets its
        // handler.
        decodeThread.start();
        cameraManager.startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                decoding = false;
                // obj is the {Result, Bitmap} array that DecodeHandler builds.
                Object[] decoded = (Object[]) message.obj;
                activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
                break;
            case DECODE_FAILED:
                // The flag stays true; only the next frame is requested.
                cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
                break;
            default:
                restartPreviewAndDecode();
                break;
        }
    }

    private void restartPreviewAndDecode() {
        if (!decoding) {
            decoding = true;
            cameraManager.startPreview();
            cameraManager.requestPreviewFrame(decodeThread.getHandler(), DECODE);
        }
    }

    /**
     * Stops the preview first so no new frames go out, asks the decode thread to quit and waits at
     * most 500 ms for it. It then drops results already queued, so handleDecode is not called
     * after quitting.
     */
    public void quitSynchronously() {
        decoding = false;
        cameraManager.stopPreview();
        decodeThread.getHandler().sendEmptyMessage(QUIT);
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }
}
