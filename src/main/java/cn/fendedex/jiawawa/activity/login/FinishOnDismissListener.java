/*
 * Dismiss listener that finishes the login activity, so closing the attached dialog also closes
 * the screen.
 */
package cn.fendedex.jiawawa.activity.login;

import android.content.DialogInterface;

class FinishOnDismissListener implements DialogInterface.OnDismissListener {

    final LoginActivity activity;

    FinishOnDismissListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        activity.finish();
    }
}
