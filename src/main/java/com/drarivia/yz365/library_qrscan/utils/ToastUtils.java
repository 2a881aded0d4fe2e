/*
 * Static helper that shows the message as a short toast; it must be called on a thread with a
 * Looper.
 */
package com.drarivia.yz365.library_qrscan.utils;

import android.content.Context;
import android.widget.Toast;

/** Short toasts. */
public class ToastUtils {

    public static void showToast(Context context, String message) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show();
    }
}
