/*
 * Keeps one Context and shows each message as a short toast; show must run on a thread with a
 * Looper, usually the main thread.
 */
package com.drarivia.yz365.helper;

import android.content.Context;
import android.widget.Toast;

/**
 * 短提示
 */
public class ToastHelper {
    private final Context context;

    public ToastHelper(Context context) {
        this.context = context;
    }

    public void show(String msg) {
        Toast.makeText(context, msg, Toast.LENGTH_SHORT).show();
    }
}
