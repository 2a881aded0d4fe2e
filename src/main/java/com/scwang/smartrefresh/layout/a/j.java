/*
 * Declares the kernel calls that the layout's parts use; the setters return j, so calls can be
 * chained.
 */
package com.scwang.smartrefresh.layout.a;

import android.view.ViewGroup;

import com.scwang.smartrefresh.layout.c.a_2;
import com.scwang.smartrefresh.layout.c.c;

public interface j {
    j b(a_2 scrollBoundary);
    j b(c content);
    j c(boolean enabled);
    j e(boolean enabled);
    j g(int headerHeight);
    j h(int footerHeight);

    ViewGroup getLayout();
    boolean l();
    j m();
}
