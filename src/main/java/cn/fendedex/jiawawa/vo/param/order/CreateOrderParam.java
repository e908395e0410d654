/*
 * Write-only order request for a recharge. product_type says which of the two kinds of id
 * product_id holds; any int left unset stays 0.
 */
package cn.fendedex.jiawawa.vo.param.order;

import cn.fendedex.base.http.base.BaseParam;

/**
 * 充值下单
 */
public class CreateOrderParam extends BaseParam {

    private int uid; //用户id
    private int product_id; //充值面额id或特权卡id
    private int product_type; //0:普通充值 1:周卡 2:月卡

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setProduct_id(int product_id) {
        this.product_id = product_id;
    }

    public void setProduct_type(int product_type) {
        this.product_type = product_type;
    }
}
