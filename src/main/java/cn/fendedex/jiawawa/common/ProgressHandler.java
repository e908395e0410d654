/*
 * Runs DownloadThread's progress messages on this handler's thread. MSG_PROGRESS copies the shared
 * progress value into the bar, and MSG_DOWNLOAD_DONE installs the finished APK.
 */
package cn.fendedex.jiawawa.common;

import android.os.Handler;
import android.os.Message;

import java.io.File;

class ProgressHandler extends Handler {

        final AppUpdateHandler updateHandler;

        ProgressHandler(AppUpdateHandler updateHandler) {
            this.updateHandler = updateHandler;
        }

        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case AppUpdateHandler.MSG_PROGRESS: // 下载中
                    updateHandler.progressBar.setProgress(updateHandler.progress);
                    break;
                case AppUpdateHandler.MSG_DOWNLOAD_DONE: // 下载完成
                    // Builds the same downloadDir/fileName path the thread wrote to, so both
                    // fields must be unchanged from the download.
                    File apkFile = new File(updateHandler.downloadDir, updateHandler.fileName);
                    updateHandler.installApk(apkFile);
                    break;
                default:
                    break;
            }
        }
    }
