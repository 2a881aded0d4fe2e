/*
 * One shared instance turns page visits, finished touches and named events into log lines; page
 * lines carry only the direction, the page name and the type.
 */
package com.drarivia.yz365.collect;

import android.app.Activity;
import android.app.Application;
import android.util.Log;
import android.view.MotionEvent;
import android.view.View;

/**
 * 使用统计: 页面进出、点击和功能事件写入日志(标签"collect")
 */
public class AppCollectUtil {
    private static final AppCollectUtil instance = new AppCollectUtil();
    private Application application;

    public static AppCollectUtil getInstance() {
        return instance;
    }

    public void init(Application application) {
        this.application = application;
    }

    public void trackPage(String page, Object from, Object extra, boolean enter, Activity activity, int type) {
        // For trackPage("Home", ..., true, ..., 1) the line reads "enter Home type=1"; with enter
        // false it reads "leave Home type=1".
        Log.i("collect", (enter ? "enter " : "leave ") + page + " type=" + type);
    }

    public void trackTouch(MotionEvent event, View root, Activity activity) {
        // Only ACTION_UP is logged, so one tap yields one line rather than one per down and move
        // event.
        if (event.getAction() == MotionEvent.ACTION_UP) {
            Log.d("collect", "touch " + activity.getClass().getSimpleName() + " " + event.getX() + "," + event.getY());
        }
    }

    public void recordEvent(String category, String name, Activity activity) {
        // activity must be non-null here and in trackTouch, since its class name is read.
        Log.i("collect", category + ": " + name + " @" + activity.getClass().getSimpleName());
    }
}
