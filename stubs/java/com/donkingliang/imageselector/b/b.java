// Stand-in for ImageSelector's selector opener under its obfuscated name (com.donkingliang.imageselector.b.b, not served).
package com.donkingliang.imageselector.b;

import android.app.Activity;

import com.donkingliang.imageselector.utils.ImageSelectorUtils;

public class b {
    public static void a(Activity activity, int requestCode, boolean isSingle, int maxSelectCount) {
        ImageSelectorUtils.openPhoto(activity, requestCode, isSingle, maxSelectCount);
    }
}
