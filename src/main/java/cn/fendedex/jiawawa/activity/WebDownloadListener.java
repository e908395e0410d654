package cn.fendedex.jiawawa.activity;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

/**
 * Hands a download link of a web page to the system, so a browser or download manager fetches it.
 */
class WebDownloadListener implements DownloadListener {
    final BaseWebActivity webActivity;

    WebDownloadListener(BaseWebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
        try {
            webActivity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
        } catch (ActivityNotFoundException e) {
            e.printStackTrace();
        }
    }
}
