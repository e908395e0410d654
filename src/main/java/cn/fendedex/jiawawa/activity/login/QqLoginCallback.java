/*
 * Receives the server's reply to the QQ-based account.login request built by QqLoginListener,
 * hiding the loading indicator and passing a non-null result, cast to UserInfoModel, to the
 * activity's onLoginSuccess.
 */
package cn.fendedex.jiawawa.activity.login;

import cn.fendedex.jiawawa.vo.model.user.UserInfoModel;

class QqLoginCallback implements cn.fendedex.base.http.base.task.ResultListener {

    final QqLoginListener holder;

    QqLoginCallback(QqLoginListener holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(int taskId, Object data, Object... args) throws Exception {
        holder.activity.destroyLoading();
        if (data != null) {
            UserInfoModel userInfo = (UserInfoModel) data;
            holder.activity.onLoginSuccess(userInfo);
        }
    }

    @Override
    public void onError(int taskId, Exception e, Object... args) {
    }
}
