/*
 * Write-only request for the text links at one place in the app, picked by a string tag.
 */
package cn.fendedex.jiawawa.vo.param.user;

import cn.fendedex.base.http.base.BaseParam;

/**
 * 按位置获取文字链接
 */
public class GetTextLinkByPostionParam extends BaseParam {

    private int uid; //用户id
    private String tag; //TextLinkPostionTagConstant

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }
}
