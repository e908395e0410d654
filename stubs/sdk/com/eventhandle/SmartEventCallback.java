/* Stand-in for the DaniuLive SmartPlayer SDK: the player's event callback. */
package com.eventhandle;

public interface SmartEventCallback {
    void onCallback(int code, long param1, long param2, String param3, String param4, Object userData);
}
