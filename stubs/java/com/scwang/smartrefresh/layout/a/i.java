// Stand-in for SmartRefreshLayout's layout handle interface (obfuscated a.i, not served): the type the in-repo adapter b.d receives.
package com.scwang.smartrefresh.layout.a;

public interface i {
}
