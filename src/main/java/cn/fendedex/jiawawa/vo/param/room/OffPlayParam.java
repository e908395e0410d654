/*
 * BaseParam carrying the previous round id and the user id.
 */
package cn.fendedex.jiawawa.vo.param.room;

import cn.fendedex.base.http.base.BaseParam;

public class OffPlayParam extends BaseParam {

    public int round_id; //在上一次房间id
    public int uid;  //用户id
}
