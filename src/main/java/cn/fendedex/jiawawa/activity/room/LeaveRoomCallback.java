/*
 * Handles the reply to a leave-room request: success dismisses the loading indicator, clears the
 * activity's loading flag and closes the activity, while failure dismisses the indicator and shows
 * the error message as a toast, leaving the activity open.
 */
package cn.fendedex.jiawawa.activity.room;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.task.ResultListener;

class LeaveRoomCallback implements ResultListener {
    final RoomActivity activity;

    LeaveRoomCallback(RoomActivity roomActivity) {
        activity=roomActivity;
    }

    @Override
    public void onResult(int taskId, Object data, Object... args) throws Exception {
        activity.destroyLoading();
        activity.isLoading = false;
        activity.finish();
    }

    @Override
    public void onError(int taskId, Exception e, Object... args) {
        activity.destroyLoading();
        AppContext.showToast(e.getMessage());
    }
}
