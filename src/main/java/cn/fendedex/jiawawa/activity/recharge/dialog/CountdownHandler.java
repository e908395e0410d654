/*
 * Applies code-sending progress to PayPasswordDialog's views on the looper of the thread that
 * created the handler, which is how SmsCodeSenderTask's background thread updates the button. What
 * 0 carries the remaining seconds in arg1 and shows the countdown. What 2 and 3 hide the send
 * button and show the switch layout again, so a new code can be requested.
 */
package cn.fendedex.jiawawa.activity.recharge.dialog;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.view.View;

class CountdownHandler extends Handler {

    final PayPasswordDialog dialog;

    CountdownHandler(PayPasswordDialog dialog) {
        this.dialog = dialog;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        switch (msg.what) {
        // 更新UI
        case 0:
            int sec = msg.arg1;
            // Example: arg1 60 shows 获取验证码(60) with the button disabled; the last tick, 0, enables
            // it and drops the number.
            if (sec > 0) {
                dialog.btnGetVerifyCode.setEnabled(false);
                dialog.btnGetVerifyCode.setText("获取验证码(" + sec + ")");
            } else {
                dialog.btnGetVerifyCode.setEnabled(true);
                dialog.btnGetVerifyCode.setText("获取验证码");
            }
            break;

        case 2:
            //获取验证码失败通知
            dialog.authSwitchLayout.setVisibility(View.VISIBLE);
            dialog.btnGetVerifyCode.setVisibility(View.GONE);
            dialog.btnGetVerifyCode.setTextColor(0xFF00B0FF);
            dialog.btnGetVerifyCode.setEnabled(true);
            break;
        case 3:
            //验证码发送完
            dialog.authSwitchLayout.setVisibility(View.VISIBLE);
            dialog.btnGetVerifyCode.setVisibility(View.GONE);
            dialog.btnGetVerifyCode.setTextColor(0xFF00B0FF);
            dialog.btnGetVerifyCode.setEnabled(true);
            break;
        }
    }
}
