// Stand-in for NewbieGuide's HighLight (com.app.hubert.library, not served): a view the first-use guide leaves uncovered, and the shape of the hole.
package com.app.hubert.library;

import android.view.View;

public class HighLight {
    public enum Type {
        CIRCLE, RECTANGLE, ROUND_RECTANGLE
    }

    final View view;
    final Type type;
    final int round;

    HighLight(View view, Type type, int round) {
        this.view = view;
        this.type = type;
        this.round = round;
    }
}
