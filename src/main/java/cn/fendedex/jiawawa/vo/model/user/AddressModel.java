/*
 * Mutable shipping address: a no-argument constructor plus a getter and setter for each of its
 * five fields. Its consignee, mobile, area and address fields share names with AddAddrParam, which
 * adds a uid, and with ModifyAddrParam, which also adds an address_id.
 */
package cn.fendedex.jiawawa.vo.model.user;

import cn.fendedex.base.http.base.BaseModel;

import java.io.Serializable;

/**
 * 收货地址
 * It is passed between screens as an Intent extra, so it stays Serializable.
 */
public class AddressModel extends BaseModel implements Serializable {

    /**
     * Reads 0 until set, the default of an int field.
     */
    private int id;
    private String consignee_name; //收货人
    private String mobile;
    private String area; //省市区
    private String address; //详细地址

    public AddressModel() {
    }

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getConsignee_name() {
        return consignee_name;
    }

    public void setConsignee_name(String consignee_name) {
        this.consignee_name = consignee_name;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public String getArea() {
        return area;
    }

    public void setArea(String area) {
        this.area = area;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }
}
