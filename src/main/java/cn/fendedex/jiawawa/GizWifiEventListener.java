/*
 * Logs Gizwits SDK events at info level under the tag GizWifiSDK and picks the message by event
 * type. The event source is read differently per type. For device events it is a GizWifiDevice
 * whose MAC address is logged, and for M2M and token events it is a String naming the domain or
 * token. SDK events use only the code and message, and unmatched types are ignored.
 */
package cn.fendedex.jiawawa;

import android.util.Log;

import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizEventType;
import com.gizwits.gizwifisdk.enumration.GizWifiErrorCode;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;

class GizWifiEventListener extends GizWifiSDKListener {
    final FendedexApplication application;

    GizWifiEventListener(FendedexApplication application) {
        this.application = application;
    }

    @Override
    public void didNotifyEvent(GizEventType eventType, Object eventSource, GizWifiErrorCode eventID, String eventMessage) {
        if (eventType == GizEventType.GizEventSDK) {
            Log.i("GizWifiSDK", "SDK event happened: " + eventID + ", " + eventMessage);
        } else if (eventType == GizEventType.GizEventDevice) {
            GizWifiDevice device = (GizWifiDevice) eventSource;
            Log.i("GizWifiSDK", "device mac: " + device.getMacAddress() + " disconnect caused by eventID: " + eventID + ", eventMessage: " + eventMessage);
        } else if (eventType == GizEventType.GizEventM2MService) {
            Log.i("GizWifiSDK", "M2M domain " + (String) eventSource + " exception happened, eventID: " + eventID + ", eventMessage: " + eventMessage);
        } else if (eventType == GizEventType.GizEventToken) {
            Log.i("GizWifiSDK", "token " + (String) eventSource + " expired: " + eventMessage);
        }
    }
}
