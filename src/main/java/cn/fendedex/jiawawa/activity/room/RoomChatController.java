/*
 * Connects a room to an IM conversation and shows its chat lines as danmaku. The constructor sets
 * up the view and opens the client; ClientOpenCallback, ConversationQueryCallback and the join or
 * create callback then store the client and the conversation in turn. sendText posts through the
 * conversation, and once the send succeeds MessageSendCallback shows the same line locally through
 * sendDanmaku. Until the conversation is stored, every notify method drops its text.
 */
package cn.fendedex.jiawawa.activity.room;

import android.graphics.Color;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationsQuery;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import master.flame.danmaku.ui.widget.DanmakuView;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.util.AmountFormatter;
import cn.fendedex.jiawawa.util.MiscUtils;
import cn.fendedex.jiawawa.util.UserPrefs;

public class RoomChatController {
    AVIMClient client;
    AVIMConversation conversation;
    private master.flame.danmaku.b.c.a parserProvider = new DanmakuParserProvider(this);
    private master.flame.danmaku.b.b.a.c danmakuContext;
    DanmakuView danmakuView;

    public RoomChatController(DanmakuView danmakuView, int machineId) {
        this.danmakuView = danmakuView;
        // The view listener and parser are attached before openClient, so they are in place before
        // any message callback can reach sendDanmaku.
        this.danmakuView.a(true);
        this.danmakuView.a(new DanmakuStateListener(this));
        this.danmakuContext = master.flame.danmaku.b.b.a.c.a();
        this.danmakuView.a(this.parserProvider, this.danmakuContext);
        openClient(AppContext.getClientId(), machineId);
    }

    public void openClient(String clientId, int machineId) {
        AVIMClient.getInstance(clientId).open(new ClientOpenCallback(this, machineId));
    }

    public void queryConversation(String name) {
        // Precondition: client must already be set; ClientOpenCallback assigns it right before
        // calling this.
        AVIMConversationsQuery query = this.client.getConversationsQuery();
        query.whereEqualTo("name", name);
        query.findInBackground(new ConversationQueryCallback(this, name));
    }

    public void sendDanmaku(String text) {
        // Skips the line when the view was released, when a() is false, or when b() is true.
        if ((this.danmakuView == null) || (!this.danmakuView.a()) || (this.danmakuView.b())) {
            return;
        }

        master.flame.danmaku.b.b.d danmaku = this.danmakuContext.u.a(1);
        danmaku.m = text;
        danmaku.x = 5;
        danmaku.B = new master.flame.danmaku.b.b.g(5000L);
        danmaku.v = AppContext.dpToPx(16);
        danmaku.q = Color.BLACK;
        danmaku.d(this.danmakuView.f());
        this.danmakuView.a(danmaku);
    }

    public void pause() {
        if ((this.danmakuView != null) && (this.danmakuView.a())) {
            this.danmakuView.k();
        }

        // Sent whether or not the view paused, so every pause announces the player leaving.
        notifyLeave();
    }

    public void resume() {
        if ((this.danmakuView != null) && (this.danmakuView.a()) && (this.danmakuView.b())) {
            this.danmakuView.l();
        }
    }

    public void release() {
        if (this.danmakuView != null) {
            // Nulling the view makes a second release, and any later sendDanmaku, pause or resume
            // call, skip the view.
            this.danmakuView.m();
            this.danmakuView = null;
        }
    }


    final void notifyEnter() {
        sendText(getUserName() + " 进来了");
    }

    private void notifyLeave() {
        sendText(getUserName() + " 离开了");
    }

    public void notifyCaught() {
        sendText(getUserName() + "夹中了");
    }

    public void notifyMissed() {
        sendText(getUserName() + "这次没有夹中");
    }

    public void notifyMessage(String message) {
        // For example, the name abc and the message hi give "abc：hi" with a full-width colon.
        sendText(getUserName() + "：" + message);
    }

    public void sendText(String text) {
        if (this.conversation == null) return;
        AVIMTextMessage textMessage = new AVIMTextMessage();
        textMessage.setText(text);
        this.conversation.sendMessage(textMessage, new MessageSendCallback(this, text));
    }

    private String getUserName() {
        String name = MiscUtils.maskPhoneNumber(UserPrefs.getNickname(), UserPrefs.getMobile());
        // When masking yields an empty name, the anonymous-player fallback is used.
        if (AmountFormatter.isEmpty(name)) {
            return "匿名玩家";
        }
        return name;
    }
}
