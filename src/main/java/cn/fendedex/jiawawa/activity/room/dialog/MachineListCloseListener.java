/*
 * Forwards a tap on the machine list dialog's close view to MachineListDialog.onClick_close, with
 * ButterKnife's debouncing ignoring rapid repeated taps.
 */
package cn.fendedex.jiawawa.activity.room.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class MachineListCloseListener extends DebouncingOnClickListener {
  final MachineListDialog$$ViewBinder binder;
  final MachineListDialog target;

  MachineListCloseListener(MachineListDialog$$ViewBinder binder, MachineListDialog target) {
    this.binder = binder;
    this.target = target;
  }

  @Override
  public void doClick(View p0) {
    target.onClick_close();
  }
}
