/*
 * BaseParam with a single machine or group id field.
 */
package cn.fendedex.jiawawa.vo.param.room;

import cn.fendedex.base.http.base.BaseParam;

public class MachineListParam extends BaseParam {

    public int machine_id; //分组编号，如果传0左侧为当前机型对应的所有机器，如果传分组id，则返回该分组的所有机器
}
