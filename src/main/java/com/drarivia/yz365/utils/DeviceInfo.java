/*
 * Reads device facts from Build and Settings.Secure; the device id is the ANDROID_ID read through
 * the application context. getDeviceInfo joins manufacturer and model with a space, and getInfo
 * appends a comma and that id.
 */
package com.drarivia.yz365.utils;

import android.content.Context;
import android.os.Build;
import android.provider.Settings;

import com.drarivia.yz365.YZApplication;

/**
 * 设备信息(android.os.Build / Settings.Secure)
 */
public class DeviceInfo {
    public static String getDeviceId() {
        return getImei(YZApplication.getContext());
    }

    // Apps cannot read the IMEI any more; the ANDROID_ID identifies the device instead.
    public static String getImei(Context context) {
        // On Android 8 and later, this value differs between apps signed with different keys.
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }

    public static String getManufacturer() {
        return Build.MANUFACTURER;
    }

    public static String getModel() {
        return Build.MODEL;
    }

    public static String getSystemVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getDeviceInfo() {
        return getManufacturer() + " " + getModel();
    }

    public static String getInfo() {
        return getDeviceInfo() + "," + getDeviceId();
    }
}
