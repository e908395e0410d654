/*
 * Runs when the leave dialog's OK button is pressed: it clears the waiting-result display, cancels
 * any queued retry tick, tells the control sender to leave, then starts the activity's leave flow.
 */
package cn.fendedex.jiawawa.activity.room;

import cn.fendedex.jiawawa.util.OkCancelDialog;

class LeaveRoomOkListener implements OkCancelDialog.ButtonListener {
    final RoomViewActivity activity;

    LeaveRoomOkListener(RoomViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.showWaitingResult(false);
        activity.handler.removeCallbacks(activity.retryTick);
        activity.controlSender.leave(); // 离开
        activity.onLeaveRoom();
    }
}
