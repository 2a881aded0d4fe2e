package com.drarivia.yz365.utils;

// Same rounding as CoordinateUtils.
public class CoordinateUtil extends CoordinateUtils {
}
