/*
 * Write-only request to ship one or more won prizes to an address. Unlike the single-record
 * params, record_id is a List of Integer, so several records go in one request; the address fields
 * mirror AddAddrParam, and remark and qq are extra. setRecord_id keeps the caller's list itself,
 * so later changes to it show here.
 */
package cn.fendedex.jiawawa.vo.param.user;

import cn.fendedex.base.http.base.BaseParam;

import java.util.List;

/**
 * 申请发货
 */
public class ApplyDeliveryParam extends BaseParam {

    private int uid; //用户id
    private List<Integer> record_id; //选中的抓取记录id
    private String remark; //备注
    private String mobile;
    private String address; //详细地址
    private String area; //省市区
    private String consignee_name; //收货人
    private String qq;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setRecord_id(List<Integer> record_id) {
        this.record_id = record_id;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public void setQq(String qq) {
        this.qq = qq;
    }
}
