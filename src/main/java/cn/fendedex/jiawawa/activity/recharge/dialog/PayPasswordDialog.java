/*
 * Full-screen dialog that sets a pay password, and binds a phone number in the same request when
 * none is stored. The user asks for a voice or text code through sms.send_vcode, and a reply
 * starts SmsCodeSenderTask on a new thread, which drives the send button through CountdownHandler.
 * Submitting sends account.set_pay_passwd with the password, phone, code and code type. Both
 * requests use this dialog as their ResultListener and are told apart by request id. On success
 * the dialog marks the password set, stores the phone if none was stored, closes and calls
 * PasswordSetListener.
 */
package cn.fendedex.jiawawa.activity.recharge.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.StyleRes;
import android.text.InputType;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.ApiClient;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.base.util.KeyboardUtil;
import cn.fendedex.base.util.ValidationUtil;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.constant.VcodeTypeId;
import cn.fendedex.jiawawa.vo.model.ResultOkMsgModel;
import cn.fendedex.jiawawa.vo.model.user.SendSmsCodeModel;
import cn.fendedex.jiawawa.vo.param.order.BindPhoneAndSetPwdParam;
import cn.fendedex.jiawawa.vo.param.user.SendSmsCodeParam;

import java.util.Timer;

/**
 * The context must be a BaseActivity, because submitting and every error callback cast it to show
 * or remove the loading state.
 */
public class PayPasswordDialog extends Dialog implements View.OnClickListener, ResultListener {

    private Context context;

    //设置支付密码(密码+验证码)   绑定手机(手机+验证码)
    private boolean passwordVisible = false;
    private ImageView imgCancel;
    EditText edtPassword;
    private ImageView imgSeePassword;
    private EditText edtPhone;
    private EditText edtVerifyCode;
    Button btnGetVerifyCode;

    LinearLayout authSwitchLayout;
    private TextView authSwitchText;
    private ImageView authSwitchButton;

    private TextView txtVoiceTip;

    private LinearLayout layoutPhoneTip;

    private Button btnCancel;
    private Button btnOk;

    private PasswordSetListener listener;

    private final int statusIdle = 0;
    private final int statusSending = 1;
    private final int statusSent = 2;
    private final int statusError = 3;
    /**
     * Toggled by the switch button and forced to voice by the send button; whatever it holds at
     * submit time is sent as vcode_type.
     */
    private int verifyType = VcodeTypeId.VCODE_VOICE; //验证码类型 0文字 1语音
    /**
     * The two ids only need to differ so onResult and onError can tell the send-code reply from
     * the set-password reply.
     */
    private final int sendCodeRequestId = 6548455;
    private final int setPasswordRequestId = 354654;

    /**
     * Chosen once in initViews and sent as the reason of each code request: the bind-and-set value
     * when no phone is stored, the password-only value otherwise.
     */
    private String reason = "";
    private String pendingMobile = "";//因设置密码正在进行中保存手机号

    public PayPasswordDialog(@NonNull Context context, @StyleRes int themeResId, PasswordSetListener listener) {
        super(context, themeResId);
        this.listener = listener;
        this.context = context;
    }

    /**
     * Created with the dialog so the background countdown can post view updates to it; it uses the
     * looper of the thread that constructs the dialog.
     */
    Handler handler = new CountdownHandler(this);

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.dialog_pay_password);
        // MATCH_PARENT both ways, so the dialog window fills the screen.
        getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        // initViews needs the layout set above, since each findViewById in it reads from that
        // layout.
        initViews();
    }

    private void initViews() {
        imgCancel = (ImageView) findViewById(R.id.img_cancel);
        edtPassword = (EditText) findViewById(R.id.edt_password);
        imgSeePassword = (ImageView) findViewById(R.id.img_see_password);
        edtPhone = (EditText) findViewById(R.id.edt_phone);
        edtVerifyCode = (EditText) findViewById(R.id.edt_veri_code);
        btnGetVerifyCode = (Button) findViewById(R.id.btn_get_veri_code);
        authSwitchLayout = (LinearLayout) findViewById(R.id.auth_switch_layout);
        authSwitchText = (TextView) findViewById(R.id.auth_switch_textview);
        authSwitchButton = (ImageView) findViewById(R.id.auth_switch_button);
        txtVoiceTip = (TextView) findViewById(R.id.txt_voice_tip);
        layoutPhoneTip = (LinearLayout) findViewById(R.id.layout_phone_tip);
        btnCancel = (Button) findViewById(R.id.btn_cancel);
        btnOk = (Button) findViewById(R.id.btn_ok);

        //设置支付密码(密码+验证码)   绑定手机(手机+验证码)
        imgCancel.setOnClickListener(this);
        imgSeePassword.setOnClickListener(this);
        btnGetVerifyCode.setOnClickListener(this);
        btnCancel.setOnClickListener(this);
        btnOk.setOnClickListener(this);
        authSwitchText.setOnClickListener(this);
        authSwitchButton.setOnClickListener(this);

        // A null or empty stored phone shows the phone tip and leaves the field editable;
        // otherwise the stored number is filled in and locked.
        if ((UserPrefs.getMobile() == null || UserPrefs.getMobile().equals(""))) {
            layoutPhoneTip.setVisibility(View.VISIBLE);
            reason = "bindmobileandpaypwd";
        } else {
            layoutPhoneTip.setVisibility(View.GONE);
            edtPhone.setText(UserPrefs.getMobile());
            edtPhone.setEnabled(false);
            reason = "paypwd";
        }
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.img_cancel :
            case R.id.btn_cancel :
                KeyboardUtil.hideKeyboard(context);
                passwordVisible = false;
                dismiss();
                break;
            case R.id.img_see_password :
                if(passwordVisible){
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT| InputType.TYPE_TEXT_VARIATION_PASSWORD);
                    imgSeePassword.setImageResource(R.mipmap.password_invisible);
                    passwordVisible=false;
                }else{
                    // The text class with the visible variation shows plain text; the other
                    // branch restores the masked variation.
                    edtPassword.setInputType(InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_VARIATION_VISIBLE_PASSWORD);
                    imgSeePassword.setImageResource(R.mipmap.password_visible);
                    passwordVisible=true;
                }
                // Puts the cursor back after the last character once the input type has changed.
                edtPassword.setSelection(edtPassword.getText().length());
                break;
            case R.id.auth_switch_button :
                // Only flips the type and its label; no code is sent until the switch text is
                // tapped.
                if(verifyType == VcodeTypeId.VCODE_VOICE){
                    verifyType = VcodeTypeId.VCODE_TXT;
                    authSwitchText.setText("短信验证码");
                } else {
                    verifyType = VcodeTypeId.VCODE_VOICE;
                    authSwitchText.setText("语音验证码");
                }
                break;
            // The switch text sends a code of the currently chosen type, after the same empty and
            // format checks the send button uses.
            case R.id.auth_switch_textview :
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    AppContext.showToast("请输入您的手机号");
                    return;
                }
                if (!ValidationUtil.isPhoneNumber(edtPhone.getText().toString())) {
                    AppContext.showToast("登录账号格式错误");
                    return;
                }
                // Before the request the switch is hidden and the send button is shown greyed and
                // disabled; the countdown or a failure message later enables it again.
                authSwitchLayout.setVisibility(View.GONE);
                btnGetVerifyCode.setVisibility(View.VISIBLE);
                btnGetVerifyCode.setEnabled(false);
                btnGetVerifyCode.setTextColor(Color.LTGRAY);

                // With VCODE_VOICE the type is voice and with VCODE_TXT it is text; any other
                // value leaves the type empty.
                String type = "";
                if (verifyType == VcodeTypeId.VCODE_VOICE) {
                    type = "voice";
                } else if(verifyType == VcodeTypeId.VCODE_TXT){
                    type = "text";
                }
                SendSmsCodeParam param = new SendSmsCodeParam();
                param.setMobile(edtPhone.getText().toString());
                param.setType(type);
                param.setReason(reason);
                new ApiClient(this).requestWithId(sendCodeRequestId, "sms.send_vcode", param, SendSmsCodeModel.class);
                break;
            case R.id.btn_get_veri_code :
                if (TextUtils.isEmpty(edtPhone.getText().toString())) {
                    AppContext.showToast("请输入您的手机号");
                    return;
                }
                if (!ValidationUtil.isPhoneNumber(edtPhone.getText().toString())) {
                    AppContext.showToast("登录账号格式错误");
                    return;
                }
                authSwitchLayout.setVisibility(View.GONE);
                btnGetVerifyCode.setVisibility(View.VISIBLE);
                btnGetVerifyCode.setEnabled(false);
                btnGetVerifyCode.setTextColor(Color.LTGRAY);

                // The send button always asks for a voice code and resets any earlier switch to
                // text, so a later submit reports voice as well.
                verifyType = VcodeTypeId.VCODE_VOICE;
                String voiceType = "";
                if (verifyType == VcodeTypeId.VCODE_VOICE) {
                    voiceType = "voice";
                } else if (verifyType == VcodeTypeId.VCODE_TXT) {
                    voiceType = "text";
                }
                SendSmsCodeParam voiceParam = new SendSmsCodeParam();
                voiceParam.setMobile(edtPhone.getText().toString());
                voiceParam.setType(voiceType);
                voiceParam.setReason(reason);
                new ApiClient(this).requestWithId(sendCodeRequestId, "sms.send_vcode", voiceParam, SendSmsCodeModel.class);

                break;
            case R.id.btn_ok :
                submitPassword();
                break;
        }
    }

    /**
     * Checks run in order and stop at the first failure with one toast: an empty password, then a
     * phone that is empty or not 11 characters once trimmed, then an empty code.
     */
    private void submitPassword() {
        String password = edtPassword.getText().toString();
        String mobile = edtPhone.getText().toString();
        String verificationcode = edtVerifyCode.getText().toString();
        if (password.equals("")) {
            AppContext.showToast("请输入支付密码");
        } else if (mobile.equals("") || mobile.trim().length() != 11) {
            AppContext.showToast("请输入正确的手机号码");
        } else if (verificationcode.equals("")) {
            AppContext.showToast("请输入验证码");
        } else {

            // onResult copies this to UserPrefs only when no phone was stored, so the bound number
            // is kept after success.
            pendingMobile = mobile;

            ((BaseActivity) context).showLoading("设置中");
            BindPhoneAndSetPwdParam param = new BindPhoneAndSetPwdParam();
            param.setMobile(mobile);
            param.setUid(UserPrefs.getUid());
            param.setPasswd(password);
            param.setVcode(verificationcode);
            param.setVcode_type(verifyType);
            new ApiClient(this).requestWithId(setPasswordRequestId, "account.set_pay_passwd", param, ResultOkMsgModel.class);
        }
    }

    /**
     * Runs for each reply of either request, routed by request id; a null result does nothing
     * except close the loading for the set request.
     */
    @Override
    public void onResult(int requestId, Object result, Object... objects) throws Exception {
        switch (requestId) {
            case sendCodeRequestId :
                //在后台线程执行
                if (result != null) {
                    SendSmsCodeModel model = (SendSmsCodeModel) result;
                    // The countdown sleeps a second per tick, so it runs on a new thread and
                    // reaches the views only through handler.
                    new Thread(new SmsCodeSenderTask(this, model)).start();
                }
                break;
            case setPasswordRequestId :
                ((BaseActivity) context).destroyLoading();
                if (result != null) {
                    ResultOkMsgModel resultOkMsgModel = (ResultOkMsgModel) result;
                    if (resultOkMsgModel.isOk()) {
                        AppContext.showToast(resultOkMsgModel.getMsg());
                        // Marks the password as set before closing, so code reading UserPrefs
                        // after onPasswordSet sees it.
                        UserPrefs.setPayPasswdSet(true);

                        if (UserPrefs.getMobile() == null || UserPrefs.getMobile().equals("")) {
                            UserPrefs.setMobile(pendingMobile);
                        }
                        // The dialog closes and the listener fires only once the password is set;
                        // a refusal shows the server's message and leaves the dialog for another try.
                        dismiss();
                        listener.onPasswordSet();
                    } else {
                        AppContext.showToast(resultOkMsgModel.getMsg());
                    }
                }
                break;
        }
    }

    @Override
    public void onError(int requestId, Exception ex, Object... objects) {
        // Errors for either request show a toast and close the "设置中" loading of a refused set
        // request; a failed send offers the code switch and the send button again.
        ((BaseActivity) context).destroyLoading();
        AppContext.showToast(ex.getMessage());
        if (requestId == sendCodeRequestId) {
            // Message 2 makes CountdownHandler show the type switch and hide the send button, so
            // another code can be requested.
            handler.sendEmptyMessage(2);
        }
    }

    /**
     * Shows the soft keyboard for the password field 300 ms later from a Timer thread; it needs
     * the views bound in onCreate, so call it after the dialog is shown.
     */
    public void showKeyboardDelayed() {
        new Timer().schedule(new ShowKeyboardTask(this), 300);
    }

    /**
     * Called after a successful set, once the dialog has been dismissed.
     */
    public interface PasswordSetListener {
        void onPasswordSet();
    }
}
