/* Stand-in for the LeanCloud Android SDK (com.avos.avoscloud): a chat client, one per client id, served by the
 * in-process chat service. */
package com.avos.avoscloud.im.v2;

import java.util.List;
import java.util.Map;

import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;

public class AVIMClient {

    final String clientId;

    private AVIMClient(String clientId) {
        this.clientId = clientId;
    }

    /** The client of that id: the same one each time. */
    public static AVIMClient getInstance(String clientId) {
        AVIMClient client = InProcessChatService.clients.get(clientId);
        if (client == null) {
            client = new AVIMClient(clientId);
            InProcessChatService.clients.put(clientId, client);
        }
        return client;
    }

    public void open(final AVIMClientCallback callback) {
        InProcessChatService.post(new Runnable() {
            @Override
            public void run() {
                callback.done(AVIMClient.this, null);
            }
        });
    }

    public AVIMConversationsQuery getConversationsQuery() {
        return new AVIMConversationsQuery(this);
    }

    /**
     * Creates a conversation under that name whose members are the given ids and this client. Attributes are
     * not kept, and a transient conversation is held like any other.
     */
    public void createConversation(List<String> members, String name, Map<String, Object> attributes,
                                   boolean isTransient, final AVIMConversationCreatedCallback callback) {
        InProcessChatService.Room room = new InProcessChatService.Room(name);
        room.memberIds.addAll(members);
        room.memberIds.add(clientId);
        InProcessChatService.rooms.add(room);
        final AVIMConversation conversation = new AVIMConversation(this, room);
        InProcessChatService.post(new Runnable() {
            @Override
            public void run() {
                callback.done(conversation, null);
            }
        });
    }
}
