/*
 * Manages the WebView cookie store: it clears all cookies, or encrypts a session value, stores it
 * as the user_sid cookie on the service domain and then persists the store. Both methods call
 * CookieSyncManager.createInstance before using CookieManager and branch on the API level.
 */
package cn.fendedex.base.util;

import android.os.Build;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.webkit.WebSettings;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.util.codec.CryptoUtil;
import cn.fendedex.base.util.log.Logger;

/**
 * cookie工具类
 */
public class CookieUtil {
    public static void clearCookies() {
        try {
            CookieSyncManager.createInstance(AppContext.getContext());
            CookieManager manager = CookieManager.getInstance();
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP) {
                // From API 21 the removal is asynchronous and takes an optional callback, and none
                // is given here.
                manager.removeAllCookies(null);
            } else
                manager.removeAllCookie();
        } catch (Exception e) {
            Logger.error("CookieUtil", "emptyCookie", e.getMessage());
        }
    }

    public static void syncCookie(String cookie) {


        try {
            // On API 17 and later the default WebView user agent replaces this literal key, so the
            // encryption key depends on the device and its WebView.
            String key = "COOKIE_ENCRYPT_KEY_PLACEHOLDER";
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR1) {
                String userAgent = WebSettings.getDefaultUserAgent(AppContext.getContext());
                if (userAgent != null)
                    key = userAgent;
            }
            cookie = CryptoUtil.encrypt(cookie, key);

            CookieSyncManager.createInstance(AppContext.getContext());
            CookieManager cookieManager = CookieManager.getInstance();
            cookieManager.setAcceptCookie(true);
            String domain = ".service.example";
            // The encrypted value is wrapped in double quotes inside the cookie.
            cookieManager.setCookie(domain, "user_sid=\"" + cookie + "\";");
            Logger.info("CookieUtil", "cookie", "cookie synced");

            // On API 21 and later flush writes the store to disk, and older versions use
            // CookieSyncManager.sync instead.
            if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.LOLLIPOP)
                cookieManager.flush();
            else
                CookieSyncManager.getInstance().sync();
        } catch (Exception e) {
            // Any failure, including one during encryption, means no cookie is set, and the error
            // is only printed.
            e.printStackTrace();
        }
    }
}
