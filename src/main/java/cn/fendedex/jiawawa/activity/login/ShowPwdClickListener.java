/*
 * Forwards a tap on the password eye icon to LoginActivity.onClick_showPwd; the debouncing base
 * class ignores repeat taps until clicks are re-enabled.
 */
package cn.fendedex.jiawawa.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class ShowPwdClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  ShowPwdClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick_showPwd();
  }
}
