package cn.fendedex.jiawawa.activity.room;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

/**
 * Stores the result and announces entry without checking the exception, so a failed create leaves
 * conversation null and sendText drops the message.
 */
class ConversationCreateCallback extends AVIMConversationCreatedCallback {
    final ConversationQueryCallback parent;

    ConversationCreateCallback(ConversationQueryCallback parent) {
        this.parent = parent;
    }

    public void done(AVIMConversation conversation, AVIMException exception) {
        this.parent.manager.conversation = conversation;
        this.parent.manager.notifyEnter();
    }
}
