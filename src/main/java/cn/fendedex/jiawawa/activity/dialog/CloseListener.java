package cn.fendedex.jiawawa.activity.dialog;

import android.view.View;

/**
 * Dismisses the coupon dialog with no other effect.
 */
class CloseListener implements View.OnClickListener {
    final HomeUserBoonDialog dialog;

    CloseListener(HomeUserBoonDialog paramHomeUserBoonDialog) {
        this.dialog = paramHomeUserBoonDialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
