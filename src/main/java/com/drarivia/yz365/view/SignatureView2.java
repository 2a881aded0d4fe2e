/*
 * Builds its rows in code: a header with the title and the two buttons, then the info text, then
 * the image. showSigned keeps the view in one of two states. The unsigned state shows the info
 * text; the signed state shows the image, and shows the buttons only when editable. The alias
 * methods route to clear, showImage, showBitmap and the two button listeners.
 */
package com.drarivia.yz365.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;

/**
 * Signature box of a form: a title, then either the info text (nothing signed yet; tapping the
 * box is the caller's way to sign) or the signature image with "清除" and "重签" buttons.
 */
public class SignatureView2 extends LinearLayout {

    private final TextView titleText;
    private final TextView infoText;
    private final ImageView img;
    private final Button clearButton;
    private final Button resignButton;
    /**
     * Starts true, so the buttons appear once something is signed, until setEdit(false).
     */
    private boolean editable = true;

    public SignatureView2(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LinearLayout header = new LinearLayout(context);
        header.setGravity(Gravity.CENTER_VERTICAL);
        titleText = new TextView(context);
        titleText.setTextColor(Color.BLACK);
        // Weight 1 with width 0 gives the title all the header width the buttons leave.
        header.addView(titleText, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        clearButton = new Button(context);
        clearButton.setText("清除");
        header.addView(clearButton);
        resignButton = new Button(context);
        resignButton.setText("重签");
        header.addView(resignButton);
        addView(header, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        infoText = new TextView(context);
        infoText.setGravity(Gravity.CENTER);
        infoText.setTextColor(Color.GRAY);
        int padding = (int) (24 * getResources().getDisplayMetrics().density);
        infoText.setPadding(0, padding, 0, padding);
        addView(infoText, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        img = new ImageView(context);
        img.setAdjustViewBounds(true);
        // The image keeps its aspect ratio and is at most six times the 24dp padding, so 144dp
        // high.
        img.setMaxHeight(padding * 6);
        addView(img, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));
        // Starts in the unsigned state with no image.
        clear();
    }

    public void setTitle(String title) {
        titleText.setText(title);
    }

    public void setInfo(String info) {
        infoText.setText(info);
    }

    /**
     * Returns whatever text setInfo last put in the box.
     */
    public String getInfo() {
        return infoText.getText().toString();
    }

    public ImageView getImg() {
        return img;
    }

    /** Whether the signature may be changed: the buttons show only then. */
    public void setEdit(boolean editable) {
        this.editable = editable;
        // Also turns the box's own clickability on or off along with editable.
        setClickable(editable);
        // The image's visibility stands for the signed state, so this call refreshes the buttons
        // without changing that state.
        showSigned(img.getVisibility() == VISIBLE);
    }

    private void showSigned(boolean signed) {
        img.setVisibility(signed ? VISIBLE : GONE);
        infoText.setVisibility(signed ? GONE : VISIBLE);
        clearButton.setVisibility(signed && editable ? VISIBLE : GONE);
        resignButton.setVisibility(signed && editable ? VISIBLE : GONE);
    }

    public void clear() {
        img.setImageDrawable(null);
        showSigned(false);
    }

    public void clearSign() {
        clear();
    }

    public void clearSignature() {
        clear();
    }

    /** Shows the signature stored at url. */
    public void showImage(String url) {
        // Glide loads the image asynchronously; the box switches to the signed state at once,
        // before the image arrives.
        Glide.with(getContext()).load(url).into(img);
        showSigned(true);
    }

    public void setSignUrl(String url) {
        showImage(url);
    }

    public void loadSignature(String url) {
        showImage(url);
    }

    public void showBitmap(Bitmap bitmap) {
        img.setImageBitmap(bitmap);
        showSigned(true);
    }

    public void setSignBitmap(Bitmap bitmap) {
        showBitmap(bitmap);
    }

    public void setSignature(Bitmap bitmap) {
        showBitmap(bitmap);
    }

    public void setOnClearClickListener(View.OnClickListener listener) {
        clearButton.setOnClickListener(listener);
    }

    public void setOnClearListener(View.OnClickListener listener) {
        setOnClearClickListener(listener);
    }

    public void setOnResignClickListener(View.OnClickListener listener) {
        resignButton.setOnClickListener(listener);
    }

    public void setOnResignListener(View.OnClickListener listener) {
        setOnResignClickListener(listener);
    }

    public void setOnRewriteClickListener(View.OnClickListener listener) {
        setOnResignClickListener(listener);
    }
}
