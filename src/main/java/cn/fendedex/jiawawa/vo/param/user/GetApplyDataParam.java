/*
 * Write-only request for one record's exchange data, with the same two fields and setters as
 * ExchangeBeanParam.
 */
package cn.fendedex.jiawawa.vo.param.user;

import cn.fendedex.base.http.base.BaseParam;

/**
 * 获取申请兑换信息
 */
public class GetApplyDataParam extends BaseParam {

    private int uid; //用户id
    private int record_id; //抓取记录id

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setRecord_id(int record_id) {
        this.record_id = record_id;
    }
}
