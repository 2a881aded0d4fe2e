/*
 * Scales the view itself by a pinch or a double tap, between 1x and 4x, and moves it by dragging
 * while zoomed. Every touch goes to both gesture detectors. They share the scale field through
 * zoomTo. The parent is kept from taking the gesture while the view is zoomed or two fingers are
 * down.
 */
package com.drarivia.yz365.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.ScaleGestureDetector;
import android.widget.ImageView;

/** ImageView that zooms (1x to 4x) by pinching or a double tap and pans by dragging while zoomed. */
public class ZoomImageView extends ImageView {

    private static final float MAX_SCALE = 4f;

    private final ScaleGestureDetector scaleDetector;
    private final GestureDetector gestureDetector;
    private float scale = 1f;

    public ZoomImageView(Context context) {
        this(context, null);
    }

    public ZoomImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
        scaleDetector = new ScaleGestureDetector(context, new ScaleGestureDetector.SimpleOnScaleGestureListener() {
            @Override
            public boolean onScale(ScaleGestureDetector detector) {
                zoomTo(scale * detector.getScaleFactor());
                return true;
            }
        });
        gestureDetector = new GestureDetector(context, new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                // Any zoom above 1x goes back to 1x; at 1x it goes to 2x.
                zoomTo(scale > 1f ? 1f : 2f);
                return true;
            }

            @Override
            public boolean onScroll(MotionEvent e1, MotionEvent e2, float distanceX, float distanceY) {
                if (scale > 1f) {
                    // The limits keep the scaled view covering its bounds; width 400 at scale 2
                    // allows 200 px each way.
                    float limitX = getWidth() * (scale - 1f) / 2;
                    float limitY = getHeight() * (scale - 1f) / 2;
                    // distanceX is the old position minus the new, so subtracting it makes the
                    // image follow the finger.
                    setTranslationX(Math.max(-limitX, Math.min(limitX, getTranslationX() - distanceX)));
                    setTranslationY(Math.max(-limitY, Math.min(limitY, getTranslationY() - distanceY)));
                }
                return true;
            }
        });
    }

    private void zoomTo(float newScale) {
        scale = Math.max(1f, Math.min(MAX_SCALE, newScale));
        setScaleX(scale);
        setScaleY(scale);
        // Back at 1x the pan is reset, so the image returns to its place.
        if (scale == 1f) {
            setTranslationX(0);
            setTranslationY(0);
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        scaleDetector.onTouchEvent(event);
        gestureDetector.onTouchEvent(event);
        if (getParent() != null) {
            getParent().requestDisallowInterceptTouchEvent(scale > 1f || event.getPointerCount() > 1);
        }
        return true;
    }
}
