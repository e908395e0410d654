/*
 * Displays one address in the delivery-application list. The constructor finds the name, phone,
 * area and address text views. bind casts the item's data to AddressModel, copies its four fields
 * into those views and makes the whole row clickable. Unlike the address-list holder, it has no
 * modify or delete actions, and its listener receives only this holder, not the model.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.view.View;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.vo.model.user.AddressModel;

public class ApplyAddrViewHolder extends MyRecyclerViewHolder {
    public TextView txtName;
    public TextView txtPhone;
    public TextView txtArea;
    public TextView txtAddress;
    public BaseActivity activity;
    public View rootView;
    public ApplyAddrViewHolder(View itemView, BaseActivity activity) {
        super(itemView);
        txtName = (TextView) itemView.findViewById(R.id.txt_name);
        txtPhone = (TextView) itemView.findViewById(R.id.txt_phone);
        txtArea = (TextView) itemView.findViewById(R.id.txt_area);
        txtAddress = (TextView) itemView.findViewById(R.id.txt_address);
        rootView = itemView;
        this.activity = activity;
    }

    @Override
    public void bind(HomeItem homeItem) {
        // Throws ClassCastException if the item data is not an AddressModel.
        AddressModel model = (AddressModel) homeItem.getData();
        txtName.setText(model.getConsignee_name());
        txtPhone.setText(model.getMobile());
        txtArea.setText(model.getArea());
        txtAddress.setText(model.getAddress());
        rootView.setOnClickListener(new ApplyAddrClickListener(this));
    }
}
