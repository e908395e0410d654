/*
 * Receives the create-order reply started by PrivilegeCardClickListener and reaches the screen
 * through that listener's holder. Either outcome first removes the loading shown at click time. A
 * RechargeCreateOrderModel result is passed to PayActivity as the serializable "order" extra and
 * the current activity is finished, while an error only shows its message as a toast.
 */
package cn.fendedex.jiawawa.activity.recharge.adapter;

import android.content.Intent;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.activity.recharge.PayActivity;
import cn.fendedex.jiawawa.vo.model.recharge.RechargeCreateOrderModel;

import java.io.Serializable;

class PrivilegeCardOrderCallback implements ResultListener {

    final PrivilegeCardClickListener clickListener;

    PrivilegeCardOrderCallback(PrivilegeCardClickListener clickListener) {
        this.clickListener = clickListener;
    }

    @Override
    public void onResult(int requestId, Object result, Object... objects) throws Exception {
        clickListener.holder.activity.destroyLoading();
        // A null or other-typed result still clears the loading but leaves the user on this screen
        // with no message.
        if (result != null && (result instanceof RechargeCreateOrderModel)) {
            Intent intent = new Intent(clickListener.holder.activity, PayActivity.class);
            intent.putExtra("order", (Serializable) result);

            clickListener.holder.activity.startActivity(intent);
            clickListener.holder.activity.finish();
        }
    }

    @Override
    public void onError(int requestId, Exception ex, Object... objects) {
        clickListener.holder.activity.destroyLoading();
        AppContext.showToast(ex.getMessage());
    }
}
