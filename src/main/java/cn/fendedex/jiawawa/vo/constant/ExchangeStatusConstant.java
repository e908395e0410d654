package cn.fendedex.jiawawa.vo.constant;

/**
 * 兑换状态
 */
public class ExchangeStatusConstant {
    /**
     * 兑换中
     */
    public static final int CHULIZHONG = 0;

    /**
     * 已发货
     */
    public static final int YIFAHUO = 1;
    /**
     * 所有
     */
    public static final int ALL = 2;
    /**
     * 寄存
     */
    public static final int JICUNZHONG = -1;
}
