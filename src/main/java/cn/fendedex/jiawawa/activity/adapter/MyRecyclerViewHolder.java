/*
 * Common base for the home list's holders, letting the adapter bind any row type through one bind
 * call that takes the item.
 */
package cn.fendedex.jiawawa.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public abstract class MyRecyclerViewHolder extends RecyclerView.ViewHolder {
    public MyRecyclerViewHolder(View itemView) {
        super(itemView);
    }

    public abstract void bind(HomeItem item);
}
