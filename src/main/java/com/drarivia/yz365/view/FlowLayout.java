/*
 * Both layout passes share one rule. A child goes on the current row unless it is not the first in
 * that row and its width would cross the content edge, with dp(8) gaps between children and
 * between rows. onMeasure adds up the row heights to size the view, and onLayout repeats the same
 * walk to place the children, so the two loops must stay in step. setTags replaces all children
 * with rounded tag TextViews whose clicks go to the listener.
 */
package com.drarivia.yz365.view;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import java.util.List;

/** Lays its children out in rows, wrapping to a new row when one is full; setTags fills it with tag texts. */
public class FlowLayout extends ViewGroup {

    public interface OnTagItemClickListener {
        void onTagItemClick(View v);
    }

    private OnTagItemClickListener onTagItemClickListener;

    public FlowLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setOnTagItemClickListener(OnTagItemClickListener listener) {
        onTagItemClickListener = listener;
    }

    public void setTags(List<String> tags) {
        removeAllViews();
        int padding = dp(8);
        for (String tag : tags) {
            TextView tv = new TextView(getContext());
            tv.setText(tag);
            tv.setTextColor(Color.DKGRAY);
            tv.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
            tv.setPadding(padding, padding / 2, padding, padding / 2);
            GradientDrawable background = new GradientDrawable();
            background.setColor(0xffeeeeee);
            background.setCornerRadius(dp(12));
            tv.setBackground(background);
            tv.setOnClickListener(new OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (onTagItemClickListener != null) {
                        onTagItemClickListener.onTagItemClick(v);
                    }
                }
            });
            addView(tv, new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT));
        }
    }

    /**
     * Converts dp to pixels with the display density, truncating the result. At density 2.75,
     * dp(8) is 22.
     */
    private int dp(int value) {
        return (int) (value * getResources().getDisplayMetrics().density);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        int spacing = dp(8);
        int x = 0, rowHeight = 0, height = 0, widest = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            measureChild(child, widthMeasureSpec, heightMeasureSpec);
            // The x > 0 test keeps a child wider than the row on a row of its own, instead of
            // leaving an empty row above it.
            if (x > 0 && x + child.getMeasuredWidth() > maxWidth) {
                height += rowHeight + spacing;
                x = 0;
                rowHeight = 0;
            }
            // x carries a trailing gap after each child, so widest subtracts that gap back.
            // Children 100 and 60 wide with a gap of 22 give x 204 and widest 182.
            x += child.getMeasuredWidth() + spacing;
            widest = Math.max(widest, x - spacing);
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
        // The last row is added here, because the loop adds a row only when the next one starts.
        height += rowHeight + getPaddingTop() + getPaddingBottom();
        // Only an unspecified width shrinks to the widest row. Exact and at-most widths take the
        // full spec size.
        int width = MeasureSpec.getMode(widthMeasureSpec) == MeasureSpec.UNSPECIFIED ? widest + getPaddingLeft() + getPaddingRight() : MeasureSpec.getSize(widthMeasureSpec);
        setMeasuredDimension(width, resolveSize(height, heightMeasureSpec));
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        // The width limit is measured from this view's own left edge, matching the
        // padding-adjusted maxWidth in onMeasure.
        int maxRight = r - l - getPaddingRight();
        int spacing = dp(8);
        int x = getPaddingLeft(), y = getPaddingTop(), rowHeight = 0;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (child.getVisibility() == GONE) {
                continue;
            }
            if (x > getPaddingLeft() && x + child.getMeasuredWidth() > maxRight) {
                y += rowHeight + spacing;
                x = getPaddingLeft();
                rowHeight = 0;
            }
            child.layout(x, y, x + child.getMeasuredWidth(), y + child.getMeasuredHeight());
            x += child.getMeasuredWidth() + spacing;
            rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
        }
    }
}
