/* Stand-in for the ipaynow WeChat pay plugin: builds the message to be signed from the order fields. */
package com.ipaynow.wechatpay.plugin.utils;

import java.util.Map;
import java.util.TreeMap;

public class PreSignMessageUtil {
    public String appId;
    public String notifyUrl;
    public String mhtOrderNo;
    public String mhtOrderName;
    public String mhtOrderDetail;
    public String mhtOrderAmt;
    public String mhtOrderType;
    public String mhtCurrencyType;
    public String mhtOrderTimeOut;
    public String mhtOrderStartTime;
    public String mhtCharset;
    public String mhtReserved;
    public String payChannelType;
    public String consumerId;
    public String consumerName;

    /** The non-empty fields as key=value, sorted by key and joined with '&'. */
    public String generatePreSignMessage() {
        Map<String, String> fields = new TreeMap<String, String>();
        fields.put("appId", appId);
        fields.put("notifyUrl", notifyUrl);
        fields.put("mhtOrderNo", mhtOrderNo);
        fields.put("mhtOrderName", mhtOrderName);
        fields.put("mhtOrderDetail", mhtOrderDetail);
        fields.put("mhtOrderAmt", mhtOrderAmt);
        fields.put("mhtOrderType", mhtOrderType);
        fields.put("mhtCurrencyType", mhtCurrencyType);
        fields.put("mhtOrderTimeOut", mhtOrderTimeOut);
        fields.put("mhtOrderStartTime", mhtOrderStartTime);
        fields.put("mhtCharset", mhtCharset);
        fields.put("mhtReserved", mhtReserved);
        fields.put("payChannelType", payChannelType);
        fields.put("consumerId", consumerId);
        fields.put("consumerName", consumerName);
        StringBuilder sb = new StringBuilder();
        for (Map.Entry<String, String> field : fields.entrySet()) {
            if (field.getValue() == null || field.getValue().length() == 0) {
                continue;
            }
            if (sb.length() > 0) {
                sb.append('&');
            }
            sb.append(field.getKey()).append('=').append(field.getValue());
        }
        return sb.toString();
    }
}
