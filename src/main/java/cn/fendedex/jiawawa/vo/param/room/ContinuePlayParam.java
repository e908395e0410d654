/*
 * BaseParam carrying a required round id and the user id.
 */
package cn.fendedex.jiawawa.vo.param.room;

import cn.fendedex.base.http.base.BaseParam;

public class ContinuePlayParam extends BaseParam {

    public int round_id; // 必填 房间id
    public int uid;  //用户id
}
