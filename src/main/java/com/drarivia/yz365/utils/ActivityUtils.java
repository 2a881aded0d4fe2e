/*
 * Keyboard helpers for leaving a screen: onExit and finishActivity only hide the keyboard and
 * leave the activity open, while goBack also finishes it.
 */
package com.drarivia.yz365.utils;

import android.app.Activity;

/**
 * 页面退出前收起软键盘; goBack同时关闭页面
 */
public class ActivityUtils extends KeyboardUtils {
    public static void onExit(Activity activity) {
        hideKeyboard(activity);
    }

    public static void finishActivity(Activity activity) {
        hideKeyboard(activity);
    }

    public static void goBack(Activity activity) {
        hideKeyboard(activity);
        activity.finish();
    }
}
