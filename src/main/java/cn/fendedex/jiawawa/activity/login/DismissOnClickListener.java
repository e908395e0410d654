/*
 * Click handler that closes the given new-user dialog; the dialog puts it on its root layout, so
 * any tap there dismisses it.
 */
package cn.fendedex.jiawawa.activity.login;

import android.view.View;

class DismissOnClickListener implements View.OnClickListener {

    final NewUserLoginDialog dialog;

    DismissOnClickListener(NewUserLoginDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        dialog.dismiss();
    }
}
