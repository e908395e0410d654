/* Stand-in for the LeanCloud Android SDK (com.avos.avoscloud): the answer to joining a conversation or
 * sending to it. */
package com.avos.avoscloud.im.v2.callback;

import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMConversationCallback {
    public abstract void done(AVIMException e);
}
