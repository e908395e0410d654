/*
 * Returns a span size of 1 for every position, so in the activity's grid each item fills exactly
 * one span.
 */
package cn.fendedex.jiawawa.activity.user;

import android.support.v7.widget.GridLayoutManager;

/**
 * 每个条目占一格
 */
class MyWinningsSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MyWinningsListActivity activity;

    MyWinningsSpanSizeLookup(MyWinningsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public int getSpanSize(int position) {
        return 1;
    }
}
