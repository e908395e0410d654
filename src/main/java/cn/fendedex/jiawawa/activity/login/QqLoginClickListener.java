/*
 * Forwards a tap on the QQ login view to LoginActivity.onClick_qqLogin; the debouncing base class
 * ignores repeat taps until clicks are re-enabled.
 */
package cn.fendedex.jiawawa.activity.login;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class QqLoginClickListener extends DebouncingOnClickListener {
  final LoginActivity$$ViewBinder binder;
  final LoginActivity activity;

  QqLoginClickListener(LoginActivity$$ViewBinder binder, LoginActivity activity) {
    this.binder = binder;
    this.activity = activity;
  }

  @Override
  public void doClick(View view) {
    activity.onClick_qqLogin();
  }
}
