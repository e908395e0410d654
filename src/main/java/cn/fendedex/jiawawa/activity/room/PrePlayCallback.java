/*
 * Handles the pre-play request. It stores the device id when one is returned, then the share info
 * and the current user, and hands the model to handlePrePlay; in this class only the error path
 * removes loading.
 */
package cn.fendedex.jiawawa.activity.room;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.base.util.AmountFormatter;
import cn.fendedex.jiawawa.vo.model.room.PrePlayModel;

class PrePlayCallback implements ResultListener {
    PrePlayCallback(RoomActivity activity) {
        this.activity = activity;
    }

    public void onResult(int taskId, Object data, Object[] args) throws Exception {
        PrePlayModel model = (PrePlayModel) data;
        // An empty device_id keeps the activity's existing deviceId rather than overwriting it.
        if (AmountFormatter.isNotEmpty(model.device_id)) {
            this.activity.deviceId = model.device_id;
        }
        this.activity.shareInfo = model.share_obj;
        this.activity.showCurrentUser(model.curr_user_name, model.curr_user_pic);
        this.activity.handlePrePlay(model);
    }

    public void onError(int taskId, Exception exception, Object[] args) {
        this.activity.destroyLoading();
        AppContext.showToast(exception.getMessage());
    }

    final RoomActivity activity;
}
