/*
 * Draws an animated result mark: over 600 ms a circle sweeps round, then a tick (type 1) or a
 * cross (type 2) is drawn inside it. setmResultType sets the type and starts an animator. On each
 * frame the animator stores its 0 to 1 fraction, which onDraw reads. Any other type draws nothing.
 */
package com.drarivia.yz365.view;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/** Result icon drawn in an animation: type 1 a green circle with a tick, type 2 a red circle with a cross. */
public class ResultAnimation extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private int resultType;
    private float fraction;

    public ResultAnimation(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setmResultType(int resultType) {
        this.resultType = resultType;
        ValueAnimator animator = ValueAnimator.ofFloat(0f, 1f).setDuration(600);
        animator.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                fraction = (Float) animation.getAnimatedValue();
                invalidate();
            }
        });
        animator.start();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (resultType != 1 && resultType != 2) {
            return;
        }
        float size = Math.min(getWidth(), getHeight());
        // The stroke is a fifteenth of the shorter side, and the square is inset by it so the line
        // stays inside the view; e.g. size 150 gives stroke 10 and side 130.
        float stroke = size / 15;
        float left = (getWidth() - size) / 2 + stroke;
        float top = (getHeight() - size) / 2 + stroke;
        float side = size - 2 * stroke;
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(stroke);
        paint.setStrokeCap(Paint.Cap.ROUND);
        paint.setColor(resultType == 1 ? 0xff4caf50 : 0xfff44336);
        // The arc starts at the top and completes in the first half of the animation; at fraction
        // 0.25 it sweeps 180 degrees.
        canvas.drawArc(new RectF(left, top, left + side, top + side), -90, 360 * Math.min(1f, fraction * 2), false, paint);
        // mark stays 0 through the first half and then runs from 0 to 1; fraction 0.8 gives mark
        // 0.6.
        float mark = Math.max(0f, fraction * 2 - 1);
        if (mark == 0f) {
            return;
        }
        if (resultType == 1) {
            float x1 = left + side * 0.27f, y1 = top + side * 0.52f;
            float x2 = left + side * 0.43f, y2 = top + side * 0.68f;
            float x3 = left + side * 0.73f, y3 = top + side * 0.36f;
            // The tick's short leg grows while mark goes from 0 to 0.5, and its long leg from 0.5
            // to 1; at mark 0.6 the first leg is full and the second is 0.2 drawn.
            float firstPart = Math.min(1f, mark * 2);
            canvas.drawLine(x1, y1, x1 + (x2 - x1) * firstPart, y1 + (y2 - y1) * firstPart, paint);
            if (mark > 0.5f) {
                float secondPart = (mark - 0.5f) * 2;
                canvas.drawLine(x2, y2, x2 + (x3 - x2) * secondPart, y2 + (y3 - y2) * secondPart, paint);
            }
        } else {
            float a = left + side * 0.32f, b = left + side * 0.68f;
            float c = top + side * 0.32f, d = top + side * 0.68f;
            canvas.drawLine(a, c, a + (b - a) * mark, c + (d - c) * mark, paint);
            canvas.drawLine(b, c, b - (b - a) * mark, c + (d - c) * mark, paint);
        }
    }
}
