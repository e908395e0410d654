/*
 * Shows one saved address in a list row and wires three tap targets to it. The constructor looks
 * up the text views once. bind casts the item's data to AddressModel and fills the name, phone,
 * area and address. It then gives the modify text, the delete text and the whole row each a new
 * listener carrying this holder and the same model.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.view.View;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.activity.user.MyAddressesActivity;
import cn.fendedex.jiawawa.vo.model.user.AddressModel;

public class AddressViewHolder extends MyRecyclerViewHolder {
    public TextView txtName;
    public TextView txtPhone;
    public TextView txtArea;
    public TextView txtAddress;
    public TextView txtModify;
    public TextView txtDelete;
    public View rootView;
    MyAddressesActivity activity;
    boolean selectable = false;
    public AddressViewHolder(View itemView, boolean selectable, MyAddressesActivity activity) {
        super(itemView);
        txtName = (TextView) itemView.findViewById(R.id.txt_name);
        txtPhone = (TextView) itemView.findViewById(R.id.txt_phone);
        txtAddress = (TextView) itemView.findViewById(R.id.txt_address);
        txtModify = (TextView) itemView.findViewById(R.id.txt_modify);
        txtDelete = (TextView) itemView.findViewById(R.id.txt_delete);
        txtArea = (TextView) itemView.findViewById(R.id.txt_area);
        rootView = itemView;
        this.activity = activity;
        this.selectable = selectable;
    }

    @Override
    public void bind(HomeItem homeItem) {
        // The cast assumes the adapter routes only address items here; any other data type throws
        // ClassCastException.
        AddressModel model = (AddressModel) homeItem.getData();
        txtName.setText(model.getConsignee_name());
        txtPhone.setText(model.getMobile());
        txtArea.setText(model.getArea());
        txtAddress.setText(model.getAddress());
        txtModify.setOnClickListener(new AddressItemClickListener(this, model));
        txtDelete.setOnClickListener(new DeleteAddressClickListener(this, model));
        // Taps on the row outside the modify and delete views reach the select listener, since
        // those child views take their own clicks.
        rootView.setOnClickListener(new AddressSelectClickListener(this, model));
    }
}
