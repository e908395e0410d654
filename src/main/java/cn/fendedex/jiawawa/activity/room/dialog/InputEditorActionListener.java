/*
 * Handles the keyboard's send action in the message input dialog by closing the dialog and passing
 * the typed text to its callback.
 */
package cn.fendedex.jiawawa.activity.room.dialog;

import android.view.KeyEvent;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

class InputEditorActionListener implements TextView.OnEditorActionListener {
  final MessageInputDialog target;

  InputEditorActionListener(MessageInputDialog target) {
    this.target = target;
  }

  @Override public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
    switch(actionId) {
      case EditorInfo.IME_ACTION_SEND:
        // The dialog is dismissed before the text is read; inputView still refers to the same
        // EditText, so its text remains available.
        target.hideKeyboardAndDismiss();
        if (target.callback != null) {
          target.callback.onInput(target.inputView.getText().toString());
        }

        break;
    }

    // Returning false leaves the event unconsumed, so the default editor handling still runs for
    // every action.
    return false;
  }
}
