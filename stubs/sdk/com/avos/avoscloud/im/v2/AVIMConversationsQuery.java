/* Stand-in for the LeanCloud Android SDK (com.avos.avoscloud): a search for conversations of the in-process
 * chat service; it can match on "name". */
package com.avos.avoscloud.im.v2;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;

public class AVIMConversationsQuery {

    private final AVIMClient client;
    private final Map<String, Object> conditions = new HashMap<String, Object>();

    AVIMConversationsQuery(AVIMClient client) {
        this.client = client;
    }

    public void whereEqualTo(String key, Object value) {
        conditions.put(key, value);
    }

    /** Answers with the conversations that meet every condition, oldest first; a key it cannot match finds none. */
    public void findInBackground(final AVIMConversationQueryCallback callback) {
        final List<AVIMConversation> found = new ArrayList<AVIMConversation>();
        for (InProcessChatService.Room room : InProcessChatService.rooms) {
            if (matches(room)) {
                found.add(new AVIMConversation(client, room));
            }
        }
        InProcessChatService.post(new Runnable() {
            @Override
            public void run() {
                callback.done(found, null);
            }
        });
    }

    private boolean matches(InProcessChatService.Room room) {
        for (Map.Entry<String, Object> condition : conditions.entrySet()) {
            if (!"name".equals(condition.getKey()) || !room.name.equals(condition.getValue())) {
                return false;
            }
        }
        return true;
    }
}
