/*
 * Closes the message input dialog and hides the keyboard when its root layout is tapped outside
 * the input.
 */
package cn.fendedex.jiawawa.activity.room.dialog;

import android.view.View;

class InputRootClickListener implements View.OnClickListener {
  final MessageInputDialog target;

  InputRootClickListener(MessageInputDialog target) {
    this.target = target;
  }

  @Override
  public void onClick(View view) {
    target.hideKeyboardAndDismiss();
  }
}
