package cn.fendedex.jiawawa.vo.model.user;

import cn.fendedex.base.http.base.BaseModel;

/**
 * 用户的特权卡(优惠券)
 */
public class PrivilegeCardModel extends BaseModel {

    private int id;
    /**
     * 1 week card, 2 month card (PrivilegeCardTypeConstant).
     */
    private int type;
    private String name;
    private String pic;
    /**
     * Shown as is, so it is a String.
     */
    private String left_days; //剩余天数
    private String detail_info;
    private String desc;
    /**
     * Values are those of PrivilegeTakeStatusConstant.
     */
    private int status; //领取状态

    public int getId() {
        return id;
    }

    public int getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }

    public String getLeft_days() {
        return left_days;
    }

    public String getDetail_info() {
        return detail_info;
    }

    public String getDesc() {
        return desc;
    }

    public int getStatus() {
        return status;
    }

    public void setStatus(int status) {
        this.status = status;
    }
}
