/*
 * Payment status codes: 10 while paying, 20 once payment succeeded.
 */
package cn.fendedex.jiawawa.vo.constant;

public class PayStatus {

    /*10/支付中*/
    public static final int PAY_ING = 10;

    /*20/支付成功*/
    public static final int PAY_SUCCESS = 20;

}
