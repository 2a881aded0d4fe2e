package com.drarivia.yz365.utils;

// Same storage as PreferenceUtil.
public class SPUtils extends PreferenceUtil {
}
