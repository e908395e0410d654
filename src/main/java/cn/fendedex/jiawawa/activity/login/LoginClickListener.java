/*
 * Forwards a tap on the login button to LoginActivity.onClick_login; the debouncing base class
 * ignores repeat taps until clicks are re-enabled.
 */
package cn.fendedex.jiawawa.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class LoginClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  LoginClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick_login();
  }
}
