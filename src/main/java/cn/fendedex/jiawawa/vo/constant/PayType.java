package cn.fendedex.jiawawa.vo.constant;

/**
 * NONE is 0, the same value an unset int field holds, so a missing pay type reads as NONE.
 */
public class PayType {

    /*充值类型 0/无*/
    public static final int NONE = 0;

    /*充值类型 1/享拼卡*/
    public static final int CARD = 1;

    /*充值类型 2/支付宝*/
    public static final int ALIPAY = 2;

    /*充值类型 3/微信*/
    public static final int WEIXIN = 3;

}
