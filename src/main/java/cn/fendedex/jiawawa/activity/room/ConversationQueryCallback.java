/*
 * Handles the name lookup from queryConversation. With matches it joins the first one, with none
 * it creates a conversation under the same name. Either path ends in ConversationJoinCallback or
 * ConversationCreateCallback storing the conversation and announcing entry.
 */
package cn.fendedex.jiawawa.activity.room;

import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

import java.util.Collections;
import java.util.List;

class ConversationQueryCallback extends AVIMConversationQueryCallback {
    final RoomChatController manager;
    final String conversationName;

    ConversationQueryCallback(RoomChatController manager, String conversationName) {
        this.manager = manager;
        this.conversationName = conversationName;
    }

    public void done(List<AVIMConversation> conversations, AVIMException exception) {
        // A query error ends here with neither a join nor a create.
        if (exception == null) {
            if ((conversations != null) && (!conversations.isEmpty())) {
                AVIMConversation conversation = conversations.get(0);
                conversation.join(new ConversationJoinCallback(this, conversation));
            } else {
                // Creates with an empty member list under the looked-up name, so a later query for
                // that name finds it.
                this.manager.client.createConversation(Collections.emptyList(), this.conversationName, null, true, new ConversationCreateCallback(this));
            }
        }
    }
}
