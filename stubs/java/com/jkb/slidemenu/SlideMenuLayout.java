// Stand-in for SlideMenuLayout (com.jkb.slidemenu.SlideMenuLayout, not served): content with a left and/or right menu that opens over it; children are the menu(s) then the content (three children: left, right, content; two: one menu, on the right unless app:slideMode says "left").
package com.jkb.slidemenu;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.widget.FrameLayout;

public class SlideMenuLayout extends FrameLayout {
    private final String slideMode;
    private View leftMenu;
    private View rightMenu;
    private boolean allowTogging = true;
    private float downX;
    private float downY;
    private boolean childClaimed;

    public SlideMenuLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        slideMode = attrs == null ? null : attrs.getAttributeValue("http://schemas.android.com/apk/res-auto", "slideMode");
    }

    /** Puts the content underneath and the menus, closed, on their sides. */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        int count = getChildCount();
        if (count < 2) return;
        View content = getChildAt(count - 1);
        if (count >= 3) {
            leftMenu = getChildAt(0);
            rightMenu = getChildAt(1);
        } else if ("left".equals(slideMode)) {
            leftMenu = getChildAt(0);
        } else {
            rightMenu = getChildAt(0);
        }
        removeView(content);
        addView(content, 0);
        place(leftMenu, Gravity.START);
        place(rightMenu, Gravity.END);
    }

    private static void place(View menu, int gravity) {
        if (menu == null) return;
        ((LayoutParams) menu.getLayoutParams()).gravity = gravity;
        menu.setVisibility(GONE);
    }

    public void setAllowTogging(boolean allow) {
        allowTogging = allow;
    }

    /** Closes the left menu. */
    public void b() {
        if (leftMenu != null) leftMenu.setVisibility(GONE);
    }

    /** Whether the left menu is open. */
    public boolean c() {
        return leftMenu != null && leftMenu.getVisibility() == VISIBLE;
    }

    /** Opens or closes the right menu (the left one in a layout with only that). */
    public void d() {
        View menu = rightMenu != null ? rightMenu : leftMenu;
        if (menu == null) return;
        if (menu.getVisibility() == VISIBLE) {
            menu.setVisibility(GONE);
        } else {
            b();
            f();
            menu.setVisibility(VISIBLE);
        }
    }

    /** Closes the right menu. */
    public void f() {
        if (rightMenu != null) rightMenu.setVisibility(GONE);
    }

    /** Whether the right menu is open. */
    public boolean g() {
        return rightMenu != null && rightMenu.getVisibility() == VISIBLE;
    }

    /** A child that takes the stroke for itself (a row swiped open) keeps it from the menus. */
    @Override
    public void requestDisallowInterceptTouchEvent(boolean disallow) {
        childClaimed |= disallow;
        super.requestDisallowInterceptTouchEvent(disallow);
    }

    /** A sideways stroke that no child took opens the menu it pulls in or closes the open one it pushes away. */
    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downX = event.getX();
            downY = event.getY();
            childClaimed = false;
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP && allowTogging && !childClaimed) {
            float dx = event.getX() - downX;
            if (Math.abs(dx) > ViewConfiguration.get(getContext()).getScaledTouchSlop() && Math.abs(dx) > Math.abs(event.getY() - downY)) {
                if (dx < 0 && c()) b();
                else if (dx < 0 && rightMenu != null) rightMenu.setVisibility(VISIBLE);
                else if (dx > 0 && g()) f();
                else if (dx > 0 && leftMenu != null) leftMenu.setVisibility(VISIBLE);
            }
        }
        return super.dispatchTouchEvent(event);
    }
}
