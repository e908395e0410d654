/*
 * Write-only request for one record's detail; the record id goes under the name round_id, not
 * record_id.
 */
package cn.fendedex.jiawawa.vo.param.user;

import cn.fendedex.base.http.base.BaseParam;

/**
 * 抓取记录详情
 */
public class GetPlayDetailParam extends BaseParam {

    private int uid; //用户id
    private int round_id; //抓取记录id

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setRound_id(int round_id) {
        this.round_id = round_id;
    }
}
