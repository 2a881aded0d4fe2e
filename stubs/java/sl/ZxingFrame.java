// Shared part of the sl.bar / sl.box stand-ins (native earmark and box-code readers, not served): reads a code from the luminance plane of a YUV camera frame with zxing.
package sl;

import com.google.zxing.BinaryBitmap;
import com.google.zxing.DecodeHintType;
import com.google.zxing.MultiFormatReader;
import com.google.zxing.NotFoundException;
import com.google.zxing.PlanarYUVLuminanceSource;
import com.google.zxing.common.HybridBinarizer;

import java.util.Collections;

public final class ZxingFrame {
    private ZxingFrame() {
    }

    /** The text in the window (left, top, width, height) of a frame given as width x height, or null. */
    public static String read(byte[] yuv, int width, int height, int left, int top, int cropWidth, int cropHeight) {
        if (width <= 0 || height <= 0 || (long) width * height > yuv.length) return null;
        if (left < 0 || top < 0 || cropWidth <= 0 || cropHeight <= 0 || left + cropWidth > width || top + cropHeight > height) return null;
        PlanarYUVLuminanceSource source = new PlanarYUVLuminanceSource(yuv, width, height, left, top, cropWidth, cropHeight, false);
        try {
            return new MultiFormatReader().decode(new BinaryBitmap(new HybridBinarizer(source)),
                    Collections.singletonMap(DecodeHintType.TRY_HARDER, Boolean.TRUE)).getText();
        } catch (NotFoundException e) {
            return null;
        }
    }

    /** The text anywhere in the frame; the callers pass its sides in either order, so both are tried. */
    public static String read(byte[] yuv, int side1, int side2) {
        String text = read(yuv, side2, side1, 0, 0, side2, side1);
        return text != null || side1 == side2 ? text : read(yuv, side1, side2, 0, 0, side1, side2);
    }
}
