/*
 * Holds a user's profile: uid, token, nickname, avatar, masked mobile, play and bean counts, a
 * pay-password flag, a nested GizwitsUser and a balance. It extends BaseModel and offers getters
 * only for these private fields, so nothing in this class changes them. The balance is a double
 * counted in cents, so dividing by 100 gives yuan, for example 1250 gives 12.50.
 */
package cn.fendedex.jiawawa.vo.model.user;

import cn.fendedex.base.http.base.BaseModel;

/**
 * 用户信息
 */

public class UserInfoModel extends BaseModel {

    private int uid;
    private String nickname;
    private String token;
    private String head_img;
    private String mobile; //已脱敏
    private int free_times; //免费次数
    private int bean_count; //煤油数
    private boolean is_set_pay_passwd; //是否设置支付密码
    private GizwitsUser gizwits_user_obj;
    private double balance; //用户余额,单位为分
    /**
     * Counted apart from free_times; neither getter adds the two together.
     */
    private int send_free_times; //穿戴赠送的体验次数

    public int getUid() {
        return uid;
    }

    public String getNickname() {
        return nickname;
    }

    public String getToken() {
        return token;
    }

    public String getHead_img() {
        return head_img;
    }

    public String getMobile() {
        return mobile;
    }

    public double getBalance() {
        return balance;
    }

    public int getFree_times() {
        return free_times;
    }

    public int getBean_count() {
        return bean_count;
    }

    public boolean is_set_pay_passwd() {
        return is_set_pay_passwd;
    }

    public GizwitsUser getGizwits_user_obj() {
        return gizwits_user_obj;
    }

    public int getSend_free_times() {
        return send_free_times;
    }
}
