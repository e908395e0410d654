/*
 * Write-only request naming a user and one of that user's addresses, by id, to delete.
 */
package cn.fendedex.jiawawa.vo.param.user;

import cn.fendedex.base.http.base.BaseParam;

/**
 * 删除收货地址
 */
public class DeleteAddrParam extends BaseParam {

    private int uid; //用户id
    private int address_id;

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setAddress_id(int address_id) {
        this.address_id = address_id;
    }
}
