/*
 * Passes WebView page events to the hosting web activity. Page titles go to its title text, load
 * progress drives its progress bar, and console messages are logged at error level. File-input
 * requests are saved on the activity as pending callbacks before it opens a picker. There are two
 * entry points: one with a single-Uri callback, and from API 21 one with a Uri-array callback. The
 * activity keeps whichever callback field the request set.
 */
package cn.fendedex.jiawawa.activity;

import android.net.Uri;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.webkit.ConsoleMessage;
import android.webkit.ValueCallback;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import cn.fendedex.base.util.log.Logger;

class WebViewChromeClient extends WebChromeClient {
    final BaseWebActivity webActivity;

    WebViewChromeClient(BaseWebActivity baseWebActivity) {
        webActivity = baseWebActivity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        super.onReceivedTitle(view, title);
        webActivity.activity_title.setText(title);
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        if (newProgress < 100) {
            webActivity.progressBar.setVisibility(View.VISIBLE);
        }
        // Progress below 5 is drawn as 5, so a sliver shows as soon as loading starts; at 100 the
        // bar takes the final value and is then hidden.
        webActivity.progressBar.setProgress(newProgress > 5 ? newProgress : 5);
        webActivity.progressBar.postInvalidate();
        if (newProgress == 100) {
            webActivity.progressBar.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public boolean onConsoleMessage(ConsoleMessage consoleMessage) {
        String message = consoleMessage.message();
        Logger.error(webActivity.tag, "console", message);
        return super.onConsoleMessage(consoleMessage);
    }

    public void openFileChooser(ValueCallback<Uri> uploadMsg, String acceptType, String capture) {
        webActivity.uploadCallback = uploadMsg;
        webActivity.openFileChooser(acceptType);
    }

    //Android L及其以上版本
    @Override
    @RequiresApi(21)
    public boolean onShowFileChooser(WebView webView,
                                     ValueCallback<Uri[]> filePathCallback,
                                     FileChooserParams fileChooserParams) {
        webActivity.uploadCallbackArray = filePathCallback;
        String acceptType = "image/*";
        if (fileChooserParams != null && fileChooserParams.getAcceptTypes() != null&& fileChooserParams.getAcceptTypes().length > 0) {
            acceptType = fileChooserParams.getAcceptTypes()[0];
        }
        webActivity.openFileChooser(acceptType);
        // Returning true tells WebView that the callback has been taken and will be answered.
        return true;
    }
}
