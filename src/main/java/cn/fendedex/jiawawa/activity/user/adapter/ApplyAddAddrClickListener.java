/*
 * Opens the address editor for a result under request code 20, so the launching activity's result
 * handler can react when the editor returns.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.content.Intent;
import android.view.View;

import cn.fendedex.jiawawa.activity.user.AddOrModifyAddrActivity;

class ApplyAddAddrClickListener implements View.OnClickListener {
    final ApplyAddAddrViewHolder holder;

    ApplyAddAddrClickListener(ApplyAddAddrViewHolder holder) {
        this.holder = holder;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.activity, AddOrModifyAddrActivity.class);
        holder.activity.startActivityForResult(intent, 20);
    }
}
