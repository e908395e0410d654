/*
 * Starts an order for one privilege card when its view is clicked. It shows the holder activity's
 * loading state and builds a create-order request from the stored uid, the card's id and the
 * product type. The reply goes to PrivilegeCardOrderCallback, which clears that loading and moves
 * on to payment.
 */
package cn.fendedex.jiawawa.activity.recharge.adapter;

import android.view.View;

import cn.fendedex.base.http.ApiClient;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.model.recharge.RechargeCreateOrderModel;
import cn.fendedex.jiawawa.vo.model.recharge.RechargePrivilegeCardModel;
import cn.fendedex.jiawawa.vo.param.order.CreateOrderParam;

class PrivilegeCardClickListener implements View.OnClickListener {

    final RechargePrivilegeCardViewHolder holder;

    final RechargePrivilegeCardModel model;

    final int productType;

    PrivilegeCardClickListener(RechargePrivilegeCardViewHolder holder, RechargePrivilegeCardModel model, int productType) {
        super();
        this.holder = holder;
        this.model = model;
        this.productType = productType;
    }

    @Override
    public void onClick(View v) {
        holder.activity.showLoading();

        CreateOrderParam param = new CreateOrderParam();
        param.setUid(UserPrefs.getUid());
        param.setProduct_id(model.getId());
        param.setProduct_type(productType);
        // The callback keeps this listener so it can reach holder.activity when the reply arrives.
        new ApiClient(new PrivilegeCardOrderCallback(this)).request("recharge.create_order", param, RechargeCreateOrderModel.class);
    }
}
