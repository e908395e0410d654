/*
 * Claims one coupon for the current user when its item button is tapped. It shows the loading
 * indicator, then sends an account.coupon_take request carrying the user id and the coupon id.
 * CouponTakeCallback handles the reply: it hides the indicator and shows the message.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.view.View;

import cn.fendedex.base.http.ApiClient;
import cn.fendedex.jiawawa.common.ApiMethods;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.model.ResultOkMsgModel;
import cn.fendedex.jiawawa.vo.model.user.PrivilegeCardModel;
import cn.fendedex.jiawawa.vo.param.user.TakeCardParam;

/**
 * 优惠券item操作按钮-点击监听.
 */
class PrivilegeOptClickListener implements View.OnClickListener {
    final MyPrivilegeItemViewHolder holder;
    final PrivilegeCardModel model;
    PrivilegeOptClickListener(MyPrivilegeItemViewHolder holder, PrivilegeCardModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        holder.activity.showLoading();
        // This listener is handed to the callback so the callback can reach holder.activity; each
        // tap builds a new client.
        ApiClient apiClient = new ApiClient(new CouponTakeCallback(this));
        // 领取该券
        TakeCardParam param = new TakeCardParam();
        param.setUid(UserPrefs.getUid());
        param.setCoupon_id(model.getId());
        apiClient.request(ApiMethods.ACCOUNT_COUPON_TAKE, param, ResultOkMsgModel.class);
    }
}
