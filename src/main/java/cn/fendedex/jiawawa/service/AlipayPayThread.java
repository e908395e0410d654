/*
 * Runs one blocking Alipay PayTask.pay call off the caller's thread and reports the outcome as a
 * single Message to the given Handler.
 */
package cn.fendedex.jiawawa.service;

import android.app.Activity;
import android.os.Handler;
import android.os.Message;

import cn.fendedex.base.util.log.Logger;

import com.alipay.sdk.app.PayTask;

import java.util.Map;

final class AlipayPayThread extends Thread {
    final Activity activity;
    final String orderInfo;
    final Handler handler;

    AlipayPayThread(Activity activity, String orderInfo, Handler handler) {
        this.activity = activity;
        this.orderInfo = orderInfo;
        this.handler = handler;
    }

    @Override
    public void run() {
        // Obtained before the try so the failure path can fill and send the same message.
        Message msg = Message.obtain();

        try {
            // 构造PayTask 对象
            PayTask alipay = new PayTask(activity);
            // 调用支付接口，获取支付结果  支付宝返回的结果需要经过验证才是有效结果，然后才可以进行后续处理
            String result = alipay.pay(orderInfo);

            Logger.debug(AlipayHelper.TAG, "pay", result);

            Map<String, String> resultDic = AlipayHelper.parseResult(result);
            if (!resultDic.isEmpty()) {
                // A missing or non-numeric resultStatus throws here and falls to the catch, which
                // gives STATUS_OTHER_ERROR.
                int status = Integer.valueOf(resultDic.get("resultStatus"));
                msg.what = status;
            } else {
                msg.what = AlipayHelper.STATUS_OTHER_ERROR;
                Logger.error(AlipayHelper.TAG, "pay", "获取支付宝SDK结果为空");
            }

            // obj holds the raw SDK result string in both non-exception cases.
            msg.obj = result;
        } catch (Exception ex) {
            Logger.error(AlipayHelper.TAG, "pay", "支付宝极简支付出现异常", ex);
            msg.what = AlipayHelper.STATUS_OTHER_ERROR;
            msg.obj = "支付宝极简支付出现异常: " + ex.getMessage();
        }

        handler.sendMessage(msg);
    }
}
