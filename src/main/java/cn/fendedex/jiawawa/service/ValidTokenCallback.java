/*
 * Applies the account.valid_token response to stored credentials. A valid response refreshes the
 * app token and the Gizwits uid and token. An invalid one clears the stored user info, and a
 * request error only prints its stack trace.
 */
package cn.fendedex.jiawawa.service;

import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.base.util.StringUtils;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.model.user.GizwitsUser;
import cn.fendedex.jiawawa.vo.model.user.ValidTokenModel;

final class ValidTokenCallback implements ResultListener {

    @Override
    public void onResult(int taskId, Object data, Object... extraData) throws Exception {
        ValidTokenModel resultModel = (ValidTokenModel) data;
        if (resultModel.is_valid()) {
            // An empty token leaves the stored one unchanged.
            if (StringUtils.isNotEmpty(resultModel.getToken())) {
                UserPrefs.setToken(resultModel.getToken());
            }
            GizwitsUser gizwits_user_obj = resultModel.getGizwits_user_obj();
            if (gizwits_user_obj != null) {
                // The Gizwits uid and token are written only together, so a half-filled pair keeps
                // both old values.
                if (StringUtils.isNotEmpty(gizwits_user_obj.getUid()) && StringUtils.isNotEmpty(gizwits_user_obj.getToken())) {
                    UserPrefs.setGizwitsUid(gizwits_user_obj.getUid());
                    UserPrefs.setGizwitsToken(gizwits_user_obj.getToken());
                }
            }
        } else {//清除缓存的用户信息
            UserPrefs.clearUserInfo();
        }
    }

    @Override
    public void onError(int taskId, Exception ex, Object... extraData) {
        ex.printStackTrace();
    }
}
