/*
 * Row holder for the recharge list that keeps a reference to its adapter; bind does nothing, so a
 * row shows whatever its layout already contains.
 */
package cn.fendedex.jiawawa.activity.recharge.adapter;

import android.view.View;

import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;

class RechargeListViewHolder extends MyRecyclerViewHolder {
    final RechargeListRecyclerViewAdapter adapter;
    RechargeListViewHolder(RechargeListRecyclerViewAdapter adapter, View itemView) {
        super(itemView);
        this.adapter = adapter;
    }

    @Override
    public void bind(HomeItem homeItem) {
    }

}
