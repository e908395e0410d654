/*
 * Login result listener owned by a WechatTokenContinuation, whose activity it uses: it hides that
 * activity's loading indicator and passes a non-null result, cast to UserInfoModel, to
 * onLoginSuccess.
 */
package cn.fendedex.jiawawa.activity.login;

import cn.fendedex.jiawawa.vo.model.user.UserInfoModel;

class QuickLoginCallback implements cn.fendedex.base.http.base.task.ResultListener {

    final WechatTokenContinuation holder;

    QuickLoginCallback(WechatTokenContinuation holder) {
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
