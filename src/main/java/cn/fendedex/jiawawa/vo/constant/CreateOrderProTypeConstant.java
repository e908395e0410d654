/*
 * Order product type codes: 0 plain recharge, 1 week card, 2 month card.
 */
package cn.fendedex.jiawawa.vo.constant;

public class CreateOrderProTypeConstant {
    /**
     * 普通充值
     */
    public static final int KAIXINDOUCHONGZHI = 0;
    /**
     * 周卡
     */
    public static final int ZHOUKA = 1;

    /**
     * 月卡
     */
    public static final int YUEKA = 2;
}
