/*
 * Finishes joining an existing room conversation found by ConversationQueryCallback. A failed join
 * leaves the controller without a conversation.
 */
package cn.fendedex.jiawawa.activity.room;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;

class ConversationJoinCallback extends AVIMConversationCallback {
    final ConversationQueryCallback parent;
    final AVIMConversation conversation;

    ConversationJoinCallback(ConversationQueryCallback parent, AVIMConversation conversation) {
        this.parent = parent;
        this.conversation = conversation;
    }

    public void done(AVIMException exception) {
        if (exception == null) {
            // Stored before notifyEnter because sendText returns without sending while the
            // conversation is null.
            this.parent.manager.conversation = this.conversation;
            this.parent.manager.notifyEnter();
        }
    }
}
