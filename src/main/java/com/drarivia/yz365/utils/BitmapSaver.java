/*
 * Writes a bitmap as a JPEG at quality 100 to the path, replacing any file there; failures are
 * printed and swallowed, so the caller gets no signal.
 */
package com.drarivia.yz365.utils;

import android.graphics.Bitmap;

import java.io.FileOutputStream;

public class BitmapSaver {
    public static void save(Bitmap bitmap, String path) {
        try (FileOutputStream out = new FileOutputStream(path)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
