/*
 * Collects finger strokes into one Path and draws it with a round-capped black stroke.
 * onTouchEvent extends the path during each gesture and calls the listener when a stroke starts
 * and when the finger lifts. onDraw and getSignatureBitmap render the same path with the same
 * paint, so the screen and the exported image match. The path and the signed flag are shared state
 * that clear resets together, and setImge also goes through clear.
 */
package com.drarivia.yz365.view.signaturepad.views;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Path;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/** Signature pad: records the strokes drawn with a finger and gives them as a bitmap on white. */
public class SignturePad extends View {

    /** Listener; the start and clear events each have two names, a listener overrides the one it uses. */
    public interface OnSignListener {
        /**
         * The default forwards to onStartSigning, so a listener that overrides either name is
         * reached from onTouchEvent.
         */
        default void onSignStarted() {
            onStartSigning();
        }

        default void onStartSigning() {
        }

        /**
         * This is the only abstract member, so a lambda implements onSigned; it is called on every
         * finger lift, not once per signature.
         */
        void onSigned();

        default void onSignCleared() {
            onClear();
        }

        default void onClear() {
        }
    }

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Path path = new Path();
    /**
     * Set on the first ACTION_UP and cleared only by clear; a touch down on its own does not count
     * as signed.
     */
    private boolean signed;
    private OnSignListener onSignListener;

    public SignturePad(Context context, AttributeSet attrs) {
        super(context, attrs);
        paint.setColor(Color.BLACK);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeJoin(Paint.Join.ROUND);
        paint.setStrokeCap(Paint.Cap.ROUND);
        // The width scales with display density: 4 dp, e.g. 12 px on a density-3 screen, so lines
        // look equally thick on all screens.
        paint.setStrokeWidth(4 * getResources().getDisplayMetrics().density);
    }

    public void setOnSignedListener(OnSignListener listener) {
        onSignListener = listener;
    }

    public boolean isSigned() {
        return signed;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // Stops a scrolling parent from taking over the gesture mid-stroke, which would
                // cut the line short.
                getParent().requestDisallowInterceptTouchEvent(true);
                // Each stroke starts a new contour, so separate strokes are not joined by a
                // straight line.
                path.moveTo(event.getX(), event.getY());
                if (onSignListener != null) {
                    onSignListener.onSignStarted();
                }
                break;
            case MotionEvent.ACTION_MOVE:
                // Historical points are the batched samples between events; adding them keeps fast
                // curves smooth instead of drawing them as long straight segments.
                for (int i = 0; i < event.getHistorySize(); i++) {
                    path.lineTo(event.getHistoricalX(i), event.getHistoricalY(i));
                }
                path.lineTo(event.getX(), event.getY());
                break;
            case MotionEvent.ACTION_UP:
                path.lineTo(event.getX(), event.getY());
                signed = true;
                if (onSignListener != null) {
                    onSignListener.onSigned();
                }
                break;
            default:
                // Other actions, e.g. cancel, return false and skip invalidate; ACTION_DOWN has to
                // return true for the move and up events to arrive.
                return false;
        }
        invalidate();
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.drawPath(path, paint);
    }

    public void clear() {
        path.reset();
        signed = false;
        invalidate();
        if (onSignListener != null) {
            onSignListener.onSignCleared();
        }
    }

    /** The strokes on a white background, the size of the pad. */
    public Bitmap getSignatureBitmap() {
        // Math.max(1, …) keeps createBitmap from getting a zero size, which it rejects, before
        // layout; the result is then a 1×1 white image.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, getWidth()), Math.max(1, getHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        canvas.drawColor(Color.WHITE);
        canvas.drawPath(path, paint);
        return bitmap;
    }

    /** Called once the signature image has been taken: the pad is emptied for the next one. */
    public void setImge() {
        clear();
    }
}
