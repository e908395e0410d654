/*
 * Supplied to the danmaku view by RoomChatController; each call to its override returns a new e
 * instance.
 */
package cn.fendedex.jiawawa.activity.room;

class DanmakuParserProvider extends master.flame.danmaku.b.c.a {
    final RoomChatController manager;

    DanmakuParserProvider(RoomChatController manager) {
        this.manager = manager;
    }

    @Override
    protected master.flame.danmaku.b.b.m a() {
        return new master.flame.danmaku.b.b.a.e();
    }
}
