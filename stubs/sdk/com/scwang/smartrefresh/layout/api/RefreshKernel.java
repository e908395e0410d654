/* Stand-in for the SmartRefreshLayout library (1.0.x API): the type a header is handed in onInitialized. */
package com.scwang.smartrefresh.layout.api;

public interface RefreshKernel {
}
