/*
 * Handles the update dialog's "install now" button. A forced update shows the progress dialog and
 * streams the APK in-app. Otherwise DownloadManager downloads it in the background, and
 * DownloadCompleteReceiver installs it when done.
 */
package cn.fendedex.jiawawa.common;

import android.app.Dialog;
import android.view.View;

class UpdateNowClickListener implements View.OnClickListener {
    final AppUpdateHandler handler;
    final Dialog dialog;

    UpdateNowClickListener(AppUpdateHandler handler, Dialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        // 关闭对话框
        dialog.dismiss();
        if (handler.forceUpdate) {
            handler.showProgressDialog();
        } else {
            // 开始下载文件
            handler.startDownloadTask();
        }
    }
}
