/* Stand-in for the Umeng social SDK: keeps the app id and secret set for each platform. */
package com.umeng.socialize;

import com.umeng.socialize.bean.SHARE_MEDIA;

import java.util.HashMap;
import java.util.Map;

/**
 * Keeps one id-and-secret pair per platform in a shared static map; each setter replaces that
 * platform's earlier pair, and setQQZone stores under QQ.
 */
public class PlatformConfig {
    public static final Map<SHARE_MEDIA, APPIDPlatform> configs = new HashMap<SHARE_MEDIA, APPIDPlatform>();

    public static void setWeixin(String appId, String appSecret) {
        configs.put(SHARE_MEDIA.WEIXIN, new APPIDPlatform(appId, appSecret));
    }

    public static void setQQZone(String appId, String appKey) {
        configs.put(SHARE_MEDIA.QQ, new APPIDPlatform(appId, appKey));
    }

    public static class APPIDPlatform {
        private final String appId;
        private final String appSecret;

        APPIDPlatform(String appId, String appSecret) {
            this.appId = appId;
            this.appSecret = appSecret;
        }

        public String getAppid() {
            return appId;
        }

        public String getAppSecret() {
            return appSecret;
        }
    }
}
