// Stand-in for the native earmark reader sl.bar.Decode (not served): reads the earmark code from the camera frame with zxing (sl.ZxingFrame); "" when none is found.
package sl.bar;

import sl.ZxingFrame;

public class Decode {
    /** The frame's two sides come first (callers pass them in either order); the reader's frame tuning values are not needed by zxing. */
    public static String GetYUVNumber(byte[] data, int side1, int side2, int frameWidth, int frameInner, int frameOuter, int n) {
        String text = ZxingFrame.read(data, side1, side2);
        return text == null ? "" : text.trim();
    }
}
