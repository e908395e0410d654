/*
 * Removes the pending countdown tick from the failed dialog's handler when the dialog is
 * dismissed, so the countdown cannot call onClick_cancel afterwards.
 */
package cn.fendedex.jiawawa.activity.room.dialog;

import android.content.DialogInterface;

class FailedDismissListener implements DialogInterface.OnDismissListener {
  final FailedDialog target;

  FailedDismissListener(FailedDialog target) {
    this.target = target;
  }

  @Override
  public void onDismiss(DialogInterface dialog) {
    target.handler.removeCallbacks(target.countdownTask);
  }
}
