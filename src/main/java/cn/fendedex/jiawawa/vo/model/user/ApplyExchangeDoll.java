package cn.fendedex.jiawawa.vo.model.user;

import cn.fendedex.base.http.base.BaseModel;

/**
 * 申请兑换时可选的奖品
 */
public class ApplyExchangeDoll extends BaseModel {

    private int record_id; //抓取记录id
    private String prize_img;
    private String name;
    /**
     * Set on the client when the user ticks the prize.
     */
    private boolean select; //是否选中

    public int getRecord_id() {
        return record_id;
    }

    public String getPrize_img() {
        return prize_img;
    }

    public String getName() {
        return name;
    }

    public boolean isSelect() {
        return select;
    }

    public void setSelect(boolean select) {
        this.select = select;
    }
}
