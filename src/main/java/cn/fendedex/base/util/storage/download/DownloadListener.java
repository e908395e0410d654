/*
 * Callbacks with empty bodies, so a subclass overrides only the download events it handles.
 */
package cn.fendedex.base.util.storage.download;

/**
 * 下载回调，子类按需覆盖
 */
public class DownloadListener<T> {

    public void onStart() {
    }

    public void onLoading(long total, long current) {
    }

    public void onSuccess(T t) {
    }

    public void onFailure(Throwable t, int errorNo, String strMsg) {
    }
}
