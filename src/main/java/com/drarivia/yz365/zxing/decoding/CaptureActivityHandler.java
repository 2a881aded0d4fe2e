/*
 * Main-thread handler that drives decoding: it owns a decode thread whose DecodeHandler turns a
 * frame into a zxing Result. restartPreviewAndDecode asks CameraManager2 for a frame addressed to
 * the decode thread. A failure asks for the next frame, and a success stops the cycle until a
 * restart message arrives. The decoding flag carries the state between these steps and keeps at
 * most one cycle running. quitSynchronously has to be called before the camera is released.
 */
package com.drarivia.yz365.zxing.decoding;

import android.graphics.Bitmap;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.Looper;
import android.os.Message;

import com.drarivia.yz365.zxing.camera.CameraManager2;
import com.google.zxing.BarcodeFormat;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.EnumMap;
import java.util.Map;
import java.util.Vector;

/**
 * Runs a scan on the main thread: asks CameraManager2 for one preview frame at a time, has it
 * decoded by zxing on a decode thread and hands a result to the activity's handleDecode. Any
 * message other than its own (R.id.restart_preview, 8) restarts the preview and decoding.
 */
public final class CaptureActivityHandler extends Handler {

    /**
     * Private message codes; any other what that reaches handleMessage is treated as a restart.
     */
    private static final int DECODE = 1;
    private static final int DECODE_SUCCEEDED = 2;
    private static final int DECODE_FAILED = 3;

    private final CaptureCallback activity;
    private final HandlerThread decodeThread;
    private final Handler decodeHandler;
    /**
     * True from a restart until a success or quit; a second restart in the meantime does nothing.
     */
    private boolean decoding;

    public CaptureActivityHandler(CaptureCallback activity, Vector<BarcodeFormat> decodeFormats, String characterSet) {
        this.activity = activity;
        Map<DecodeHintType, Object> hints = new EnumMap<>(DecodeHintType.class);
        // Null or empty formats leave POSSIBLE_FORMATS unset, so MultiFormatReader tries every
        // format it supports.
        if (decodeFormats != null && !decodeFormats.isEmpty()) {
            hints.put(DecodeHintType.POSSIBLE_FORMATS, decodeFormats);
        }
        if (characterSet != null) {
            hints.put(DecodeHintType.CHARACTER_SET, characterSet);
        }
        decodeThread = new HandlerThread("decode");
        decodeThread.start();
        // The decode handler runs on the new thread's looper, so decoding never blocks the UI
        // thread.
        decodeHandler = new DecodeHandler(decodeThread.getLooper(), this, hints);
        // The preview has to be running before the first frame request, because the request is
        // ignored otherwise.
        CameraManager2.get().startPreview();
        restartPreviewAndDecode();
    }

    @Override
    public void handleMessage(Message message) {
        switch (message.what) {
            case DECODE_SUCCEEDED:
                // Cleared so that the activity's restart message can begin a new cycle.
                decoding = false;
                Object[] decoded = (Object[]) message.obj;
                // The result is at index 0 and the thumbnail at index 1, as DecodeHandler packs
                // them.
                activity.handleDecode((Result) decoded[0], (Bitmap) decoded[1]);
                break;
            case DECODE_FAILED:
                // Asks for the next frame without touching decoding, so the loop goes on until a
                // code is read.
                CameraManager2.get().requestPreviewFrame(decodeHandler, DECODE);
                break;
            default:
                restartPreviewAndDecode();
                break;
        }
    }

    private void restartPreviewAndDecode() {
        if (!decoding) {
            decoding = true;
            CameraManager2.get().startPreview();
            CameraManager2.get().requestPreviewFrame(decodeHandler, DECODE);
            activity.drawViewfinder();
        }
    }

    public void quitSynchronously() {
        decoding = false;
        CameraManager2.get().stopPreview();
        // quit drops pending decode messages, and join waits at most 500 ms for a decode that is
        // in progress.
        decodeThread.quit();
        try {
            decodeThread.join(500L);
        } catch (InterruptedException e) {
            // The interrupt status is restored rather than lost.
            Thread.currentThread().interrupt();
        }
        // Removes results posted before the thread stopped, so no decode reaches a paused
        // activity.
        removeMessages(DECODE_SUCCEEDED);
        removeMessages(DECODE_FAILED);
    }

    public void quit() {
        quitSynchronously();
    }

    /** Decodes one NV21 frame (obj, arg1 = width, arg2 = height) and answers the capture handler. */
    private static final class DecodeHandler extends Handler {
        private final Handler captureHandler;
        private final MultiFormatReader reader = new MultiFormatReader();

        DecodeHandler(Looper looper, Handler captureHandler, Map<DecodeHintType, Object> hints) {
            super(looper);
            this.captureHandler = captureHandler;
            reader.setHints(hints);
        }

        @Override
        public void handleMessage(Message message) {
            // The whole frame is the crop area: offsets 0,0 with full width and height, not
            // mirrored; only the leading Y plane of the NV21 bytes is read as luminance.
            PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource((byte[]) message.obj, message.arg1, message.arg2, 0, 0, message.arg1, message.arg2, false);
            try {
                Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
                // The thumbnail is a reduced grayscale copy of the frame.
                Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
                captureHandler.obtainMessage(DECODE_SUCCEEDED, new Object[]{result, barcode}).sendToTarget();
            } catch (ReaderException e) {
                // Not-found, checksum and format errors all arrive here as ReaderException
                // subclasses and lead to another frame request.
                captureHandler.sendEmptyMessage(DECODE_FAILED);
            } finally {
                // Resets the reader so that no state from decodeWithState carries over to the next
                // frame.
                reader.reset();
            }
        }
    }
}
