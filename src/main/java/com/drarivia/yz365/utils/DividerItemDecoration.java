/*
 * Gives every item the same fixed pixel offsets on each side.
 */
package com.drarivia.yz365.utils;

import android.graphics.Rect;
import android.support.v7.widget.RecyclerView;
import android.view.View;

/**
 * 列表项间距(px): 单参数为项下方间距, 四参数为上、下、左、右
 */
public class DividerItemDecoration extends RecyclerView.ItemDecoration {
    private final int top, bottom, left, right;

    public DividerItemDecoration(int space) {
        this(0, space, 0, 0);
    }

    public DividerItemDecoration(int top, int bottom, int left, int right) {
        this.top = top;
        this.bottom = bottom;
        this.left = left;
        this.right = right;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Applies to every item, the last included, so a bottom space also follows the final item.
        // outRect takes left, top, right, bottom, while the constructor takes top, bottom, left,
        // right.
        outRect.set(left, top, right, bottom);
    }
}
