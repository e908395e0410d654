/*
 * Payment result for a recharge order. It holds status and payment type codes, request data for
 * Alipay (one string) and for NowPay (a NowPayRequestData object), share details, and the number
 * of free times granted. Fields are read and written only through plain accessors.
 */
package cn.fendedex.jiawawa.vo.model.recharge;

import cn.fendedex.jiawawa.vo.constant.ShareInfo;

public class PayModel {
    /**
     * 0.代表未支付 10.支付中 20.支付成功
     */
    private int pay_status;
    /**
     * 充值类型：1 享拼卡 2 支付宝
     */
    private int pay_type;

    /**
     * 支付宝付款请求参数
     */
    private String alipay_pay_request;
    /**
     * NowPay counterpart of alipay_pay_request, carrying the full parameter set as an object
     * rather than as one string.
     */
    private NowPayRequestData nowpay_pay_request;
    /**
     * 分享的信息
     */
    private ShareInfo share_obj;
    /**
     * 赠送的免费次数
     */
    private int send_free_times;

    public void setShare_obj(ShareInfo share_obj) {
        this.share_obj = share_obj;
    }

    public int getSend_free_times() {
        return send_free_times;
    }

    public void setSend_free_times(int send_free_times) {
        this.send_free_times = send_free_times;
    }

    /**
     * Compare with PayStatus: 10 is PAY_ING, 20 is PAY_SUCCESS.
     */
    public int getPay_status() {
        return pay_status;
    }

    public void setPay_status(int pay_status) {
        this.pay_status = pay_status;
    }

    /**
     * Values 1 and 2 match PayType.CARD and PayType.ALIPAY.
     */
    public int getPay_type() {
        return pay_type;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public String getAlipay_pay_request() {
        return alipay_pay_request;
    }

    public void setAlipay_pay_request(String alipay_pay_request) {
        this.alipay_pay_request = alipay_pay_request;
    }

    public NowPayRequestData getNowpay_pay_request() {
        return nowpay_pay_request;
    }

    public void setNowpay_pay_request(NowPayRequestData nowpay_pay_request) {
        this.nowpay_pay_request = nowpay_pay_request;
    }

    public ShareInfo getShare_obj() {
        return share_obj;
    }
}
