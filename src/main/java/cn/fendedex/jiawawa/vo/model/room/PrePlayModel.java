/*
 * Holds the result of asking for a machine: its ids, the queue-or-play status, a share object, the
 * device id, the current player and the control mode code.
 */
package cn.fendedex.jiawawa.vo.model.room;

import cn.fendedex.jiawawa.vo.constant.ShareInfo;

/**
 * 娃娃机
 */

public class PrePlayModel {

    public int machine_id;
    public int round_id; //房间id
    public int status;  //0排队，1进入游戏
    public ShareInfo share_obj; //分享对象
    public String device_id; //设备id
    public String curr_user_pic; //当前用户头像
    public String curr_user_name;//当前用户名
    public int cmdtype; //操控方式,1是上下左右,2是上下左右加照相,3是五轴方式,4只有照相.
}
