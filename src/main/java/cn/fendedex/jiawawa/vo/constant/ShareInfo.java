/*
 * Share payload: public image, title, description and URL strings, no accessors.
 */
package cn.fendedex.jiawawa.vo.constant;

/**
 * 分享信息
 */
public class ShareInfo {

    public String img;
    public String title;
    public String desc;
    public String url;
}
