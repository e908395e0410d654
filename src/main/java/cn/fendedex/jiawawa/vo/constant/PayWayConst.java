/*
 * Uppercase string identifiers naming the card, Alipay and NowPay payment ways used with
 * pay_ratio.
 */
package cn.fendedex.jiawawa.vo.constant;

public class PayWayConst {
    /**
     * pay_ratio 享拼卡
     */
    public static final String PAY_RATIO_CARD = "NOCARD";
    /**
     * pay_ratio 支付宝
     */
    public static final String PAY_RATIO_ALIPAY = "ALIPAY";

    /**
     * pay_ratio 现在支付
     */
    public static final String PAY_RATIO_NOWPAY = "NOWPAY";
}
