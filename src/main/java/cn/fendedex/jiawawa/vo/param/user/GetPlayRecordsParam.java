/*
 * Write-only paged query of a user's play records. start_no counts pages from 1, so the first page
 * is 1 and not 0; result -1 asks for all records and 1 for wins only, and exchange_status narrows
 * by exchange state.
 */
package cn.fendedex.jiawawa.vo.param.user;

import cn.fendedex.base.http.base.BaseParam;

/**
 * 抓取记录列表
 */
public class GetPlayRecordsParam extends BaseParam {

    private int uid; //用户id
    private int page_size;
    private int start_no; //页码, 从1开始
    private int result; //1:抓中 -1:全部
    private int exchange_status; //ExchangeStatusConstant

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setPage_size(int page_size) {
        this.page_size = page_size;
    }

    public void setStart_no(int start_no) {
        this.start_no = start_no;
    }

    public void setResult(int result) {
        this.result = result;
    }

    public void setExchange_status(int exchange_status) {
        this.exchange_status = exchange_status;
    }
}
