/*
 * Handles Gizwits SDK events for the room. Login results are only logged, while device discovery
 * finishes the connect step begun by the activity. A discovery while isConnecting is set clears
 * that flag, cancels connectTimeoutTick, and looks for the device whose did equals the activity's
 * deviceId. On a match it stores the device, attaches the device listener and the control sender,
 * sets isLoading and subscribes, with a 10-second timeout. With no match, a null id or an empty
 * list, it closes the loading view and shows a toast.
 */
package cn.fendedex.jiawawa.activity.room;

import android.util.Log;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.util.LogUtil;

import java.util.List;

class RoomWifiListener extends GizWifiSDKListener {
    final RoomViewActivity activity;

    RoomWifiListener(RoomViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void didUserLogin(GizWifiErrorCode result, String uid, String token) {
        LogUtil.Logger.error("GizWifiSDK", "didUserLogin result", "" + result);
        if (result == GizWifiErrorCode.GIZ_SDK_SUCCESS) {
            // Only the uid is logged; the token is masked.
            LogUtil.Logger.info("GizWifiSDK", "uid:" + uid, "  token:***");
        } else {
            LogUtil.Logger.error("GizWifiSDK", "登录失败", "");
        }
    }


    @Override
    public void didDiscovered(GizWifiErrorCode result,
                              List<GizWifiDevice> deviceList) {
        Log.d("GizWifiSDK", "didDiscovered result:" + result);
        Log.d("GizWifiSDK", "didDiscovered deviceList: " + deviceList);

        // Only the first discovery after a connect attempt is handled. Later discoveries find
        // isConnecting false and are ignored.
        if (activity.isConnecting) {
            activity.isConnecting = false;
            activity.handler.removeCallbacks(activity.connectTimeoutTick);

            if (activity.deviceId == null || deviceList == null || deviceList.size() == 0) {
                activity.destroyLoading();
                AppContext.showToast("连接娃娃机失败，D");
                activity.destroyLoading();
                return;
            } else {
                for (GizWifiDevice m : deviceList) {
                    if (activity.deviceId.equals(m.getDid())) {

                        String mac = m.getMacAddress();
                        String key = m.getProductKey();
                        Log.d("GizWifiSDK", "mac:" + mac + ",key:" + key);
                        activity.gizDevice = m;
                        activity.gizDevice.setListener(activity.deviceListener);
                        activity.controlSender.setDevice(m);
                        activity.showLoading("连接娃娃机..");
                        activity.isLoading = true;
                        activity.gizDevice.setSubscribe(true);

                        // Allows 10 s for the device to become controllable before subscribeTimeoutTick runs.
                        activity.handler.postDelayed(activity.subscribeTimeoutTick, 10000);
                        break;
                    }
                }
                // isLoading is set only on a match in the loop, so a false value here means no
                // listed device had the wanted id.
                if (!activity.isLoading) {
                    activity.destroyLoading();
                    AppContext.showToast("获取娃娃机信息错误");
                }
            }
        }
    }

}
