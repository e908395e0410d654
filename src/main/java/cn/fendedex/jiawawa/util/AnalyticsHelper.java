package cn.fendedex.jiawawa.util;

import java.util.Properties;

import cn.fendedex.base.AppContext;

import com.tencent.stat.StatService;

/**
 * The install channel and custom analytics events (Tencent MTA).
 */
public class AnalyticsHelper {

    /**
     * The manifest meta-data InstallChannel, the same key MTA reads; "0000" when it is missing.
     */
    public static String getChannel() {
        return AppContext.getInstallChannel();
    }

    public static void trackKeyValueEvent(String eventId, String key, String value) {
        Properties properties = new Properties();
        properties.setProperty(key, value);
        StatService.trackCustomKVEvent(AppContext.getContext(), eventId, properties);
    }
}
