/*
 * Stores progress and maxProgress, and each setter requests a redraw with postInvalidate, which
 * may be called from any thread. onDraw paints a grey full ring, then the filled arc starting at
 * the top, then the centred percentage text.
 */
package com.drarivia.yz365.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Round progress bar: a ring filled clockwise by progress / maxProgress, with the percentage in the middle. */
public class CustomCircleProgressBar extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int maxProgress = 100;
    private int progress;

    public CustomCircleProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setMaxProgress(int maxProgress) {
        this.maxProgress = maxProgress;
        postInvalidate();
    }

    public void setProgress(int progress) {
        this.progress = progress;
        postInvalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float stroke = Math.min(getWidth(), getHeight()) / 10f;
        RectF ring = new RectF(stroke, stroke, getWidth() - stroke, getHeight() - stroke);
        // An integer percentage, clamped at 100, and 0 when maxProgress is not positive. Progress
        // 37 of 50 gives 3700 / 50 = 74, drawn as a 266.4-degree arc.
        int percent = maxProgress > 0 ? Math.min(100, progress * 100 / maxProgress) : 0;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setColor(Color.LTGRAY);
        canvas.drawArc(ring, 0, 360, false, paint);
        paint.setColor(0xff1e88e5);
        canvas.drawArc(ring, -90, 360f * percent / 100, false, paint);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(ring.height() / 4);
        paint.setTextAlign(Paint.Align.CENTER);
        // Subtracting half of ascent plus descent centres the glyphs vertically on the middle of
        // the view.
        canvas.drawText(percent + "%", getWidth() / 2f, getHeight() / 2f - (paint.ascent() + paint.descent()) / 2, paint);
    }
}
