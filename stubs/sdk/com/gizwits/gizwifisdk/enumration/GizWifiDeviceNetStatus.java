/* Stand-in for the Gizwits device SDK: a device's link state, controllable only while subscribed. */
package com.gizwits.gizwifisdk.enumration;

public enum GizWifiDeviceNetStatus {
    /** Bound and reachable, not subscribed. */
    GizDeviceOnline,
    GizDeviceControlled
}
