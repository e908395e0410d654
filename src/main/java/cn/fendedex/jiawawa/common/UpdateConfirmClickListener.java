/*
 * Installs the APK already downloaded at tempFilePath, which notifyWifiDownloaded set, then closes
 * the dialog. installApk does nothing if the file is missing or its name does not end in ".apk".
 */
package cn.fendedex.jiawawa.common;

import android.app.Dialog;
import android.view.View;

import java.io.File;

class UpdateConfirmClickListener implements View.OnClickListener {
    final AppUpdateHandler handler;
    final Dialog dialog;

    UpdateConfirmClickListener(AppUpdateHandler handler, Dialog dialog) {
        this.handler = handler;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        File apkFile = new File(handler.tempFilePath);
        handler.installApk(apkFile);
        dialog.dismiss();
    }
}
