/*
 * Handles the first room detail load for RoomActivity. It stores the model and device id, reveals
 * the option bar and camera switch, starts both camera streams and the background music, and
 * creates the chat controller. It then sets start availability, price, online info and the award
 * list, and shows the more-machines label for multi-machine rooms.
 */
package cn.fendedex.jiawawa.activity.room;

import android.view.View;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.vo.model.room.RoomDetailModel;

class RoomDetailCallback implements ResultListener {
    final RoomActivity activity;

    RoomDetailCallback(RoomActivity activity) {
        this.activity = activity;
    }

    public void onResult(int taskId, Object data, Object[] args) throws Exception {
        this.activity.destroyLoading();

        // Stored first because every following line reads it back through activity.roomDetail.
        this.activity.roomDetail =(RoomDetailModel) data;
        this.activity.deviceId = this.activity.roomDetail.machine_info.device_id;
        this.activity.rl_option.setVisibility(View.VISIBLE);
        this.activity.iv_switch_camera.setVisibility(View.VISIBLE);
        this.activity.videoPlayer.play(this.activity.roomDetail.machine_info.camera1_url, this.activity.roomDetail.machine_info.camera2_url);
        this.activity.roomAudioPlayer.resumeBgm();
        this.activity.chatController = new RoomChatController(this.activity.danmaku_view, this.activity.roomDetail.machine_info.machine_id);

        // Only status 1 enables start; any other status disables it.
        if (this.activity.roomDetail.machine_info.status == 1) {
            this.activity.setStartEnabled(true);
        } else {
            this.activity.setStartEnabled(false);
        }
        this.activity.betPrice = this.activity.roomDetail.room_detail.bet_price;
        this.activity.showPrice(this.activity.roomDetail.user_info.free_times, this.activity.roomDetail.user_info.bean_count);
        this.activity.updateOnlineInfo();
        this.activity.buildAwardList();
        this.activity.isMultiMachine = this.activity.roomDetail.is_multi_machine;
        // Nothing in this callback hides the label again for a single-machine result.
        if (this.activity.isMultiMachine) {
            this.activity.tv_more_machine.setVisibility(View.VISIBLE);
        }
    }

    public void onError(int taskId, Exception exception, Object[] args) {
        this.activity.destroyLoading();
        AppContext.showToast(exception.getMessage());
    }
}
