package cn.fendedex.jiawawa.vo.param.user;

import cn.fendedex.base.http.base.BaseParam;

/**
 * 修改收货地址
 */
public class ModifyAddrParam extends BaseParam {

    private int uid; //用户id
    private int address_id;
    private String area; //省市区
    private String consignee_name; //收货人
    private String address; //详细地址
    private String mobile;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
