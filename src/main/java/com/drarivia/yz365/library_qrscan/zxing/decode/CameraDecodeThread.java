/*
 * Runs frame decoding on its own background thread with a Looper, so decode work stays off the UI
 * thread and goes through a DecodeHandler built from ZXing hints. The constructor picks the
 * allowed barcode formats from the mode and registers a callback that passes each candidate result
 * point to the zoom strategy singleton. Callers start the thread and then call getHandler, which
 * blocks on a latch until run has created the handler.
 */
package com.drarivia.yz365.library_qrscan.zxing.decode;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import com.google.zxing.DecodeHintType;
import com.google.zxing.ResultPoint;
import com.google.zxing.ResultPointCallback;
import com.drarivia.yz365.library_qrscan.listener.IZXingActivity;
import com.drarivia.yz365.library_qrscan.zxing.camera.CameraZoomStrategy;

import java.util.ArrayList;
import java.util.Collection;
import java.util.EnumMap;
import java.util.Map;
import java.util.concurrent.CountDownLatch;

public class CameraDecodeThread extends Thread {

    /**
     * The switch below matches these exact values only, so a mode other than these three leaves
     * the format list empty.
     */
    public static final int BARCODE_MODE = 0x100;       //条形码
    public static final int QRCODE_MODE = 0x200;        //二维码
    public static final int ALL_MODE = 0x300;           //混合条形码/二维码
    public static final String BARCODE_BITMAP = "barcode_bitmap";

    private IZXingActivity zxingActivity;
    private final Activity activity;
    private final Map<DecodeHintType, Object> hints;
    private Handler handler;
    /**
     * run counts this down once, right after handler is assigned, so a caller past await in
     * getHandler sees the assigned handler.
     */
    private final CountDownLatch handlerInitLatch;

    public CameraDecodeThread(IZXingActivity zxingActivity, int mode) {
        this.zxingActivity = zxingActivity;
        activity = zxingActivity.getActivity();
        handlerInitLatch = new CountDownLatch(1);

        hints = new EnumMap<>(DecodeHintType.class);
        Collection decodeFormats = new ArrayList<>();
        switch (mode) {
            case BARCODE_MODE:
                decodeFormats.addAll(DecodeFormatManager.getBarCodeFormats());
                break;
            case QRCODE_MODE:
                decodeFormats.addAll(DecodeFormatManager.getQrCodeFormats());
                break;
            case ALL_MODE:
                decodeFormats.addAll(DecodeFormatManager.getBarCodeFormats());
                decodeFormats.addAll(DecodeFormatManager.getQrCodeFormats());
                break;
        }
        hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);

        hints.put(DecodeHintType.NEED_RESULT_POINT_CALLBACK,
                new ResultPointCallback() {
                    @Override
                    public void foundPossibleResultPoint(ResultPoint point) {
                        // ZXing calls this during decoding for each candidate result point it
                        // finds.
                        CameraZoomStrategy.getInstance().findPossiblePoint(point);
                    }
                });
    }

    public Handler getHandler() {
        try {
            // Waits until run has counted down; an interrupt ends the wait early, and the method
            // may then return null.
            handlerInitLatch.await();
        } catch (InterruptedException ie) {
        }
        return handler;
    }

    @Override
    public void run() {
        // A Handler binds to the current thread's Looper, so prepare must come before the
        // DecodeHandler is created; loop then blocks this thread and handles messages.
        Looper.prepare();
        handler = new DecodeHandler(zxingActivity, hints);
        handlerInitLatch.countDown();
        Looper.loop();
    }
}
