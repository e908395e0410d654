/*
 * Integer verification code types: 0 text, 1 voice, unlike SendCodeTypeConstant's strings.
 */
package cn.fendedex.jiawawa.vo.constant;

public class VcodeTypeId {

    /*短信验证码*/
    public static final int VCODE_TXT = 0;

    /*语音验证码*/
    public static final int VCODE_VOICE = 1;
}
