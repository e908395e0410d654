/*
 * Deletes one address on tap: it shows loading, sends the account.remove_address request with the
 * current user id and this row's address id, and leaves the reply to DeleteAddressCallback.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.view.View;

import cn.fendedex.base.http.ApiClient;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.model.ResultOkMsgModel;
import cn.fendedex.jiawawa.vo.model.user.AddressModel;
import cn.fendedex.jiawawa.vo.param.user.DeleteAddrParam;

class DeleteAddressClickListener implements View.OnClickListener {
    final AddressViewHolder holder;
    final AddressModel model;

    DeleteAddressClickListener(AddressViewHolder holder, AddressModel model) {
        this.holder = holder;
        this.model = model;

    }

    @Override
    public void onClick(View v) {
        this.holder.activity.showLoading();

        DeleteAddrParam param = new DeleteAddrParam();
        param.setUid(UserPrefs.getUid());
        param.setAddress_id(this.model.getId());

        // The callback gets this listener so it can reach the holder's activity, and
        // ResultOkMsgModel.class is passed as the expected reply type.
        ApiClient apiClient = new ApiClient(new DeleteAddressCallback(this));
        apiClient.request("account.remove_address", param, ResultOkMsgModel.class);
    }
}
