/*
 * Same flow as PrePlayCallback but never touches deviceId. It refreshes the share info and the
 * current user, then passes the model to handlePrePlay; only errors remove loading and show a
 * toast.
 */
package cn.fendedex.jiawawa.activity.room;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.vo.model.room.PrePlayModel;

class PrePlayRefreshCallback implements ResultListener {
    PrePlayRefreshCallback(RoomActivity activity) {
        this.activity = activity;
    }

    public void onResult(int taskId, Object data, Object[] args) throws Exception {
        PrePlayModel model = (PrePlayModel) data;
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
