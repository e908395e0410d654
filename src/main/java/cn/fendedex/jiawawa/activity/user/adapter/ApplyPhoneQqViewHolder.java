/*
 * Holds the phone and QQ input fields of the delivery form. It reads no item data and on each bind
 * stores both EditTexts in the activity's mobileEdit and qqEdit fields.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.view.View;
import android.widget.EditText;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.activity.user.ApplyDeliveryActivity;

public class ApplyPhoneQqViewHolder extends MyRecyclerViewHolder {
    public EditText edtPhone;
    public EditText edtQq;
    public ApplyDeliveryActivity activity;
    public ApplyPhoneQqViewHolder(View itemView, ApplyDeliveryActivity activity) {
        super(itemView);
        edtPhone = (EditText)itemView.findViewById(R.id.edt_phone);
        edtQq = (EditText)itemView.findViewById(R.id.edt_qq);
        this.activity = activity;
    }

    @Override
    public void bind(HomeItem homeItem) {
        // The activity's fields point at this holder's views only after a bind has run.
        activity.mobileEdit = edtPhone;
        activity.qqEdit = edtQq;
    }
}
