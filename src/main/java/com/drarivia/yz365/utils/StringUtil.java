package com.drarivia.yz365.utils;

public class StringUtil {
    public static boolean isNotEmpty(String value) {
        return !ValueUtil.isEmptyValue(value);
    }
}
