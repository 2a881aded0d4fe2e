// Stand-in for SmartRefreshLayout's SpinnerStyle (not served): how a header or footer moves.
package com.scwang.smartrefresh.layout.constant;

/**
 * Only two values here; the library's enum also has FixedBehind and FixedFront.
 */
public enum SpinnerStyle {
    Translate, Scale
}
