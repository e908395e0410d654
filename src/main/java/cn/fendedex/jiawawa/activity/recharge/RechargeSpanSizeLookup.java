/*
 * Tells the six-span recharge grid how wide each row is by looking up the row's HomeItem type in
 * the activity's items list. Top, text and link rows span all 6, cards span 3 (two per row) and
 * amounts span 2 (three per row).
 */
package cn.fendedex.jiawawa.activity.recharge;

import android.support.v7.widget.GridLayoutManager;

import cn.fendedex.jiawawa.activity.recharge.adapter.RechargeListRecyclerViewAdapter;

class RechargeSpanSizeLookup extends GridLayoutManager.SpanSizeLookup {

    final RechargeListActivity activity;

    RechargeSpanSizeLookup(RechargeListActivity activity) {
        this.activity = activity;
    }


    @Override
    public int getSpanSize(int position) {
        // A type not handled below keeps span 0.
        int spanSize = 0;

        // position must index the activity's current items list, the same list the adapter shows.
        switch (this.activity.items.get(position).getType()) {
            case RechargeListRecyclerViewAdapter.TYPE_TOP:
                spanSize = 6;
                break;
            case RechargeListRecyclerViewAdapter.TYPE_PRIVILEGE_CARD:
                spanSize = 3;
                break;
            case RechargeListRecyclerViewAdapter.TYPE_AMOUNT:
                spanSize = 2;
                break;
            case RechargeListRecyclerViewAdapter.TYPE_TEXTVIEW:
                spanSize = 6;
                break;
            case RechargeListRecyclerViewAdapter.TYPE_TEXT_LINK:
                spanSize = 6;
                break;

        }

        return spanSize;
    }
}
