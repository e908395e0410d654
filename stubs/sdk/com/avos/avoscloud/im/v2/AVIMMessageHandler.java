/* Stand-in for the LeanCloud Android SDK (com.avos.avoscloud): hears the messages that reach a client. */
package com.avos.avoscloud.im.v2;

public class AVIMMessageHandler {

    /** A message sent by another member of the conversation reached the client, on the main thread. */
    public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
    }

    /** A receipt for a message sent with a receipt asked for (the in-process service sends none). */
    public void onMessageReceipt(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
    }
}
