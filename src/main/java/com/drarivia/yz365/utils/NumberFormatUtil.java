package com.drarivia.yz365.utils;

// Same number display as ValueUtil.formatDouble.
public class NumberFormatUtil {
    public static String format(double value) {
        return ValueUtil.formatDouble(value);
    }
}
