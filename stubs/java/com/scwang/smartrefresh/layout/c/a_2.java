// Stand-in for SmartRefreshLayout's load-more listener (obfuscated c.a_2, not served).
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

public interface a_2 {
    void onLoadMore(j refreshLayout);
}
