/*
 * Drives the resend countdown on the login screen's code button, sharing the activity's
 * countdownSeconds counter and handler; each run either shows and decrements the remaining seconds
 * or, at zero, re-enables the button and restores its label.
 */
package cn.fendedex.jiawawa.activity.login;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.vo.constant.VcodeTypeId;

class AuthCodeCountdownRunnable implements Runnable {

    final LoginActivity activity;

    AuthCodeCountdownRunnable(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countdownSeconds > 0) {
            activity.get_auth_code_button.setEnabled(false);
            activity.get_auth_code_button.setTextColor(0xFF999999);
            activity.get_auth_code_button.setText(activity.countdownSeconds + "S重新获取");
            // Starting at 60 the button reads 60S, 59S down to 1S; the run that then finds 0 takes
            // the else branch, about 60 seconds after the first post.
            --activity.countdownSeconds;
            activity.handler.postDelayed(this, 1000);
        } else {
            activity.get_auth_code_button.setEnabled(true);
            activity.get_auth_code_button.setTextColor(activity.getResources()
                    .getColor(R.color.blue_link_text));
            if(activity.codeType == VcodeTypeId.VCODE_VOICE) {
                activity.get_auth_code_button.setText(R.string.huoquyuyinyanzhen);
            } else {
                activity.get_auth_code_button.setText(R.string.huoquyanzhenma);
            }
            // Reset here so the next post of this runnable starts a fresh 60-second count.
            activity.countdownSeconds = 60;
        }
    }
}
