// Stand-in for NewbieGuide's controller (obfuscated com.app.hubert.library.b, not served): puts the first-use overlay over the activity once per label and takes it away on a tap.
package com.app.hubert.library;

import android.content.Context;
import android.content.SharedPreferences;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.RectF;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

public class b {
    private final c options;
    private FrameLayout overlay;

    b(c options) {
        this.options = options;
    }

    void show() {
        SharedPreferences shown = options.activity.getSharedPreferences("NewbieGuide", Context.MODE_PRIVATE);
        if (options.label != null) {
            if (shown.getBoolean(options.label, false)) return;
            shown.edit().putBoolean(options.label, true).apply();
        }
        overlay = new Overlay();
        View.OnClickListener dismiss = v -> remove();
        overlay.setOnClickListener(dismiss);
        if (options.layoutRes != 0) {
            View guide = LayoutInflater.from(options.activity).inflate(options.layoutRes, overlay, false);
            overlay.addView(guide);
            if (options.dismissIds.length == 0) listenAll(guide, dismiss);
            for (int id : options.dismissIds) {
                View target = guide.findViewById(id);
                if (target != null) target.setOnClickListener(dismiss);
            }
        }
        ((ViewGroup) options.activity.getWindow().getDecorView()).addView(overlay,
                new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        if (options.listener != null) options.listener.a(this);
    }

    public void remove() {
        if (overlay == null || overlay.getParent() == null) return;
        ((ViewGroup) overlay.getParent()).removeView(overlay);
        if (options.listener != null) options.listener.b(this);
    }

    /** Without dismissing ids a tap anywhere on the guide takes it away. */
    private static void listenAll(View view, View.OnClickListener listener) {
        view.setOnClickListener(listener);
        if (!(view instanceof ViewGroup)) return;
        for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) listenAll(((ViewGroup) view).getChildAt(i), listener);
    }

    /** The dimmed layer with holes over the highlighted views. */
    private class Overlay extends FrameLayout {
        private final Paint clear = new Paint(Paint.ANTI_ALIAS_FLAG);

        Overlay() {
            super(options.activity);
            setWillNotDraw(false);
            setLayerType(LAYER_TYPE_SOFTWARE, null);
            clear.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.CLEAR));
        }

        @Override
        protected void onDraw(Canvas canvas) {
            canvas.drawColor(options.backgroundColor);
            int[] self = new int[2];
            int[] at = new int[2];
            getLocationOnScreen(self);
            for (HighLight highLight : options.highLights) {
                highLight.view.getLocationOnScreen(at);
                RectF rect = new RectF(at[0] - self[0], at[1] - self[1],
                        at[0] - self[0] + highLight.view.getWidth(), at[1] - self[1] + highLight.view.getHeight());
                if (highLight.type == HighLight.Type.CIRCLE) {
                    canvas.drawCircle(rect.centerX(), rect.centerY(), Math.max(rect.width(), rect.height()) / 2, clear);
                } else if (highLight.type == HighLight.Type.ROUND_RECTANGLE) {
                    canvas.drawRoundRect(rect, highLight.round, highLight.round, clear);
                } else {
                    canvas.drawRect(rect, clear);
                }
            }
        }
    }
}
