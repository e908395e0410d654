/*
 * Runs the login screen: phone plus SMS or voice code, phone plus password, or QQ and WeChat
 * authorisation. The phone and WeChat paths end in an account.login request whose reply goes to a
 * callback class. View fields are filled by the generated binder during onCreate, and every click
 * handler here is reached through a listener that binder installs. codeType and hasVoiceCode
 * decide which kind of code the user asks for, passwordHidden tracks the password field's masking,
 * and the rg_tab selection decides which form onClick_login reads. WeChat authorisation comes back
 * to this activity as a new intent carrying a code, which is traded for an access token on a
 * background thread before logging in.
 */
package cn.fendedex.jiawawa.activity.login;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import bolts.Task;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.ApiClient;
import cn.fendedex.base.util.AmountFormatter;
import cn.fendedex.base.util.CookieUtil;
import cn.fendedex.base.util.KeyboardUtil;
import cn.fendedex.base.util.ValidationUtil;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.service.AccountHelper;
import cn.fendedex.jiawawa.util.MiscUtils;
import cn.fendedex.jiawawa.util.UrlNavigator;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.constant.VcodeTypeId;
import cn.fendedex.jiawawa.vo.model.user.SendSmsCodeModel;
import cn.fendedex.jiawawa.vo.model.user.UserInfoModel;
import cn.fendedex.jiawawa.vo.param.user.LoginParam;
import cn.fendedex.jiawawa.vo.param.user.SendSmsCodeParam;

import com.tencent.mm.opensdk.modelmsg.SendAuth;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.umeng.socialize.PlatformConfig;
import com.umeng.socialize.bean.SHARE_MEDIA;

public class LoginActivity extends BaseActivity {

    @Bind(R.id.rg_tab)
    RadioGroup rg_tab;
    @Bind(R.id.rb_fast)
    RadioButton rb_fast;
    @Bind(R.id.rb_pwd)
    RadioButton rb_pwd;
    @Bind(R.id.layout_pwd)
    RelativeLayout layout_pwd;
    @Bind(R.id.layout_code)
    LinearLayout layout_code;
    @Bind(R.id.edt_phone)
    EditText edt_phone;
    @Bind(R.id.edt_code)
    EditText edt_code;
    @Bind(R.id.edt_pwd)
    EditText edt_pwd;
    @Bind(R.id.edt_invite)
    EditText edt_invite;
    @Bind(R.id.show_pwd)
    ImageView show_pwd;

    @Bind(R.id.layout_voice_or_sms)
    LinearLayout layout_voice_or_sms;
    @Bind(R.id.voice_tips_view)
    TextView voice_tips_view;
    @Bind(R.id.txt_change_voice)
    TextView txt_change_voice;
    @Bind(R.id.txt_change_sms)
    TextView txt_change_sms;

    @Bind(R.id.txt_forgetpwd)
    TextView txt_forgetpwd;

    @OnClick(R.id.txt_forgetpwd)
    public void onClick_forgetpwd() {
        UrlNavigator.openRetrievePassword(this);
    }

    @Bind(R.id.get_auth_code_button)
    Button get_auth_code_button;

    /**
     * Decides whether the voice link appears after switching back to SMS; it starts false, so the
     * link stays hidden in SMS mode until something sets it.
     */
    boolean hasVoiceCode;
    /**
     * Holds one of the VcodeTypeId constants; it starts as the text type and is sent as vcode_type
     * with a fast login.
     */
    int codeType = VcodeTypeId.VCODE_TXT; //0 短信 1 语音

    @OnClick({R.id.txt_change_voice, R.id.txt_change_sms})
    public void onClick_switchCodeType(View v) {
        updateCodeTypeView(v.getId());
    }

    /**
     * Applies a code type by view id. Voice mode relabels the code button and shows the voice tip
     * and the back-to-SMS link. SMS mode restores the label and hides both. An id matching neither
     * case changes nothing in the switch.
     */
    private void updateCodeTypeView(int viewId) {
        switch (viewId) {
            case R.id.txt_change_voice:
                codeType = VcodeTypeId.VCODE_VOICE;
                get_auth_code_button.setText(R.string.huoquyuyinyanzhen);
                voice_tips_view.setVisibility(View.VISIBLE);
                txt_change_sms.setVisibility(View.VISIBLE);
                txt_change_voice.setVisibility(View.GONE);

                break;
            case R.id.txt_change_sms:
                codeType = VcodeTypeId.VCODE_TXT;
                get_auth_code_button.setText(R.string.huoquyanzhenma);
                voice_tips_view.setVisibility(View.GONE);
                txt_change_sms.setVisibility(View.GONE);
                txt_change_voice.setVisibility((hasVoiceCode) ? View.VISIBLE : View.GONE);
                break;
        }

        // On a device MiscUtils flags as suspicious, the back-to-SMS link is hidden after either
        // branch, so that device cannot leave voice mode from here; onCreate also starts it in
        // voice mode.
        if (MiscUtils.isSuspiciousDevice()) {
            txt_change_sms.setVisibility(View.GONE);
        }
    }

    int countdownSeconds = 60;
    /**
     * Created on the thread that builds the activity, which is the main thread, so anything posted
     * to it runs on the UI thread; countdownSeconds starts at 60.
     */
    Handler handler = new Handler();
    Runnable countdownTask = new AuthCodeCountdownRunnable(this);

    @OnClick(R.id.get_auth_code_button)
    public void onClick_getCode() {
        KeyboardUtil.hideKeyboard(this);

        String phone = edt_phone.getText().toString().trim();
        // An invalid number only shows a toast; the button stays enabled and no request is sent.
        if (!ValidationUtil.isPhoneNumber(phone)) {
            AppContext.showToast("手机号格式有误");
        } else {
            // The button is disabled and greyed before the request so a second tap cannot send
            // another code; nothing in this method enables it again.
            get_auth_code_button.setEnabled(false);
            get_auth_code_button.setTextColor(0xffcccccc);
            SendSmsCodeParam param = new SendSmsCodeParam();
            param.setMobile(phone);
            // The type string sent to the server follows codeType: "voice" for the voice constant,
            // "text" for anything else.
            param.setType(
                    codeType == VcodeTypeId.VCODE_VOICE ? "voice" : "text"
            );
            param.setReason("login");
            showLoading("发送中");
            // SendSmsCodeCallback receives the response parsed as SendSmsCodeModel.
            new ApiClient(new SendSmsCodeCallback(this))
                    .request("sms.send_vcode", param, SendSmsCodeModel.class);
        }
    }

    /**
     * true means edt_pwd masks its text; each onClick_showPwd swaps the transformation and then
     * flips this flag.
     */
    boolean passwordHidden = true;

    @OnClick(R.id.show_pwd)
    public void onClick_showPwd() {
        // Example: on the first tap passwordHidden is true, so the text becomes readable, the icon
        // becomes password_visible and the flag turns false.
        if (passwordHidden) {
            edt_pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            show_pwd.setImageResource(R.mipmap.password_visible);
        } else {
            edt_pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
            show_pwd.setImageResource(R.mipmap.password_invisible);
        }
        passwordHidden = !passwordHidden;
        edt_pwd.postInvalidate();
        // setTransformationMethod sets the text again, which moves the cursor to the start, so it
        // is put back at the end.
        MiscUtils.moveCursorToEnd(edt_pwd);
    }

    @OnClick(R.id.txt_protocol)
    public void onClick_protocol() {
        UrlNavigator.openProtocol(this);
    }

    @OnClick(R.id.btn_login)
    public void onClick_login() {
        // Only emptiness is checked here, not the number format. The trimmed phone is saved as the
        // last account before the code or password is checked, so onCreate pre-fills it next time
        // even if this attempt stops at validation.
        String phone = edt_phone.getText().toString().trim();
        if (AmountFormatter.isEmpty(phone)) {
            AppContext.showToast("请输入手机号");
            return;
        } else {
            UserPrefs.setLastLoginAccount(phone);
        }

        // If no tab is checked, getCheckedRadioButtonId returns -1, neither case matches and no
        // request is made.
        switch (rg_tab.getCheckedRadioButtonId()) {
            case R.id.rb_fast: { // 快速登录
                // The code is sent untrimmed, while the invite code is trimmed and may be empty.
                String code = edt_code.getText().toString();
                if (AmountFormatter.isEmpty(code)) {
                    AppContext.showToast("请输入验证码");
                    return;
                }
                LoginParam param = new LoginParam();
                param.type = "sms";
                param.mobile = phone;
                param.vcode = code;
                param.vcode_type = codeType;
                param.invite_code = edt_invite.getText().toString().trim();
                showLoading("登录中");
                new ApiClient(new LoginCallback(this)).request("account.login", param, UserInfoModel.class);
            }
            break;
            case R.id.rb_pwd: { // 密码登录
                String pwd = edt_pwd.getText().toString();
                if (AmountFormatter.isEmpty(pwd)) {
                    AppContext.showToast("请输入密码");
                    return;
                }
                LoginParam param = new LoginParam();
                // Password login sends type "mobile" with passwd and no code type or invite code;
                // both branches hand the reply to LoginCallback as a UserInfoModel.
                param.type = "mobile";
                param.mobile = phone;
                param.passwd = pwd;
                showLoading("登录中");
                new ApiClient(new LoginCallback(this)).request("account.login", param, UserInfoModel.class);
            }
            break;
        }
    }

    @OnClick(R.id.qq_login_view)
    public void onClick_qqLogin() {
        // Reads the QQ app id from the Umeng platform config. A new Tencent instance is made on
        // every tap, and its result reaches qqLoginListener through onActivityResult.
        PlatformConfig.APPIDPlatform qq = (PlatformConfig.APPIDPlatform) PlatformConfig.configs.get(SHARE_MEDIA.QQ);
        qqApi = Tencent.createInstance(qq.getAppid(), this);
        qqApi.login(this, "all", qqLoginListener);
        showLoading();

        // The loading view is shown, then a DismissLoadingRunnable is posted to run 1000 ms later.
        new Handler().postDelayed(new DismissLoadingRunnable(this), 1000);
    }

    @OnClick(R.id.weixin_login_view)
    public void onClick_weixinLogin() {
        if (MiscUtils.isWeChatInstalled(this)) {
            // The WeChat API object is created and registered with the app id only on the first
            // tap, then reused.
            if (wxApi == null) {
                PlatformConfig.APPIDPlatform wx = (PlatformConfig.APPIDPlatform) PlatformConfig.configs.get(SHARE_MEDIA.WEIXIN);
                wxApi = WXAPIFactory.createWXAPI(this, wx.getAppid(), true);
                wxApi.registerApp(wx.getAppid());
            }
            SendAuth.Req req = new SendAuth.Req();
            req.scope = "snsapi_userinfo"; /*应用授权作用域*/
            req.state = "webchat";
            wxApi.sendReq(req);
            showLoading();

            // Same pattern as QQ login, but the DismissLoadingRunnable runs after 2000 ms.
            new Handler().postDelayed(new DismissLoadingRunnable(this), 2000);
        } else {
            AppContext.showToast("您没有安装微信");
        }
    }

    /**
     * 接收微信授权返回的 code
     */
    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // setIntent keeps getIntent pointing at the latest intent; an intent without a "code"
        // extra is ignored.
        setIntent(intent);
        String wxCode = intent.getStringExtra("code");
        if (wxCode != null) {
            fetchWechatAccessToken(wxCode);
        }
    }

    /**
     * QQ授权页的结果交给 qqLoginListener
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Tencent parses the result for its own request codes and calls qqLoginListener.
        Tencent.onActivityResultData(requestCode, resultCode, data, qqLoginListener);
    }

    /**
     * QQ登录
     */
    Tencent qqApi;
    /**
     * Created once per activity and passed both to qqApi.login and to onActivityResult, so both
     * reach the same QqLoginListener.
     */
    IUiListener qqLoginListener = new QqLoginListener(this);

    /**
     * 微信登录
     */
    IWXAPI wxApi;

    public void fetchWechatAccessToken(String code) {
        // Builds the OAuth token URL from the configured WeChat credentials and the code returned
        // by authorisation.
        PlatformConfig.APPIDPlatform wx = (PlatformConfig.APPIDPlatform) PlatformConfig.configs.get(SHARE_MEDIA.WEIXIN);
        final String wechatAccessTokenUrl = "https://api.weixin.qq.com/sns/oauth2/access_token?" +
                "appid=" + wx.getAppid() +
                "&secret=" + wx.getAppSecret() +
                "&code=" + code +
                "&grant_type=authorization_code";

        // The completion source goes to FetchStringRunnable on the Bolts background executor, and
        // the continuation is attached on the UI executor, so WechatTokenContinuation runs on the
        // main thread once the source is resolved, whether that happens before or after attaching.
        final Task.TaskCompletionSource task = Task.create();
        showLoading("正在请求微信获取信息");
        Task.BACKGROUND_EXECUTOR.execute(new FetchStringRunnable(this, wechatAccessTokenUrl, task));
        // 处理
        task.getTask().continueWith(new WechatTokenContinuation(this), Task.UI_THREAD_EXECUTOR);
    }

    //登陆成功方法
    void onLoginSuccess(UserInfoModel info) {
        // Stores the user info, syncs the cookie with the token and binds the push alias before
        // any UI. An exception at any step is only printed and the activity stays open.
        try {
            UserPrefs.saveUserInfo(info);
            CookieUtil.syncCookie(info.getToken());
            AccountHelper.bindJpushAlias();
            AppContext.showToast("登录成功");
            // Example: a send_free_times of 3 shows NewUserLoginDialog with 3 and gives it a
            // FinishOnDismissListener; a value of 0 or less finishes at once.
            if (info.getSend_free_times() > 0) {
                NewUserLoginDialog newUserLoginDialog = new NewUserLoginDialog(this, info.getSend_free_times());
                newUserLoginDialog.setOnDismissListener(new FinishOnDismissListener(this));
                newUserLoginDialog.show();
            } else {
                finish();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);
        // Must run after setContentView so the binder finds the views, and before anything below
        // touches a field.
        ButterKnife.bind(this);

        setTitle("登录");
        // Stored user info is cleared whenever the screen opens, before the phone field is
        // pre-filled from the separately stored last account.
        UserPrefs.clearUserInfo();

        // The listener fires only on later changes; the layout's initial check state is not pushed
        // through it here.
        rg_tab.setOnCheckedChangeListener(new LoginTabCheckedListener(this));


        //初始化手机号
        edt_phone.setText(UserPrefs.getLastLoginAccount());

        // Starts in voice mode on a flagged device and otherwise in SMS mode, which hides the
        // voice link unless hasVoiceCode is set.
        if (MiscUtils.isSuspiciousDevice()) {
            updateCodeTypeView(R.id.txt_change_voice);
        } else {
            updateCodeTypeView(R.id.txt_change_sms);
        }
    }

}
