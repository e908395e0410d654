/*
 * Purpose values for verification codes, one per flow: login, registration, password recovery,
 * payment password, phone binding, and phone binding that skips setting a payment password.
 */
package cn.fendedex.jiawawa.vo.constant;

public class SmsReasonConst {

    /*验证码目的 login/登录*/
    public static final String SMS_REASON_LOGIN = "login";

    /*验证码目的 register/注册*/
    public static final String SMS_REASON_REGISTER = "register";

    /*验证码目的 findpwd/找回密码*/
    public static final String SMS_REASON_FIND_PWD = "findpwd";

    /*验证码目的 paypwd/支付密码*/
    public static final String SMS_REASON_PAY_PWD = "paypwd";

    /*验证码目的 bindmobile/用户绑定手机*/
    public static final String SMS_REASON_BINDMOBILE = "bindmobile";

    /*验证码目的 bindmobileandpaypwd/用户绑定手机--跳过设置支付密码*/
    public static final String SMS_REASON_BINDMOBILE_AND_PAYPWD = "bindmobileandpaypwd";

}
