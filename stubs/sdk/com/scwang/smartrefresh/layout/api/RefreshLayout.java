/* Stand-in for the SmartRefreshLayout library (1.0.x API): the layout as its listeners and header see it. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshLayout {

    /** Ends the running refresh after the given number of milliseconds. */
    void finishRefresh(int delayed);
}
