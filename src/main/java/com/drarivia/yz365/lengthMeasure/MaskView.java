/*
 * setCenterRect stores the box and requests a redraw. onDraw draws the image first, then four
 * translucent black bands around the box and a green outline on it; until a box is set, only the
 * image is drawn.
 */
package com.drarivia.yz365.lengthMeasure;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.ImageView;

/** Image view over the camera preview that dims everything outside the measuring box. */
public class MaskView extends ImageView {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Rect centerRect;

    public MaskView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCenterRect(Rect rect) {
        centerRect = rect;
        // Unlike invalidate, postInvalidate may be called from any thread.
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (centerRect == null) {
            return;
        }
        paint.setStyle(Paint.Style.FILL);
        // Black at alpha 0x60, about 38 percent opacity, so the preview stays visible under the
        // bands.
        paint.setColor(0x60000000);
        // The bands tile the rest of the view without overlap: full width above and below the box,
        // and side strips only between its top and bottom.
        canvas.drawRect(0, 0, getWidth(), centerRect.top, paint);
        canvas.drawRect(0, centerRect.top, centerRect.left, centerRect.bottom, paint);
        canvas.drawRect(centerRect.right, centerRect.top, getWidth(), centerRect.bottom, paint);
        canvas.drawRect(0, centerRect.bottom, getWidth(), getHeight(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GREEN);
        canvas.drawRect(centerRect, paint);
    }
}
