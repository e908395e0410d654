/*
 * Handles a device discovery timeout: it clears the connecting flag, removes the loading view,
 * shows a connection-timeout toast asking to check the network, and ends the round.
 */
package cn.fendedex.jiawawa.activity.room;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.util.LogUtil;

class DiscoverTimeoutRunnable implements Runnable {
    final RoomViewActivity activity;

    DiscoverTimeoutRunnable(RoomViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.isConnecting = false;
        LogUtil.Logger.error("GizWifiSDK", "run", "discoverTimeoutRunnable");
        activity.destroyLoading();
        AppContext.showToast("连接超时，请检查网络");
        activity.endRound();
    }
}
