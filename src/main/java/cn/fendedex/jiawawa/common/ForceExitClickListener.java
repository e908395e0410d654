/*
 * Handles the update dialog's second button. It always closes the dialog, and for a forced update,
 * where the button reads "退出", it also ends the process with System.exit(0).
 */
package cn.fendedex.jiawawa.common;

import android.app.Dialog;
import android.view.View;

class ForceExitClickListener implements View.OnClickListener {
    final AppUpdateHandler handler;
    final Dialog dialog;

    ForceExitClickListener(AppUpdateHandler handler, Dialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();
        if (handler.forceUpdate) {
            System.exit(0);
        }
    }
}
