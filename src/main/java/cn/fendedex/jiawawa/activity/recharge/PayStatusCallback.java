/*
 * Handles the pay activity's order-status reply. It stores the returned PayModel on the activity,
 * then either goes to showShareOrClose, launches Alipay or WeChat Pay for the order, or closes the
 * activity when the pay type is neither. The loading indicator is dismissed on both success and
 * error.
 */
package cn.fendedex.jiawawa.activity.recharge;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.vo.model.recharge.PayModel;

class PayStatusCallback implements ResultListener {

    final PayActivity activity;

    PayStatusCallback(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int requestId, Object data, Object... params) throws Exception {
        this.activity.destroyLoading();

        // Replies that are null or not a PayModel, and statuses other than 20 and 10, only dismiss
        // the loading.
        if (data != null && data instanceof PayModel) {
            // Kept on the activity as well as passed to the launch calls below.
            this.activity.payModel = (PayModel) data;

            if(this.activity.payModel.getPay_status() == 20) {
                this.activity.showShareOrClose();
            }else if(this.activity.payModel.getPay_status() == 10) {
                if(this.activity.payModel.getPay_type() == 2){ //唤醒支付宝

                    this.activity.launchAlipay(this.activity.payModel);

                }else if(this.activity.payModel.getPay_type() == 3){  //微信支付

                    this.activity.launchWechatPay(this.activity.payModel);

                }else {
                    this.activity.closeActivity();
                }
            }

        }
    }

    @Override
    public void onError(int requestId, Exception error, Object... params) {
        this.activity.destroyLoading();
        AppContext.showToast(error.getMessage());

    }

}
