// Stand-in for SmartRefreshLayout 1.x (com.scwang.smartrefresh.layout.SmartRefreshLayout, not served): a frame around one content view; a downward stroke at its top refreshes, an upward stroke at its bottom loads more, and the listeners are told.
package com.scwang.smartrefresh.layout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.scwang.smartrefresh.layout.a.j;
import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;
import com.scwang.smartrefresh.layout.listener.OnLoadMoreListener;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

public class SmartRefreshLayout extends FrameLayout implements j, RefreshLayout {
    private com.scwang.smartrefresh.layout.c.c refreshListener;
    private com.scwang.smartrefresh.layout.c.a_2 loadMoreListener;
    private OnRefreshListener onRefreshListener;
    private OnLoadMoreListener onLoadMoreListener;
    private boolean enableRefresh = true;
    private boolean enableLoadMore = true;
    private RefreshState state = RefreshState.None;
    private float downY;

    public SmartRefreshLayout(Context context) {
        super(context);
    }

    public SmartRefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /** Layout params of a child, with the spinner style a header or footer asks for. */
    public static class c extends FrameLayout.LayoutParams {
        /**
         * Never filled from the attributes here, so it stays null; the library's layout params
         * read the spinner style from the layout.
         */
        public SpinnerStyle b_3;

        public c(Context context, AttributeSet attrs) {
            super(context, attrs);
        }
    }

    @Override
    public FrameLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new c(getContext(), attrs);
    }

    public SmartRefreshLayout a(com.scwang.smartrefresh.layout.c.c listener) {
        refreshListener = listener;
        return this;
    }

    public SmartRefreshLayout a(com.scwang.smartrefresh.layout.c.a_2 listener) {
        loadMoreListener = listener;
        return this;
    }

    public SmartRefreshLayout a(boolean enabled) {
        enableLoadMore = enabled;
        return this;
    }

    public void setOnRefreshListener(OnRefreshListener listener) {
        onRefreshListener = listener;
    }

    public void setOnLoadMoreListener(OnLoadMoreListener listener) {
        onLoadMoreListener = listener;
    }

    /** Starts a refresh as if pulled down. */
    public boolean i() {
        if (!enableRefresh || state != RefreshState.None) return false;
        state = RefreshState.Refreshing;
        if (refreshListener != null) refreshListener.onRefresh(this);
        if (onRefreshListener != null) onRefreshListener.onRefresh(this);
        return true;
    }

    /** Starts loading more as if pulled up. */
    public boolean j() {
        if (!enableLoadMore || state != RefreshState.None) return false;
        state = RefreshState.Loading;
        if (loadMoreListener != null) loadMoreListener.onLoadMore(this);
        if (onLoadMoreListener != null) onLoadMoreListener.onLoadMore(this);
        return true;
    }

    public SmartRefreshLayout g() {
        finishRefresh();
        return this;
    }

    public SmartRefreshLayout h() {
        finishLoadMore(0);
        return this;
    }

    @Override
    public RefreshLayout finishRefresh() {
        // Ends at once here, while the library's finishRefresh() animates the header away first.
        if (state == RefreshState.Refreshing) state = RefreshState.None;
        return this;
    }

    /** Ends loading at once; the delay only timed the real library's animation. */
    @Override
    public RefreshLayout finishLoadMore(int delayed) {
        if (state == RefreshState.Loading) state = RefreshState.None;
        return this;
    }

    @Override
    public j b(com.scwang.smartrefresh.layout.c.a_2 listener) {
        return a(listener);
    }

    @Override
    public j b(com.scwang.smartrefresh.layout.c.c listener) {
        return a(listener);
    }

    @Override
    public j c(boolean enabled) {
        enableRefresh = enabled;
        return this;
    }

    @Override
    public j e(boolean enabled) {
        return a(enabled);
    }

    @Override
    public j g(int delayed) {
        finishLoadMore(delayed);
        return this;
    }

    @Override
    public j h(int delayed) {
        finishRefresh();
        return this;
    }

    @Override
    public ViewGroup getLayout() {
        return this;
    }

    @Override
    public boolean l() {
        return state == RefreshState.Refreshing;
    }

    @Override
    public j m() {
        finishRefresh();
        return this;
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            downY = event.getY();
        } else if (event.getActionMasked() == MotionEvent.ACTION_UP) {
            float dy = event.getY() - downY;
            int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
            View content = getChildCount() > 0 ? getChildAt(0) : null;
            // No header or footer is drawn or dragged; a stroke past the touch slop is enough
            // here, while the library needs the header or footer pulled out far enough.
            if (dy > slop && (content == null || !content.canScrollVertically(-1))) i();
            else if (dy < -slop && (content == null || !content.canScrollVertically(1))) j();
        }
        return super.dispatchTouchEvent(event);
    }
}
