// Stand-in for SmartRefreshLayout's RefreshState (not served): what the layout is doing.
package com.scwang.smartrefresh.layout.constant;

/**
 * Only three values here; the library's enum also has states such as PullDownToRefresh.
 */
public enum RefreshState {
    None, Refreshing, Loading
}
