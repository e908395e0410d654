/*
 * Timer task run by PayPasswordDialog.showKeyboardDelayed that reaches the input method service
 * through the password field's context and asks it to show the soft keyboard for that field with
 * no extra flags.
 */
package cn.fendedex.jiawawa.activity.recharge.dialog;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;

import java.util.TimerTask;

class ShowKeyboardTask extends TimerTask {

    final PayPasswordDialog dialog;

    ShowKeyboardTask(PayPasswordDialog dialog) {
        super();
        this.dialog = dialog;
    }

    @Override
    public void run() {
        InputMethodManager inputManager = (InputMethodManager) dialog.edtPassword.getContext().getSystemService(
                Context.INPUT_METHOD_SERVICE);
        inputManager.showSoftInput(dialog.edtPassword, 0);
    }
}
