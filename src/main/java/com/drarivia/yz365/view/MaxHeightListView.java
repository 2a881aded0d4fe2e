/*
 * onMeasure replaces the parent's height spec with an at-most spec of half the display height. On
 * a screen 2000 pixels tall, the list is capped at 1000 pixels whatever the layout asks for.
 */
package com.drarivia.yz365.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

/** ListView that grows with its rows up to half the screen height and scrolls beyond that. */
public class MaxHeightListView extends ListView {

    public MaxHeightListView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxHeight = getResources().getDisplayMetrics().heightPixels / 2;
        super.onMeasure(widthMeasureSpec, MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST));
    }
}
