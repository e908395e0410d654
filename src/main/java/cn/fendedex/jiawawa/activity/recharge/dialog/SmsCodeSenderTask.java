/*
 * Background job started after a send-code reply. When the server reports the code as sent, it
 * posts a countdown to the dialog's handler once a second and then a done message. Otherwise it
 * toasts the server's message and posts a failure, so the user can request again.
 */
package cn.fendedex.jiawawa.activity.recharge.dialog;

import android.os.Message;

import cn.fendedex.base.AppContext;
import cn.fendedex.jiawawa.vo.model.user.SendSmsCodeModel;

class SmsCodeSenderTask implements Runnable {

    final PayPasswordDialog dialog;

    final SendSmsCodeModel model;

    SmsCodeSenderTask(PayPasswordDialog dialog, SendSmsCodeModel model) {
        this.dialog = dialog;
        this.model = model;
    }

    @Override
    public void run() {
        try {
            if (model.isIs_send()) {
                dialog.handler.sendEmptyMessage(1);
                // Counts from 60 down to 0, so 61 messages arrive about a second apart; the 0 tick
                // enables the button before message 3 restores the type switch.
                int sec = 60;
                while (sec >= 0) {
                    Message message = Message.obtain();
                    message.arg1 = sec;
                    message.what = 0;
                    dialog.handler.sendMessage(message);
                    sec--;
                    Thread.sleep(1000);
                }
                Message message = Message.obtain();
                message.what = 3;
                dialog.handler.sendMessage(message);
            } else {
                AppContext.showToast(model.getMsg());
                dialog.handler.sendEmptyMessage(2);
            }
        } catch (InterruptedException e) {
        }
    }
}
