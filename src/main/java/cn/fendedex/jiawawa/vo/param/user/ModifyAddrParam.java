/*
 * Every AddAddrParam field plus the id of the address being changed.
 */
package cn.fendedex.jiawawa.vo.param.user;

/**
 * 修改收货地址
 */
public class ModifyAddrParam extends AddAddrParam {

    private int address_id;

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }
}
