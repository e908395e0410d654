/*
 * Exercises the user centre's record screens: the winnings list with its tabs and text links, the
 * play records, a round's detail, exchanging a prize for beans, and applying for delivery. Each
 * test makes a new user with beans, plays rounds through the UserSteps helpers, then opens a list
 * from the user centre and walks through its screens. Assertions compare screen text, list counts
 * and the backend's stored state. The @After method turns the network back on, clears the services
 * set to fail, and destroys the winnings screen, so no test leaves a failure, an offline network
 * or a running timer behind.
 */
package cn.fendedex.jiawawa.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.support.v7.widget.RecyclerView;
import android.widget.RadioGroup;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowCanvas;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowToast;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import cn.fendedex.base.AppContext;
import cn.fendedex.jiawawa.AppHost;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.user.UserCenterActivity;
import cn.fendedex.jiawawa.vo.param.user.AddAddrParam;
import cn.fendedex.jiawawa.vo.param.user.ExchangeBeanParam;

@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1200dp")
public class RecordsTest extends UserSteps {

    /**
     * The user centre of the new user; lists are opened from it.
     */
    private ActivityController<UserCenterActivity> uc;
    /**
     * The winnings list, kept so newestWin can return to it and tearDown can destroy it.
     */
    private ActivityController<Activity> winnings;

    @After
    public void tearDown() {
        network(true);
        AppHost.backend.backend.failing.clear();
        // Stops its text-link carousel timer.
        if (winnings != null)
            winnings.pause().stop().destroy();
    }

    /** A new user in the user centre, with beans to play. */
    private void newUser(int beans) throws Exception {
        uc = loggedIn();
        setBeans(beans);
    }

    private static int count() {
        // Counts the adapter's items, not the laid-out children, so records beyond the visible
        // part count too.
        return list().getAdapter().getItemCount();
    }

    /** The thicknesses of the bars the list draws in the winnings divider's colour. */
    private static Set<Float> bars() {
        // The list must already be laid out: the bitmap takes its size from the list.
        Canvas canvas = new Canvas(Bitmap.createBitmap(list().getWidth(), list().getHeight(), Bitmap.Config.ARGB_8888));
        list().draw(canvas);
        ShadowLegacyCanvas drawn = (ShadowLegacyCanvas) shadowOf(canvas);
        Set<Float> bars = new HashSet<>();
        for (int i = 0; i < drawn.getRectPaintHistoryCount(); i++) {
            ShadowCanvas.RectPaintHistoryEvent r = drawn.getDrawnRect(i);
            // Only rects filled in 0xfff8f7f1 count; each bar's thickness is its smaller side, so
            // a horizontal and a vertical gap of the same width give one value.
            if (r.paint.getColor() == 0xfff8f7f1)
                bars.add(Math.min(r.right - r.left, r.bottom - r.top));
        }
        return bars;
    }

    private String link() {
        ViewSwitcher switcher = (ViewSwitcher) winnings.get().findViewById(R.id.viewSwitcher);
        // Reads the link from the switcher's current view, the one on screen.
        return ((TextView) switcher.getCurrentView().findViewById(R.id.txt_link)).getText().toString();
    }

    @Test
    public void winningsByTabPageByPageWithTheTextLinks() throws Exception {
        newUser(300);
        int[] ids = play(101, "claw-101", wins(22, true));
        ExchangeBeanParam exchange = new ExchangeBeanParam();
        exchange.setRecord_id(ids[0]);
        // The first round played is exchanged for beans straight on the server, so the list holds
        // records in more than one state.
        post("prize.exchange_bean", exchange);
        tap(uc, R.id.tv_zjjl);
        winnings = open();
        assertTrue(shown(), shown().contains("共抓中21次") && shown().contains("抓中的娃娃可以申请发货或兑换开心豆"));
        // The first page holds 20 records.
        assertEquals(20, count());
        // The gaps of the grid are painted, each one spacing (10 dp) wide.
        assertEquals(Collections.singleton((float) AppContext.dpToPx(10)), bars());
        // Pulling up loads the next page, here the 21st record.
        pull(false);
        assertEquals(21, count());
        // Back from a round's detail: the list from its first page again, each record once.
        back(winnings);
        assertEquals(20, count());
        // Each tab with the record count it is expected to show.
        int[][] tabs = {{R.id.rb_jicun, 20}, {R.id.rb_fahuo, 1}, {R.id.rb_chuli, 1}};
        for (int[] tab : tabs) {
            tap(winnings, tab[0]);
            assertEquals(tab[1], count());
        }
        assertTrue(shown(), shown().contains("暂无记录"));

        // The two links take turns every 3 s; a tap opens the one shown.
        AppHost.until("a link", () -> !link().isEmpty());
        String first = link();
        AppHost.until("the other link", () -> !link().equals(first));
        // second is true when the link now shown is the postage one; the assertion holds only if
        // exactly one of the two links read was the postage one.
        boolean second = link().equals("两件起包邮，攒够再发更划算");
        assertTrue(link(), second != first.equals("两件起包邮，攒够再发更划算"));
        tap(winnings, R.id.btn_qukankan);
        // The page opened matches the link on screen when tapped.
        assertTrue(started().getStringExtra("url").endsWith(second ? "/h5/help-postage.html" : "/h5/help-exchange.html"));
    }

    @Test
    public void playRecordsPageByPage() throws Exception {
        newUser(300);
        play(101, "claw-101", wins(21, true));
        tap(uc, R.id.tv_zqjl);
        open();
        assertEquals(20, count());
        assertTrue(shown(), shown().startsWith("游戏记录\n皮卡丘\n") && shown().contains("抓娃娃失败\n皮卡丘\n")
                && shown().contains("抓娃娃成功"));
        // pull(false) adds the next page; pull(true) loads the first page again, 20 records.
        pull(false);
        assertEquals(21, count());
        pull(true);
        assertEquals(20, count());
    }

    @Test
    public void roundDetailShowsItsRowsByResult() throws Exception {
        newUser(100);
        // ids[0] is the first round, the lost one, whose number the detail shows below.
        int[] ids = play(101, "claw-101", false, true);
        tap(uc, R.id.tv_zqjl);
        ActivityController<Activity> records = open();
        tap(row(list(), "抓娃娃失败"));
        open();
        assertTrue(shown(), shown().contains("抓娃娃失败\n游戏编号：\n" + ids[0]) && shown().contains("对结果有疑问？查看抓取规则"));
        tap(R.id.btn_tousu);
        assertTrue(started().getStringExtra("url").endsWith("/h5/feedback.html"));
        tap(R.id.btn_qukankan);
        assertTrue(started().getStringExtra("url").endsWith("/h5/help-rules.html"));

        // Sets the records list as the current screen again, so list() and the next tap act on it
        // rather than on the detail opened last.
        AppHost.current = records.get();
        // Its text link refused by the server: the detail still shows, only without the link.
        AppHost.backend.backend.failing.add("app.text_link");
        tap(row(list(), "抓娃娃成功"));
        assertFalse(open().get().isFinishing());
        // Even without the link, the won round's detail shows its exchange state and the bean
        // value of 20.
        assertTrue(shown(), !shown().contains("对结果有疑问") && shown().contains("抓娃娃成功\n兑奖状态\n未兑奖\n可兑换开心豆\n20") && shown().contains("兑换开心豆\n申请发货"));
    }

    @Test
    public void aFailedLoadLeavesTheListsUsable() throws Exception {
        newUser(100);
        play(101, "claw-101", true, false, true);
        tap(uc, R.id.tv_zqjl);
        open();
        // With the network off, a refresh fails with a toast and the list shows its empty text.
        network(false);
        pull(true);
        assertEquals("服务器无响应，请稍后再试", ShadowToast.getTextOfLatestToast());
        assertTrue(shown(), shown().contains("暂无记录"));
        network(true);
        pull(true);
        // The three rounds played come back once the network returns.
        assertEquals(3, count());

        tap(uc, R.id.tv_zjjl);
        winnings = open();
        network(false);
        pull(true);
        // A failed load must not leave the tabs disabled.
        RadioGroup tabs = (RadioGroup) AppHost.current.findViewById(R.id.rg_tab);
        for (int i = 0; i < tabs.getChildCount(); i++)
            assertTrue(tabs.getChildAt(i).isEnabled());
    }

    /** The detail of the newest won round, from the winnings list. */
    private ActivityController<Activity> newestWin() throws Exception {
        // The first call opens the winnings list; later calls go back to it, which reloads it.
        if (winnings == null) {
            tap(uc, R.id.tv_zjjl);
            winnings = open();
        } else {
            back(winnings);
        }
        // The first child is the newest win.
        tap(list().getChildAt(0));
        return open();
    }

    @Test
    public void aPrizeExchangedForBeans() throws Exception {
        newUser(100);
        play(101, "claw-101", true, true);
        ActivityController<Activity> detail = newestWin();
        tap(detail, R.id.btn_duihuankaixindou);
        assertEquals("确定把这个娃娃兑换成20开心豆吗？", dialogText());
        tap(R.id.btn_exchange);
        assertEquals("恭喜成功入账20开心豆", dialogText());
        tap(R.id.btn_cancel);
        assertTrue(detail.get().isFinishing());
        // The 90 beans left after the rounds, plus the 20 the dialog offered.
        assertEquals(90 + 20, backendUser("bean_count"));
        newestWin();
        assertTrue(shown(), shown().contains("已兑奖") && shown().contains("兑奖方式\n兑换开心豆\n处理状态\n已发货\n备注\n已兑换20开心豆"));
    }

    @Test
    public void chosenPrizesDeliveredToAChosenAddressWithPostageByCount() throws Exception {
        newUser(100);
        play(101, "claw-101", true, true);
        ActivityController<Activity> detail = newestWin();
        tap(detail, R.id.btn_shenqingfahuo);
        ActivityController<Activity> apply = open();
        RecyclerView items = (RecyclerView) apply.get().findViewById(R.id.recylerView);
        // With both prizes selected the postage is 0, since delivery is free from two items.
        assertTrue(shown(), shown().contains("皮卡丘公仔\n皮卡丘公仔\n+ 新增收货地址") && shown().contains("0开心豆\n(2件起可免运费)\n当前我的开心豆:90"));
        tap(items.getChildAt(1));
        // Deselecting one leaves a single item, so the postage becomes 20.
        assertTrue(shown(), shown().contains("20开心豆\n(2件起可免运费)"));
        tap(items.getChildAt(0));
        // The last selected item cannot be deselected.
        assertEquals("最少要选择一项哦", ShadowToast.getTextOfLatestToast());
        tap(apply, R.id.btn_apply);
        assertEquals("1件娃娃消耗邮费:20开心豆,请确认地址无误,一经申请发货无法修改哦!", dialogText());
        tap(R.id.btn_ok);
        // No address has been chosen yet.
        assertEquals("地址不能为空", ShadowToast.getTextOfLatestToast());

        tap(row(items, "新增收货地址"));
        ActivityController<Activity> add = open();
        type(R.id.edt_name, "张三");
        type(R.id.edt_phone, "13900001111");
        type(R.id.edt_addr, "人民路1号");
        tap(add, R.id.txt_area);
        // Accepts the area picker's default, which gives the area checked below.
        tap(R.id.txt_ok);
        tap(add, R.id.btn_save);
        returnTo(apply, add);
        assertTrue(shown(), shown().contains("张三\n13900001111\n广东省 广州市 越秀区\n人民路1号"));

        AddAddrParam other = new AddAddrParam();
        other.setConsignee_name("李四");
        other.setMobile("13900002222");
        other.setArea("四川省 成都市 锦江区");
        other.setAddress("春熙路2号");
        // A second address is added straight on the server, so it appears in the choosing list.
        post("account.add_address", other);
        tap(row(items, "张三"));
        ActivityController<Activity> choose = open();
        assertEquals(3, list().getAdapter().getItemCount());
        tap(row(list(), "李四"));
        returnTo(apply, choose);
        assertTrue(shown(), shown().contains("李四\n13900002222\n四川省 成都市 锦江区\n春熙路2号") && !shown().contains("张三"));

        tap(apply, R.id.btn_apply);
        tap(R.id.btn_ok);
        assertEquals("申请成功，已扣邮费20开心豆", ShadowToast.getTextOfLatestToast());
        // 90 less the postage of 20.
        assertEquals(70, backendUser("bean_count"));
        returnTo(detail, apply);
        assertTrue(detail.get().isFinishing());
        newestWin();
        assertTrue(shown(), shown().contains("兑奖方式\n申请发货\n处理状态\n处理中\n备注\n李四 13900002222 四川省 成都市 锦江区 春熙路2号"));
    }

    @Test
    public void deliveryByPhoneAndQqNeedsBoth() throws Exception {
        newUser(100);
        play(201, "claw-201", true, true);
        tap(newestWin(), R.id.btn_shenqingfahuo);
        ActivityController<Activity> apply = open();
        // Prizes of machine 201 leave 80 beans and are applied for by phone and QQ instead of an
        // address.
        assertTrue(shown(), shown().contains("小黄鸭抱枕\n小黄鸭抱枕") && shown().contains("当前我的开心豆:80"));
        type(R.id.edt_phone, "13900003333");
        tap(apply, R.id.btn_apply);
        assertEquals("手机号和QQ号不能为空", ShadowToast.getTextOfLatestToast());
        type(R.id.edt_qq, "12345");
        tap(apply, R.id.btn_apply);
        assertEquals("申请成功，我们会尽快为您发货", ShadowToast.getTextOfLatestToast());
        // The apply screen returns is_success to the detail.
        assertTrue(shadowOf(apply.get()).getResultIntent().getBooleanExtra("is_success", false));
        newestWin();
        assertTrue(shown(), shown().contains("手机:13900003333 QQ:12345"));
    }
}
