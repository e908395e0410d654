/* Stand-in for the LeanCloud Android SDK (com.avos.avoscloud): where the handler of incoming messages is
 * registered. */
package com.avos.avoscloud.im.v2;

public class AVIMMessageManager {

    private static AVIMMessageHandler defaultHandler;

    /** Every message that reaches a client of this process goes to this handler. */
    public static void registerDefaultMessageHandler(AVIMMessageHandler handler) {
        defaultHandler = handler;
    }

    static AVIMMessageHandler getDefaultHandler() {
        return defaultHandler;
    }
}
