package com.drarivia.yz365.view;

import android.content.Context;
import android.util.AttributeSet;

/** The scan-frame overlay of the Box scan screens: the zxing viewfinder without a camera manager. */
public class ViewfinderView extends com.drarivia.yz365.zxing.view.ViewfinderView {

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
