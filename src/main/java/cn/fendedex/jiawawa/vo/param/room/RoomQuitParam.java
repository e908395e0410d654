/*
 * BaseParam with a machine id and a user id, both plain ints.
 */
package cn.fendedex.jiawawa.vo.param.room;

import cn.fendedex.base.http.base.BaseParam;

public class RoomQuitParam extends BaseParam {

    public int machine_id;
    public int uid;
}
