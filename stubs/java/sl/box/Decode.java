// Stand-in for the native box-label reader sl.box.Decode (not served): reads the box code from the camera frame with zxing (sl.ZxingFrame) and returns its comma-separated fields ("version,type,..."); "0,0" (type 0) when none is found.
package sl.box;

import sl.ZxingFrame;

public class Decode {
    /** The frame's two sides, then the window (left, top, width, height) to look in first; the whole frame is tried after. */
    public static String GetBoxCode(byte[] data, int side1, int side2, int left, int top, int width, int height) {
        String text = ZxingFrame.read(data, side1, side2, left, top, width, height);
        if (text == null) text = ZxingFrame.read(data, side2, side1, left, top, width, height);
        if (text == null) text = ZxingFrame.read(data, side1, side2);
        return text == null || text.trim().length() < 3 ? "0,0" : text.trim();
    }
}
