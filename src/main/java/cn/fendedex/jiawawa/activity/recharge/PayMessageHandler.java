/*
 * Turns messages posted to the pay activity's handler into user feedback, keyed by msg.what.
 * Alipay codes 4000, 6001 and 8000 and code 999 each toast and close the activity, and 9000 goes
 * to showShareOrClose.
 */
package cn.fendedex.jiawawa.activity.recharge;

import android.os.Handler;
import android.os.Message;

import cn.fendedex.base.AppContext;

/**
 * 支付结果消息处理
 */
class PayMessageHandler extends Handler {
    final PayActivity activity;

    PayMessageHandler(PayActivity activity) {
        this.activity = activity;

    }

    @Override
    public void handleMessage(Message msg) {
        // Codes not listed here are ignored, and the activity stays open.
        switch (msg.what) {
            case 999: {
                // msg.obj must be a String or null; string concatenation turns null into the text
                // "null".
                AppContext.showToast("" + (String) msg.obj);
                activity.closeActivityNow();
                break;
            }
            case 4000: {
                AppContext.showToast("支付宝提示：订单支付失败");
                activity.closeActivityNow();
                break;
            }
            case 6001: {
                AppContext.showToast("支付宝提示：用户手动取消支付");
                activity.closeActivityNow();
                break;
            }
            case 8000: {
                AppContext.showToast("支付宝提示：订单处理中");
                activity.closeActivityNow();
                break;
            }
            case 9000: {
                this.activity.showShareOrClose();
                break;
            }
        }
    }
}
