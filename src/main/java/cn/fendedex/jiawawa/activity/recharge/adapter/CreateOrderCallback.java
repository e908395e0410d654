/*
 * Receives the create-order reply for a tapped denomination. On success it opens PayActivity with
 * the order model in the "order" extra and finishes the recharge list; on error it toasts the
 * message. Loading is dismissed first in both cases.
 */
package cn.fendedex.jiawawa.activity.recharge.adapter;

import android.content.Intent;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.activity.recharge.PayActivity;
import cn.fendedex.jiawawa.vo.model.recharge.RechargeCreateOrderModel;

import java.io.Serializable;

class CreateOrderCallback implements ResultListener {
    final CreateOrderClickListener parent;

    CreateOrderCallback(CreateOrderClickListener parent) {
        this.parent = parent;
    }

    @Override
    public void onResult(int requestId, Object data, Object... params) throws Exception {
        // Reaches the activity through the click listener and its view holder.
        this.parent.holder.activity.destroyLoading();
        if (data != null && data instanceof RechargeCreateOrderModel) {

            Intent intent = new Intent(this.parent.holder.activity, PayActivity.class);
            intent.putExtra("order", (Serializable) data);
            this.parent.holder.activity.startActivity(intent);

            // Finishing removes the recharge list from the back stack, so leaving the pay screen
            // does not return to it.
            this.parent.holder.activity.finish();

        }
    }

    @Override
    public void onError(int requestId, Exception error, Object... params) {
        this.parent.holder.activity.destroyLoading();
        AppContext.showToast(error.getMessage());
    }
}
