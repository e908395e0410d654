/*
 * Collects the fields a login request may send, with type holding one of the four TYPE_ string
 * values to pick the method. The social types use the nested Qqparam or WechatParam objects, while
 * the mobile and code types use the flat mobile, passwd and vcode fields.
 */
package cn.fendedex.jiawawa.vo.param.user;

import cn.fendedex.base.http.base.BaseParam;

public class LoginParam extends BaseParam {

    public static final String TYPE_MOBILE = "mobile";
    public static final String TYPE_WECHAT = "wechat";
    public static final String TYPE_QQ = "qq";
    public static final String TYPE_VCODE = "sms"; //验证码登录

    /**
     * Expected to hold one of the TYPE_ constants; nothing here checks it.
     */
    public String type;
    public Qqparam qq;
    public WechatParam wechat;

    //mobile : mobile, passwd
    //verification code : mobile, vcode
    public String mobile;   //手机号
    public String invite_code;  //邀请码
    public String passwd;

    public int vcode_type; //1:验证码登录 2:注册
    public String vcode; //验证码

    /**
     * Static nested class, so it can be created without a LoginParam instance, unlike WechatParam,
     * which is an inner class and needs one.
     */
    public static class Qqparam {
        public String openid;
        public String access_token;
    }

    public class WechatParam {

        public String openid;        //授权用户唯一标识
        public String access_token;  //接口调用凭证
        public int expires_in;       //access_token接口调用凭证超时时间，单位（秒）
        public String refresh_token; //用户刷新access_token
        public String scope;         //用户授权的作用域，使用逗号（,）分隔
        public String unionid;       //当且仅当该移动应用已获得该用户的userinfo授权时，才会出现该字段
    }
}
