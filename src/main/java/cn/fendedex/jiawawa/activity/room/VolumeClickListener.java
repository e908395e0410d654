/*
 * Click handler for the volume control in RoomViewActivity; DebouncingOnClickListener drops rapid
 * repeat clicks, and each accepted click calls the activity's onClick_vol.
 */
package cn.fendedex.jiawawa.activity.room;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class VolumeClickListener extends DebouncingOnClickListener {
    final RoomViewActivity$$ViewBinder binder;
    final RoomViewActivity activity;

    VolumeClickListener(RoomViewActivity$$ViewBinder roomViewActivity$$ViewBinder, RoomViewActivity roomViewActivity) {
        binder=roomViewActivity$$ViewBinder;
        activity=roomViewActivity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick_vol();
    }
}
