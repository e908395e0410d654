/*
 * Write-only request for a verification code. type and reason are plain strings, so the values
 * listed beside them must be spelled exactly; nothing here checks them.
 */
package cn.fendedex.jiawawa.vo.param.user;

import cn.fendedex.base.http.base.BaseParam;

/**
 * 发送验证码
 */
public class SendSmsCodeParam extends BaseParam {

    private String mobile;
    private String type; //text:短信 voice:语音
    private String reason; //login, paypwd, bindmobileandpaypwd

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setReason(String reason) {
        this.reason = reason;
    }
}
