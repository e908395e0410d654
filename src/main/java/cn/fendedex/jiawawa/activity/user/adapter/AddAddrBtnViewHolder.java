/*
 * Row holder whose whole view acts as one button; binding ignores the item's data and only wires a
 * click listener.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.view.View;

import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;

public class AddAddrBtnViewHolder extends MyRecyclerViewHolder {
    public View addView;
    BaseActivity activity;
    public AddAddrBtnViewHolder(View itemView, BaseActivity activity) {
        super(itemView);
        addView = itemView;
        this.activity = activity;

    }

    @Override
    public void bind(HomeItem homeItem) {
        // Each bind replaces any listener left on the recycled view with a new one holding this
        // holder.
        addView.setOnClickListener(new AddAddrClickListener(this));
    }
}
