/*
 * Opens the add-or-modify address screen when the add-address button is tapped, using the activity
 * its view holder keeps, and starts it without asking for a result.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.content.Intent;
import android.view.View;

import cn.fendedex.jiawawa.activity.user.AddOrModifyAddrActivity;

class AddAddrClickListener implements View.OnClickListener {
    final AddAddrBtnViewHolder holder;

    AddAddrClickListener(AddAddrBtnViewHolder holder) {
        this.holder = holder;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.activity, AddOrModifyAddrActivity.class);
        holder.activity.startActivity(intent);
    }
}
