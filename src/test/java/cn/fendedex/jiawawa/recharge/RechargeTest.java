package cn.fendedex.jiawawa.recharge;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import java.lang.reflect.Field;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import cn.fendedex.base.http.ApiClient;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.AppHost;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseWebActivity;
import cn.fendedex.jiawawa.activity.MainActivity;
import cn.fendedex.jiawawa.activity.recharge.PayActivity;
import cn.fendedex.jiawawa.activity.recharge.RechargeListActivity;
import cn.fendedex.jiawawa.activity.recharge.dialog.PayPasswordDialog;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.model.user.UserInfoModel;
import cn.fendedex.jiawawa.vo.param.user.LoginParam;

/**
 * Recharge and pay (J15-J18) against the backend stand-in, as the seeded user 13800000000 (100 beans, balance
 * 50 yuan, no pay password). The list rows: 0 beans, 1 week card, 2 month card (68), 3-6 amounts (3: 6 yuan,
 * 4: 30 yuan), 7 the tip text, 8 the text link.
 */
@RunWith(RobolectricTestRunner.class)
public class RechargeTest {

    static final String PHONE = "13800000000";

    @Before
    public void logIn() throws Exception {
        // A backend stand-in of its own, as the data file seeds it (the shared one keeps what earlier tests did).
        if (AppHost.backend != null)
            dropTheBackend();
        AppHost.startBackend(0);
        // As LoginActivity does: the account typed is kept, account.login answers the user, who is saved.
        UserPrefs.setLastLoginAccount(PHONE);
        LoginParam param = new LoginParam();
        param.type = "mobile";
        param.mobile = PHONE;
        param.passwd = "123456";
        logIn(param);
    }

    /** Logs in through account.login and saves the user, as the login screen does. */
    static void logIn(LoginParam param) throws Exception {
        int before = UserPrefs.getUid();
        new ApiClient(new ResultListener() {
            public void onResult(int id, Object data, Object... params) {
                UserPrefs.saveUserInfo((UserInfoModel) data);
            }

            public void onError(int id, Exception e, Object... params) {
                throw new AssertionError(e);
            }
        }).request("account.login", param, UserInfoModel.class);
        AppHost.until("the login", () -> UserPrefs.getUid() != before);
    }

    @After
    public void dropTheBackend() {
        // What these tests paid and set stays out of the next tests.
        AppHost.backend.stop();
        AppHost.backend = null;
    }

    /** Clicks a view: the toast that shows then. */
    static String toastOf(View view) throws Exception {
        ShadowToast.reset();
        view.performClick();
        AppHost.until("a toast", () -> ShadowToast.getTextOfLatestToast() != null);
        return ShadowToast.getTextOfLatestToast();
    }

    static Activity open(Intent intent) throws Exception {
        return AppHost.current = Robolectric.buildActivity(Class.forName(intent.getComponent().getClassName())
                .asSubclass(Activity.class), intent).setup().get();
    }

    /** A recharge list opened as its callers do, once its rows have come. */
    static Activity list(Intent intent) throws Exception {
        Activity list = open(intent);
        RecyclerView rv = list.findViewById(R.id.recyclerview_recharge);
        AppHost.until("the recharge rows", () -> rv.getAdapter().getItemCount() > 0);
        AppHost.settle();
        return list;
    }

    static Activity list() throws Exception {
        return list(new Intent(RuntimeEnvironment.getApplication(), RechargeListActivity.class));
    }

    static View row(Activity list, int position) throws Exception {
        RecyclerView rv = list.findViewById(R.id.recyclerview_recharge);
        rv.scrollToPosition(position);
        AppHost.settle();
        return rv.findViewHolderForAdapterPosition(position).itemView;
    }

    /** Buys a row of a new recharge list: the pay screen it opens. */
    static Activity buy(int position) throws Exception {
        Activity list = list();
        row(list, position).performClick();
        AppHost.until("the list to close", list::isFinishing);
        Activity pay = AppHost.follow();
        assertTrue(pay instanceof PayActivity);
        return pay;
    }

    static String text(Object parent, int id) {
        View v = parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((Activity) parent).findViewById(id);
        return ((TextView) v).getText().toString();
    }

    static void type(Object parent, int id, String text) {
        View v = parent instanceof Dialog ? ((Dialog) parent).findViewById(id) : ((Activity) parent).findViewById(id);
        ((EditText) v).setText(text);
    }

    /** Opens the pay password dialog of the pay screen and asks for a code (a voice code, as it starts). */
    static Dialog passwordDialog(Activity pay) throws Exception {
        pay.findViewById(R.id.txt_find_pwd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog instanceof PayPasswordDialog);
        AppHost.backend.backend.sentCodes.clear();
        dialog.findViewById(R.id.auth_switch_textview).performClick();
        AppHost.until("the code sent", () -> AppHost.backend.backend.sentCodes.containsKey(PHONE));
        return dialog;
    }

    static void setPayPassword(Activity pay, String password) throws Exception {
        Dialog dialog = passwordDialog(pay);
        type(dialog, R.id.edt_password, password);
        type(dialog, R.id.edt_veri_code, AppHost.backend.backend.sentCodes.get(PHONE));
        dialog.findViewById(R.id.btn_ok).performClick();
        AppHost.until("the dialog to close", () -> !dialog.isShowing());
    }

    @Test
    public void theListShowsBeansCardsAmountsTheTipTheLinkAndTheAnnouncement() throws Exception {
        // As the room sends a user whose beans ran short.
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), RechargeListActivity.class);
        intent.putExtra(RechargeListActivity.SHOW_TIP_TAG_EXTRA, true);
        Activity list = list(intent);
        String screen = AppHost.screen(list);
        assertTrue(screen, screen.contains("我的开心豆：\n100\n开心豆不足，充值后即可继续抓娃娃\n周卡\n7天有效\n立得120豆"));
        assertTrue(screen, screen.contains("月卡\n30天有效\n立得450豆") && screen.contains("￥68\n60豆\n￥6\n300豆\n送1次免费特权\n￥30"));

        list.findViewById(R.id.txt_right_btn).performClick();
        Intent web = shadowOf(list).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://m.rechargenews.example/announcement/detail-2271.html", web.getStringExtra("url"));

        TextView link = row(list, 8).findViewById(R.id.btn_text_url);
        assertEquals("充值遇到问题？点这里", link.getText().toString());
        link.performClick();
        assertTrue(shadowOf(list).getNextStartedActivity().getStringExtra("url").endsWith("/h5/help-recharge.html"));
    }

    @Test
    public void buyingACardFromHomeOpensItsOrderOnThePayScreen() throws Exception {
        Activity home = open(new Intent(RuntimeEnvironment.getApplication(), MainActivity.class));
        home.findViewById(R.id.iv_sc).performClick();
        Activity list = AppHost.follow();
        assertTrue(list instanceof RechargeListActivity);
        RecyclerView rv = list.findViewById(R.id.recyclerview_recharge);
        AppHost.until("the recharge rows", () -> rv.getAdapter().getItemCount() > 0);
        AppHost.settle();
        assertFalse(AppHost.screen(list).contains("开心豆不足"));

        row(list, 2).performClick();
        AppHost.until("the list to close", list::isFinishing);
        Activity pay = AppHost.follow();
        assertTrue(pay instanceof PayActivity);
        assertEquals("450", text(pay, R.id.txt_count_dou));
        assertEquals("￥68", text(pay, R.id.txt_amount));
    }

    @Test
    public void thePayScreenSplitsTheOrderAndTheDialogSetsThePayPasswordByCode() throws Exception {
        Activity pay = buy(2);
        // Balance 50 of 68: the remainder goes to Alipay first; both ways are in the order's pay_strategy.
        assertEquals("￥50", text(pay, R.id.txt_yuezhifu_jine));
        assertEquals("￥18", text(pay, R.id.txt_other_pay_money));
        assertEquals(View.VISIBLE, pay.findViewById(R.id.layout_alipay).getVisibility());
        assertEquals(View.VISIBLE, pay.findViewById(R.id.layout_wechat_pay).getVisibility());
        assertTrue(((CheckBox) pay.findViewById(R.id.cb_alipay)).isChecked());
        pay.findViewById(R.id.layout_wechat_pay).performClick();
        assertTrue(((CheckBox) pay.findViewById(R.id.cb_wechat)).isChecked());
        assertFalse(((CheckBox) pay.findViewById(R.id.cb_alipay)).isChecked());
        pay.findViewById(R.id.layout_yuezhifu).performClick();
        assertEquals("￥68", text(pay, R.id.txt_other_pay_money));
        assertEquals(View.GONE, pay.findViewById(R.id.layout_password).getVisibility());
        pay.findViewById(R.id.layout_yuezhifu).performClick();

        assertFalse(pay.findViewById(R.id.edt_pay_password).isEnabled());
        assertEquals("设置支付密码", text(pay, R.id.txt_find_pwd));
        Dialog dialog = passwordDialog(pay);
        // He logged in with his phone: the dialog holds that number, locked, and the code went to it.
        assertEquals(PHONE, text(dialog, R.id.edt_phone));
        assertFalse(dialog.findViewById(R.id.edt_phone).isEnabled());
        type(dialog, R.id.edt_password, "8888");
        type(dialog, R.id.edt_veri_code, AppHost.backend.backend.sentCodes.get(PHONE));
        assertEquals("支付密码设置成功", toastOf(dialog.findViewById(R.id.btn_ok)));
        assertFalse(dialog.isShowing());
        assertTrue(pay.findViewById(R.id.edt_pay_password).isEnabled());
        assertEquals("忘记支付密码?", text(pay, R.id.txt_find_pwd));
    }

    @Test
    public void balanceAlonePaysTheOrderAndOffersTheShare() throws Exception {
        Activity pay = buy(4);
        setPayPassword(pay, "8888");
        assertEquals("￥30", text(pay, R.id.txt_yuezhifu_jine));
        assertEquals("￥0", text(pay, R.id.txt_other_pay_money));
        type(pay, R.id.edt_pay_password, "8888");
        Dialog before = ShadowDialog.getLatestDialog();
        pay.findViewById(R.id.btn_pay).performClick();
        AppHost.until("a new dialog", () -> ShadowDialog.getLatestDialog() != before && ShadowDialog.getLatestDialog().isShowing());

        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("恭喜获得1次免费特权", text(share, R.id.txt_title));
        share.findViewById(R.id.iv_close).performClick();
        AppHost.until("the pay screen to close", pay::isFinishing);
        // 100 + 300 beans, and 20 yuan of balance left for the next order.
        assertTrue(AppHost.screen(list()).contains("我的开心豆：\n400\n"));
        assertEquals("￥20", text(buy(2), R.id.txt_yuezhifu_jine));
    }

    @Test
    public void aRemainderGoesToAlipayOrWeChatWhichAnswerUnpaid() throws Exception {
        Activity pay = buy(2);
        setPayPassword(pay, "8888");
        type(pay, R.id.edt_pay_password, "8888");
        assertEquals("支付宝提示：用户手动取消支付", toastOf(pay.findViewById(R.id.btn_pay)));
        assertTrue(pay.isFinishing());

        pay = buy(2);
        pay.findViewById(R.id.layout_wechat_pay).performClick();
        type(pay, R.id.edt_pay_password, "8888");
        assertEquals("取消支付", toastOf(pay.findViewById(R.id.btn_pay)));
        assertTrue(pay.isFinishing());

        // Nothing was paid: no beans, and the whole balance is still there.
        assertTrue(AppHost.screen(list()).contains("我的开心豆：\n100\n"));
        assertEquals("￥50", text(buy(2), R.id.txt_yuezhifu_jine));
    }

    @Test
    public void emptyOrWrongPasswordsAndAWrongCodeAreRefused() throws Exception {
        Activity pay = buy(3);
        Dialog dialog = passwordDialog(pay);
        type(dialog, R.id.edt_veri_code, AppHost.backend.backend.sentCodes.get(PHONE));
        assertEquals("请输入支付密码", toastOf(dialog.findViewById(R.id.btn_ok)));

        type(dialog, R.id.edt_password, "8888");
        type(dialog, R.id.edt_veri_code, "0000");
        assertEquals("验证码错误", toastOf(dialog.findViewById(R.id.btn_ok)));
        assertFalse(UserPrefs.isPayPasswdSet());
        // The dialog stays for another try, and the loading over it is gone.
        for (Dialog d : ShadowDialog.getShownDialogs())
            assertEquals(d == dialog, d.isShowing());
        dialog.findViewById(R.id.btn_cancel).performClick();

        setPayPassword(pay, "8888");
        assertEquals("请输入支付密码", toastOf(pay.findViewById(R.id.btn_pay)));
        type(pay, R.id.edt_pay_password, "1234");
        assertEquals("支付密码错误", toastOf(pay.findViewById(R.id.btn_pay)));
        assertFalse(pay.isFinishing());
        assertTrue(AppHost.screen(list()).contains("我的开心豆：\n100\n"));
    }

    @Test
    public void aFailedSendOrARefusedBindLeavesTheDialogForAnotherTry() throws Exception {
        // A QQ user has no phone: the dialog asks for one, and the one typed is the seeded user's.
        LoginParam param = new LoginParam();
        param.type = "qq";
        param.qq = new LoginParam.Qqparam();
        param.qq.openid = "qq-9";
        param.qq.access_token = "qq-token";
        logIn(param);
        // A balance (fen) on his record, the stand-in's newest: the pay screen then offers the dialog.
        Field users = AppHost.backend.backend.getClass().getDeclaredField("users");
        users.setAccessible(true);
        List<?> all = (List<?>) users.get(AppHost.backend.backend);
        Field balance = all.get(all.size() - 1).getClass().getDeclaredField("balance");
        balance.setAccessible(true);
        balance.setDouble(all.get(all.size() - 1), 5000);
        Activity pay = buy(3);
        pay.findViewById(R.id.txt_find_pwd).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        type(dialog, R.id.edt_phone, PHONE);

        // The network is down: the code can be asked for again.
        System.setProperty("fendedex.api.url", "http://127.0.0.1:1/api");
        assertEquals("服务器无响应，请稍后再试", toastOf(dialog.findViewById(R.id.auth_switch_textview)));
        AppHost.settle();
        assertEquals(View.VISIBLE, dialog.findViewById(R.id.auth_switch_layout).getVisibility());
        System.setProperty("fendedex.api.url", AppHost.backend.url());
        dialog.findViewById(R.id.auth_switch_textview).performClick();
        AppHost.until("the code sent", () -> AppHost.backend.backend.sentCodes.containsKey(PHONE));

        // The number belongs to another account: the server's answer shows, and nothing is set.
        type(dialog, R.id.edt_password, "8888");
        type(dialog, R.id.edt_veri_code, AppHost.backend.backend.sentCodes.get(PHONE));
        assertEquals("该手机号已绑定其他账号", toastOf(dialog.findViewById(R.id.btn_ok)));
        AppHost.settle();
        assertTrue(dialog.isShowing());
        assertFalse(UserPrefs.isPayPasswdSet());
        assertEquals("设置支付密码", text(pay, R.id.txt_find_pwd));
    }
}
