/*
 * Decodes preview frames on the decode thread with one MultiFormatReader configured from the
 * hints. A DECODE message carries an NV21 frame whose luminance plane is rotated a quarter turn
 * and cropped before decoding. The outcome goes to whatever handler the activity returns at that
 * moment, and QUIT stops this thread's looper.
 */
package com.drarivia.yz365.library_qrscan.zxing.decode;

import android.graphics.Bitmap;
import android.graphics.Rect;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.drarivia.yz365.library_qrscan.listener.IZXingActivity;
import com.drarivia.yz365.library_qrscan.zxing.utils.CaptureActivityHandler;
import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.ReaderException;
import com.google.zxing.Result;
import com.google.zxing.common.HybridBinarizer;

import java.util.Map;

/**
 * Decode thread's handler: turns a landscape NV21 preview frame upright (the preview is shown in
 * portrait), crops it to the activity's crop rect and decodes it with zxing; the outcome goes to
 * the activity's handler.
 */
public class DecodeHandler extends Handler {

    private final IZXingActivity activity;
    private final MultiFormatReader reader = new MultiFormatReader();

    public DecodeHandler(IZXingActivity activity, Map<DecodeHintType, Object> hints) {
        this.activity = activity;
        reader.setHints(hints);
    }

    @Override
    public void handleMessage(Message message) {
        if (message.what == CaptureActivityHandler.QUIT) {
            Looper.myLooper().quit();
        } else if (message.what == CaptureActivityHandler.DECODE) {
            // arg1 and arg2 are the width and height of the unrotated frame.
            decode((byte[]) message.obj, message.arg1, message.arg2);
        }
    }

    private void decode(byte[] data, int width, int height) {
        // Only the first width*height bytes, the Y plane, are copied; the colour data after them
        // is ignored.
        byte[] upright = new byte[width * height];
        for (int y = 0; y < height; y++) {
            for (int x = 0; x < width; x++) {
                // Rotates clockwise: source pixel (x, y) lands in row x, column height-1-y of an
                // image that is height wide. With width 4 and height 3, pixel (0,0) goes to index
                // 2 and pixel (3,2) to index 9.
                upright[x * height + height - y - 1] = data[x + y * width];
            }
        }
        Rect rect = activity.getCropRect();
        // The crop is in rotated coordinates, so its right edge is bounded by height and its
        // bottom by width. A missing, empty or out-of-range rect falls back to the whole frame.
        if (rect == null || rect.isEmpty() || rect.left < 0 || rect.top < 0 || rect.right > height || rect.bottom > width) {
            rect = new Rect(0, 0, height, width);
        }
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(upright, height, width, rect.left, rect.top, rect.width(), rect.height(), false);
        Handler handler = activity.getHandler();
        try {
            Result result = reader.decodeWithState(new BinaryBitmap(new HybridBinarizer(source)));
            Bitmap barcode = Bitmap.createBitmap(source.renderThumbnail(), source.getThumbnailWidth(), source.getThumbnailHeight(), Bitmap.Config.ARGB_8888);
            if (handler != null) {
                handler.obtainMessage(CaptureActivityHandler.DECODE_SUCCEEDED, new Object[]{result, barcode}).sendToTarget();
            }
        } catch (ReaderException e) {
            if (handler != null) {
                handler.sendEmptyMessage(CaptureActivityHandler.DECODE_FAILED);
            }
        } finally {
            // Runs after success and failure alike, so no reader state carries over to the next
            // frame.
            reader.reset();
        }
    }
}
