/*
 * Forwards a tap on the success dialog's check view to SuccessDialog.onClick_check, with
 * debouncing that ignores rapid repeated taps.
 */
package cn.fendedex.jiawawa.activity.room.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SuccessCheckClickListener extends DebouncingOnClickListener {
  final SuccessDialog$$ViewBinder binder;
  final SuccessDialog target;

  SuccessCheckClickListener(SuccessDialog$$ViewBinder binder, SuccessDialog target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onClick_check();
  }
}
