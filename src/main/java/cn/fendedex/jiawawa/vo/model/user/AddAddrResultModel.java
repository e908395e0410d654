/*
 * Inherits ok and msg from ResultOkMsgModel and adds only an int id.
 */
package cn.fendedex.jiawawa.vo.model.user;

import cn.fendedex.jiawawa.vo.model.ResultOkMsgModel;

/**
 * 新增地址的结果, id 为新地址的id
 */
public class AddAddrResultModel extends ResultOkMsgModel {

    private int id;

    public int getId() {
        return id;
    }
}
