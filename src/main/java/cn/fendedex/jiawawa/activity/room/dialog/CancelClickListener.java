/*
 * Forwards a click on the failed dialog's cancel button to FailedDialog.onClick_cancel, and
 * inherits ButterKnife's debouncing so a burst of rapid taps triggers it only once.
 */
package cn.fendedex.jiawawa.activity.room.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class CancelClickListener extends DebouncingOnClickListener {
  final FailedDialog$$ViewBinder binder;
  final FailedDialog target;

  CancelClickListener(FailedDialog$$ViewBinder binder, FailedDialog target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onClick_cancel();
  }
}
