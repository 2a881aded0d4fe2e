// Stand-in for SmartRefreshLayout's public RefreshLayout interface (not served): what a listener may call back.
package com.scwang.smartrefresh.layout.api;

/**
 * Only two of the library's many RefreshLayout methods are declared here.
 */
public interface RefreshLayout {
    RefreshLayout finishRefresh();

    RefreshLayout finishLoadMore(int delayed);
}
