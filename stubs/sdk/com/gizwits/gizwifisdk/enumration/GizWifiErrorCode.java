/* Stand-in for the Gizwits device SDK: the result codes its callbacks carry. */
package com.gizwits.gizwifisdk.enumration;

public enum GizWifiErrorCode {
    GIZ_SDK_SUCCESS,
    /** getBoundDevices without a user id or token. */
    GIZ_SDK_PARAM_INVALID
}
