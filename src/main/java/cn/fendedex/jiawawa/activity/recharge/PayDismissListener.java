/*
 * Finishes the pay activity whenever the dialog this listener is attached to is dismissed,
 * whatever closed the dialog.
 */
package cn.fendedex.jiawawa.activity.recharge;

import android.content.DialogInterface;

class PayDismissListener implements DialogInterface.OnDismissListener {
    final PayActivity activity;

    PayDismissListener(PayActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        this.activity.finish();
    }
}
