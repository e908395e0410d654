/*
 * Row holder whose whole view is a single tap target; bind ignores the item's data and only
 * attaches an ApplyAddAddrClickListener.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.view.View;

import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;

public class ApplyAddAddrViewHolder extends MyRecyclerViewHolder {
    public View addView;
    public BaseActivity activity;
    public ApplyAddAddrViewHolder(View itemView, BaseActivity activity) {
        super(itemView);
        addView = itemView;
        this.activity = activity;

    }

    @Override
    public void bind(HomeItem homeItem) {
        // Each bind replaces the listener on the recycled view with a new one bound to this
        // holder.
        addView.setOnClickListener(new ApplyAddAddrClickListener(this));
    }
}
