/*
 * Receives the ipaynow SDK's payment result and maps its response code onto the pay activity. Code
 * "00" hands off to showShareOrClose, while "01" (failure), "02" (cancel) and "03" each show a
 * toast and close the screen at once.
 */
package cn.fendedex.jiawawa.activity.recharge;

import com.ipaynow.wechatpay.plugin.manager.route.dto.ResponseParams;
import com.ipaynow.wechatpay.plugin.manager.route.impl.ReceivePayResult;

import cn.fendedex.base.AppContext;

/**
 * ipaynow支付结果处理
 */
class IpaynowResultHandler implements ReceivePayResult {
    final PayActivity activity;

    IpaynowResultHandler(PayActivity activity) {
        this.activity = activity;

    }

    @Override
    public void onIpaynowTransResult(ResponseParams params) {
        // A null result, or any response code other than the four checked below, does nothing and
        // leaves the activity open.
        if (params != null) {

            String respCode = params.respCode; // 响应码
            String errorCode = params.errorCode; // 错误码
            String respMsg = params.respMsg; // 错误描述

            if ("00".equals(respCode)) {
                this.activity.showShareOrClose();
            } else if ("01".equals(respCode)) { // 支付失败
                // Shows the error code and the error message on separate lines under the failure
                // text.
                AppContext.showToast("支付失败" + "\n" + errorCode + "\n" + respMsg);
                activity.closeActivityNow();
            } else if ("02".equals(respCode)) { // 订单取消
                AppContext.showToast("取消支付");
                activity.closeActivityNow();
            } else if ("03".equals(respCode)) {
                AppContext.showToast(respMsg);
                activity.closeActivityNow();
            }
        }
    }
}
