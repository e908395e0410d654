/*
 * Opens the privilege screen when the title row's count message is tapped, starting it from the
 * activity stored on the title holder.
 */
package cn.fendedex.jiawawa.activity.adapter;

import android.content.Intent;
import android.view.View;

import cn.fendedex.jiawawa.activity.user.MyPrivilegeActivity;

class PrivilegeClickListener implements View.OnClickListener {

    final HomeMyRecyclerViewTitleViewHolder holder;

    PrivilegeClickListener(HomeMyRecyclerViewTitleViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(holder.activity, MyPrivilegeActivity.class);
        holder.activity.startActivity(intent);
    }
}
