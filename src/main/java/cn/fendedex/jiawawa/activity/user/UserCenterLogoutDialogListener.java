/*
 * When an OkCancelDialog invokes this listener, it shows the activity's loading view with the text
 * 注销中, then sends an account.logout request with an empty BaseParam, parsing the reply as
 * BaseModel and handing it to LogoutCallback.
 */
package cn.fendedex.jiawawa.activity.user;

import cn.fendedex.base.http.ApiClient;
import cn.fendedex.base.http.base.BaseModel;
import cn.fendedex.base.http.base.BaseParam;
import cn.fendedex.jiawawa.util.OkCancelDialog;

class UserCenterLogoutDialogListener implements OkCancelDialog.ButtonListener {
    final UserCenterActivity activity;

    UserCenterLogoutDialogListener(UserCenterActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        activity.showLoading("注销中");
        new ApiClient(new LogoutCallback(this)).request("account.logout", new BaseParam(), BaseModel.class);
    }
}
