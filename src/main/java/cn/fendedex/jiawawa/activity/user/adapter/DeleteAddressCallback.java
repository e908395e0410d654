/*
 * Receives the reply to an address-delete request and closes the loading indicator that the click
 * listener opened, whether the call succeeds or fails.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.vo.model.ResultOkMsgModel;

class DeleteAddressCallback implements ResultListener {
    final DeleteAddressClickListener listener;

    DeleteAddressCallback(DeleteAddressClickListener listener) {
        this.listener = listener;

    }

    @Override
    public void onResult(int taskId, Object result, Object... params)
            throws Exception {
        this.listener.holder.activity.destroyLoading();
        // Only a ResultOkMsgModel reaches the activity; a null or other result just ends the
        // loading state.
        if (result != null && result instanceof ResultOkMsgModel) {
            this.listener.holder.activity.onOperationResult((ResultOkMsgModel) result);
        }
    }

    @Override
    public void onError(int taskId, Exception e, Object... params) {
        this.listener.holder.activity.destroyLoading();
        AppContext.showToast(e.getMessage());
    }
}
