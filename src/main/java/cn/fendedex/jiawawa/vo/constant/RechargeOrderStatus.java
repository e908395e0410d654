package cn.fendedex.jiawawa.vo.constant;

/**
 * 充值订单的状态
 */
public class RechargeOrderStatus {
    /**待支付
     */
    public static final int WAITING_PAY = 0;

    /**待发货
     */
    public static final int WAITING_CARGO = 2;

    /** 待收货
     */
    public static final int WAITING_RECEIVE = 4;
    /**
     * 仲裁申诉文
     */
    public static final int ARBITRATION = 5;

    /**
     * 成功
     */
    public static final int SUCCESS = 6;
    /**
     * 取消
     */
    public static final int CANCEL = 8;
    /**
     * 退款成功
     */
    public static final int REFUND  = 10;

    /**
     * -1/错误不显示
     */
    public static final int ERROR_DELETE = -1;
}
