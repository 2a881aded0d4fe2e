/*
 * Builds the parts of an upload file key from the clock and a shared Random: an eight-digit day
 * folder, a seventeen-digit millisecond timestamp and a six-digit random number. Each part has
 * many public names that call the same private helper. Every call reads the clock or the generator
 * afresh, so calls never share a cached value.
 */
package com.drarivia.yz365.qiniu;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Random;

/**
 * 上传文件key的组成部分: 日期目录(yyyyMMdd), 时间戳前缀, 随机数后缀; 各名称同义
 */
public class RandomNumberActivity {
    private static final Random random = new Random();

    /**
     * A new SimpleDateFormat is made on each call, using the default time zone and locale, so
     * instances are never shared between threads.
     */
    private static String now(String pattern) {
        return new SimpleDateFormat(pattern).format(new Date());
    }

    private static String folder() {
        return now("yyyyMMdd");
    }

    private static String prefix() {
        return now("yyyyMMddHHmmssSSS");
    }

    private static String suffix() {
        // nextInt(900000) gives 0 to 899999, so the result is 100000 to 999999 and always has six
        // digits.
        return String.valueOf(100000 + random.nextInt(900000));
    }

    public static String getYearMonth() {
        return now("yyyyMM");
    }

    public static String getPathPrefix() {
        return folder() + "/";
    }

    /**
     * This method and all those below it through getShortName return folder(), whatever their
     * names say. Two calls made either side of midnight return different days.
     */
    public static String getFolderName() { return folder(); }
    public static String getDirName() { return folder(); }
    public static String getDirectoryName() { return folder(); }
    public static String getFolderPart() { return folder(); }
    public static String getPathSegment() { return folder(); }
    public static String pathSegment() { return folder(); }
    public static String keyFolder() { return folder(); }
    public static String getFolder() { return folder(); }
    public static String getDatePath() { return folder(); }
    public static String getPrefix() { return folder(); }
    public static String getUploadDir() { return folder(); }
    public static String getCurrentDate() { return folder(); }
    public static String getCurrentDateString() { return folder(); }
    public static String getDateString() { return folder(); }
    public static String getFirstFileFolder() { return folder(); }
    public static String getCryToken() { return folder(); }
    public static String getCityCode() { return folder(); }
    public static String getCountyId() { return folder(); }
    public static String getShortName() { return folder(); }

    /**
     * These return the seventeen-digit timestamp; keys made in the same millisecond share it and
     * differ only by the suffix.
     */
    public static String getFileNamePrefix() { return prefix(); }
    public static String getNamePrefix() { return prefix(); }
    public static String getFilePrefix() { return prefix(); }
    public static String getRandomPrefix() { return prefix(); }
    public static String namePrefix() { return prefix(); }
    public static String keyNamePrefix() { return prefix(); }
    public static String getMiddle() { return prefix(); }
    public static String getTimeStamp() { return prefix(); }
    public static String getTimestamp() { return prefix(); }
    public static String getFourthFileFolder() { return prefix(); }

    /**
     * Each of these draws a new six-digit number on every call, and repeats are possible.
     */
    public static String getFileNameSuffix() { return suffix(); }
    public static String getNameSuffix() { return suffix(); }
    public static String getFileSuffix() { return suffix(); }
    public static String getRandomSuffix() { return suffix(); }
    public static String getSuffix() { return suffix(); }
    public static String nameSuffix() { return suffix(); }
    public static String keyNameSuffix() { return suffix(); }
    public static String getRandomNumber() { return suffix(); }
    public static String getRandomString() { return suffix(); }
    public static String getFifthFileFolder() { return suffix(); }
}
