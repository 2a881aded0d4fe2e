/*
 * Clips the image to a rectangle with 8dp rounded corners, rebuilding the path on each draw so it
 * follows the current size.
 */
package com.drarivia.yz365.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Path;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.widget.ImageView;

/** ImageView with rounded corners (8dp). */
public class RoundImageView extends ImageView {

    private final Path clip = new Path();

    public RoundImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        float radius = 8 * getResources().getDisplayMetrics().density;
        clip.reset();
        clip.addRoundRect(new RectF(0, 0, getWidth(), getHeight()), radius, radius, Path.Direction.CW);
        // save and restore limit the clip to this image, so later drawing on the canvas is not
        // cut.
        canvas.save();
        canvas.clipPath(clip);
        super.onDraw(canvas);
        canvas.restore();
    }
}
