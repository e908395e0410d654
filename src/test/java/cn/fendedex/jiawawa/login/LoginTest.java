/*
 * Robolectric tests that drive the login screen end to end against a backend that AppHost starts
 * before each test. They reach LoginActivity from the home screen, the user centre, or a directly
 * built activity. Small helpers click, type and read views; clickForToast waits for the next
 * toast, because most results arrive as toasts after a server round trip. The tests read codes the
 * backend sent from its sentCodes map, then check what login saved in UserPrefs, the request
 * token, the cookie and the dialogs shown.
 */
package cn.fendedex.jiawawa.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.webkit.CookieManager;
import android.widget.EditText;
import android.widget.TextView;

import com.tencent.mm.opensdk.modelmsg.SendAuth;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import cn.fendedex.base.http.base.ExtInfo;
import cn.fendedex.base.util.KeyboardUtil;
import cn.fendedex.jiawawa.AppHost;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseWebActivity;
import cn.fendedex.jiawawa.activity.login.LoginActivity;
import cn.fendedex.jiawawa.activity.login.NewUserLoginDialog;
import cn.fendedex.jiawawa.util.MiscUtils;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.wxapi.WXEntryActivity;

/** J9-J14: LoginActivity reached through BaseActivity.loginCheck, against the backend stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {

    /**
     * A backend is started before every test, so openLogin and the replies that clickForToast
     * waits for always have a server to answer them.
     */
    @Before
    public void setUp() throws Exception {
        AppHost.startBackend(0);
    }


    static LoginActivity openLogin() throws Exception {
        // The gift icon needs a logged-in user, so the click starts LoginActivity. follow returns
        // whichever screen was started, and the cast throws if it was some other one.
        AppHost.home().findViewById(R.id.iv_gift).performClick();
        return (LoginActivity) AppHost.follow();
    }

    static void click(Activity a, int id) throws Exception {
        // Settling after the click runs work posted on the main thread. Use this only for clicks
        // whose effect is local; server replies need clickForToast.
        a.findViewById(id).performClick();
        AppHost.settle();
    }

    /**
     * Sets the text directly, with no key events and no settling, so nothing posted by the change
     * has run when this returns.
     */
    static void type(Activity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static String text(Activity a, int id) {
        // Works for buttons as well as edit fields, since both are TextViews.
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Clicks, then waits until the next toast shows (replies come from the server). */
    static String clickForToast(Activity a, int id) throws Exception {
        // The wait compares toast counts, not texts, so a repeated message still counts as new.
        // For example, with 2 toasts shown it waits until there are 3.
        int shown = ShadowToast.shownToastCount();
        a.findViewById(id).performClick();
        AppHost.until("a toast", () -> ShadowToast.shownToastCount() > shown);
        // Settles after the toast so that anything posted alongside it, such as finishing or a
        // dialog, has happened before the caller asserts.
        AppHost.settle();
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void smsCodeKeptByTheServerLogsInANewUserAndShowsTheFreePlayDialog() throws Exception {
        LoginActivity login = openLogin();
        type(login, R.id.edt_phone, "13912345678");
        assertEquals("已发送", clickForToast(login, R.id.get_auth_code_button));
        // The backend keeps the last code it sent for each phone, and the test reads it as the
        // user would from the SMS.
        String code = AppHost.backend.backend.sentCodes.get("13912345678");
        assertNotNull(code);

        type(login, R.id.edt_code, code);
        assertEquals("登录成功", clickForToast(login, R.id.btn_login));
        // A code is removed once it is used, so it cannot log in twice.
        assertNull(AppHost.backend.backend.sentCodes.get("13912345678"));
        // Every request now carries the saved token.
        String token = UserPrefs.getToken();
        assertNotNull(token);
        // A freshly built ExtInfo already carries the saved token, which is how every later
        // request is signed.
        assertEquals(token, new ExtInfo().getToken());
        assertTrue(UserPrefs.getUid() > 0);
        assertEquals("用户5678", UserPrefs.getNickname());
        // Masking keeps the first three and last four digits, so "13912345678" becomes
        // "139****5678".
        assertEquals("139****5678", MiscUtils.maskPhoneNumber(null, UserPrefs.getMobile()));
        assertEquals("giz" + UserPrefs.getUid(), UserPrefs.getGizwitsUid());
        assertNotNull(UserPrefs.getGizwitsToken());
        String cookie = CookieManager.getInstance().getCookie(".service.example");
        // The cookie for the service domain holds a user_sid, not the raw token.
        assertTrue(cookie, cookie.startsWith("user_sid=") && !cookie.contains(token));

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof NewUserLoginDialog && dialog.isShowing());
        assertEquals("大大，送您 1 次免费抓娃娃特权", ((TextView) dialog.findViewById(R.id.tv_notice)).getText().toString());
        // The screen stays open while the new-user dialog shows; only tapping the dialog finishes
        // it.
        assertFalse(login.isFinishing());
        dialog.findViewById(R.id.layout_root).performClick();
        AppHost.settle();
        assertTrue(login.isFinishing());

        // The gift is told once: the same user's next login closes the screen at once.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        type(again, R.id.edt_phone, "13912345678");
        clickForToast(again, R.id.get_auth_code_button);
        type(again, R.id.edt_code, AppHost.backend.backend.sentCodes.get("13912345678"));
        assertEquals("登录成功", clickForToast(again, R.id.btn_login));
        assertTrue(again.isFinishing());
    }

    @Test
    public void codeButtonCountsDownThenComesBackAndSendsAVoiceCode() throws Exception {
        LoginActivity login = openLogin();
        // The voice-code link is hidden until a first code has been sent.
        assertEquals(View.GONE, login.findViewById(R.id.txt_change_voice).getVisibility());
        type(login, R.id.edt_phone, "13912345678");
        assertEquals("已发送", clickForToast(login, R.id.get_auth_code_button));
        assertFalse(login.findViewById(R.id.get_auth_code_button).isEnabled());
        assertTrue(text(login, R.id.get_auth_code_button), text(login, R.id.get_auth_code_button).matches("\\d+S重新获取"));

        // Idling the main looper for 61 seconds runs the countdown's posted ticks to the end, so
        // the button is enabled again with its first label.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        assertTrue(login.findViewById(R.id.get_auth_code_button).isEnabled());
        assertEquals(login.getString(R.string.huoquyanzhenma), text(login, R.id.get_auth_code_button));

        // The first reply unlocks the voice code.
        click(login, R.id.txt_change_voice);
        assertEquals(login.getString(R.string.huoquyuyinyanzhen), text(login, R.id.get_auth_code_button));
        assertEquals(View.VISIBLE, login.findViewById(R.id.voice_tips_view).getVisibility());
        // Clearing the sent codes makes the check below prove that the voice request sent a new
        // code.
        AppHost.backend.backend.sentCodes.clear();
        assertEquals("已发送", clickForToast(login, R.id.get_auth_code_button));
        assertNotNull(AppHost.backend.backend.sentCodes.get("13912345678"));
        assertFalse(login.findViewById(R.id.get_auth_code_button).isEnabled());
    }

    @Test
    public void passwordLoginFromTheUserCentreSavesTheUserAndCloses() throws Exception {
        // Profile, then user centre, then its btn_cz button leads to login, since the user is not
        // logged in.
        AppHost.home().findViewById(R.id.iv_profile).performClick();
        AppHost.follow();
        AppHost.settle();
        AppHost.current.findViewById(R.id.btn_cz).performClick();
        LoginActivity login = (LoginActivity) AppHost.follow();

        // Password mode swaps the code layout for the password one and changes the phone hint to
        // also accept 8868 accounts.
        click(login, R.id.rb_pwd);
        assertEquals(View.VISIBLE, login.findViewById(R.id.layout_pwd).getVisibility());
        assertEquals(View.GONE, login.findViewById(R.id.layout_code).getVisibility());
        assertEquals("支持8868账号登录", ((EditText) login.findViewById(R.id.edt_phone)).getHint().toString());
        type(login, R.id.edt_phone, "13800000000");
        type(login, R.id.edt_pwd, "123456");
        EditText pwd = login.findViewById(R.id.edt_pwd);
        click(login, R.id.show_pwd);
        assertFalse(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);
        // Showing the password keeps the cursor at the end; 6 is the length of "123456".
        assertEquals(6, pwd.getSelectionStart());
        click(login, R.id.show_pwd);
        assertTrue(pwd.getTransformationMethod() instanceof PasswordTransformationMethod);

        assertEquals("登录成功", clickForToast(login, R.id.btn_login));
        assertTrue(login.isFinishing());
        assertEquals("小明", UserPrefs.getNickname());
        assertEquals("138****0000", MiscUtils.maskPhoneNumber(null, UserPrefs.getMobile()));
        assertTrue(UserPrefs.getHeadImg().startsWith("http"));
        assertFalse(UserPrefs.isPayPasswdSet());
        assertNotNull(UserPrefs.getToken());

        // The login screen logs out, and offers the account typed last.
        LoginActivity again = Robolectric.buildActivity(LoginActivity.class).setup().get();
        // Opening the login screen clears the saved token, yet fills in the last account typed.
        assertNull(UserPrefs.getToken());
        assertEquals("13800000000", text(again, R.id.edt_phone));
    }

    @Test
    public void phoneLoginRefusesBadInputAndShowsTheServersMessage() throws Exception {
        LoginActivity login = openLogin();
        // This ten-digit number is refused before any request, so no code is sent and the button
        // is not locked.
        type(login, R.id.edt_phone, "1391234567");
        assertEquals("手机号格式有误", clickForToast(login, R.id.get_auth_code_button));
        assertTrue(AppHost.backend.backend.sentCodes.isEmpty());
        assertTrue(login.findViewById(R.id.get_auth_code_button).isEnabled());

        type(login, R.id.edt_phone, "");
        assertEquals("请输入手机号", clickForToast(login, R.id.btn_login));
        type(login, R.id.edt_phone, "13800000000");
        assertEquals("请输入验证码", clickForToast(login, R.id.btn_login));
        type(login, R.id.edt_code, "0000");
        // "0000" passes the local checks and is refused by the server, whose message is shown.
        assertEquals("验证码错误", clickForToast(login, R.id.btn_login));

        click(login, R.id.rb_pwd);
        assertEquals("请输入密码", clickForToast(login, R.id.btn_login));
        type(login, R.id.edt_pwd, "654321");
        // "654321" is not the seeded user's password (the earlier test logs in with "123456").
        assertEquals("手机号或密码错误", clickForToast(login, R.id.btn_login));
        assertFalse(login.isFinishing());
        assertNull(UserPrefs.getToken());
    }

    @Test
    public void keyboardShowsOnTheFocusedPhoneFieldAndAskingForACodeHidesIt() throws Exception {
        LoginActivity login = openLogin();
        EditText phone = login.findViewById(R.id.edt_phone);
        phone.requestFocus();
        // Focus is set on both the view and the activity's shadow, so the keyboard call finds a
        // focused field.
        shadowOf(login).setCurrentFocus(phone);
        InputMethodManager imm = (InputMethodManager) login.getSystemService(Context.INPUT_METHOD_SERVICE);
        KeyboardUtil.showKeyboard(login);
        assertTrue(shadowOf(imm).isSoftInputVisible());
        type(login, R.id.edt_phone, "1391234567");
        // The number is invalid, yet asking for a code still hides the keyboard.
        clickForToast(login, R.id.get_auth_code_button);
        assertFalse(shadowOf(imm).isSoftInputVisible());
    }

    @Test
    public void qqSignInLogsInThroughTheServer() throws Exception {
        LoginActivity login = openLogin();
        // The QQ button logs in through the server directly here, and the new-user dialog follows
        // as for phone logins.
        assertEquals("登录成功", clickForToast(login, R.id.qq_login_view));
        assertTrue(UserPrefs.getNickname(), UserPrefs.getNickname().startsWith("QQ用户"));
        assertEquals(UserPrefs.getToken(), new ExtInfo().getToken());
        assertTrue(ShadowDialog.getLatestDialog() instanceof NewUserLoginDialog);

        // The QQ screen's result is handed to the SDK (the stand-in logs what it gets).
        shadowOf(login).callOnActivityResult(11101, Activity.RESULT_OK, new Intent());
        boolean handed = false;
        // Scans every Tencent-tagged log line, so the check does not depend on their order; -1 is
        // RESULT_OK.
        for (ShadowLog.LogItem item : ShadowLog.getLogsForTag("Tencent"))
            handed |= item.msg.startsWith("onActivityResultData 11101/-1");
        assertTrue(handed);
    }

    /** WeChat answers its entry activity with an authorised code, which the entry hands to the login screen. */
    static Intent wechatAnswers(String code) {
        // The entry activity is built fresh. errCode 0 marks the WeChat response as a success, so
        // the entry passes the code on and finishes.
        WXEntryActivity entry = Robolectric.buildActivity(WXEntryActivity.class).setup().get();
        SendAuth.Resp resp = new SendAuth.Resp();
        resp.errCode = 0;
        resp.code = code;
        entry.onResp(resp);
        assertTrue(entry.isFinishing());
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    @Test
    public void wechatCodeFromTheEntryIsChangedForATokenAndLogsInThroughTheServer() throws Exception {
        AppHost.home().findViewById(R.id.iv_gift).performClick();
        // The login screen is built from the captured intent through a controller, so later
        // intents can be delivered to that same instance.
        Intent loginIntent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        ActivityController<LoginActivity> controller = Robolectric.buildActivity(LoginActivity.class, loginIntent).setup();
        LoginActivity login = controller.get();
        // Without WeChat installed, the button only shows a toast; the test then plays WeChat's
        // side through wechatAnswers.
        assertEquals("您没有安装微信", clickForToast(login, R.id.weixin_login_view));

        // WeChat's token server refuses an empty code, and the screen shows its answer.
        Intent handed = wechatAnswers("");
        assertEquals(LoginActivity.class.getName(), handed.getComponent().getClassName());
        // SINGLE_TOP makes the handed intent reach the open login screen as a new intent rather
        // than a new screen.
        assertNotEquals(0, handed.getFlags() & Intent.FLAG_ACTIVITY_SINGLE_TOP);
        int shown = ShadowToast.shownToastCount();
        controller.newIntent(handed);
        Dialog loading = ShadowDialog.getLatestDialog();
        // A loading dialog covers the code exchange and is dismissed when the answer comes,
        // whether it is an error or not.
        assertTrue(loading.isShowing());
        assertEquals("正在请求微信获取信息", ((TextView) loading.findViewById(cn.fendedex.base.R.id.tip_view)).getText().toString());
        AppHost.until("WeChat's answer", () -> ShadowToast.shownToastCount() > shown);
        assertFalse(loading.isShowing());
        // On refusal, the token server's raw JSON body is what the toast shows, and nothing is
        // saved.
        assertEquals("{\"errcode\":40029,\"errmsg\":\"invalid code\"}", ShadowToast.getTextOfLatestToast());
        assertNull(UserPrefs.getToken());

        controller.newIntent(wechatAnswers("wx-7301"));
        // Waits for the success text itself, since more than one step follows the code exchange.
        AppHost.until("the login", () -> "登录成功".equals(ShadowToast.getTextOfLatestToast()));
        AppHost.settle();
        assertNotNull(UserPrefs.getToken());
        assertEquals(UserPrefs.getToken(), new ExtInfo().getToken());
        assertTrue(UserPrefs.getNickname(), UserPrefs.getNickname().startsWith("微信用户"));
        assertTrue(ShadowDialog.getLatestDialog() instanceof NewUserLoginDialog);
    }

    @Test
    public void forgotPasswordAndProtocolOpenTheWebPage() throws Exception {
        LoginActivity login = openLogin();
        // The protocol link opens the web screen with its page in the "url" extra, and the page
        // title is checked on screen.
        click(login, R.id.txt_protocol);
        Activity web = AppHost.follow();
        assertTrue(web instanceof BaseWebActivity);
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/h5/protocol.html"));
        assertTrue(AppHost.screen(web).contains("用户协议"));

        // The forgotten-password link lives in the password layout, so password mode is chosen
        // first.
        click(login, R.id.rb_pwd);
        click(login, R.id.txt_forgetpwd);
        web = AppHost.follow();
        assertTrue(web.getIntent().getStringExtra("url").endsWith("/h5/retrieve_password.html"));
        assertTrue(AppHost.screen(web).contains("找回密码"));
    }
}
