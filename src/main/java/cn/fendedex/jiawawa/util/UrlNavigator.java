package cn.fendedex.jiawawa.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.client.PostClient;
import cn.fendedex.jiawawa.activity.BaseWebActivity;
import cn.fendedex.jiawawa.activity.RedirectActivity;

/**
 * Opens links in the app's web page (BaseWebActivity).
 */
public class UrlNavigator {

    /**
     * A web link opens in the web page; an app link (any other scheme) opens the page named by its
     * "url" parameter. Anything else, null or empty does nothing.
     */
    public static void openUrl(Activity activity, String url) {
        if (url == null || url.trim().length() == 0) {
            return;
        }
        Uri uri = Uri.parse(url.trim());
        if ("http".equalsIgnoreCase(uri.getScheme()) || "https".equalsIgnoreCase(uri.getScheme())) {
            openWebPage(activity, url.trim(), null);
        } else if (uri.isHierarchical() && uri.getQueryParameter("url") != null) {
            openUrl(activity, uri.getQueryParameter("url"));
        }
    }

    public static void openInternalLink(Activity activity, String url) {
        openUrl(activity, url);
    }

    public static void openFeedback(Activity activity) {
        openWebPage(activity, pageUrl("feedback.html"), "意见反馈");
    }

    public static void openRetrievePassword(Activity activity) {
        openWebPage(activity, pageUrl("retrieve_password.html"), "找回密码");
    }

    public static void openProtocol(Activity activity) {
        openWebPage(activity, pageUrl("protocol.html"), "用户协议");
    }

    /**
     * Adds the client's channel, version and uid as query parameters, before any fragment.
     */
    public static String appendAppParams(String url) {
        String params = "os=Android&ai=" + Uri.encode(AppContext.getInstallChannel())
                + "&ve_code=" + AppContext.getVersionCode() + "&uid=" + UserPrefs.getUid();
        int hash = url.indexOf('#');
        String fragment = hash < 0 ? "" : url.substring(hash);
        String base = hash < 0 ? url : url.substring(0, hash);
        return base + (base.contains("?") ? "&" : "?") + params + fragment;
    }

    private static void openWebPage(Activity activity, String url, String title) {
        Intent intent = new Intent(activity, BaseWebActivity.class);
        intent.putExtra("url", url);
        intent.putExtra("title", title);
        // A link from outside the app has no home screen under it to come back to.
        intent.putExtra("backToMain", activity instanceof RedirectActivity);
        activity.startActivity(intent);
    }

    /**
     * The app's own pages are served by the host of the API server.
     */
    private static String pageUrl(String page) {
        Uri api = Uri.parse(PostClient.apiUrl());
        return api.getScheme() + "://" + api.getEncodedAuthority() + "/h5/" + page;
    }
}
