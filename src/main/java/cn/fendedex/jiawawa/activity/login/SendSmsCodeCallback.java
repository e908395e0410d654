/*
 * Handles the reply to a verification-code send request for the login activity. A non-null reply
 * sets hasVoiceCode and, in text-code mode, reveals the switch-to-voice link; the is_send flag
 * then picks between starting the countdown and re-enabling the button. Errors hide loading and
 * toast the message.
 */
package cn.fendedex.jiawawa.activity.login;

import android.view.View;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.vo.constant.VcodeTypeId;
import cn.fendedex.jiawawa.vo.model.user.SendSmsCodeModel;

class SendSmsCodeCallback implements ResultListener {

    final LoginActivity activity;

    SendSmsCodeCallback(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResult(int taskId, Object data, Object... args) throws Exception {
        activity.destroyLoading();
        if (data != null) {
            activity.hasVoiceCode = true;
            if(activity.codeType == VcodeTypeId.VCODE_TXT) {
                activity.txt_change_voice.setVisibility(View.VISIBLE);
            }
            SendSmsCodeModel model = (SendSmsCodeModel) data;
            if (model.isIs_send()) {
                AppContext.showToast("已发送");
                // Runs the activity's countdownTask on its handler to begin the resend delay.
                activity.handler.post(activity.countdownTask);
            } else {
                AppContext.showToast("发送失败");
                // On failure the button becomes tappable again in the link colour so the user can
                // retry at once.
                activity.get_auth_code_button.setEnabled(true);
                activity.get_auth_code_button.setTextColor(activity.getResources().getColor(R.color.blue_link_text));
            }
        }
    }

    @Override
    public void onError(int taskId, Exception e, Object... args) {
        activity.destroyLoading();
        AppContext.showToast(e.getMessage());
    }
}
