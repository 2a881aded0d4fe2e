// Stand-in for SmartRefreshLayout's header/footer part interface (obfuscated a.h, not served): the members the in-repo adapter b.d forwards.
package com.scwang.smartrefresh.layout.a;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface h {
    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    int a(j kernel, boolean success);

    void a(i layout, int height, int maxDragHeight);

    boolean a();

    void a(float percent, int offset, int height);

    void a(float percent, int offset, int headerHeight, int maxDragHeight);

    void b(float percent, int offset, int headerHeight, int maxDragHeight);

    void a(j kernel, int startPointX, int currentPointX);

    void b(j kernel, int headerHeight, int maxDragHeight);

    void a(j kernel, RefreshState oldState, RefreshState newState);
}
