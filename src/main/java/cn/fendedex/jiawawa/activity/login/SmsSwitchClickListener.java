/*
 * Forwards a tap on the back-to-SMS link to LoginActivity.onClick_switchCodeType, passing the view
 * so its id selects SMS mode; repeat taps are debounced.
 */
package cn.fendedex.jiawawa.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SmsSwitchClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  SmsSwitchClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick_switchCodeType(view);
  }
}
