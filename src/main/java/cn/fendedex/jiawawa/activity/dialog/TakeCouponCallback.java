/*
 * Handles the answer to a card claim request made by HomeCouponViewHolder.takeCoupon. Both paths
 * remove the loading view that takeCoupon showed and show a toast. Only a result marked ok changes
 * the card's status and refreshes the dialog's list.
 */
package cn.fendedex.jiawawa.activity.dialog;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.vo.constant.PrivilegeTakeStatusConstant;
import cn.fendedex.jiawawa.vo.model.ResultOkMsgModel;
import cn.fendedex.jiawawa.vo.model.user.PrivilegeCardModel;

class TakeCouponCallback implements ResultListener {

    final HomeUserBoonDialog.HomeCouponViewHolder holder;

    final PrivilegeCardModel model;

    TakeCouponCallback(HomeUserBoonDialog.HomeCouponViewHolder holder, PrivilegeCardModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onResult(int taskId, Object result, Object... args) throws Exception {
        holder.dialog.activity.destroyLoading();
        // The server message is shown whether or not the claim succeeded; a null or other result
        // type shows nothing.
        if (result != null && result instanceof ResultOkMsgModel) {
            AppContext.showToast(((ResultOkMsgModel) result).getMsg());
            if (((ResultOkMsgModel) result).isOk()) {
                // 领取成功
                model.setStatus(PrivilegeTakeStatusConstant.YILINGQU);
                // model is the same object held in the dialog's coupons list, so the rebind puts
                // that row in the claimed state. That state has no click listener.
                holder.dialog.adapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onError(int taskId, Exception e, Object... args) {
        holder.dialog.activity.destroyLoading();
        AppContext.showToast(e.getMessage());
    }
}
