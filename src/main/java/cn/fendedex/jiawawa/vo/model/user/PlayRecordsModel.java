/*
 * Pairs a win count with a list of PlayRecordModel entries through plain getters and setters. The
 * count is stored on its own and is not derived from the list.
 */
package cn.fendedex.jiawawa.vo.model.user;

import java.util.List;

public class PlayRecordsModel {

    private int winning_times; //中奖次数
    private List<PlayRecordModel> record_list;

    public int getWinning_times() {
        return winning_times;
    }

    public void setWinning_times(int winning_times) {
        this.winning_times = winning_times;
    }

    public List<PlayRecordModel> getRecord_list() {
        return record_list;
    }

    public void setRecord_list(List<PlayRecordModel> record_list) {
        this.record_list = record_list;
    }
}
