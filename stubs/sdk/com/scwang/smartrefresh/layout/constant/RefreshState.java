/* Stand-in for the SmartRefreshLayout library (1.0.x API): the states a refresh layout goes through. */
package com.scwang.smartrefresh.layout.constant;

public enum RefreshState {
    None,
    PullDownToRefresh,
    ReleaseToRefresh,
    RefreshReleased,
    Refreshing,
    Loading
}
