/* Stand-in for the LeanCloud Android SDK (com.avos.avoscloud): the answer to a conversation query. */
package com.avos.avoscloud.im.v2.callback;

import java.util.List;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;

public abstract class AVIMConversationQueryCallback {
    public abstract void done(List<AVIMConversation> conversations, AVIMException e);
}
