/*
 * BaseParam with a required room id, an optional machine id, and the user id.
 */
package cn.fendedex.jiawawa.vo.param.room;

import cn.fendedex.base.http.base.BaseParam;

public class RoomDetailParam extends BaseParam {

    public int room_id; //必填
    public int machine_id; // 可选
    public int uid;  //用户id
}
