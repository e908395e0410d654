/*
 * Privilege card types, numbered like the week and month order product types.
 */
package cn.fendedex.jiawawa.vo.constant;

public class PrivilegeCardTypeConstant {
    /**
     * 周卡
     */
    public static final int WEEK_CARD = 1;

    /**
     * 月卡
     */
    public static final int MONTH_CARD = 2;
}
