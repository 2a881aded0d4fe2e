/*
 * Builds a new path for a camera photo and offers screen-width and dp-to-pixel helpers. The three
 * create methods return the same kind of file, and both dp methods defer to
 * CoordinateUtils.dip2px.
 */
package com.drarivia.yz365.SelectorPhoto;

import android.content.Context;
import android.os.Environment;

import com.drarivia.yz365.utils.CoordinateUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 拍照输出文件与屏幕尺寸工具
 */
public class PhotoFileHelper {
    public static File createImageFile(Context context) {
        // The external pictures directory is null when shared storage is unavailable, so the
        // internal files directory is the fallback.
        File dir = context.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        if (dir == null) {
            dir = context.getFilesDir();
        }
        dir.mkdirs();
        // The millisecond timestamp keeps two photos taken in the same second apart; only the path
        // is built here, and the file itself is not created.
        return new File(dir, "IMG_" + new SimpleDateFormat("yyyyMMdd_HHmmss_SSS").format(new Date()) + ".jpg");
    }

    public static File createPhotoFile(Context context) { return createImageFile(context); }

    public static File createCameraFile(Context context) { return createImageFile(context); }

    public static int getScreenWidth(Context context) {
        return context.getResources().getDisplayMetrics().widthPixels;
    }

    public static int dpToPx(Context context, float dp) { return CoordinateUtils.dip2px(context, dp); }

    public static int dip2px(Context context, float dp) { return CoordinateUtils.dip2px(context, dp); }
}
