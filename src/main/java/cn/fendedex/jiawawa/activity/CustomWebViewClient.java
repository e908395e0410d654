/*
 * WebViewClient for BaseWebActivity. It keeps http and https links inside the WebView and hands
 * every other scheme to the system as a VIEW intent. It re-enables images when a page finishes,
 * replaces failed loads with a local error image, and answers certificate errors with a dialog
 * that offers only cancel.
 */
package cn.fendedex.jiawawa.activity;

import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.net.http.SslError;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.SslErrorHandler;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.util.log.Logger;

class CustomWebViewClient extends WebViewClient {
    final BaseWebActivity webActivity;
    final WebSettings settings;

    CustomWebViewClient(BaseWebActivity webActivity, WebSettings settings) {
        this.webActivity = webActivity;
        this.settings = settings;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        Logger.info("BaseWebActivity", "shouldOverrideUrlLoading", url);
        // Returning false lets the WebView load http(s) links itself, after the refresh markers in
        // the new URL are applied. For example, a link whose URL contains disablePullToRefresh
        // turns pull-to-refresh off before it loads.
        if (url.startsWith("http://") || url.startsWith("https://")) {
            webActivity.updateRefreshState(url);
            return false;
        }

        // Other schemes open in an external app. If no app can take the URL, startActivity throws;
        // weixin links then show a toast and all other schemes fail silently. True is returned in
        // every case, so the WebView never loads these schemes itself.
        try {
            Intent intent = new Intent(Intent.ACTION_VIEW, Uri.parse(url));
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
                    | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            webActivity.startActivity(intent);
        } catch (Exception e) {
            if (url.startsWith("weixin://")) {
                AppContext.showToast("未安装微信");
            }
        }

        return true;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        try {
            // Lifts the image block that BaseWebActivity.setupWebView set, once the page has
            // loaded.
            settings.setBlockNetworkImage(false);
            if (!settings.getLoadsImagesAutomatically()) {
                settings.setLoadsImagesAutomatically(true);
            }
            CookieSyncManager.createInstance(AppContext.getContext());
            String cookies = CookieManager.getInstance().getCookie(url);
            Logger.info("onPageFinished", "cookie", cookies);
        } catch (Exception e) {
            e.printStackTrace();
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onReceivedError(WebView view, int errorCode, String description, String failingUrl) {
        // The error page uses the asset folder as its base URL, so the relative 404.jpg resolves
        // to an image in the app's assets.
        String data = "<html><body style='text-align:center;'><br/>" +
                "<img src=\"404.jpg\">" +
                "</body></html>";
        view.loadDataWithBaseURL("file:///android_asset/", data, "text/html", "utf-8", null);
    }

    @Override
    public void onReceivedSslError(WebView view, SslErrorHandler handler, SslError error) {
        AlertDialog.Builder builder = new AlertDialog.Builder(webActivity);
        // An invalid certificate is never accepted: the page is only told of it and cancelled.
        builder.setMessage("ssl cert invalid");
        builder.setNegativeButton("cancel", new CancelDialogListener(this, handler));
        AlertDialog dialog = builder.create();
        dialog.show();
    }
}
