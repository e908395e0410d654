/*
 * Dismisses a MessageDialog when the view it is attached to is clicked.
 */
package cn.fendedex.jiawawa.activity.dialog;

import android.view.View;

class DismissListener implements View.OnClickListener {
    final MessageDialog dialog;

    DismissListener(MessageDialog dialog) {
        this.dialog = dialog;
    }

    public void onClick(View view) {
        this.dialog.dismiss();
    }
}
