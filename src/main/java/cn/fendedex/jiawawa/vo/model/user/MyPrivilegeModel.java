/*
 * Carries two counters and a list of PrivilegeCardModel coupons, each reached through a plain
 * getter and setter that pass values through unchanged. The two counts are separate fields, and
 * nothing here relates one to the other or to the list size.
 */
package cn.fendedex.jiawawa.vo.model.user;

import java.util.List;

public class MyPrivilegeModel {

    private int total_times;
    private int wait_user_times;

    private List<PrivilegeCardModel> coupon_list;

    public int getTotal_times() {
        return total_times;
    }

    public void setTotal_times(int total_times) {
        this.total_times = total_times;
    }

    public int getWait_user_times() {
        return wait_user_times;
    }

    public void setWait_user_times(int wait_user_times) {
        this.wait_user_times = wait_user_times;
    }

    public List<PrivilegeCardModel> getCoupon_list() {
        return coupon_list;
    }

    public void setCoupon_list(List<PrivilegeCardModel> coupon_list) {
        this.coupon_list = coupon_list;
    }
}
