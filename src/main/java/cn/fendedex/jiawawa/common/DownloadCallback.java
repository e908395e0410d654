/*
 * Receives events from the FileDownloader that AppUpdateHandler.handleMessage starts. Only
 * onSuccess adds behavior; the other overrides just call DownloadListener. After a download, the
 * file at tempFilePath is renamed into the download directory under a name built from the trimmed
 * download URL.
 */
package cn.fendedex.jiawawa.common;

import cn.fendedex.base.util.file.StorageUtils;
import cn.fendedex.base.util.hash.HashUtils;
import cn.fendedex.base.util.storage.download.DownloadListener;

import java.io.File;

class DownloadCallback extends DownloadListener<File> {

        final AppUpdateHandler updateHandler;

        DownloadCallback(AppUpdateHandler updateHandler) {
            this.updateHandler = updateHandler;
        }

        @Override
        public void onStart() {
            super.onStart();
        }

        @Override
        public void onLoading(long total, long current) {
            super.onLoading(total, current);
        }

        @Override
        public void onSuccess(File t) {
            // The trimmed URL's bytes are hashed and ".apk" is appended, giving
            // StorageUtils.getDownloadDir() + "/" + hash + ".apk". The rename's boolean result is
            // not checked.
            String rightFilePath = StorageUtils.getDownloadDir() + "/" + HashUtils.hash(updateHandler.downloadUrl.trim().getBytes()) + ".apk";
            updateHandler.renameFile(updateHandler.tempFilePath, rightFilePath);
            super.onSuccess(t);
        }

        @Override
        public void onFailure(Throwable t, int errorNo, String strMsg) {
            super.onFailure(t, errorNo, strMsg);
        }
    }
