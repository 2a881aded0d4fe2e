/*
 * Reads a photo's capture time and GPS position from its EXIF tags through ExifInterface, and
 * falls back to the file's modification time when no capture time is stored. Coordinates arrive as
 * degree/minute/second rational strings. getExifLatLng passes each one with its hemisphere letter
 * to parseDmsToDegrees, which turns malformed input into IllegalArgumentException so the caller
 * can substitute 0 for that axis. Failures are caught and logged, so callers get an empty or zero
 * result instead of an exception.
 */
package com.drarivia.yz365.utils;

import android.location.Location;
import android.media.ExifInterface;
import android.text.TextUtils;

import java.io.File;

public class ExifUtils {

    /**
     * 获取照片拍摄时间，无EXIF时间时取文件修改时间
     */
    public static String getExifDateTime(String imagePath) {
        // Stays empty when ExifInterface cannot open the path; if the tag is missing and the file
        // does not exist, the null from getAttribute is what gets returned.
        String datetime = "";
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            datetime = exifInterface.getAttribute(ExifInterface.TAG_DATETIME);
            if (TextUtils.isEmpty(datetime)) {
                File file = new File(imagePath);
                if (file.exists()) {
                    datetime = DateUtils.formatTimestamp(file.lastModified());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return datetime;
    }

    /**
     * 获取拍照时经纬度信息
     */
    public static double[] getExifLatLng(String imagePath) {
        float lat = 0.0f;
        float lng = 0.0f;
        try {
            ExifInterface exifInterface = new ExifInterface(imagePath);
            String latStr = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE);
            String latRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LATITUDE_REF);
            String lngStr = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE);
            String lngRef = exifInterface.getAttribute(ExifInterface.TAG_GPS_LONGITUDE_REF);
            // All four tags must be present, otherwise both coordinates stay 0.0.
            if (latStr != null && latRef != null && lngStr != null && lngRef != null) {
                try {
                    lat = parseDmsToDegrees(latStr, latRef);
                    // 纬度解析成功后才解析经度
                    try {
                        lng = parseDmsToDegrees(lngStr, lngRef);
                    } catch (IllegalArgumentException ex) {
                        lng = 0.0f;
                        ex.printStackTrace();
                    }
                } catch (IllegalArgumentException ex) {
                    lat = 0.0f;
                    ex.printStackTrace();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        // The float results are passed through a Location and read back as doubles, so the array
        // is {latitude, longitude}, with 0.0 standing for a value that was missing or unreadable.
        Location location = new Location("gps");
        location.setLatitude(lat);
        location.setLongitude(lng);

        return new double[]{location.getLatitude(), location.getLongitude()};
    }

    /**
     * 转换经纬度值
     *
     * @param stringDms  经纬度值(度分秒格式)
     * @param stringRefr 经纬度方向
     * @return
     */
    private static float parseDmsToDegrees(String stringDms, String stringRefr) {
        float degrees;
        try {
            String[] dms = stringDms.split(",");
            String[] deg = dms[0].split("/");
            double d = Double.parseDouble(deg[0].trim()) / Double.parseDouble(deg[1].trim());
            String[] min = dms[1].split("/");
            double m = Double.parseDouble(min[0].trim()) / Double.parseDouble(min[1].trim());
            String[] sec = dms[2].split("/");
            double s = Double.parseDouble(sec[0].trim()) / Double.parseDouble(sec[1].trim());
            // Example: "30/1,15/1,3000/100" gives d=30, m=15, s=30, so 30 + 15/60 + 30/3600 =
            // 30.258333; with reference "S" or "W" the sign flips to -30.258333.
            degrees = (float) (d + m / 60.0 + s / 3600.0);
            if (stringRefr.equals("S") || stringRefr.equals("W")) {
                degrees = -degrees;
            }
        } catch (NumberFormatException ex) {
            // Fewer than three comma parts, a part without '/' or a non-numeric part all end here
            // as IllegalArgumentException.
            throw new IllegalArgumentException();
        } catch (ArrayIndexOutOfBoundsException ex) {
            throw new IllegalArgumentException();
        }
        return degrees;
    }

}
