/*
 * Bundles the data for an exchange request: the user's bean count, the prizes that can be
 * exchanged, a default address, postage details, a prize type code and a remark text. Each field
 * is private and reached through a plain getter and setter pair that stores or returns the value
 * or reference as given, with no checks. The prize type is a bare int, so callers compare it
 * against the codes 1, 2, 3 and 99 listed on the field, and no other value is rejected here.
 */
package cn.fendedex.jiawawa.vo.model.user;

import java.util.List;

/**
 * 获取申请兑换信息
 */
public class GetApplyDataModel {

    private int bean_count;  //用户豆子数

    private List<ApplyExchangeDoll> prize_list;  //可兑奖列表

    private AddressModel user_addr;  //默认地址

    private ApplyPostageModel postage;  //邮费信息

    /**
     * 1:普通类型，只能选择邮寄
     * 2:特殊类型，可以选择邮寄或处理豆子
     * 3:特殊主题，只能处理豆子
     * 99:虚拟奖品
     */
    private int prize_type;

    private String remark_desc; //陈升级文字描述

    public int getPrize_type() {
        return prize_type;
    }

    public void setPrize_type(int prize_type) {
        this.prize_type = prize_type;
    }

    public String getRemark_desc() {
        return remark_desc;
    }

    public void setRemark_desc(String remark_desc) {
        this.remark_desc = remark_desc;
    }

    public List<ApplyExchangeDoll> getPrize_list() {
        return prize_list;
    }

    public void setPrize_list(List<ApplyExchangeDoll> prize_list) {
        this.prize_list = prize_list;
    }

    public AddressModel getUser_addr() {
        return user_addr;
    }

    public void setUser_addr(AddressModel user_addr) {
        this.user_addr = user_addr;
    }

    public int getBean_count() {
        return bean_count;
    }

    public void setBean_count(int bean_count) {
        this.bean_count = bean_count;
    }

    public ApplyPostageModel getPostage() {
        return postage;
    }

    public void setPostage(ApplyPostageModel postage) {
        this.postage = postage;
    }
}
