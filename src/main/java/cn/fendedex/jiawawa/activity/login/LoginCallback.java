/*
 * Handles the result of a login request: both outcomes hide the loading indicator first; a
 * non-null result is cast to UserInfoModel and passed to onLoginSuccess, and an error shows its
 * message as a toast.
 */
package cn.fendedex.jiawawa.activity.login;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.vo.model.user.UserInfoModel;

class LoginCallback implements ResultListener {

    final LoginActivity activity;

    LoginCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int taskId, Object data, Object... args) throws Exception {
        activity.destroyLoading();
        if (data != null) {
            UserInfoModel userInfo = (UserInfoModel) data;
            activity.onLoginSuccess(userInfo);
        }
    }

    @Override
    public void onError(int taskId, Exception e, Object... args) {
        activity.destroyLoading();
        AppContext.showToast(e.getMessage());
    }
}
