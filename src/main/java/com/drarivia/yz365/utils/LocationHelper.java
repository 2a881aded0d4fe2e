package com.drarivia.yz365.utils;

import android.content.Context;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;

/**
 * Holds one shared location client. Each initLocation call replaces both the client and the
 * option, and it does not start locating.
 */
public class LocationHelper {
    private static AMapLocationClient locationClient = null;
    public static AMapLocationClientOption locationOption = null;

    public static void initLocation(Context context){
        //初始化client
        locationClient = new AMapLocationClient(context);
        //设置定位参数
        locationOption = new AMapLocationClientOption();
        // 设置定位模式为高精度模式
        locationOption.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        // 此选项设置是否需要地址描述
        locationOption.setNeedAddress(true);
        // 设置是否只定位一次
        locationOption.setOnceLocation(false);
        // 设置是否强制刷新WIFI
        locationOption.setWifiActiveScan(true);
        // 设置是否允许模拟位置
        locationOption.setMockEnable(false);
        // 设置定位间隔,单位毫秒
        locationOption.setInterval(3000);
        // 设置是否开启缓存
        locationOption.setLocationCacheEnable(false);
        // 给定位客户端对象设置定位参数
        locationClient.setLocationOption(locationOption);
    }

    /**
     * Fetches the server time (local time when the server can't be reached) as the time line of a
     * watermark and hands it to the callback.
     */
    public static void getLocation(Context context, final PathCallback callback) {
        ServerTimeSync.requestServerTime(context, new TimeCallback() {
            @Override
            public void onTimeReceived(String time) {
                callback.onResult(time);
            }
        });
    }

    public static void getSavePath(Context context, PathCallback callback) {
        getLocation(context, callback);
    }
}
