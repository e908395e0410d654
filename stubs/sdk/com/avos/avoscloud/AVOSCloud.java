/* Stand-in for the LeanCloud Android SDK (com.avos.avoscloud): its chat service runs in this process, so there
 * is no server to sign in to. */
package com.avos.avoscloud;

import android.content.Context;

import com.avos.avoscloud.im.v2.InProcessChatService;

public class AVOSCloud {

    /** Starts the chat service of this process, with no clients and no conversations; id and key are not needed. */
    public static void initialize(Context context, String appId, String appKey) {
        InProcessChatService.reset();
    }
}
