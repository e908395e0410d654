package cn.fendedex.jiawawa.activity.login;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.vo.model.user.UserInfoModel;

/**
 * Same handling as LoginCallback: clears loading, passes the user to onLoginSuccess, and toasts
 * errors.
 */
class LoginRetryCallback implements ResultListener {

    final LoginActivity activity;

    LoginRetryCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int i, Object o, Object... args) throws Exception {
        activity.destroyLoading();
        if (o != null) {
            UserInfoModel userInfo = (UserInfoModel) o;
            activity.onLoginSuccess(userInfo);
        }
    }

    @Override
    public void onError(int i, Exception e, Object... args) {
        activity.destroyLoading();
        AppContext.showToast(e.getMessage());
    }
}
