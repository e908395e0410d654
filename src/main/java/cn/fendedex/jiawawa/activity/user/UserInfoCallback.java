/*
 * Fills UserCenterActivity's header from the account.get_userinfo response and switches the screen
 * to its logged-in state; an error only shows a toast.
 */
package cn.fendedex.jiawawa.activity.user;

import android.net.Uri;
import android.view.View;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.util.MiscUtils;
import cn.fendedex.jiawawa.vo.model.user.UserInfoModel;

class UserInfoCallback implements ResultListener {

    final UserCenterActivity activity;

    UserInfoCallback(UserCenterActivity activity) {

        this.activity = activity;
    }

    @Override
    public void onResult(int requestId, Object data, Object... addition) throws Exception {
        if (data != null) {
            UserInfoModel userInfo = (UserInfoModel) data;

            String headImg = userInfo.getHead_img();
            // The avatar is skipped when head_img is null, since Uri.parse rejects null; the
            // previous image stays.
            if (headImg != null) {
                activity.head_img.setImageURI(Uri.parse(headImg));
            }
            // The nickname goes through maskPhoneNumber together with the mobile number, as on the
            // winnings screen.
            activity.nick_name.setText(MiscUtils.maskPhoneNumber(userInfo.getNickname(), userInfo.getMobile()));
            activity.my_dou.setText("我的开心豆：" + userInfo.getBean_count());
            // Undoes the logged-out state set in onResume: the bean count is shown, the button
            // reads recharge again, and the logout row becomes visible.
            activity.my_dou.setVisibility(View.VISIBLE);

            activity.btn_cz.setText("充值");


            activity.tv_logout.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onError(int requestId, Exception error, Object... addition) {

        AppContext.showToast(error.getMessage());
    }
}
