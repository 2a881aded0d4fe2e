package com.drarivia.yz365.utils;

import android.content.Context;
import android.location.LocationManager;

public class GpsUtil {
    public static boolean isGpsEnabled(Context context) {
        return ((LocationManager) context.getSystemService(Context.LOCATION_SERVICE)).isProviderEnabled(LocationManager.GPS_PROVIDER);
    }
}
