/*
 * Listener registered on the danmaku view by RoomChatController. Only the no-argument a() acts,
 * calling i() on the controller's view; the other callbacks are empty.
 */
package cn.fendedex.jiawawa.activity.room;

class DanmakuStateListener implements master.flame.danmaku.a.d.a {
    final RoomChatController manager;

    DanmakuStateListener(RoomChatController manager) {
        this.manager = manager;
    }

    public void a() {
        this.manager.danmakuView.i();
    }

    public void a(master.flame.danmaku.b.b.f timer) {
    }

    public void a(master.flame.danmaku.b.b.d danmaku) {
    }

    public void b() {
    }
}
