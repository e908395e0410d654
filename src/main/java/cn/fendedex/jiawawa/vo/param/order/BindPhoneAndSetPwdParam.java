/*
 * Write-only request that binds a mobile number and sets a pay password in one call, backed by a
 * verification code. vcode_type left unset stays 0, which is the text message case.
 */
package cn.fendedex.jiawawa.vo.param.order;

import cn.fendedex.base.http.base.BaseParam;

/**
 * 绑定手机并设置支付密码
 */
public class BindPhoneAndSetPwdParam extends BaseParam {

    private String mobile;
    private int uid; //用户id
    private String passwd; //支付密码
    private String vcode; //验证码
    private int vcode_type; //0:短信 1:语音

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public void setPasswd(String passwd) {
        this.passwd = passwd;
    }

    public void setVcode(String vcode) {
        this.vcode = vcode;
    }

    public void setVcode_type(int vcode_type) {
        this.vcode_type = vcode_type;
    }
}
