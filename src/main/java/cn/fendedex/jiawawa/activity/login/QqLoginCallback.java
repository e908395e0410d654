package cn.fendedex.jiawawa.activity.login;

import cn.fendedex.jiawawa.vo.model.user.UserInfoModel;

/**
 * Handles the account.login reply for QQ login, reaching the activity through the listener.
 */
class QqLoginCallback implements cn.fendedex.base.http.base.task.ResultListener {

    final QqLoginListener holder;

    QqLoginCallback(QqLoginListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(int i, Object o, Object... args) throws Exception {
        holder.activity.destroyLoading();
        if (o != null) {
            UserInfoModel userInfo = (UserInfoModel) o;
            holder.activity.onLoginSuccess(userInfo);
        }
    }

    /**
     * Errors are ignored, so the loading indicator shown by QqLoginListener is not cleared on
     * failure.
     */
    @Override
    public void onError(int i, Exception e, Object... args) {
    }
}
