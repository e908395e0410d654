/*
 * Runs HttpDownloader on a new thread and relays its messages through a main-looper Handler, so
 * each DownloadListener callback runs on the main thread.
 */
package cn.fendedex.base.util.storage.download;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import java.io.File;

import cn.fendedex.base.http.base.client.HttpDownloader;

/**
 * 后台线程下载文件，在主线程回调
 */
public class FileDownloader {

    /**
     * resume is accepted for the callers' sake; the file is always fetched whole.
     */
    public void download(final String url, final String targetPath, boolean resume, final DownloadListener<File> callback) {
        final Handler handler = new Handler(Looper.getMainLooper()) {
            // Set by the start message and reused by each progress message; progress before start
            // reports a total of 0.
            long total;

            @Override
            public void handleMessage(Message msg) {
                switch (msg.what) {
                    case HttpDownloader.MSG_START:
                        total = msg.arg1;
                        callback.onStart();
                        break;
                    case HttpDownloader.MSG_PROGRESS:
                        callback.onLoading(total, msg.arg1);
                        break;
                    case HttpDownloader.MSG_FINISH:
                        callback.onSuccess(new File(targetPath));
                        break;
                    case HttpDownloader.MSG_ERROR:
                        // No Throwable is passed; arg1 of the error message becomes the error
                        // number.
                        callback.onFailure(null, msg.arg1, "下载失败");
                        break;
                }
            }
        };
        new Thread() {
            @Override
            public void run() {
                // The handler is created before the thread starts, so it exists before any message
                // is sent.
                new HttpDownloader().downloadByGet(url, targetPath, handler);
            }
        }.start();
    }
}
