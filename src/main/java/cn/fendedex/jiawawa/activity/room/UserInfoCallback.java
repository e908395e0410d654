/*
 * Receives the user-info reply for a room screen and passes the free play count and bean balance
 * from the UserInfoModel to RoomActivity.showPrice; errors are shown as a toast.
 */
package cn.fendedex.jiawawa.activity.room;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.vo.model.user.UserInfoModel;

class UserInfoCallback implements ResultListener {
    final RoomActivity activity;

    UserInfoCallback(RoomActivity roomActivity) {
        activity=roomActivity;
    }

    @Override
    public void onResult(int taskId, Object data, Object... args) throws Exception {
        // A null result is ignored, so showPrice is not called and the shown values stay as they
        // were.
        if (data != null) {
            UserInfoModel userInfoModel = (UserInfoModel) data;

            activity.showPrice(userInfoModel.getFree_times(), userInfoModel.getBean_count());
        }
    }
    @Override
    public void onError(int taskId, Exception e, Object... args) {
        AppContext.showToast(e.getMessage());
    }
}
