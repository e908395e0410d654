/*
 * Read-only pair of display text and link address, exposed by getters with nothing derived.
 */
package cn.fendedex.jiawawa.vo.model.recharge;

import cn.fendedex.base.http.base.BaseModel;

/**
 * 文字链接
 */
public class TextLinkModel extends BaseModel {

    private String title; //显示的文字
    private String url; //点击跳转的链接

    public String getTitle() {
        return title;
    }

    public String getUrl() {
        return url;
    }
}
