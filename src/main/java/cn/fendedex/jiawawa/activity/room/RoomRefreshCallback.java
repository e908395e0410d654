/*
 * Refreshes room detail: it updates the stored model, device id, start availability, bet price,
 * price display and online info. Unlike RoomDetailCallback, it does not restart video, music, chat
 * or the award list.
 */
package cn.fendedex.jiawawa.activity.room;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.vo.model.room.RoomDetailModel;

class RoomRefreshCallback implements ResultListener {
    RoomRefreshCallback(RoomActivity activity) {
        this.activity = activity;
    }

    public void onResult(int taskId, Object data, Object[] args) throws Exception {
        this.activity.destroyLoading();

        // Replaced before the reads below, which all go through activity.roomDetail.
        this.activity.roomDetail = ((RoomDetailModel) data);
        this.activity.deviceId = this.activity.roomDetail.machine_info.device_id;

        // Status 1 enables start; every other value, such as 0, disables it.
        if (this.activity.roomDetail.machine_info.status == 1) {
            this.activity.setStartEnabled(true);
        } else {
            this.activity.setStartEnabled(false);
        }

        this.activity.betPrice = this.activity.roomDetail.room_detail.bet_price;
        this.activity.showPrice(this.activity.roomDetail.user_info.free_times, this.activity.roomDetail.user_info.bean_count);

        this.activity.updateOnlineInfo();
    }

    public void onError(int taskId, Exception exception, Object[] args) {
        this.activity.destroyLoading();
        AppContext.showToast(exception.getMessage());
    }

    final RoomActivity activity;
}
