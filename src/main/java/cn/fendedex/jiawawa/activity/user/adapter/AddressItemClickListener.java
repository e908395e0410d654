/*
 * Opens the address editor for one address row and passes that row's model under the extra key
 * "addr", so the editor starts filled from it.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.content.Intent;
import android.view.View;

import cn.fendedex.jiawawa.activity.user.AddOrModifyAddrActivity;
import cn.fendedex.jiawawa.vo.model.user.AddressModel;

class AddressItemClickListener implements View.OnClickListener {
    final AddressViewHolder holder;
    final AddressModel model;

    AddressItemClickListener(AddressViewHolder holder, AddressModel model) {
        this.holder = holder;
        this.model = model;

    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.activity, AddOrModifyAddrActivity.class);
        // putExtra only accepts the model because it is Parcelable or Serializable.
        intent.putExtra("addr", model);
        holder.activity.startActivity(intent);
    }
}
