/* Stand-in for the Gizwits device SDK: the kinds of event that GizWifiSDKListener.didNotifyEvent names. */
package com.gizwits.gizwifisdk.enumration;

public enum GizEventType {
    GizEventSDK,
    GizEventDevice,
    GizEventM2MService,
    GizEventToken
}
