package com.drarivia.yz365.utils;

import android.os.Environment;

public class StorageUtil {
    // Free bytes on external storage, -1 when it is not mounted.
    public static long getAvailableSdSize() {
        if (!Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState())) {
            return -1;
        }
        return Environment.getExternalStorageDirectory().getUsableSpace();
    }
}
