/*
 * Adds nothing to its parent; it only makes the same class reachable under this package name.
 */
package com.drarivia.yz365.common;

import android.content.Context;

// Same toast as helper.ToastHelper.
public class ToastHelper extends com.drarivia.yz365.helper.ToastHelper {
    public ToastHelper(Context context) {
        super(context);
    }
}
