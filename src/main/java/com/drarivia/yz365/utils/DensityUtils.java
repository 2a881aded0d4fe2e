package com.drarivia.yz365.utils;

// Same dp conversion as CoordinateUtils.
public class DensityUtils extends CoordinateUtils {
}
