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
    public void onResult(int code, Object o, Object... objects) throws Exception {
        listener.holder.activity.destroyLoading();
        if (o != null && o instanceof ResultOkMsgModel) {
            AppContext.showToast(((ResultOkMsgModel) o).getMsg());
            if (((ResultOkMsgModel) o).isOk()) {
                listener.holder.activity.finish();
            }
        }
    }

    @Override
    public void onError(int code, Exception e, Object... objects) {
        listener.holder.activity.destroyLoading();
        AppContext.showToast(e.getMessage());
    }
}
