/*
 * Answer to a code request: whether the code went out, plus a message, both read-only.
 */
package cn.fendedex.jiawawa.vo.model.user;

import cn.fendedex.base.http.base.BaseModel;

/**
 * 发送验证码的结果
 */
public class SendSmsCodeModel extends BaseModel {

    private boolean is_send; //是否已发送
    private String msg;

    public boolean isIs_send() {
        return is_send;
    }

    public String getMsg() {
        return msg;
    }
}
