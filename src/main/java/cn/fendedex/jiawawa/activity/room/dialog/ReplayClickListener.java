/*
 * Forwards a tap on the failed dialog's replay button to FailedDialog.onClick_replay, with
 * ButterKnife's debouncing so rapid taps trigger it once.
 */
package cn.fendedex.jiawawa.activity.room.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ReplayClickListener extends DebouncingOnClickListener {
  final FailedDialog$$ViewBinder binder;
  final FailedDialog target;

  ReplayClickListener(FailedDialog$$ViewBinder binder, FailedDialog target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onClick_replay();
  }
}
