/*
 * Converts between dates as text and milliseconds, using the default time zone, with or without
 * hour and minute.
 */
package com.drarivia.yz365.view.datepicker;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 日期字符串与毫秒互转: yyyy-MM-dd, 带时间时 yyyy-MM-dd HH:mm
 */
public class DateFormatUtils {
    private static String pattern(boolean withTime) {
        return withTime ? "yyyy-MM-dd HH:mm" : "yyyy-MM-dd";
    }

    public static long parseDate(String date, boolean withTime) {
        try {
            // A new format per call keeps no shared state between callers.
            return new SimpleDateFormat(pattern(withTime)).parse(date).getTime();
        } catch (ParseException e) {
            // Text that does not match the pattern yields 0.
            return 0;
        }
    }

    public static String formatDate(long millis, boolean withTime) {
        return new SimpleDateFormat(pattern(withTime)).format(new Date(millis));
    }
}
