/*
 * Switches the login form when the tab changes. The fast tab shows the code row and the SMS/voice
 * switch and hides the password row and the forgot-password link; the password tab does the
 * reverse. It also resets the phone hint: empty for fast login and an account hint for password
 * login.
 */
package cn.fendedex.jiawawa.activity.login;

import android.support.annotation.IdRes;
import android.view.View;
import android.widget.RadioGroup;

import cn.fendedex.jiawawa.R;

class LoginTabCheckedListener implements RadioGroup.OnCheckedChangeListener {
    final LoginActivity activity;

    LoginTabCheckedListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCheckedChanged(RadioGroup group, @IdRes int checkedId) {
        // Any other id leaves the views as they are.
        switch (checkedId) {
            case R.id.rb_fast:
                activity.layout_code.setVisibility(View.VISIBLE);
                activity.layout_pwd.setVisibility(View.GONE);
                activity.layout_voice_or_sms.setVisibility(View.VISIBLE);
                activity.txt_forgetpwd.setVisibility(View.GONE);
                activity.edt_phone.setHint("");
                break;
            case R.id.rb_pwd:
                activity.layout_code.setVisibility(View.GONE);
                activity.layout_pwd.setVisibility(View.VISIBLE);
                activity.layout_voice_or_sms.setVisibility(View.GONE);
                activity.txt_forgetpwd.setVisibility(View.VISIBLE);
                activity.edt_phone.setHint("支持8868账号登录");
                break;
        }
    }
}
