/* Stand-in for the Umeng social SDK: the platforms the app signs in with or shares to. */
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ,
    WEIXIN,
    WEIXIN_CIRCLE
}
