/* Stand-in for the SmartRefreshLayout library (1.0.x API): how a header moves with the content. */
package com.scwang.smartrefresh.layout.constant;

public enum SpinnerStyle {
    /** The header moves down with the pulled content. */
    Translate
}
