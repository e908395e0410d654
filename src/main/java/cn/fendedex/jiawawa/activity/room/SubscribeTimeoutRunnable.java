package cn.fendedex.jiawawa.activity.room;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.util.LogUtil;
import cn.fendedex.jiawawa.util.AnalyticsHelper;

/**
 * Fires when subscribing to the device takes too long; resets loading state, ends the round and
 * reports the failure.
 */
class SubscribeTimeoutRunnable implements Runnable {
    final RoomViewActivity activity;

    SubscribeTimeoutRunnable(RoomViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.isLoading = false;
        LogUtil.Logger.error("GizWifiSDK", "run", "subscribleTimeoutRunnable");
        activity.destroyLoading();
        AppContext.showToast("连接超时，请检查网络");
        activity.endRound();
        // Records the play count as a string value with the subscribe-error event.
        AnalyticsHelper.trackKeyValueEvent("gizwits", "subErr", "" + activity.playCount);
    }
}
