/*
 * Strings choosing verification code delivery: "text" for SMS, "voice" for a spoken code.
 */
package cn.fendedex.jiawawa.vo.constant;

public class SendCodeTypeConstant {

    /**
     * * text:短信验证码
     */
    public static final String SMS = "text";

    /**
     * * voice:语音验证码
     */
    public static final String VOICE = "voice";
}
