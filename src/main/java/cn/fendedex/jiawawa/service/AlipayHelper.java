/*
 * Starts Alipay payments and decodes their result strings. pay runs an AlipayPayThread when the
 * order has a request string. That thread parses the result with parseResult and posts a Message
 * whose what holds the resultStatus, to be matched against the STATUS constants.
 */
package cn.fendedex.jiawawa.service;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.util.StringUtils;
import cn.fendedex.jiawawa.vo.model.recharge.PayModel;

import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

/**
 * 支付宝帮助类
 */
public class AlipayHelper {
    final static String TAG = AlipayHelper.class.getSimpleName();

    public static boolean payInProgress = false;

    public static final int STATUS_DEFAULT = 1;

    /**
     * These values are compared with Message.what from AlipayPayThread, where STATUS_OTHER_ERROR
     * marks an empty result or an exception.
     */
    public static final int STATUS_SUCCESS = 9000;
    public static final int STATUS_PROCESSING = 8000;
    public static final int STATUS_FAILED = 4000;
    public static final int STATUS_CANCELED = 6001;
    public static final int STATUS_NETWORK_ERROR = 6002;
    public static final int STATUS_OTHER_ERROR = 999;

    public static void pay(Activity activity, Handler handler, PayModel payModel) {
        String orderInfo = payModel.getAlipay_pay_request();
        // A null or empty request string stops here with a toast, and no thread is started.
        if (TextUtils.isEmpty(orderInfo)) {
            AppContext.showToast("没有获取到支付信息");
            return;
        }
        payWithOrder(activity, handler, orderInfo);
    }

    public static void payWithOrder(Activity activity, Handler handler, String orderInfo) {
        AlipayPayThread alipayPayThread = new AlipayPayThread(activity, orderInfo, handler);
        alipayPayThread.start();
    }

    /**
     * Splits on ';' into key=value pairs and drops the first and last character of each value. So
     * resultStatus={9000} gives the key resultStatus and the value 9000. Empty input returns an
     * immutable empty map, which AlipayPayThread treats as an error.
     */
    static Map<String, String> parseResult(String resultInfo) {
        Map<String, String> result = new HashMap<>();

        if (StringUtils.isEmpty(resultInfo)) {
            result = Collections.emptyMap();
            return result;
        }

        String[] resultArr = StringUtils.split(resultInfo, ";");
        for (String strKeyValue : resultArr) {
            String[] keyValue = StringUtils.split(strKeyValue, "=");
            String key = keyValue[0];
            String value = keyValue[1];
            value = StringUtils.substring(value, 1, value.length() - 1);

            result.put(key, value);
        }

        return result;
    }
}
