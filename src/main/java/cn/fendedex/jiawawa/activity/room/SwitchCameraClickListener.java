/*
 * A debounced click handler that sends a tap on its bound view to the room activity's
 * onClick_switchCamera, whichever view inside the binding was clicked.
 */
package cn.fendedex.jiawawa.activity.room;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SwitchCameraClickListener extends DebouncingOnClickListener {
  final RoomViewActivity$$ViewBinder viewBinder;
  final RoomViewActivity activity;

  SwitchCameraClickListener(RoomViewActivity$$ViewBinder viewBinder,
      RoomViewActivity activity) {
    this.viewBinder = viewBinder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick_switchCamera() ;
  }
}
