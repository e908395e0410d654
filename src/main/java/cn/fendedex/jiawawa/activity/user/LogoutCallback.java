/*
 * Handles the logout request started from the user center's confirm dialog, reaching the activity
 * through the dialog listener's activity field. Either outcome first dismisses the loading
 * indicator.
 */
package cn.fendedex.jiawawa.activity.user;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.util.UserPrefs;

class LogoutCallback implements ResultListener {

    final UserCenterLogoutDialogListener listener;

    LogoutCallback(UserCenterLogoutDialogListener listener) {

        this.listener = listener;
    }

    @Override
    public void onResult(int requestId, Object data, Object... addition) throws Exception {

        listener.activity.destroyLoading();

        // Stored user info is cleared before onResume runs again, so its token check switches the
        // header to the logged-out view.
        UserPrefs.clearUserInfo();
        listener.activity.onResume();
    }

    @Override
    public void onError(int requestId, Exception error, Object... addition) {

        listener.activity.destroyLoading();
        AppContext.showToast(error.getMessage());
    }
}
