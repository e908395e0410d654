package cn.fendedex.jiawawa.home;

import static cn.fendedex.jiawawa.home.Steps.app;
import static cn.fendedex.jiawawa.home.Steps.call;
import static cn.fendedex.jiawawa.home.Steps.home;
import static cn.fendedex.jiawawa.home.Steps.login;
import static cn.fendedex.jiawawa.home.Steps.origin;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RadioGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import cn.fendedex.base.AppConstants;
import cn.fendedex.base.util.file.StorageUtils;
import cn.fendedex.base.util.hash.HashUtils;
import cn.fendedex.jiawawa.AppHost;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseWebActivity;
import cn.fendedex.jiawawa.activity.MainActivity;
import cn.fendedex.jiawawa.activity.RedirectActivity;
import cn.fendedex.jiawawa.activity.dialog.HomeUserBoonDialog;
import cn.fendedex.jiawawa.activity.dialog.MessageDialog;
import cn.fendedex.jiawawa.activity.login.LoginActivity;
import cn.fendedex.jiawawa.activity.recharge.RechargeListActivity;
import cn.fendedex.jiawawa.activity.room.RoomActivity;
import cn.fendedex.jiawawa.activity.user.MyPrivilegeActivity;
import cn.fendedex.jiawawa.activity.user.MyWinningsListActivity;
import cn.fendedex.jiawawa.activity.user.UserCenterActivity;
import cn.fendedex.jiawawa.common.CrashHandler;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.model.ResultOkMsgModel;
import cn.fendedex.jiawawa.vo.model.user.UserBoonModel;
import cn.fendedex.jiawawa.vo.model.user.UserInfoModel;
import cn.fendedex.jiawawa.vo.param.UidParam;
import cn.fendedex.jiawawa.vo.param.user.TakeCardParam;
import cn.fendedex.jiawawa.widget.viewflow.ViewFlow;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCreatedCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;

import java.io.File;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    @Before
    public void setUp() throws Exception {
        AppHost.startBackend(0);
    }

    /** The class of the next screen the app started, or null. */
    static String next() {
        // Each call takes one started intent off Robolectric's record, so a start is seen once. It
        // gives null once none are left.
        Intent intent = shadowOf(app()).getNextStartedActivity();
        return intent == null ? null : intent.getComponent().getClassName();
    }

    static <T extends Dialog> T shown(Class<T> type) {
        // The loop keeps overwriting found, so the last listed dialog of the type that is still
        // showing wins. With Dialog.class, any kind of dialog matches.
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs())
            if (type.isInstance(d) && d.isShowing())
                found = type.cast(d);
        return found;
    }

    /** The user takes his coupon at that place of the list on another screen. */
    static void takeElsewhere(UserInfoModel user, int index) throws Exception {
        UidParam uid = new UidParam();
        uid.setUid(user.getUid());
        TakeCardParam take = new TakeCardParam();
        take.setUid(user.getUid());
        // The index is the position in the server's user_coupons list. If call() returned an error
        // instead, the cast throws and the test fails.
        take.setCoupon_id(((UserBoonModel) call("account.query_user_boon", uid, UserBoonModel.class)).user_coupons.get(index).getId());
        // The coupon is taken straight through the API, so any list the app already shows still
        // offers it.
        assertTrue(((ResultOkMsgModel) call("account.coupon_take", take, ResultOkMsgModel.class)).isOk());
    }

    @Test
    public void startKeepsAValidLoginWithItsGizwitsAccountAndDropsAnUnknownOne() throws Exception {
        // The app's crash handler must be the JVM's default handler by the time a test runs.
        assertSame(CrashHandler.getInstance(), Thread.getDefaultUncaughtExceptionHandler());
        UserInfoModel user = login();
        // Clearing the saved second uid and token lets the assertions after home() show that the
        // start fetched them again for a still-valid login.
        UserPrefs.setGizwitsUid("");
        UserPrefs.setGizwitsToken("");
        home();
        assertEquals(user.getToken(), UserPrefs.getToken());
        assertEquals(user.getGizwits_user_obj().getUid(), UserPrefs.getGizwitsUid());
        assertEquals(user.getGizwits_user_obj().getToken(), UserPrefs.getGizwitsToken());

        // The server doesn't know this token, so the start clears the token and resets the uid to
        // 0.
        UserPrefs.setToken("a token from before");
        home();
        assertNull(UserPrefs.getToken());
        assertEquals(0, UserPrefs.getUid());
    }

    @Test
    public void linksFromOutsideOpenTheirWebPage() throws Exception {
        // With guide_v at 2 the guide counts as seen, so the launch leads to home rather than the
        // guide.
        UserPrefs.putInt("guide_v", 2);
        String page = origin("/h5/activity-1.html");
        Intent view = new Intent(Intent.ACTION_VIEW, Uri.parse("jiawawa://open?url=" + Uri.encode(page)));
        view.setPackage(app().getPackageName());
        // resolveActivity returns null, and the test throws here, unless the manifest declares an
        // activity for such a link.
        view.setClassName(app(), app().getPackageManager().resolveActivity(view, 0).activityInfo.name);
        Robolectric.buildActivity(RedirectActivity.class, view).setup();
        AppHost.follow();
        // Running the app clock lets home's startup work happen before the started screens are
        // read.
        AppHost.run(1600);
        // The last started comes first: the page above home.
        Intent web = shadowOf(app()).getNextStartedActivity();
        assertEquals(page, web.getStringExtra("url"));
        // A link from outside opens the page with backToMain false, because home was started too
        // and sits beneath it.
        assertFalse(web.getBooleanExtra("backToMain", true));
        assertEquals(MainActivity.class.getName(), next());

        // A notification's "url" extra opens the page at once, with the way back to home.
        Robolectric.buildActivity(RedirectActivity.class, new Intent(app(), RedirectActivity.class).putExtra("url", page)).setup();
        web = shadowOf(app()).getNextStartedActivity();
        assertEquals(BaseWebActivity.class.getName(), web.getComponent().getClassName());
        // A notification's page gets backToMain true, so closing it leads home.
        assertTrue(web.getBooleanExtra("backToMain", false));

        // No link: nothing opens.
        Robolectric.buildActivity(RedirectActivity.class, new Intent(app(), RedirectActivity.class)).setup();
        assertNull(next());
    }

    @Test
    public void homeShowsTheRoomsAndFreePlaysRefreshesOnAPullAndToastsAFailure() throws Exception {
        UserInfoModel user = login();
        MainActivity main = home();
        String screen = AppHost.screen(main);
        assertTrue(screen, screen.contains("你有1次免费特权哦，爆肝吧！少年！"));
        // Each room row shows its state, name and price per play, one line each.
        assertTrue(screen, screen.contains("有空闲\n皮卡丘\n10豆/次") && screen.contains("补货中\n熊本熊\n30豆/次"));

        // The first coupon adds 2 free plays on the server, so after the pull the count reads 1 +
        // 2 = 3.
        takeElsewhere(user, 0);
        Steps.pull(main.findViewById(R.id.smartLayout));
        assertTrue(AppHost.screen(main).contains("你有3次免费特权哦，爆肝吧！少年！"));

        RecyclerView rooms = main.findViewById(R.id.recyclerView);
        // The count view in the row at position 0 opens the privileges screen. The row at position
        // 2 opens its room with room_id 2.
        rooms.findViewHolderForAdapterPosition(0).itemView.findViewById(R.id.txt_tequan_count).performClick();
        assertEquals(MyPrivilegeActivity.class.getName(), next());
        rooms.findViewHolderForAdapterPosition(2).itemView.performClick();
        Intent room = shadowOf(app()).getNextStartedActivity();
        assertEquals(RoomActivity.class.getName(), room.getComponent().getClassName());
        assertEquals(2, room.getIntExtra("room_id", 0));

        System.setProperty("fendedex.api.url", origin("/gone"));
        Steps.pull(main.findViewById(R.id.smartLayout));
        assertEquals("服务器无响应，请稍后再试", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void bannersCycleWithTheirDotsAndOpenTheirLinks() throws Exception {
        MainActivity main = home();
        RadioGroup dots = main.findViewById(R.id.indicator);
        // There are two banners, so the dots are radio buttons with ids 0 and 1, and the first
        // starts checked.
        assertEquals(2, dots.getChildCount());
        assertEquals(0, dots.getCheckedRadioButtonId());
        // After 6600 ms of app clock the flow has moved to the second banner. Its link is
        // activity-2.
        AppHost.run(6600);
        assertEquals(1, dots.getCheckedRadioButtonId());
        ((ViewFlow) main.findViewById(R.id.viewflow)).getSelectedView().performClick();
        assertEquals(origin("/h5/activity-2.html"), shadowOf(app()).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void homeButtonsAskForALoginBeforeWinningsAndRecharge() throws Exception {
        MainActivity main = home();
        // The profile button works without a login, while the gift and recharge buttons send a
        // visitor to the login screen.
        main.findViewById(R.id.iv_profile).performClick();
        assertEquals(UserCenterActivity.class.getName(), next());
        main.findViewById(R.id.iv_gift).performClick();
        assertEquals(LoginActivity.class.getName(), next());
        main.findViewById(R.id.iv_sc).performClick();
        assertEquals(LoginActivity.class.getName(), next());

        // A visitor's home (no free-play row) takes a pull, which shows the user who logged in meanwhile.
        login();
        Steps.pull(main.findViewById(R.id.smartLayout));
        assertTrue(AppHost.screen(main).contains("你有1次免费特权哦，爆肝吧！少年！"));
        main.findViewById(R.id.iv_gift).performClick();
        assertEquals(MyWinningsListActivity.class.getName(), next());
        main.findViewById(R.id.iv_sc).performClick();
        assertEquals(RechargeListActivity.class.getName(), next());
    }

    @Test
    public void aNewUserTakesACouponAndSeesTheFirstRechargeOfferOnceADay() throws Exception {
        login();
        MainActivity main = home();
        HomeUserBoonDialog coupons = shown(HomeUserBoonDialog.class);
        RecyclerView list = coupons.findViewById(R.id.recyclerView);
        // A new user is offered two coupons.
        assertEquals(2, list.getChildCount());
        TextView take = list.getChildAt(0).findViewById(R.id.btn);
        assertEquals("领取", take.getText().toString());
        take.performClick();
        // settle() waits for the take request's reply and its handling on the main looper before
        // the toast and button text are checked.
        AppHost.settle();
        assertEquals("领取成功，获得2次免费特权", ShadowToast.getTextOfLatestToast());
        assertEquals("已领取", ((TextView) list.getChildAt(0).findViewById(R.id.btn)).getText().toString());
        // Only the row that was tapped changes to taken.
        assertEquals("领取", ((TextView) list.getChildAt(1).findViewById(R.id.btn)).getText().toString());

        MessageDialog offer = shown(MessageDialog.class);
        assertEquals("首次充值任意金额，额外赠送免费抓取特权！", ((TextView) offer.findViewById(R.id.desc)).getText().toString());
        assertEquals(View.VISIBLE, main.findViewById(R.id.iv_sc).getVisibility());
        // A tap anywhere on the offer's layout opens recharge and dismisses the offer.
        offer.findViewById(R.id.layout_main).performClick();
        assertEquals(RechargeListActivity.class.getName(), next());
        assertFalse(offer.isShowing());

        // Home again the same day: the coupon left is offered, the message is not.
        home();
        // On the same day the taken coupon is no longer listed (2 rows become 1), and the
        // first-recharge offer is not shown again.
        assertEquals(1, ((RecyclerView) shown(HomeUserBoonDialog.class).findViewById(R.id.recyclerView)).getChildCount());
        assertNull(shown(MessageDialog.class));
    }

    @Test
    public void aCouponTakenElsewhereOrWithAnExpiredLoginIsRefusedWithTheServersWords() throws Exception {
        UserInfoModel user = login();
        home();
        RecyclerView list = shown(HomeUserBoonDialog.class).findViewById(R.id.recyclerView);
        // The dialog still lists coupon 0, so tapping it asks the server for a coupon it has
        // already given.
        takeElsewhere(user, 0);
        list.getChildAt(0).findViewById(R.id.btn).performClick();
        AppHost.settle();
        // The toast carries the server's refusal message as given.
        assertEquals("已经领取过了", ShadowToast.getTextOfLatestToast());

        // An unknown token makes the server refuse the second coupon for an expired login. The row
        // keeps its take button.
        UserPrefs.setToken("a token from before");
        list.getChildAt(1).findViewById(R.id.btn).performClick();
        AppHost.settle();
        assertEquals("登录已过期，请重新登录", ShadowToast.getTextOfLatestToast());
        assertEquals("领取", ((TextView) list.getChildAt(1).findViewById(R.id.btn)).getText().toString());
    }

    /**
     * This reads the text of a TextView inside a dialog by its id.
     */
    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    @Test
    public void aNewerVersionIsOfferedThenDownloadedOnWifiAndInstalled() throws Exception {
        home();
        // On a fresh start, the update offer is the last dialog still showing.
        Dialog update = shown(Dialog.class);
        assertEquals("修复了一些问题", text(update, R.id.message));
        assertEquals("马上安装", text(update, R.id.okButton));
        assertEquals("下次再说", text(update, R.id.cancelButton));
        update.findViewById(R.id.okButton).performClick();
        AppHost.settle();
        assertFalse(update.isShowing());
        assertEquals("开始下载升级包", ShadowToast.getTextOfLatestToast());
        DownloadManager downloads = (DownloadManager) app().getSystemService(Context.DOWNLOAD_SERVICE);
        // Accepting the update without Wi-Fi hands the package URL to the DownloadManager as its
        // first request.
        assertEquals(Uri.parse(origin("/download/app.apk")), shadowOf(shadowOf(downloads).getRequest(0)).getUri());

        ShadowConnectivityManager network = shadowOf((ConnectivityManager) app().getSystemService(Context.CONNECTIVITY_SERVICE));
        // A connected Wi-Fi network lets the next start download the package itself.
        network.setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        home();
        // The test builds the same path the app writes to: the download dir, with the hash of the
        // package URL's bytes plus .apk as the file name.
        File apk = new File(StorageUtils.getDownloadDir(), HashUtils.hash(origin("/download/app.apk").getBytes()) + ".apk");
        // The download runs in the background, so the test waits for the file in real time, for up
        // to AppHost.WAIT_MS.
        AppHost.until("the update package", apk::exists);
        assertEquals("apk 1.0.5", new String(Files.readAllBytes(apk.toPath()), StandardCharsets.UTF_8));

        home();
        update = shown(Dialog.class);
        // Once the package is on disk, the offer switches to the already-downloaded message. Its
        // OK button then installs the package.
        assertEquals("大大，已在WiFi环境下为您下载了最新版本，点击马上安装即可享用最新酷炫功能哦~", text(update, R.id.message));
        update.findViewById(R.id.okButton).performClick();
        Intent install = shadowOf(app()).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        // The install intent views the downloaded file itself, typed as an Android package.
        assertEquals(apk.getPath(), install.getData().getPath());
    }

    @Test
    public void aChatMessageReachesTheRoomAsABroadcast() throws Exception {
        final List<Intent> received = new ArrayList<>();
        // The receiver is registered with the app's broadcast permission, so only broadcasts sent
        // with that permission reach it.
        app().registerReceiver(new BroadcastReceiver() {
            @Override
            public void onReceive(Context context, Intent intent) {
                received.add(intent);
            }
        }, new IntentFilter("cn.fendedex.jiawawa.action.avim_msg"), AppConstants.RECEIVE_BROADCAST_PERMISSION, null);
        // The player's client exists before the room's client creates the conversation that names
        // the player as a member.
        AVIMClient.getInstance("player");
        AVIMClient.getInstance("room").createConversation(Arrays.asList("player"), "room 1", null, true,
                new AVIMConversationCreatedCallback() {
                    @Override
                    public void done(AVIMConversation conversation, AVIMException e) {
                        AVIMTextMessage text = new AVIMTextMessage();
                        text.setText("抓到了！");
                        AVIMConversationCallback sent = new AVIMConversationCallback() {
                            @Override
                            public void done(AVIMException e) {
                            }
                        };
                        conversation.sendMessage(text, sent);
                        // A bare AVIMMessage is sent after the text. Exactly one broadcast must
                        // arrive, which shows that only the text message is forwarded.
                        conversation.sendMessage(new AVIMMessage(), sent);
                    }
                });
        AppHost.settle();
        assertEquals(1, received.size());
        assertEquals("抓到了！", received.get(0).getStringExtra("msg"));
        // The text message reaches the room with 1001 as its type extra.
        assertEquals(1001, received.get(0).getIntExtra("type", 0));
    }
}
