/*
 * Starts a WeChat payment through the ipaynow plugin from order data that comes with a PayModel.
 * pay2 rejects a missing model or request with a toast. payWithRequest copies each request field
 * onto a PreSignMessageUtil and appends the supplied signature and sign type to the generated
 * pre-sign message. It then passes the string to the plugin, which reports back through the given
 * ReceivePayResult.
 */
package cn.fendedex.jiawawa.service;

import android.app.Activity;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.util.log.Logger;
import cn.fendedex.jiawawa.vo.model.recharge.NowPayRequestData;
import cn.fendedex.jiawawa.vo.model.recharge.PayModel;

import com.ipaynow.wechatpay.plugin.api.WechatPayPlugin;
import com.ipaynow.wechatpay.plugin.manager.route.impl.ReceivePayResult;
import com.ipaynow.wechatpay.plugin.utils.PreSignMessageUtil;

/**
 * 现在支付帮助类
 */
public class NowPayHelper {

    private static final String TAG = NowPayHelper.class.getSimpleName();

    public static void pay2(Activity activity, ReceivePayResult result, PayModel payModel) {
        // payWithRequest does not check for null itself, so callers that bypass pay2 must pass a
        // non-null request.
        if (payModel == null || payModel.getNowpay_pay_request() == null) {
            AppContext.showToast("服务器数据异常");
            return;
        }
        payWithRequest(activity, result, payModel.getNowpay_pay_request());
    }

    //微信支付
    public static void payWithRequest(Activity activity, ReceivePayResult result, NowPayRequestData nowPayRequest) {
        PreSignMessageUtil preSignMessageUtil = new PreSignMessageUtil();

        preSignMessageUtil.appId = nowPayRequest.app_id;
        preSignMessageUtil.notifyUrl = nowPayRequest.notify_url;
        preSignMessageUtil.mhtOrderNo = nowPayRequest.mht_order_no;
        preSignMessageUtil.mhtOrderName = nowPayRequest.mht_order_name;
        preSignMessageUtil.mhtOrderDetail = nowPayRequest.mht_order_detail;
        preSignMessageUtil.mhtOrderAmt = nowPayRequest.mht_order_amt;
        preSignMessageUtil.mhtOrderType = nowPayRequest.mht_order_type;
        preSignMessageUtil.mhtCurrencyType = nowPayRequest.mht_currency_type;
        preSignMessageUtil.mhtOrderTimeOut = nowPayRequest.mht_order_time_out;
        preSignMessageUtil.mhtOrderStartTime = nowPayRequest.mht_order_start_time;
        preSignMessageUtil.mhtCharset = nowPayRequest.mht_charset;
        preSignMessageUtil.mhtReserved = nowPayRequest.mht_reserved;
        preSignMessageUtil.payChannelType = nowPayRequest.pay_channel_type;
        preSignMessageUtil.consumerId = nowPayRequest.consumer_id;
        preSignMessageUtil.consumerName = nowPayRequest.consumer_name;
        // The signature is taken from the request data as mht_signature rather than computed here.
        String preSignMsg = preSignMessageUtil.generatePreSignMessage();

        // Resulting shape: <pre-sign message>&mhtSignature=<signature>&mhtSignType=<sign type>.
        String wxRequest = preSignMsg + "&mhtSignature=" + nowPayRequest.mht_signature
                + "&mhtSignType=" + nowPayRequest.mht_sign_type;

        Logger.info(TAG, "result", wxRequest);
        // On the shared plugin instance, the activity is set and the result receiver attached
        // before pay is called.
        WechatPayPlugin.getInstance().init(activity).setCallResultReceiver(result).pay(wxRequest);
    }
}
