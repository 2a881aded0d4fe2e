/*
 * Context-taking forms of the DeviceInfo calls. getDeviceId reads ANDROID_ID through the given
 * context, getDeviceName and getDeviceInfo both give manufacturer and model, and getSystemInfo
 * gives "Android " plus the release.
 */
package com.drarivia.yz365.utils;

import android.content.Context;

/**
 * 设备信息(带Context的写法)
 */
public class DeviceUtils {
    public static String getDeviceName(Context context) {
        return DeviceInfo.getDeviceInfo();
    }

    public static String getDeviceId(Context context) {
        return DeviceInfo.getImei(context);
    }

    public static String getDeviceInfo(Context context) {
        return DeviceInfo.getDeviceInfo();
    }

    public static String getSystemInfo(Context context) {
        return "Android " + DeviceInfo.getSystemVersion();
    }
}
