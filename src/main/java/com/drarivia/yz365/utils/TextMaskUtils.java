package com.drarivia.yz365.utils;

/**
 * 证件号、手机号脱敏与校验
 */
public class TextMaskUtils {
    // Keeps the first `start` and last `end` characters and stars the rest.
    public static String mask(String text, int start, int end) {
        if (text == null || text.length() <= start + end) {
            return text;
        }
        StringBuilder sb = new StringBuilder(text.substring(0, start));
        for (int i = start; i < text.length() - end; i++) {
            sb.append('*');
        }
        return sb.append(text.substring(text.length() - end)).toString();
    }

    public static String mask(String idNumber) {
        return mask(idNumber, 6, 4);
    }

    public static String maskIdNumber(String idNumber) { return mask(idNumber); }

    public static String maskIdCard(String idNumber) { return mask(idNumber); }

    public static String maskId(String idNumber) { return mask(idNumber); }

    public static boolean isValidDate(String date) {
        return DateUtils.isValidDate(date);
    }

    public static boolean isValidPhone(String phone) {
        return phone != null && phone.matches("1\\d{10}");
    }
}
