// Stand-in for SmartRefreshLayout's refresh listener (obfuscated c.c, not served).
package com.scwang.smartrefresh.layout.c;

import com.scwang.smartrefresh.layout.a.j;

public interface c {
    void onRefresh(j refreshLayout);
}
