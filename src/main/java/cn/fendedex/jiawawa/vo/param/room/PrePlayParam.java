/*
 * BaseParam carrying a required machine id and the user id.
 */
package cn.fendedex.jiawawa.vo.param.room;

import cn.fendedex.base.http.base.BaseParam;

public class PrePlayParam extends BaseParam {

    public int machine_id; // 必填 机器id
    public int uid;  //用户id
}
