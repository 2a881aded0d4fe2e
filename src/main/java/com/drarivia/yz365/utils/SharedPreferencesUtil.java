package com.drarivia.yz365.utils;

// Same storage as PreferenceUtil.
public class SharedPreferencesUtil extends PreferenceUtil {
}
