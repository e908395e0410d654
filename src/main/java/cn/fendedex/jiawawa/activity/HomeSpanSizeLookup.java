/*
 * Tells the home grid how many columns each item spans, reading its type from the main activity's
 * shared item list: titles span 2 columns and dolls 1.
 */
package cn.fendedex.jiawawa.activity;

import android.support.v7.widget.GridLayoutManager;

import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.HomeRecyclerViewAdapter;

class HomeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {
    final MainActivity mainActivity;

    HomeSpanSizeLookup(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public int getSpanSize(int position) {
        // Any type other than title or doll keeps this initial 0.
        int spanSize = 0;
        HomeItem item = mainActivity.homeItems.get(position);
        switch (item.getType()) {
            case HomeRecyclerViewAdapter.TYPE_TITLE:
                spanSize = 2;
                break;
            case HomeRecyclerViewAdapter.TYPE_DOLL:
                spanSize = 1;
                break;
        }
        return spanSize;
    }
}
