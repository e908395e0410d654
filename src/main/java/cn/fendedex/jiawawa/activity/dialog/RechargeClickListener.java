/*
 * Opens the recharge list from a MessageDialog, using the dialog's context, and then closes that
 * dialog.
 */
package cn.fendedex.jiawawa.activity.dialog;

import android.content.Intent;
import android.view.View;

import cn.fendedex.jiawawa.activity.recharge.RechargeListActivity;

class RechargeClickListener implements View.OnClickListener {
    final MessageDialog dialog;

    RechargeClickListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        Intent intent = new Intent(this.dialog.getContext(), RechargeListActivity.class);
        this.dialog.getContext().startActivity(intent);
        // Dismissal comes after the launch, so the dialog's context is still in use when the
        // activity starts.
        this.dialog.dismiss();
    }
}
