/*
 * Handles the user-benefits result for the main screen. It shows a dialog listing any coupons, and
 * it shows or hides the scan button depending on whether a scan benefit text is present. When that
 * text is present, a message dialog shows it at most once per day, tracked by a date key stored in
 * user preferences.
 */
package cn.fendedex.jiawawa.activity;

import android.view.View;

import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.base.util.AmountFormatter;
import cn.fendedex.jiawawa.activity.dialog.HomeUserBoonDialog;
import cn.fendedex.jiawawa.activity.dialog.MessageDialog;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.model.user.UserBoonModel;

import java.text.SimpleDateFormat;
import java.util.Date;

class HomeBoonCallback implements ResultListener {
    final MainActivity mainActivity;

    HomeBoonCallback(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onResult(int taskId, Object data, Object... args) throws Exception {
        // A null result shows no dialog and leaves the scan button's visibility as it was.
        UserBoonModel userBoonModel = (UserBoonModel) data;
        if (userBoonModel != null) {
            // 弹出用户优惠
            if (userBoonModel.user_coupons != null && userBoonModel.user_coupons.size() > 0) {
                new HomeUserBoonDialog(mainActivity, userBoonModel.user_coupons).show();
            }
            if (AmountFormatter.isEmpty(userBoonModel.sc_boon)) {
                mainActivity.scanButton.setVisibility(View.GONE);
            } else {
                mainActivity.scanButton.setVisibility(View.VISIBLE);
                // Today becomes a six-digit yyMMdd key. If it differs from the saved key, or none
                // is saved, it is stored before the dialog shows, so later results that same day
                // skip the dialog.
                SimpleDateFormat sdf = new SimpleDateFormat("yyMMdd");
                String today = sdf.format(new Date());
                Object lastShownDay = UserPrefs.getStringOrDefault("home_scdl_date", null);
                if (!today.equals(lastShownDay)) {
                    UserPrefs.putString("home_scdl_date", today);
                    new MessageDialog(mainActivity, userBoonModel.sc_boon).show();
                }
            }
        }
    }

    @Override
    public void onError(int taskId, Exception e, Object... args) {
    }
}
