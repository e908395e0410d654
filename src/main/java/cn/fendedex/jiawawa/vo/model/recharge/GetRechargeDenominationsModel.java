/*
 * Response model for the recharge page: a bean count, a text link, a list of coupon entries, and
 * the denomination packages on offer. Each field has a plain getter and setter with no checks. The
 * snake_case names match the keys of the sample in the class comment.
 */
package cn.fendedex.jiawawa.vo.model.recharge;

import java.util.List;

public class GetRechargeDenominationsModel {

    /**
     * coupon_list : [{"background_img":"share	ontent","coupon_desc":"10","coupon_name":"3","coupon_rule":"15","coupon_type":"2","deduct_money":10,"end_time":10,"money_limit":1,"start_time":10,"take_id":10}]
     * denomination_list : [{"bean_count":5,"desc":"4","denomination_id":"4"}]
     * text_link : {"link_msg":"1","link_url":"3","postion_tag":"4"}
     */

    private int bean_count;
    private TextLinkModel text_link;

    private List<RechargePrivilegeCardModel> coupon_list;

    /**
     * Each entry is a RechargeModel carrying one package's bean count, price and denomination id.
     */
    private List<RechargeModel> denomination_list;


    public int getBean_count() {
        return bean_count;
    }

    public void setBean_count(int bean_count) {
        this.bean_count = bean_count;
    }

    /**
     * Returns the stored list itself, so changes made by the caller show up in this model; it is
     * null until set.
     */
    public List<RechargePrivilegeCardModel> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<RechargePrivilegeCardModel> coupon_list) {
        this.coupon_list = coupon_list;
    }

    public List<RechargeModel> getDenomination_list() {
        return denomination_list;
    }

    public void setDenomination_list(List<RechargeModel> denomination_list) {
        this.denomination_list = denomination_list;
    }

    public TextLinkModel getText_link() {
        return text_link;
    }

    public void setText_link(TextLinkModel text_link) {
        this.text_link = text_link;
    }
}
