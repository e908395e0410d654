/* Stand-in for the LeanCloud Android SDK (com.avos.avoscloud): a conversation of the in-process chat service,
 * as one client sees it. */
package com.avos.avoscloud.im.v2;

import java.util.ArrayList;
import java.util.List;

import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;

public class AVIMConversation {

    private final AVIMClient client;
    private final InProcessChatService.Room room;

    AVIMConversation(AVIMClient client, InProcessChatService.Room room) {
        this.client = client;
        this.room = room;
    }

    /** Makes this client a member. */
    public void join(final AVIMConversationCallback callback) {
        room.memberIds.add(client.clientId);
        InProcessChatService.post(new Runnable() {
            @Override
            public void run() {
                callback.done(null);
            }
        });
    }

    /**
     * Hands the message to the registered default handler once for each other member client, with that member's
     * view of the conversation, then tells the sender it was sent.
     */
    public void sendMessage(final AVIMMessage message, final AVIMConversationCallback callback) {
        final List<AVIMClient> receivers = new ArrayList<AVIMClient>();
        for (String memberId : room.memberIds) {
            AVIMClient member = InProcessChatService.clients.get(memberId);
            if (member != null && member != client) {
                receivers.add(member);
            }
        }
        InProcessChatService.post(new Runnable() {
            @Override
            public void run() {
                AVIMMessageHandler handler = AVIMMessageManager.getDefaultHandler();
                if (handler != null) {
                    for (AVIMClient receiver : receivers) {
                        handler.onMessage(message, new AVIMConversation(receiver, room), receiver);
                    }
                }
                callback.done(null);
            }
        });
    }
}
