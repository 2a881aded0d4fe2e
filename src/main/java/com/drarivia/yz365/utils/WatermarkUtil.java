package com.drarivia.yz365.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;

import java.io.File;
import java.io.FileOutputStream;
import java.util.List;

/**
 * AI点数图: 在每个识别中心点画带序号的圆点, 左上角写信息文字, 另存为JPEG
 */
public class WatermarkUtil {
    private static final WatermarkUtil instance = new WatermarkUtil();

    public static WatermarkUtil getInstance() {
        return instance;
    }

    public File createWatermarkedImage(Context context, String path, List<List<Integer>> centers, String text) {
        Bitmap bitmap = BitmapFactory.decodeFile(path).copy(Bitmap.Config.ARGB_8888, true);
        Canvas canvas = new Canvas(bitmap);
        float unit = Math.max(8, Math.min(bitmap.getWidth(), bitmap.getHeight()) / 60f);
        Paint dot = new Paint(Paint.ANTI_ALIAS_FLAG);
        dot.setColor(Color.RED);
        TextPaint paint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        paint.setColor(Color.WHITE);
        paint.setTextSize(unit * 1.5f);
        paint.setShadowLayer(2, 1, 1, Color.BLACK);
        for (int i = 0; i < centers.size(); i++) {
            List<Integer> c = centers.get(i);
            canvas.drawCircle(c.get(0), c.get(1), unit, dot);
            canvas.drawText(String.valueOf(i + 1), c.get(0) + unit, c.get(1) - unit, paint);
        }
        canvas.translate(unit, unit);
        new StaticLayout(text, paint, Math.max(1, bitmap.getWidth() - 2 * (int) unit), Layout.Alignment.ALIGN_NORMAL, 1.0F, 0.0F, true).draw(canvas);
        File file = new File(context.getExternalCacheDir() != null ? context.getExternalCacheDir() : context.getCacheDir(), "aiorc_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return file;
    }
}
