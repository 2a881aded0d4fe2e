package com.drarivia.yz365.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.media.ExifInterface;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.TextUtils;

import com.drarivia.yz365.utils.luban.CompressListener;

import java.io.File;
import java.io.FileOutputStream;
import java.util.ArrayList;
import java.util.List;

/**
 * 照片/签名水印: 文字绘制在图片左下角(单号在左上角), 图片长边缩至1920以内, 另存为JPEG
 */
public class WatermarkUtils {
    private static String farmName = "";

    // ---- drawing and files ----

    private static String lonLat(String location) {
        if (location != null && location.contains(",")) {
            String[] parts = location.split(",");
            return "经度：" + parts[0] + "\n纬度：" + (parts.length > 1 ? parts[1] : "");
        }
        return location;
    }

    private static Bitmap drawLines(Bitmap source, String... lines) {
        return drawLines(false, source, lines);
    }

    private static Bitmap drawLines(boolean top, Bitmap source, String... lines) {
        List<String> texts = new ArrayList<>();
        for (String line : lines) {
            if (!TextUtils.isEmpty(line)) {
                texts.add(line);
            }
        }
        Bitmap bitmap = compressBitmap(source).copy(Bitmap.Config.ARGB_8888, true);
        if (texts.isEmpty()) {
            return bitmap;
        }
        TextPaint paint = new TextPaint();
        paint.setColor(Color.WHITE);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        paint.setAntiAlias(true);
        paint.setTextSize(Math.max(12, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 30));
        StaticLayout layout = new StaticLayout(TextUtils.join("\n", texts), paint, Math.max(1, bitmap.getWidth() - 20), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true);
        Canvas canvas = new Canvas(bitmap);
        canvas.translate(10, top ? 10 : Math.max(0, bitmap.getHeight() - layout.getHeight() - 10));
        layout.draw(canvas);
        return bitmap;
    }

    private static Bitmap decode(String path) {
        Bitmap bitmap = BitmapFactory.decodeFile(path);
        if (bitmap == null) {
            throw new IllegalArgumentException("not an image: " + path);
        }
        return rotateBitmap(readPictureDegree(path), bitmap);
    }

    // Saves next to the yz365 photos as wm_<time>.jpg.
    private static File save(Bitmap bitmap) {
        File file = new File(FileUtils.getYz365Dir(), "wm_" + System.currentTimeMillis() + "_" + (int) (Math.random() * 1000) + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 80, out);
        } catch (Exception e) {
            throw new RuntimeException(e);
        }
        return file;
    }

    private static File stampFile(String path, String... lines) {
        return save(drawLines(decode(path), lines));
    }

    // ---- photo with time, location, organisation (and the farm name set before) ----

    public static File addWatermark(String path, String time, String location, String org, String ouType) {
        return stampFile(path, time, lonLat(location), TextUtils.isEmpty(farmName) ? "" : "场户:" + farmName, org);
    }

    public static File addWatermarkToFile(String path, String time, String location, String org, String ouType) { return addWatermark(path, time, location, org, ouType); }

    public static File watermarkFile(String path, String time, String location, String org, String ouType) { return addWatermark(path, time, location, org, ouType); }

    public static File addImageWatermark(String path, String time, String location, String org, String ouType) { return addWatermark(path, time, location, org, ouType); }

    public static File addPhotoWatermark(String path, String time, String location, String org, String ouType) { return addWatermark(path, time, location, org, ouType); }

    public static File addWatermark(String path, double longitude, double latitude, String user, String address) {
        return stampFile(path, DateUtils2.getCurrentTime(), lonLat(longitude + "," + latitude), address, "操作人:" + user);
    }

    // Earmark photo: location, earmark, place or organisation, taken now.
    public static File addWatermark(String path, String location, String earmark, String place) {
        return stampFile(path, "耳标号:" + earmark, lonLat(location), "拍照时间:" + DateUtils2.getCurrentTime(), place);
    }

    public static void setFarmName(String name) {
        farmName = name == null ? "" : name;
    }

    public static void processName(String name) { setFarmName(name); }

    public static void formatName(String name) { setFarmName(name); }

    public static void prepareWatermark(String name) { setFarmName(name); }

    public static String prepareName(String name) {
        setFarmName(name);
        return farmName;
    }

    // ---- signatures: label and time, location, extra lines ----

    public static Bitmap addWatermark(Bitmap bitmap, String time, String location, String extra1, String label, String extra2) {
        return drawLines(bitmap, TextUtils.isEmpty(label) ? time : label + "：" + time, lonLat(location), extra1, extra2);
    }

    public static Bitmap addTextWatermark(Bitmap bitmap, String time, String location, String extra1, String label, String extra2) { return addWatermark(bitmap, time, location, extra1, label, extra2); }

    public static Bitmap drawWatermark(Bitmap bitmap, String time, String location, String extra1, String label, String extra2) { return addWatermark(bitmap, time, location, extra1, label, extra2); }

    public static Bitmap addWatermark(Bitmap bitmap, String location, String extra, String time) {
        return drawLines(bitmap, time, lonLat(location), extra);
    }

    public static Bitmap addWatermark(Bitmap bitmap, String text) {
        return drawLines(bitmap, text);
    }

    public static Bitmap addWatermark(Bitmap bitmap) {
        return drawLines(bitmap);
    }

    // ---- survey photos: bill, source and time, place, farm, earmark, surveyor ----

    public static Bitmap drawWatermark(Bitmap bitmap, String time, String location, String address, String name, String insurType, boolean isIns, String earmark, String user) {
        return drawLines(bitmap, time, "场户:" + name, address, lonLat(location), TextUtils.isEmpty(earmark) ? "" : "耳标号:" + earmark, "查勘员:" + user);
    }

    public static Bitmap createStamp(Bitmap bitmap, String time, String location, String address, String name, String insurType, boolean isIns, String earmark, String user) {
        return drawWatermark(bitmap, time, location, address, name, insurType, isIns, earmark, user);
    }

    public static Bitmap drawBillCode(Bitmap bitmap, String billCode) {
        return drawLines(true, bitmap, "单号:" + billCode);
    }

    public static Bitmap drawInfo(Bitmap bitmap, String billCode) { return drawBillCode(bitmap, billCode); }

    public static void addWatermark(String billCode, String path, String time, String location, String name, String address, String insurType, boolean isIns, String earmark, String user, CompressListener listener) {
        listener.onStart();
        try {
            Bitmap stamped = drawWatermark(decode(path), time, location, address, name, insurType, isIns, earmark, user);
            listener.onSuccess(save(TextUtils.isEmpty(billCode) ? stamped : drawBillCode(stamped, billCode)));
        } catch (Exception e) {
            listener.onError(e);
        }
    }

    public static void compressWithWatermark(String billCode, String path, String time, String location, String name, String address, String insurType, boolean isIns, String earmark, String user, CompressListener listener) {
        addWatermark(billCode, path, time, location, name, address, insurType, isIns, earmark, user, listener);
    }

    // ---- a file made smaller, with an optional text, as a new path ----

    public static String compressImage(String path, String text) {
        return stampFile(path, text).getAbsolutePath();
    }

    public static String processImage(String path, String text) { return compressImage(path, text); }

    public static String prepareImage(String path, String text) { return compressImage(path, text); }

    public static String addFileWatermark(String path, String text) { return compressImage(path, text); }

    public static String applyWatermark(String path, String text) { return compressImage(path, text); }

    public static String watermarkedPath(String path, String text) { return compressImage(path, text); }

    // ---- bitmaps: long side at most 1920 px ----

    public static Bitmap compressBitmap(Bitmap bitmap) {
        int longSide = Math.max(bitmap.getWidth(), bitmap.getHeight());
        if (longSide <= 1920) {
            return bitmap;
        }
        float scale = 1920f / longSide;
        return Bitmap.createScaledBitmap(bitmap, Math.round(bitmap.getWidth() * scale), Math.round(bitmap.getHeight() * scale), true);
    }

    public static Bitmap compressImage(Bitmap bitmap) { return compressBitmap(bitmap); }

    public static Bitmap processBitmap(Bitmap bitmap) { return compressBitmap(bitmap); }

    public static Bitmap toBitmap(Bitmap bitmap) { return compressBitmap(bitmap); }

    public static Bitmap adjustBitmap(Bitmap bitmap) { return compressBitmap(bitmap); }

    public static Bitmap applyStamp(Bitmap bitmap) { return compressBitmap(bitmap); }

    public static Bitmap saveBitmap(Bitmap bitmap) { return compressBitmap(bitmap); }

    public static Bitmap addLogoWatermark(Bitmap bitmap) { return compressBitmap(bitmap); }

    public static Bitmap finishBitmap(Bitmap bitmap) { return compressBitmap(bitmap); }

    public static Bitmap finishWatermark(Bitmap bitmap) { return compressBitmap(bitmap); }

    public static Bitmap stampWatermark(Bitmap bitmap) { return compressBitmap(bitmap); }

    public static Bitmap prepareBitmap(Bitmap bitmap) { return compressBitmap(bitmap); }

    public static Bitmap scaleBitmap(Bitmap bitmap) { return compressBitmap(bitmap); }

    public static Bitmap fixOrientation(Bitmap bitmap) { return compressBitmap(bitmap); }

    // ---- orientation ----

    public static int readPictureDegree(String path) {
        try {
            switch (new ExifInterface(path).getAttributeInt(ExifInterface.TAG_ORIENTATION, ExifInterface.ORIENTATION_NORMAL)) {
                case ExifInterface.ORIENTATION_ROTATE_90:
                    return 90;
                case ExifInterface.ORIENTATION_ROTATE_180:
                    return 180;
                case ExifInterface.ORIENTATION_ROTATE_270:
                    return 270;
                default:
                    return 0;
            }
        } catch (Exception e) {
            return 0;
        }
    }

    public static Bitmap rotateBitmap(int degree, Bitmap bitmap) {
        if (degree == 0 || bitmap == null) {
            return bitmap;
        }
        Matrix matrix = new Matrix();
        matrix.postRotate(degree);
        return Bitmap.createBitmap(bitmap, 0, 0, bitmap.getWidth(), bitmap.getHeight(), matrix, true);
    }
}
