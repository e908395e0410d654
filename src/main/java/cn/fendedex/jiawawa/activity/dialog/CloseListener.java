/*
 * Dismisses the coupon dialog when the view it is attached to is clicked.
 */
package cn.fendedex.jiawawa.activity.dialog;

import android.view.View;

class CloseListener implements View.OnClickListener {
    final HomeUserBoonDialog dialog;

    CloseListener(HomeUserBoonDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        dialog.dismiss();
    }
}
