// Stand-in for NewbieGuide's entry and builder (obfuscated com.app.hubert.library.c, not served): collects what a first-use guide shows.
package com.app.hubert.library;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

public class c {
    final Activity activity;
    final List<HighLight> highLights = new ArrayList<>();
    d listener;
    String label;
    int backgroundColor = 0xb2000000;
    int layoutRes;
    int[] dismissIds = new int[0];

    private c(Activity activity) {
        this.activity = activity;
    }

    public static c a(Activity activity) {
        return new c(activity);
    }

    public c a(d listener) {
        this.listener = listener;
        return this;
    }

    /** The label under which the guide is remembered as shown. */
    public c a(String label) {
        this.label = label;
        return this;
    }

    /** The background colour; callers also pass the guide's layout here when it has no dismissing ids. */
    public c a(int colorOrLayout) {
        try {
            if ("layout".equals(activity.getResources().getResourceTypeName(colorOrLayout))) return a(colorOrLayout, new int[0]);
        } catch (Resources.NotFoundException notAResource) {
            // a colour
        }
        backgroundColor = colorOrLayout;
        return this;
    }

    public c a(View view, HighLight.Type type) {
        return a(view, type, 0);
    }

    public c a(View view, HighLight.Type type, int round) {
        highLights.add(new HighLight(view, type, round));
        return this;
    }

    /** The guide's layout and the ids in it that dismiss the guide. */
    public c a(int layoutRes, int... dismissIds) {
        this.layoutRes = layoutRes;
        this.dismissIds = dismissIds;
        return this;
    }

    /** Shows the guide unless its label was shown before. */
    public b a() {
        b controller = new b(this);
        controller.show();
        return controller;
    }
}
