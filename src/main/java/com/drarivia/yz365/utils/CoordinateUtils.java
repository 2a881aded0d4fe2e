/*
 * Rounds coordinates to six decimal places through formatCoordinate, which all the other double
 * methods call. Also converts dp to pixels and reads the screen's pixel size and aspect ratio from
 * the display metrics.
 */
package com.drarivia.yz365.utils;

import android.content.Context;
import android.graphics.Point;
import android.util.DisplayMetrics;

import java.math.BigDecimal;

/**
 * 经纬度保留6位小数; dp与屏幕尺寸换算
 */
public class CoordinateUtils {
    public static double formatCoordinate(double value) {
        // Rounds half up on the double's exact binary value: 116.3974129 gives 116.397413.
        return new BigDecimal(value).setScale(6, BigDecimal.ROUND_HALF_UP).doubleValue();
    }

    public static double convert(double value) { return formatCoordinate(value); }

    public static double format(double value) { return formatCoordinate(value); }

    public static double round(double value) { return formatCoordinate(value); }

    public static double convertCoordinate(double value) { return formatCoordinate(value); }

    public static double normalize(double value) { return formatCoordinate(value); }

    public static double toCoordinate(double value) { return formatCoordinate(value); }

    public static double roundCoordinate(double value) { return formatCoordinate(value); }

    public static double formatDecimal(double value) { return formatCoordinate(value); }

    public static int dip2px(Context context, float dp) {
        // Adding 0.5 before truncating rounds positive results to the nearest pixel: 10 dp at
        // density 2.75 is 27.5 + 0.5, which gives 28 px.
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    public static int dp2px(Context context, float dp) { return dip2px(context, dp); }

    public static int dpToPx(Context context, float dp) { return dip2px(context, dp); }

    public static Point getScreenSize(Context context) {
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        return new Point(dm.widthPixels, dm.heightPixels);
    }

    public static float getScreenRatio(Context context) {
        Point size = getScreenSize(context);
        // Divides the long side by the short side, so both orientations give the same value: 1080
        // × 2340 gives about 2.17.
        return (float) Math.max(size.x, size.y) / Math.min(size.x, size.y);
    }
}
