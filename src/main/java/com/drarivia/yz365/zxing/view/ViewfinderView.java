/*
 * Draws the scan overlay on every onDraw, sizing a centred square from the view's own size rather
 * than from the camera. When a camera manager is set and previewing, each frame moves the laser
 * line down. It then schedules a redraw of just the square 50 ms later, which keeps the animation
 * running until previewing stops.
 */
package com.drarivia.yz365.zxing.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

import com.drarivia.yz365.zxing.camera.CameraManager2;

/**
 * Scan frame drawn over the camera preview: the area outside a centred square is dimmed, the
 * square gets a border and, while the camera previews, a moving laser line.
 */
public class ViewfinderView extends View {

    private static final long ANIMATION_DELAY = 50L;

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private CameraManager2 cameraManager;
    private int laserOffset;

    public ViewfinderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setCameraManager(CameraManager2 cameraManager) {
        this.cameraManager = cameraManager;
        invalidate();
    }

    public void drawViewfinder() {
        clearResultBitmap();
    }

    public void clearResultBitmap() {
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        int width = getWidth();
        int height = getHeight();
        // The square is three fifths of the shorter side. On a 1080 x 1920 view, side is 648 and
        // the frame runs from (216, 636) to (864, 1284).
        int side = Math.min(width, height) * 3 / 5;
        Rect frame = new Rect((width - side) / 2, (height - side) / 2, (width + side) / 2, (height + side) / 2);

        paint.setStyle(Paint.Style.FILL);
        // Alpha 0x60 over black dims the preview. The four bands cover top, left, right and bottom
        // without painting inside the frame.
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, width, frame.top, paint);
        canvas.drawRect(0, frame.top, frame.left, frame.bottom, paint);
        canvas.drawRect(frame.right, frame.top, width, frame.bottom, paint);
        canvas.drawRect(0, frame.bottom, width, height, paint);

        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GREEN);
        canvas.drawRect(frame, paint);
        // side > 0 keeps the modulo below from dividing by zero on a zero-size view.
        if (cameraManager != null && cameraManager.isPreviewing() && side > 0) {
            // The line steps 5 px per frame and wraps: with side 648, offset 645 becomes 650 % 648
            // = 2.
            laserOffset = (laserOffset + 5) % side;
            canvas.drawLine(frame.left, frame.top + laserOffset, frame.right, frame.top + laserOffset, paint);
            postInvalidateDelayed(ANIMATION_DELAY, frame.left, frame.top, frame.right, frame.bottom);
        }
    }
}
