/*
 * Creates a bean recharge order when a denomination row is tapped. It shows loading, builds the
 * order parameters from the current user id and the row's denomination id, and sends the request
 * with a CreateOrderCallback that handles the reply and dismisses the loading.
 */
package cn.fendedex.jiawawa.activity.recharge.adapter;

import android.view.View;

import cn.fendedex.base.http.ApiClient;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.constant.CreateOrderProTypeConstant;
import cn.fendedex.jiawawa.vo.model.recharge.RechargeCreateOrderModel;
import cn.fendedex.jiawawa.vo.model.recharge.RechargeModel;
import cn.fendedex.jiawawa.vo.param.order.CreateOrderParam;

/**
 * 点击后生成充值订单
 */
class CreateOrderClickListener implements View.OnClickListener {
    final RechargeAmountViewHolder holder;
    final RechargeModel model;

    CreateOrderClickListener(RechargeAmountViewHolder holder, RechargeModel m) {
        this.holder = holder;
        this.model = m;
    }

    @Override
    public void onClick(View v) {
        this.holder.activity.showLoading();

        CreateOrderParam p = new CreateOrderParam();
        p.setUid(UserPrefs.getUid());
        // The denomination id is sent as the product id, and the product type marks the order as a
        // bean recharge.
        p.setProduct_id(this.model.getDenomination_id());
        p.setProduct_type(CreateOrderProTypeConstant.KAIXINDOUCHONGZHI);


        // The callback is given this listener so it can reach the holder's activity.
        ApiClient client = new ApiClient(new CreateOrderCallback(this));
        client.request("recharge.create_order", p, RechargeCreateOrderModel.class);
    }
}
