/*
 * Reacts to SDK callbacks for the claimed claw machine and moves the activity through its play
 * states. The subscription and net-status callbacks share the activity's isLoading flag: whichever
 * first sees a controllable device clears it, cancels subscribeTimeoutTick and calls requestPlay.
 * During play, losing controlled status calls onDeviceOffline. Data reports carry a status value
 * in their "data" map: status 3 starts or extends a 15-second retry timer, and status 4 or 5 ends
 * the round with a win or a loss.
 */
package cn.fendedex.jiawawa.activity.room;

import android.util.Log;
import android.view.View;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;

import cn.fendedex.base.util.LogUtil;

import java.util.concurrent.ConcurrentHashMap;

class RoomDeviceListener extends GizWifiDeviceListener {
    final RoomViewActivity activity;

    RoomDeviceListener(RoomViewActivity activity) {
        this.activity = activity;
    }

    /**
     * 设置订阅
     */
    @Override
    public void didSetSubscribe(GizWifiErrorCode result,
                                GizWifiDevice device, boolean isSubscribed) {
        LogUtil.Logger.error("GizWifiSDK", "didSetSubscribe", result + "  " + isSubscribed + "   " + device.getNetStatus());

        // Subscription success and a net-status change both can start play; isLoading makes sure
        // requestPlay runs only once.
        if (activity.isLoading && isSubscribed && device.getNetStatus() == GizWifiDeviceNetStatus.GizDeviceControlled) {
            activity.isLoading = false;
            activity.handler.removeCallbacks(activity.subscribeTimeoutTick);
            activity.requestPlay();
        }
    }


    /**
     * 设备网络状态更新
     */
    @Override
    public void didUpdateNetStatus(GizWifiDevice device,
                                   GizWifiDeviceNetStatus netStatus) {

        super.didUpdateNetStatus(device, netStatus);
        LogUtil.Logger.error("GizWifiSDK", "didUpdateNetStatus", "" + netStatus);

        if (activity.isLoading && netStatus == GizWifiDeviceNetStatus.GizDeviceControlled) {
            activity.isLoading = false;
            activity.handler.removeCallbacks(activity.subscribeTimeoutTick);
            activity.requestPlay();
        }

        // Checked apart from the loading branch above. Any status other than controlled, reported
        // while isPlaying is set, calls onDeviceOffline.
        if (activity.isPlaying && netStatus != GizWifiDeviceNetStatus.GizDeviceControlled) {
            activity.onDeviceOffline();
        }
    }


    @Override
    public void didReceiveData(GizWifiErrorCode result,
                               GizWifiDevice device,
                               ConcurrentHashMap<String, Object> dataMap,
                               int sn) {
        super.didReceiveData(result, device, dataMap, sn);
        Log.w("GizWifiSDK", "didReceiveData,result:" + result + ",sn:" + sn);

        if (dataMap != null) {
            // The payload under "data" must be a ConcurrentHashMap or the cast throws. A null
            // entry skips all handling.
            ConcurrentHashMap<String, Object> data = (ConcurrentHashMap<String, Object>) dataMap.get("data");
            if (data != null) {
                LogUtil.Logger.error("GizWifiSDK", "didReceiveData", data.toString());

                // Unboxing throws if the status entry is missing, because a null Integer cannot
                // become an int.
                int mode = (Integer) data.get("status");
                // 3：游戏开始中
                // 4：游戏成功
                // 5：游戏失败

                if (mode == 3) {
                    // For status 3, the control sender is told play has begun. The retry timer is
                    // restarted, not stacked: the pending retryTick is removed before a new one is
                    // posted 15000 ms out. startWaitingResult runs only on the first status 3 of a
                    // wait.
                    activity.controlSender.onPlaying();
                    activity.handler.removeCallbacks(activity.retryTick);
                    if (!activity.isWaitingResult) {
                        activity.startWaitingResult();
                    }
                    activity.handler.postDelayed(activity.retryTick, 15000);
                }

                if (mode == 5 || mode == 4) {
                    // Status 4 or 5 cancels the retry timer. The result is applied only while
                    // isWaitingResult is set, so a repeated final report after the first is
                    // ignored.
                    activity.handler.removeCallbacks(activity.retryTick);
                    if (activity.isWaitingResult) {
                        activity.isWaitingResult = false;
                        // Unsubscribes from the device and switches the UI from the play panel
                        // back to the option panel. The more-machine button is shown only for
                        // multi-machine rooms.
                        activity.gizDevice.setSubscribe(false);

                        activity.rl_option.setVisibility(View.VISIBLE);
                        activity.rl_play.setVisibility(View.GONE);
                        if (activity.isMultiMachine) {
                            activity.tv_more_machine.setVisibility(View.VISIBLE);
                        }

                        if (mode == 5)
                            activity.onLoseResult();
                        else if (mode == 4) activity.onWinResult();
                    }
                }
            }
        }
    }
}
