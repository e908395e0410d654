/*
 * Completes the IM client open begun by RoomChatController. On failure nothing is stored, so the
 * controller never gets a conversation.
 */
package cn.fendedex.jiawawa.activity.room;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;

class ClientOpenCallback extends AVIMClientCallback {
    final RoomChatController manager;
    final int roomId;

    ClientOpenCallback(RoomChatController manager, int roomId) {
        this.manager = manager;
        this.roomId = roomId;
    }

    public void done(AVIMClient client, AVIMException exception) {
        if (exception == null) {
            // Set before the query because queryConversation reads manager.client; roomId 12 looks
            // up "conv_12".
            this.manager.client = client;
            this.manager.queryConversation("conv_" + this.roomId);
        }
    }
}
