/*
 * Robolectric tests that drive the user centre and the address and privilege screens through the
 * UserSteps helpers. Each test starts from home as a visitor or as a freshly logged-in user. It
 * taps views, brings up whatever activity the app started with open(), and returns to a lower
 * screen with back(). It then checks the joined text from shown() along with the user's backend
 * record, which is read or changed by reflection. The helpers share AppHost.current and the last
 * logged-in phone.
 */
package cn.fendedex.jiawawa.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.List;

import cn.fendedex.jiawawa.AppHost;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.login.LoginActivity;
import cn.fendedex.jiawawa.activity.recharge.RechargeListActivity;
import cn.fendedex.jiawawa.activity.user.UserCenterActivity;
import cn.fendedex.jiawawa.util.UserPrefs;

/**
 * A tall screen lays out more of each screen at once, and row() and list().getChildCount() see
 * only the rows that are laid out.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class UserCentreTest extends UserSteps {

    @Test
    public void headerFollowsTheLoginAndTheMenuOpensItsPages() throws Exception {
        ActivityController<UserCenterActivity> uc = userCentre();
        // The failure message is the whole screen text, so a mismatch shows what was actually on
        // screen.
        assertTrue(shown(), shown().contains("未登录\n登录") && !shown().contains("退出登录"));
        tap(uc, R.id.tv_zjjl);
        // started() pops the next started intent, so every tap that starts an activity must be
        // consumed in order or later checks read the wrong intent.
        assertEquals(LoginActivity.class.getName(), started().getComponent().getClassName());
        tap(uc, R.id.tv_feedback);
        Intent feedback = started();
        assertEquals("意见反馈", feedback.getStringExtra("title"));
        assertTrue(feedback.getStringExtra("url").endsWith("/h5/feedback.html"));
        // Background music starts enabled, and one tap on the checkbox turns the preference off.
        assertTrue(UserPrefs.isBgMusicEnabled());
        tap(uc, R.id.cb_music);
        assertFalse(UserPrefs.isBgMusicEnabled());

        login(uc);
        // The bean count is set before back(), so that resuming the user centre reads 55 when it
        // refreshes.
        setBeans(55);
        back(uc);
        // phone.substring(7) is the last four digits of the eleven-digit number; 13912345678 gives
        // 5678, matching the nickname the backend gives a new SMS user.
        assertTrue(shown(), shown().contains("用户" + phone.substring(7) + "\n我的开心豆：55\n充值") && shown().contains("退出登录"));
        // The other entries open their pages in the tests of those pages.
        tap(uc, R.id.btn_cz);
        // The same button that led to login while logged out now opens the recharge list.
        assertEquals(RechargeListActivity.class.getName(), started().getComponent().getClassName());
    }

    @Test
    public void logoutAfterConfirmEndsTheSessionOnBothSides() throws Exception {
        ActivityController<UserCenterActivity> uc = loggedIn();
        tap(uc, R.id.tv_logout);
        assertEquals("确认退出？", dialogText());
        // tap(int) falls back to the latest dialog because the user centre has no btn_ok.
        tap(R.id.btn_ok);
        assertNull(UserPrefs.getToken());
        // The logout request also cleared the token on the backend record.
        assertNull(backendUser("token"));
        assertTrue(shown(), shown().contains("未登录\n登录") && !shown().contains("退出登录"));
        assertEquals(View.INVISIBLE, uc.get().findViewById(R.id.my_dou).getVisibility());
    }

    @Test
    public void aboutShowsTheContactsChecksForUpdateAndHidesTheDebugText() throws Exception {
        tap(userCentre(), R.id.tv_about);
        Activity about = open().get();
        assertTrue(shown(), shown().contains("NEW") && shown().contains(AppHost.backend.url().replace("/api", "/h5/index.html"))
                && shown().contains("service@claw.example") && shown().contains("400-000-0000"));

        // The start's own check offered the update on home; the entry asks app.update again, for this screen.
        tap(R.id.check_update_layout);
        // Asked on a thread of its own: the dialog shows on this screen once the reply is in.
        AppHost.until("the update dialog on About",
                () -> ((ContextWrapper) ShadowDialog.getLatestDialog().getContext()).getBaseContext() == about);
        Dialog update = ShadowDialog.getLatestDialog();
        assertEquals("修复了一些问题", ((TextView) update.findViewById(R.id.message)).getText().toString());

        // Reset so that toasts from earlier steps cannot match the check below.
        ShadowToast.reset();
        for (int taps = 1; taps <= 5; taps++) {
            tap(R.id.logo);
            // Only the fifth tap shows the version toast. String.valueOf turns a missing toast
            // into "null" rather than failing.
            assertEquals(taps == 5, String.valueOf(ShadowToast.getTextOfLatestToast()).contains("version:"));
        }
    }

    /** The address form from the list's add row, filled; its area from the wheels, each tapped so many items down. */
    private static Activity form(String name, String mobile, String address, int... wheelSteps) throws Exception {
        tap(row(list(), "新增收货地址"));
        Activity form = open().get();
        type(R.id.edt_name, name);
        type(R.id.edt_phone, mobile);
        type(R.id.edt_addr, address);
        tap(R.id.txt_area);
        Dialog wheels = ShadowDialog.getLatestDialog();
        int[] ids = {R.id.id_province, R.id.id_city, R.id.id_district};
        // With no steps the wheels keep their first items, which gives 广东省 广州市 越秀区.
        for (int i = 0; i < wheelSteps.length; i++) {
            View wheel = wheels.findViewById(ids[i]);
            // Assumes seven visible items. On a 700-pixel wheel, two steps gives y = 350 + 200 =
            // 550, two items below the centre.
            float y = wheel.getHeight() / 2f + wheelSteps[i] * wheel.getHeight() / 7f;
            long t = SystemClock.uptimeMillis();
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, y, 0));
            wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 50, y, 0));
            // Lets the wheel scroll settle before the next wheel is tapped.
            AppHost.run(600);
        }
        tap(R.id.txt_ok);
        tap(R.id.btn_save);
        // The form is returned even when the save was refused, and callers check isFinishing()
        // themselves.
        return form;
    }

    @Test
    public void addressesAddedFromTheWheelsEditedAndDeleted() throws Exception {
        tap(loggedIn(), R.id.tv_dzgl);
        ActivityController<Activity> addresses = open();
        // Before any address exists the list's only row is the add row.
        assertEquals(1, list().getAdapter().getItemCount());
        // The mobile is left empty, so the save is refused with "请填写完整" and the form stays open.
        Activity form = form("张三", "", "人民路1号");
        assertTrue(shown(), shown().startsWith("新建地址") && shown().contains("广东省 广州市 越秀区"));
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        type(R.id.edt_phone, "13900001111");
        tap(R.id.btn_save);
        assertEquals("添加成功", ShadowToast.getTextOfLatestToast());
        assertTrue(form.isFinishing());
        back(addresses);
        // Steps 1, 2 and 1 pick 浙江省 温州市 瓯海区.
        assertTrue(form("李四", "13900002222", "春熙路2号", 1, 2, 1).isFinishing());
        back(addresses);
        assertTrue(shown(), shown().contains("张三\n13900001111\n广东省 广州市 越秀区\n人民路1号")
                && shown().contains("李四\n13900002222\n浙江省 温州市 瓯海区\n春熙路2号"));

        tap(row(list(), "李四").findViewById(R.id.txt_modify));
        open();
        // The edit form opens prefilled with the row's values.
        assertTrue(shown(), shown().contains("编辑地址\n收货人\n李四\n手机号码\n13900002222\n所在地区\n浙江省 温州市 瓯海区"));
        type(R.id.edt_addr, "春熙路3号");
        tap(R.id.btn_save);
        assertEquals("修改成功", ShadowToast.getTextOfLatestToast());
        back(addresses);
        assertTrue(shown(), shown().contains("浙江省 温州市 瓯海区\n春熙路3号"));

        tap(row(list(), "张三").findViewById(R.id.txt_delete));
        assertEquals("删除成功", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(), !shown().contains("张三") && shown().contains("李四"));
        // The backend record keeps only the remaining address.
        assertEquals(1, ((List<?>) backendUser("addresses")).size());
    }

    @Test
    @SuppressWarnings("unchecked")
    public void aPrivilegeCardClaimed() throws Exception {
        ActivityController<UserCenterActivity> uc = loggedIn();
        tap(uc, R.id.tv_wdtq);
        ActivityController<Activity> privileges = open();
        // A new SMS user starts with one free time plus the welcome cards.
        assertTrue(shown(), shown().contains("3次特权\n待使用:1次\n新人特权") && shown().contains("领取\n签到特权"));
        tap(row(list(), "新人特权").findViewById(R.id.btn_opt));
        assertEquals("领取成功，获得2次免费特权", ShadowToast.getTextOfLatestToast());
        assertTrue(privileges.get().isFinishing());
        // One free time at signup plus the card's two gives 3.
        assertEquals(3, backendUser("free_times"));
        // Many cards taken, below the one still to take.
        List<Object> coupons = (List<Object>) backendUser("coupons");
        coupons.addAll(Collections.nCopies(30, coupons.get(0)));
        tap(uc, R.id.tv_wdtq);
        privileges = open();
        assertTrue(shown(), shown().contains("待使用:3次\n新人特权") && shown().contains("已领取\n签到特权"));
        // Scrolled down, rows that showed the card to take show taken ones: their buttons take nothing.
        for (int i = 0; i < 40; i++)
            list().scrollBy(0, 50);
        // Scrolled rows rebind to the copied cards, which are already taken.
        AppHost.settle();
        for (int i = 0; i < list().getChildCount(); i++)
            tap(list().getChildAt(i).findViewById(R.id.btn_opt));
        // If any row still claimed, the screen would finish as it did after the real claim.
        assertFalse(privileges.get().isFinishing());
        // The count is unchanged, so no rebound button claimed a card again.
        assertEquals(3, backendUser("free_times"));
    }

    @Test
    public void noPrivilegesLeadToRecharge() throws Exception {
        ActivityController<UserCenterActivity> uc = loggedIn();
        // The stand-in gives every new user its welcome cards: this user has had none.
        ((List<?>) backendUser("coupons")).clear();
        tap(uc, R.id.tv_wdtq);
        ActivityController<Activity> privileges = open();
        // With no cards the count is 0, but the one free time remains.
        assertTrue(shown(), shown().contains("0次特权\n待使用:1次"));
        tap(privileges, R.id.btn_go);
        assertEquals(RechargeListActivity.class.getName(), started().getComponent().getClassName());
        // The privileges screen closes itself when it hands off to recharge.
        assertTrue(privileges.get().isFinishing());
    }
}
