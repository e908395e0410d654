/* Part of the stand-in for the LeanCloud Android SDK (com.avos.avoscloud): the chat service, in this process.
 * It keeps the clients by id and the conversations with their members, and answers on the main thread. */
package com.avos.avoscloud.im.v2;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class InProcessChatService {

    static final Map<String, AVIMClient> clients = new HashMap<String, AVIMClient>();
    static final List<Room> rooms = new ArrayList<Room>();

    private InProcessChatService() {
    }

    /** Forgets every client and conversation (AVOSCloud.initialize, when the application starts). */
    public static void reset() {
        clients.clear();
        rooms.clear();
    }

    /** Answers as the real SDK does: later, on the main thread. */
    static void post(Runnable answer) {
        new Handler(Looper.getMainLooper()).post(answer);
    }

    /** A conversation as the service holds it; each client sees it through its own AVIMConversation. */
    static final class Room {
        final String name;
        final Set<String> memberIds = new LinkedHashSet<String>();

        Room(String name) {
            this.name = name;
        }
    }
}
