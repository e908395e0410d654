/*
 * Write-only request claiming one privilege card for a user, the card named by coupon_id.
 */
package cn.fendedex.jiawawa.vo.param.user;

import cn.fendedex.base.http.base.BaseParam;

/**
 * 领取特权卡
 */
public class TakeCardParam extends BaseParam {

    private int uid; //用户id
    private int coupon_id;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setCoupon_id(int coupon_id) {
        this.coupon_id = coupon_id;
    }
}
