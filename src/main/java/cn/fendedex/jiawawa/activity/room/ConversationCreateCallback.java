package cn.fendedex.jiawawa.activity.room;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

/**
 * On success stores the created conversation and announces entry; a failed create leaves the room
 * without a conversation, so sendText drops messages.
 */
class ConversationCreateCallback extends AVIMConversationCreatedCallback {
    final ConversationQueryCallback parent;

    ConversationCreateCallback(ConversationQueryCallback parent) {
        this.parent = parent;
    }

    public void done(AVIMConversation conversation, AVIMException exception) {
        if (exception == null) {
            this.parent.manager.conversation = conversation;
            this.parent.manager.notifyEnter();
        }
    }
}
