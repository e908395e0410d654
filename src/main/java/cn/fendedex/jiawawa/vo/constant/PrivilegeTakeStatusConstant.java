/*
 * Claim state of a privilege: 0 not yet started, 1 available but unclaimed, 2 already claimed.
 */
package cn.fendedex.jiawawa.vo.constant;

public class PrivilegeTakeStatusConstant {

    /**
     *     * 0/未开始
     */
    public static final int WEIKAISHI = 0;

    /**
     *     * 1/未领取
     */
    public static final int WEILINGQU = 1;

    /**
     *     * 2/已领取
     */
    public static final int YILINGQU = 2;
}
