/*
 * Wraps SignturePad. onTouchEvent lets the pad handle each event first, then records a signature
 * in the static signFlag, which nothing in this class resets. saveHandler runs on the main looper
 * and relays only message 2.
 */
package com.drarivia.yz365.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.AttributeSet;
import android.view.MotionEvent;

import com.drarivia.yz365.function.YuBaoDan.activity.ShouXinBanActivity;
import com.drarivia.yz365.view.signaturepad.views.SignturePad;

/**
 * Signature pad of ShouXinBanActivity. signFlag is 1 once something is drawn; a message 2 to
 * saveHandler asks for the save, which answers ShouXinBanActivity.handler with message 3 when the
 * image can be taken with getBitmap.
 */
public class MyView extends SignturePad {

    public static int signFlag = 0;

    public final Handler saveHandler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            // Other message codes, or a missing activity handler, are dropped silently.
            if (msg.what == 2 && ShouXinBanActivity.handler != null) {
                ShouXinBanActivity.handler.sendEmptyMessage(3);
            }
        }
    };

    public MyView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        boolean handled = super.onTouchEvent(event);
        // Checked after super so that the stroke just drawn counts toward isSigned.
        if (isSigned()) {
            signFlag = 1;
        }
        return handled;
    }

    public Bitmap getBitmap() {
        return getSignatureBitmap();
    }
}
