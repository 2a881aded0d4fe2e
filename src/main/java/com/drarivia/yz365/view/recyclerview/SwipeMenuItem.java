package com.drarivia.yz365.view.recyclerview;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;

/** One button of a swipe menu: background, text, text colour and width (px; 70dp if unset). */
public class SwipeMenuItem {

    private final Context context;
    private Drawable background;
    private String text;
    private int textColor = Color.WHITE;
    private int width;

    public SwipeMenuItem(Context context) {
        this.context = context;
    }

    public SwipeMenuItem setBackground(int resId) {
        background = context.getResources().getDrawable(resId);
        return this;
    }

    public SwipeMenuItem setText(String text) {
        this.text = text;
        return this;
    }

    public SwipeMenuItem setTitle(String title) {
        return setText(title);
    }

    public SwipeMenuItem setTextColor(int color) {
        textColor = color;
        return this;
    }

    public SwipeMenuItem setTitleColor(int color) {
        return setTextColor(color);
    }

    public SwipeMenuItem setWidth(int width) {
        this.width = width;
        return this;
    }

    /** The item always fills the row's height. */
    public SwipeMenuItem setHeight(int height) {
        return this;
    }

    Drawable getBackground() {
        return background;
    }

    String getText() {
        return text;
    }

    int getTextColor() {
        return textColor;
    }

    int getWidth() {
        return width > 0 ? width : (int) (70 * context.getResources().getDisplayMetrics().density);
    }
}
