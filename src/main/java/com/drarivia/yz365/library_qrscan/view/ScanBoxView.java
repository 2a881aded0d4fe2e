/*
 * The box is recomputed from the current view size on each call, so what is drawn and what
 * getScanBoxAreaRect reports always agree; getScanBoxAreaRect then scales the box into
 * preview-frame pixels for cropping.
 */
package com.drarivia.yz365.library_qrscan.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

/** Scan box over the camera preview: a centred square with the outside dimmed. */
public class ScanBoxView extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public ScanBoxView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private Rect getBoxRect() {
        // The side is 70 percent of the shorter dimension in integer math: a 1080x1920 view gives
        // side 756, left 162 and top 582.
        int side = Math.min(getWidth(), getHeight()) * 7 / 10;
        int left = (getWidth() - side) / 2;
        int top = (getHeight() - side) / 2;
        return new Rect(left, top, left + side, top + side);
    }

    /** The box in the coordinates of an upright preview frame of the given size; null before layout. */
    public Rect getScanBoxAreaRect(int previewWidth, int previewHeight) {
        // Returning here also avoids dividing by a zero width or height below.
        if (getWidth() == 0 || getHeight() == 0) {
            return null;
        }
        Rect box = getBoxRect();
        // Each edge is scaled on its own axis, multiplying before dividing: the box above in a
        // 720x1280 frame gives left 162*720/1080=108, top 582*1280/1920=388, right
        // 918*720/1080=612, bottom 1338*1280/1920=892.
        return new Rect(box.left * previewWidth / getWidth(), box.top * previewHeight / getHeight(),
                box.right * previewWidth / getWidth(), box.bottom * previewHeight / getHeight());
    }

    @Override
    protected void onDraw(Canvas canvas) {
        Rect box = getBoxRect();
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(0x60000000);
        canvas.drawRect(0, 0, getWidth(), box.top, paint);
        canvas.drawRect(0, box.top, box.left, box.bottom, paint);
        canvas.drawRect(box.right, box.top, getWidth(), box.bottom, paint);
        canvas.drawRect(0, box.bottom, getWidth(), getHeight(), paint);
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(4);
        paint.setColor(Color.GREEN);
        canvas.drawRect(box, paint);
    }
}
