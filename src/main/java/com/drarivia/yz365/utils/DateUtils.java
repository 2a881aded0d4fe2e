/*
 * Static helpers that format the current time or a given Date with SimpleDateFormat, and check
 * yyyy-MM-dd strings. Every call builds its own formatter, so no formatter instance is shared
 * between threads.
 */
package com.drarivia.yz365.utils;

import java.text.SimpleDateFormat;
import java.util.Date;

public class DateUtils {

    /**
     * 获取当前日期，格式为 yyyy-MM-dd
     * @return 格式化后的日期字符串
     */
    public static String today() {
        return formatNow("yyyy-MM-dd");
    }

    /**
     * 获取当前时间并格式化
     * @param format 日期格式
     * @return 格式化后的时间字符串
     */
    public static String formatNow(String format) {
        return format2(new Date(), format);
    }

    /**
     * 格式化日期为字符串
     * @param now 日期对象
     * @param format 日期格式
     * @return 格式化后的日期字符串
     */
    public static String format2(Date now, String format) {
        SimpleDateFormat simpleDateFormat = createFormatter(format);
        return simpleDateFormat.format(now);
    }

    /**
     * 创建并返回一个 SimpleDateFormat 实例，格式为空时使用默认格式
     * @param format 日期格式
     * @return SimpleDateFormat 实例
     */
    public static SimpleDateFormat createFormatter(String format) {
        // A null, empty or whitespace-only format falls back to the locale's default
        // SimpleDateFormat pattern.
        if (format != null && !"".equals(format.trim())) {
            return new SimpleDateFormat(format);
        }
        return new SimpleDateFormat();
    }

    /**
     * 获取当前时间并使用自定义格式
     * @param format 格式化字符串
     * @return 格式化后的时间字符串
     */
    public static String currentTimeFormatted(String format) {
        // An invalid pattern throws from the constructor, outside the try; the null return covers
        // only failures inside format.
        SimpleDateFormat sdf = new SimpleDateFormat(format);
        try {
            return sdf.format(System.currentTimeMillis());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * 格式化时间戳为字符串
     * @param timestamp 时间戳
     * @return 格式化后的时间字符串
     */
    public static String formatTimestamp(long timestamp) {
        // Colons separate the date parts as well as the time parts, and the time zone is the
        // device default.
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy:MM:dd HH:mm:ss");
        return sdf.format(new Date(timestamp));
    }

    /**
     * 格式化数字为两位字符串
     * @param n 数字
     * @return 格式化后的字符串
     */
    public static String padTwoDigits(int n) {
        // Only values below 10 get the leading zero: 7 gives "07" and 12 stays "12".
        return (n < 10) ? "0" + n : String.valueOf(n);
    }

    /**
     * 校验日期是否为有效的 yyyy-MM-dd
     */
    public static boolean isValidDate(String date) {
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
        // Non-lenient parsing rejects out-of-range parts such as day 30 of February. The length
        // check rejects single-digit months or days, which the parser would still accept.
        sdf.setLenient(false);
        try {
            // A null date throws NullPointerException here, which the catch turns into false.
            return date.length() == 10 && sdf.parse(date) != null;
        } catch (Exception e) {
            return false;
        }
    }
}
