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
    public void onResult(int i, Object o, Object... objects) throws Exception {
        // A null result is ignored, leaving the shown price unchanged.
        if (o != null) {
            UserInfoModel userInfoModel = (UserInfoModel) o;

            // Free plays and bean balance are passed straight through to the activity for display.
            activity.showPrice(userInfoModel.getFree_times(), userInfoModel.getBean_count());
        }
    }
    @Override
    public void onError(int i, Exception e, Object... objects) {
        AppContext.showToast(e.getMessage());
    }
}
