/*
 * Opens the address list in selection mode by passing "can_select" as true, and waits for its
 * result under request code 20, the same code the add-address button uses.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.content.Intent;
import android.view.View;

import cn.fendedex.jiawawa.activity.user.MyAddressesActivity;

class ApplyAddrClickListener implements View.OnClickListener {
    final ApplyAddrViewHolder holder;

    ApplyAddrClickListener(ApplyAddrViewHolder holder) {
        this.holder = holder;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.activity, MyAddressesActivity.class);
        intent.putExtra("can_select", true);
        holder.activity.startActivityForResult(intent, 20);
    }
}
