/*
 * Shows a chat line as danmaku only after the conversation reports that the send succeeded. On
 * failure the text is neither shown nor retried.
 */
package cn.fendedex.jiawawa.activity.room;

import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;

class MessageSendCallback extends AVIMConversationCallback {
    final RoomChatController manager;
    final String message;

    MessageSendCallback(RoomChatController manager, String message) {
        this.manager = manager;
        this.message = message;
    }

    public void done(AVIMException exception) {
        if (exception == null) {
            this.manager.sendDanmaku(this.message);
        }
    }
}
