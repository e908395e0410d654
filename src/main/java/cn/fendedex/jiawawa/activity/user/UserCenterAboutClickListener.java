/*
 * Forwards a click to UserCenterActivity.onClick_about; ButterKnife's DebouncingOnClickListener
 * calls doClick only for clicks it does not drop as following too soon after another.
 */
package cn.fendedex.jiawawa.activity.user;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class UserCenterAboutClickListener extends  DebouncingOnClickListener {
    final UserCenterActivity$$ViewBinder binder;
    final UserCenterActivity activity;

    UserCenterAboutClickListener(UserCenterActivity$$ViewBinder binder, UserCenterActivity activity) {
        this.binder = binder;
        this.activity = activity;
    }

    @Override
    public void doClick(View view) {
        activity.onClick_about();
    }
}
