/* Stand-in for the SmartRefreshLayout library (1.0.x API): a header view that SmartRefreshLayout drives. */
package com.scwang.smartrefresh.layout.api;

import android.view.View;

import com.scwang.smartrefresh.layout.constant.RefreshState;
import com.scwang.smartrefresh.layout.constant.SpinnerStyle;

public interface RefreshHeader {

    /** The content is pulled down by offset pixels; percent is offset / headerHeight. */
    void onPullingDown(float percent, int offset, int headerHeight, int extendHeight);

    /** The content goes back up after the finger has left. */
    void onReleasing(float percent, int offset, int headerHeight, int extendHeight);

    /** The finger has left past the trigger point: a refresh follows. */
    void onRefreshReleased(RefreshLayout layout, int headerHeight, int extendHeight);

    View getView();

    SpinnerStyle getSpinnerStyle();

    void setPrimaryColors(int... colors);

    void onInitialized(RefreshKernel kernel, int height, int extendHeight);

    void onHorizontalDrag(float percentX, int offsetX, int offsetMax);

    /** The refresh starts. */
    void onStartAnimator(RefreshLayout layout, int height, int extendHeight);

    /** The refresh ends; returns how many milliseconds the header stays before it goes back. */
    int onFinish(RefreshLayout layout, boolean success);

    boolean isSupportHorizontalDrag();

    void onStateChanged(RefreshLayout refreshLayout, RefreshState oldState, RefreshState newState);
}
