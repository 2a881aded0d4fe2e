package com.drarivia.yz365.utils;

import java.math.BigDecimal;

/**
 * 空值与数字显示处理
 */
public class ValueUtil {
    public static String nullToEmpty(Object value) {
        return value == null ? "" : String.valueOf(value);
    }

    public static String toStringOrEmpty(Object value) {
        return nullToEmpty(value);
    }

    // null, "" and the text "null" count as empty.
    public static boolean isEmptyValue(String value) {
        return value == null || value.trim().length() == 0 || value.equals("null");
    }

    // 3.0 gives "3", 2.50 gives "2.5".
    public static String formatDouble(double value) {
        return new BigDecimal(String.valueOf(value)).stripTrailingZeros().toPlainString();
    }
}
