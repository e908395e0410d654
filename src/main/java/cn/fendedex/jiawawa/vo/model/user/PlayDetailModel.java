package cn.fendedex.jiawawa.vo.model.user;

import cn.fendedex.base.http.base.BaseModel;

/**
 * 抓取记录详情
 */
public class PlayDetailModel extends BaseModel {

    private int id; //记录id
    private String room_image_url;
    private String room_name;
    private int result; //0:失败 1:成功
    /**
     * Time of the round as "yyyy-MM-dd HH:mm:ss".
     */
    private String result_time;
    private int is_exchanged; //0:未兑奖 1:已兑奖
    private int exchange_price; //可兑换的豆子数
    private int exchange_type; //1:申请发货 2:开心豆
    private int exchange_status; //-1:寄存中 0:处理中 1:已发货
    private String exchange_remark;

    public int getId() {
        return id;
    }

    public String getRoom_image_url() {
        return room_image_url;
    }

    public String getRoom_name() {
        return room_name;
    }

    public int getResult() {
        return result;
    }

    public String getResult_time() {
        return result_time;
    }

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
