/*
 * Stops the streamed download: it closes the progress dialog and sets cancelled, which ends
 * DownloadThread's loop after the current block. For a forced update the process exits as well.
 */
package cn.fendedex.jiawawa.common;

import android.view.View;

class ProgressCancelClickListener implements View.OnClickListener {

    final AppUpdateHandler handler;

    ProgressCancelClickListener(AppUpdateHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View v) {
        handler.progressDialog.dismiss();
        handler.cancelled = true;
        if (handler.forceUpdate) {
            System.exit(0);
        }
    }
}
