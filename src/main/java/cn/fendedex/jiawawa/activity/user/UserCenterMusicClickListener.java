/*
 * Forwards a click to UserCenterActivity.onClick_music; the debouncing base class calls doClick
 * only for clicks it does not drop as too close to a previous one.
 */
package cn.fendedex.jiawawa.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserCenterMusicClickListener extends  DebouncingOnClickListener {
    final UserCenterActivity$$ViewBinder binder;
    final UserCenterActivity activity;

    UserCenterMusicClickListener(UserCenterActivity$$ViewBinder binder, UserCenterActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick_music();
    }
}
