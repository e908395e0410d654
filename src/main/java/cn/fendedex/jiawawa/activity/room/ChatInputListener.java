/*
 * Passes each message typed into the chat input dialog to the room activity's chat controller,
 * which notifies it as a chat message.
 */
package cn.fendedex.jiawawa.activity.room;

import cn.fendedex.jiawawa.activity.room.dialog.MessageInputDialog;

class ChatInputListener implements MessageInputDialog.InputCallback {
    final RoomViewActivity activity;

    ChatInputListener(RoomViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onInput(String message) {
        activity.chatController.notifyMessage(message);
    }
}
