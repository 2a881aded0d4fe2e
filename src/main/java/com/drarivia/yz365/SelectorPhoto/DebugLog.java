/*
 * Debug-level logging helpers; any object is turned into text with String.valueOf, so null logs as
 * "null".
 */
package com.drarivia.yz365.SelectorPhoto;

import android.util.Log;

/**
 * 调试日志
 */
public class DebugLog {
    public static void log(String tag, Object msg) {
        Log.d(tag, String.valueOf(msg));
    }

    public static void print(String tag, String msg) {
        log(tag, msg);
    }
}
