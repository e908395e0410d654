/*
 * Generic success flag plus message, read through getters; AddAddrResultModel extends it to add an
 * id.
 */
package cn.fendedex.jiawawa.vo.model;

import cn.fendedex.base.http.base.BaseModel;

/**
 * 通用的操作结果
 */
public class ResultOkMsgModel extends BaseModel {

    private boolean ok; //是否成功
    private String msg; //提示信息

    public boolean isOk() {
        return ok;
    }

    public String getMsg() {
        return msg;
    }
}
