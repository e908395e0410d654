/*
 * Forwards a tap on the share dialog's pyq view to ShareDialog.onClick_pyq, with debouncing that
 * ignores rapid repeated taps.
 */
package cn.fendedex.jiawawa.activity.room.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SharePyqClickListener extends DebouncingOnClickListener {
  final ShareDialog$$ViewBinder binder;
  final ShareDialog target;

  SharePyqClickListener(ShareDialog$$ViewBinder binder, ShareDialog target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onClick_pyq();
  }
}
