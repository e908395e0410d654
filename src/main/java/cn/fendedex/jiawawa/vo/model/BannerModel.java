/*
 * Read-only banner entry: an image address and a link, each behind a getter, with no setters and
 * nothing derived.
 */
package cn.fendedex.jiawawa.vo.model;

import cn.fendedex.base.http.base.BaseModel;

/**
 * 首页轮播图
 */
public class BannerModel extends BaseModel {

    private String image_url; //图片url
    private String link; //点击跳转的链接

    public String getImage_url() {
        return image_url;
    }

    public String getLink() {
        return link;
    }
}
