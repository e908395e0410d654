package cn.fendedex.jiawawa.vo.constant;

/**
 * Room states start at 1; an unset int field holds 0, which matches no state.
 */
public class RoomStatus {

    /*房间状态 1/空闲*/
    public static final int ROOM_FREE = 1;

    /*房间状态 2/游戏中*/
    public static final int ROOM_GAMING = 2;

    /*房间状态 3/补货中*/
    public static final int ROOM_BUHUO = 3;

}
