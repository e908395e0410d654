package cn.fendedex.jiawawa.activity.login;

import cn.fendedex.jiawawa.vo.model.user.UserInfoModel;

/**
 * Handles the login request issued from a WeChat token flow, reaching the activity through the
 * holder's activity field.
 */
class QuickLoginCallback implements cn.fendedex.base.http.base.task.ResultListener {

    final WechatTokenContinuation holder;

    QuickLoginCallback(WechatTokenContinuation holder) {
        this.holder = holder;
    }

    @Override
    public void onResult(int i, Object o, Object... args) throws Exception {
        // The loading indicator is cleared before the null check, so an empty result still ends
        // the spinner.
        holder.activity.destroyLoading();
        if (o != null) {
            UserInfoModel userInfo = (UserInfoModel) o;
            holder.activity.onLoginSuccess(userInfo);
        }
    }

    /**
     * Errors are ignored here, so the loading indicator stays up if the request fails.
     */
    @Override
    public void onError(int i, Exception e, Object... args) {
    }
}
