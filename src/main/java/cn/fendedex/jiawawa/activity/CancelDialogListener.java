/*
 * Negative-button handler of the certificate-error dialog; it cancels the pending SslErrorHandler,
 * so the failing load is aborted.
 */
package cn.fendedex.jiawawa.activity;

import android.content.DialogInterface;
import android.webkit.SslErrorHandler;

class CancelDialogListener implements DialogInterface.OnClickListener {
    final CustomWebViewClient parentClient;
    final SslErrorHandler handler;

    CancelDialogListener(CustomWebViewClient parentClient, SslErrorHandler handler) {
        this.parentClient = parentClient;
        this.handler = handler;
    }

    @Override
    public void onClick(DialogInterface dialog, int id) {
        handler.cancel();
    }
}
