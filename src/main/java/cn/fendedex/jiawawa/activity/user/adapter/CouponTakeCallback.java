/*
 * Handles the reply to the coupon-take request sent by PrivilegeOptClickListener and reaches the
 * screen through that listener's holder. The loading indicator is removed on both success and
 * error.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.vo.model.ResultOkMsgModel;

class CouponTakeCallback implements ResultListener {
    final PrivilegeOptClickListener listener;

    CouponTakeCallback(PrivilegeOptClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(int requestId, Object result, Object... params) throws Exception {
        listener.holder.activity.destroyLoading();
        // Only a ResultOkMsgModel reply shows its message. The activity closes only when the reply
        // reports ok, so a refused take leaves the coupon list open.
        if (result != null && result instanceof ResultOkMsgModel) {
            AppContext.showToast(((ResultOkMsgModel) result).getMsg());
            if (((ResultOkMsgModel) result).isOk()) {
                listener.holder.activity.finish();
            }
        }
    }

    @Override
    public void onError(int requestId, Exception e, Object... params) {
        listener.holder.activity.destroyLoading();
        AppContext.showToast(e.getMessage());
    }
}
