/*
 * Request parameter carrying only a user id, set through setUid.
 */
package cn.fendedex.jiawawa.vo.param;

import cn.fendedex.base.http.base.BaseParam;

public class UidParam extends BaseParam {

    private int uid; //用户id

    public void setUid(int uid) {
        this.uid = uid;
    }
}
