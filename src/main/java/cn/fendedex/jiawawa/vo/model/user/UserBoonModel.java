/*
 * Public fields only: one string and a list of PrivilegeCardModel coupons.
 */
package cn.fendedex.jiawawa.vo.model.user;

import java.util.List;

/**
 * 用户福利信息
 */
public class UserBoonModel {

    public String sc_boon; //客服hotline
    public List<PrivilegeCardModel> user_coupons; //优惠券列表
}
