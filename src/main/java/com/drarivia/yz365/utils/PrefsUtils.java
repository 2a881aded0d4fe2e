package com.drarivia.yz365.utils;

import android.content.Context;

// Same storage as PreferenceUtil.
public class PrefsUtils extends PreferenceUtil {
    public static void saveString(String key, String value, Context ctx) {
        putString(key, value, ctx);
    }

    public static void saveBoolean(Context ctx, String key, boolean value) {
        putBoolean(ctx, key, value);
    }
}
