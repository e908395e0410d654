/*
 * Detail of one play record: everything in PlayRecordModel plus how its prize was exchanged, all
 * read-only. The int codes take the values listed beside each field, and the remark is free text
 * with no set form.
 */
package cn.fendedex.jiawawa.vo.model.user;

/**
 * 抓取记录详情
 */
public class PlayDetailModel extends PlayRecordModel {

    private int is_exchanged; //0:未兑奖 1:已兑奖
    private int exchange_price; //可兑换的豆子数
    private int exchange_type; //1:申请发货 2:开心豆
    private int exchange_status; //-1:寄存中 0:处理中 1:已发货
    private String exchange_remark;

    public int getIs_exchanged() {
        return is_exchanged;
    }

    public int getExchange_price() {
        return exchange_price;
    }

    public int getExchange_type() {
        return exchange_type;
    }

    public int getExchange_status() {
        return exchange_status;
    }

    public String getExchange_remark() {
        return exchange_remark;
    }
}
