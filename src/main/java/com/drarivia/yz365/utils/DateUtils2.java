/*
 * Thin wrappers over DateUtils: now equals getCurrentTime's yyyy-MM-dd HH:mm:ss string, and
 * getCurrentDate is DateUtils.today.
 */
package com.drarivia.yz365.utils;

/**
 * 当前时间字符串
 */
public class DateUtils2 {
    public static String getCurrentTime() {
        return DateUtils.formatNow("yyyy-MM-dd HH:mm:ss");
    }

    public static String now() {
        return getCurrentTime();
    }

    public static String getCurrentDate() {
        return DateUtils.today();
    }
}
