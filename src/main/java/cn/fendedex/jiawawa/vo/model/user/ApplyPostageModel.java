package cn.fendedex.jiawawa.vo.model.user;

import cn.fendedex.base.http.base.BaseModel;

/**
 * 邮费信息
 * Up to num prizes cost lte_price beans; more than num cost gt_price.
 */
public class ApplyPostageModel extends BaseModel {

    private int num;
    private int lte_price;
    private int gt_price;

    public int getNum() {
        return num;
    }

    public int getLte_price() {
        return lte_price;
    }

    public int getGt_price() {
        return gt_price;
    }
}
