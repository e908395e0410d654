/*
 * Forwards a tap on the success dialog's share view to SuccessDialog.onClick_share, with
 * debouncing that ignores rapid repeated taps.
 */
package cn.fendedex.jiawawa.activity.room.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SuccessShareClickListener extends DebouncingOnClickListener {
  final SuccessDialog$$ViewBinder binder;
  final SuccessDialog target;

  SuccessShareClickListener(SuccessDialog$$ViewBinder binder, SuccessDialog target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onClick_share();
  }
}
