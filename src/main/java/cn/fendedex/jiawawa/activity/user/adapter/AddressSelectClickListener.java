/*
 * When the address list is in selection mode, tapping a row hands that address back to the screen
 * that opened the list and closes the list; otherwise the tap does nothing.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.content.Intent;
import android.view.View;

import cn.fendedex.jiawawa.vo.model.user.AddressModel;

class AddressSelectClickListener implements View.OnClickListener {
    final AddressViewHolder holder;
    final AddressModel model;

    AddressSelectClickListener(AddressViewHolder holder, AddressModel model) {
        this.holder = holder;
        this.model = model;

    }

    @Override
    public void onClick(View v) {

        if (this.holder.selectable) {
            Intent intent = new Intent();
            intent.putExtra("addr", this.model);
            // RESULT_OK with the "addr" extra is what the opener reads, and finish() must follow
            // for the result to be delivered.
            this.holder.activity.setResult(this.holder.activity.RESULT_OK, intent);
            this.holder.activity.finish();
        }
    }
}
