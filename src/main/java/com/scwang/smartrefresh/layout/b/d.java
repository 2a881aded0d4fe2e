/*
 * Adapts any View to the h interface so the refresh layout can treat every header or footer view
 * alike. Each callback is forwarded only when the wrapped view itself implements h. Otherwise
 * calls do nothing, and queries return 0, false or a spinner style derived from the view's layout
 * params.
 */
package com.scwang.smartrefresh.layout.b;

import android.annotation.SuppressLint;
import android.support.annotation.ColorInt;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.SmartRefreshLayout;
import com.scwang.smartrefresh.layout.a.h;
import com.scwang.smartrefresh.layout.a.i;
import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

/**
 * View组件适配器
 */

@SuppressLint("RestrictedApi")
public class d implements h {

    /**
     * The wrapped view, fixed by the constructor; a null view would fail in getSpinnerStyle, which
     * reads its layout params.
     */
    View a;
    /**
     * Cached spinner style; once set, later calls return it without reading the layout params
     * again.
     */
    private SpinnerStyle b;

    /**
     * Package-private, so only classes in this package create wrappers.
     */
    d(View wrappedView) {
        this.a = wrappedView;
    }

    @Override
    @NonNull
    public View getView() {
        return a;
    }

    @Override
    public int a(@NonNull j kernel, boolean success) {
        if (a instanceof h) {
            return ((h) a).a(kernel, success);
        }
        return 0;
    }

    @Override
    @Deprecated
    public void setPrimaryColors(@ColorInt int... colors) {
        if (a instanceof h) {
            ((h) a).setPrimaryColors(colors);
        }
    }

    @Override
    @NonNull
    public SpinnerStyle getSpinnerStyle() {
        // The lookup order is the view's own style, then the cache, then the style carried in
        // SmartRefreshLayout.c params, then a guess from the height.
        if (a instanceof h) {
            return ((h) a).getSpinnerStyle();
        } else if (b != null) {
            return b;
        } else {
            ViewGroup.LayoutParams lp = a.getLayoutParams();
            if (lp instanceof SmartRefreshLayout.c) {
                b = ((SmartRefreshLayout.c)lp).b_3;
                if (b != null) {
                    return b;
                }
            }
            // Height 0 or MATCH_PARENT (-1) gives Scale. WRAP_CONTENT (-2), a fixed height such as
            // 120, or no params at all gives Translate. Either result is cached.
            if (lp != null && (lp.height == 0 || lp.height == ViewGroup.LayoutParams.MATCH_PARENT)) {
                return b = SpinnerStyle.Scale;
            }
            return b = SpinnerStyle.Translate;
        }
    }

    @Override
    public void a(@NonNull i layout, final int height,final int maxDragHeight) {
        if (a instanceof h) {
            ((h) a).a(layout,height,maxDragHeight);
        }
    }

    @Override
    public boolean a() {
        // Short-circuits to false for a plain view before any cast is attempted.
        return a instanceof h && ((h) a).a();
    }

    @Override
    public void a(float percent, final int offset,final int height) {
        if (a instanceof h) {
            ((h) a).a(percent, offset, height);
        }
    }

    @Override
    public void a(float percent, int offset, int headerHeight, int maxDragHeight) {
        if (a instanceof h) {
            ((h) a).a(percent, offset, headerHeight, maxDragHeight);
        }
    }

    @Override
    public void b(float percent, int offset, int headerHeight, int maxDragHeight) {
        if (a instanceof h) {
            ((h) a).b(percent, offset, headerHeight, maxDragHeight);
        }
    }

    @Override
    public void a(j kernel, int startPointX, int currentPointX) {
        if (a instanceof h) {
            ((h) a).a(kernel, startPointX, currentPointX);
        }
    }

    @Override
    public void b(@NonNull j kernel, int headerHeight, int maxDragHeight) {
        if (a instanceof h) {
            ((h) a).b(kernel, headerHeight, maxDragHeight);
        }
    }

    @Override
    public void a(j kernel, RefreshState oldState, RefreshState newState) {
        if (a instanceof h) {
            ((h) a).a(kernel,oldState,newState);
        }
    }
}
