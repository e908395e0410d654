/*
 * One-shot status request: when run, it asks the subscribed device for its status. It does nothing
 * otherwise and does not repost itself.
 */
package cn.fendedex.jiawawa.activity.room;

import cn.fendedex.base.util.LogUtil;

class DeviceStatusPoller implements Runnable {
    final RoomViewActivity activity;

    DeviceStatusPoller(RoomViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        if (activity.gizDevice != null && activity.gizDevice.isSubscribed()) {
            LogUtil.Logger.error("GizWifiSDK", "run", "statusTimeoutRunnable");
            activity.gizDevice.getDeviceStatus();
        }
    }
}
