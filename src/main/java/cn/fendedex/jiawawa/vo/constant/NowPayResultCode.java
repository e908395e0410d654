/*
 * Payment result codes for the NowPay channel, kept as two-character strings such as "00", not
 * integers.
 */
package cn.fendedex.jiawawa.vo.constant;

/**
 * 现在支付支付结果码
 */
public class NowPayResultCode {

    public static final String SUCCESS = "00";// 成功
    public static final String FAILURE = "01";// 失败
    public static final String CANCEL = "02";// 已取消
    public static final String UNKNOWN = "03";// 状态未知
}
