/*
 * Connects LoginActivity's annotated fields to the views in its inflated layout and attaches one
 * debouncing listener per clickable view, each forwarding to the matching onClick_ method on the
 * target. bind looks up every view with findRequiredView, so a layout lacking any of these ids
 * fails at bind time with a message naming the field or method given in the description string.
 * unbind clears the view fields so the activity stops holding them after teardown, but it leaves
 * the click listeners on the views. LoginActivity.onCreate reaches bind through
 * ButterKnife.bind(this), so the fields can be used only after that call.
 */
package cn.fendedex.jiawawa.activity.login;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.ButterKnife;

import cn.fendedex.jiawawa.R;

public class LoginActivity$$ViewBinder<T extends cn.fendedex.jiawawa.activity.login.LoginActivity> implements ButterKnife.ViewBinder<T> {
  @Override public void bind(final ButterKnife.Finder finder, final T target, Object source) {
    View view;
    // Each pair finds the view, failing if it is absent, then castView checks it against the
    // field's type before assigning; the local view is reused for the next id.
    view = finder.findRequiredView(source, R.id.rg_tab, "field 'rg_tab'");
    target.rg_tab = finder.castView(view, R.id.rg_tab, "field 'rg_tab'");
    view = finder.findRequiredView(source, R.id.rb_fast, "field 'rb_fast'");
    target.rb_fast = finder.castView(view, R.id.rb_fast, "field 'rb_fast'");
    view = finder.findRequiredView(source, R.id.rb_pwd, "field 'rb_pwd'");
    target.rb_pwd = finder.castView(view, R.id.rb_pwd, "field 'rb_pwd'");
    view = finder.findRequiredView(source, R.id.layout_pwd, "field 'layout_pwd'");
    target.layout_pwd = finder.castView(view, R.id.layout_pwd, "field 'layout_pwd'");
    view = finder.findRequiredView(source, R.id.layout_code, "field 'layout_code'");
    target.layout_code = finder.castView(view, R.id.layout_code, "field 'layout_code'");
    view = finder.findRequiredView(source, R.id.edt_phone, "field 'edt_phone'");
    target.edt_phone = finder.castView(view, R.id.edt_phone, "field 'edt_phone'");
    view = finder.findRequiredView(source, R.id.edt_code, "field 'edt_code'");
    target.edt_code = finder.castView(view, R.id.edt_code, "field 'edt_code'");
    view = finder.findRequiredView(source, R.id.edt_pwd, "field 'edt_pwd'");
    target.edt_pwd = finder.castView(view, R.id.edt_pwd, "field 'edt_pwd'");
    view = finder.findRequiredView(source, R.id.edt_invite, "field 'edt_invite'");
    target.edt_invite = finder.castView(view, R.id.edt_invite, "field 'edt_invite'");
    view = finder.findRequiredView(source, R.id.show_pwd, "field 'show_pwd' and method 'onClick_showPwd'");
    target.show_pwd = finder.castView(view, R.id.show_pwd, "field 'show_pwd'");
    // show_pwd is both a field and a click target, so its listener goes on the same view that was
    // just assigned.
    view.setOnClickListener(
      new ShowPwdClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.layout_voice_or_sms, "field 'layout_voice_or_sms'");
    target.layout_voice_or_sms = finder.castView(view, R.id.layout_voice_or_sms, "field 'layout_voice_or_sms'");
    view = finder.findRequiredView(source, R.id.voice_tips_view, "field 'voice_tips_view'");
    target.voice_tips_view = finder.castView(view, R.id.voice_tips_view, "field 'voice_tips_view'");
    // txt_change_voice and txt_change_sms both get listeners that pass the clicked view to
    // onClick_switchCodeType, and that method picks its branch from the view's id.
    view = finder.findRequiredView(source, R.id.txt_change_voice, "field 'txt_change_voice' and method 'onClick_switchCodeType'");
    target.txt_change_voice = finder.castView(view, R.id.txt_change_voice, "field 'txt_change_voice'");
    view.setOnClickListener(
      new VoiceSwitchClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.txt_change_sms, "field 'txt_change_sms' and method 'onClick_switchCodeType'");
    target.txt_change_sms = finder.castView(view, R.id.txt_change_sms, "field 'txt_change_sms'");
    view.setOnClickListener(
      new SmsSwitchClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.txt_forgetpwd, "field 'txt_forgetpwd' and method 'onClick_forgetpwd'");
    target.txt_forgetpwd = finder.castView(view, R.id.txt_forgetpwd, "field 'txt_forgetpwd'");
    view.setOnClickListener(
      new ForgetPwdClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.get_auth_code_button, "field 'get_auth_code_button' and method 'onClick_getCode'");
    target.get_auth_code_button = finder.castView(view, R.id.get_auth_code_button, "field 'get_auth_code_button'");
    view.setOnClickListener(
      new GetCodeClickListener(this, target)
    );
    // txt_protocol, btn_login, qq_login_view and weixin_login_view have no field in the activity,
    // so only a listener is attached and unbind has nothing to clear for them.
    view = finder.findRequiredView(source, R.id.txt_protocol, "method 'onClick_protocol'");
    view.setOnClickListener(
      new ProtocolClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.btn_login, "method 'onClick_login'");
    view.setOnClickListener(
      new LoginClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.qq_login_view, "method 'onClick_qqLogin'");
    view.setOnClickListener(
      new QqLoginClickListener(this, target)
    );
    view = finder.findRequiredView(source, R.id.weixin_login_view, "method 'onClick_weixinLogin'");
    view.setOnClickListener(
      new WeixinLoginClickListener(this, target)
    );
  }

  /**
   * Only the sixteen view fields set in bind are nulled; codeType, passwordHidden and the
   * activity's other state fields keep their values.
   */
  @Override public void unbind(T target) {
    target.rg_tab = null;
    target.rb_fast = null;
    target.rb_pwd = null;
    target.layout_pwd = null;
    target.layout_code = null;
    target.edt_phone = null;
    target.edt_code = null;
    target.edt_pwd = null;
    target.edt_invite = null;
    target.show_pwd = null;
    target.layout_voice_or_sms = null;
    target.voice_tips_view = null;
    target.txt_change_voice = null;
    target.txt_change_sms = null;
    target.txt_forgetpwd = null;
    target.get_auth_code_button = null;
  }
}
