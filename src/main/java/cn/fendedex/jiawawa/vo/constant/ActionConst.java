/*
 * Action names built on one common prefix, plus integer type codes for chat-room messages and
 * doll-machine on/off status.
 */
package cn.fendedex.jiawawa.vo.constant;

public class ActionConst {

    private static final String _ACTION = "cn.fendedex.jiawawa.action.";
    public static final String ACTION_AVIM_MSG        = _ACTION + "avim_msg";
    public static final String ACTION_MACHINE_STATUS  = _ACTION + "machine.status";

    public static final int     TYPE_CHAT_ROOM          = 1001; // 接收到聊天室消息
    public static final int     TYPE_MACHINE_STATUS_ON  = 1002; // 娃娃机开灯，有人玩
    public static final int     TYPE_MACHINE_STATUS_OFF = 1003; // 娃娃机关灯，没人玩



}
