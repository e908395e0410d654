/*
 * Read-only card offer on the recharge screen, with getters only. Its type uses the same 1 and 2
 * as CreateOrderParam's product_type for week and month cards, and bean_count is the beans granted
 * at once.
 */
package cn.fendedex.jiawawa.vo.model.recharge;

import cn.fendedex.base.http.base.BaseModel;

/**
 * 充值页面可购买的特权卡
 */
public class RechargePrivilegeCardModel extends BaseModel {

    private int id;
    /**
     * 1 week card, 2 month card (PrivilegeCardTypeConstant).
     */
    private int type;
    private String title;
    private String sub_title;
    private int bean_count; //立得豆子数
    private String desc;
    /**
     * A double, so a price with a fraction keeps it; formatting for display happens wherever it is
     * shown.
     */
    private double price;
    private String detail_info;

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getTitle() {
        return title;
    }

    public String getSub_title() {
        return sub_title;
    }

    public int getBean_count() {
        return bean_count;
    }

    public String getDesc() {
        return desc;
    }

    public double getPrice() {
        return price;
    }

    public String getDetail_info() {
        return detail_info;
    }
}
