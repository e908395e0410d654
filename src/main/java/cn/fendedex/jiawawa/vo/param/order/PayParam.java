/*
 * Write-only payment request for an existing order, identified by the string order_id. pay_type
 * picks balance or an outside payment channel, and is_use_balance uses 1 and -1 rather than a
 * boolean, so 0, the value of an unset int, is neither of its codes.
 */
package cn.fendedex.jiawawa.vo.param.order;

import cn.fendedex.base.http.base.BaseParam;

/**
 * 支付订单
 */
public class PayParam extends BaseParam {

    private int uid; //用户id
    private String order_id;
    private String pay_passwd; //支付密码
    private int pay_type; //0:余额 2:支付宝 3:微信
    private int is_use_balance; //1:使用余额 -1:不使用

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setOrder_id(String order_id) {
        this.order_id = order_id;
    }

    public void setPay_passwd(String pay_passwd) {
        this.pay_passwd = pay_passwd;
    }

    public void setPay_type(int pay_type) {
        this.pay_type = pay_type;
    }

    public void setIs_use_balance(int is_use_balance) {
        this.is_use_balance = is_use_balance;
    }
}
