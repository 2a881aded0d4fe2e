package com.drarivia.yz365.utils;

import android.graphics.Bitmap;
import android.graphics.Canvas;

import com.google.zxing.BarcodeFormat;

import java.io.FileOutputStream;

public class QrCodeUtil {
    // Writes a QR code of the content (with the logo in its centre, if given) to path as PNG.
    public static boolean generateQrCode(String content, int width, int height, Bitmap logo, String path) {
        Bitmap qr = ImageUtils.createQrCode(content, BarcodeFormat.QR_CODE, width, height);
        if (qr == null) {
            return false;
        }
        if (logo != null) {
            Bitmap copy = qr.copy(Bitmap.Config.ARGB_8888, true);
            new Canvas(copy).drawBitmap(logo, (width - logo.getWidth()) / 2f, (height - logo.getHeight()) / 2f, null);
            qr = copy;
        }
        try (FileOutputStream out = new FileOutputStream(path)) {
            return qr.compress(Bitmap.CompressFormat.PNG, 100, out);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
    }
}
