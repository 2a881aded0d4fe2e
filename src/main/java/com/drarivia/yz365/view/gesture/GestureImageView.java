package com.drarivia.yz365.view.gesture;

import android.content.Context;

import com.drarivia.yz365.view.ZoomImageView;

/** Gesture-zoom image for the album pager: the zoom image view made in code. */
public class GestureImageView extends ZoomImageView {

    public GestureImageView(Context context) {
        super(context);
    }
}
