/*
 * Drives RoomActivity under Robolectric. Each test starts a backend through AppHost, opens the
 * home screen, enters a room by tapping its name, and then acts as the user through clicks,
 * control-pad touches and simulated time. Player objects post service calls straight to the
 * backend, either to act as other users or to read the server's state for comparison with the
 * screen. The fields home, controller, room and tutorial are shared by the helpers and set anew by
 * enter. Private app state is read through reflective field paths. After each test, closeTheRoom
 * destroys the room unless the test already did.
 */
package cn.fendedex.jiawawa.room;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.media.MediaPlayer;
import android.os.Handler;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMConversationsQuery;
import com.avos.avoscloud.im.v2.AVIMException;
import com.avos.avoscloud.im.v2.callback.AVIMClientCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationCallback;
import com.avos.avoscloud.im.v2.callback.AVIMConversationQueryCallback;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.enumration.GizWifiDeviceNetStatus;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.List;

import cn.fendedex.base.http.base.client.PostClient;
import cn.fendedex.jiawawa.AppHost;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.guide.TutorialActivity;
import cn.fendedex.jiawawa.activity.login.LoginActivity;
import cn.fendedex.jiawawa.activity.recharge.RechargeListActivity;
import cn.fendedex.jiawawa.activity.room.RoomActivity;
import cn.fendedex.jiawawa.activity.user.MyPlayDetailActivity;
import cn.fendedex.jiawawa.activity.user.MyPlayRecordsActivity;
import cn.fendedex.jiawawa.util.UserPrefs;

/**
 * The claw-machine room reached from the home screen, against the backend stand-in and the SDK stand-ins. Each
 * test signs in a new user. The claw starts at (0,0), a round's first command moves it one step down, and a drop
 * wins on the machine's "prize" of stubs/data/machines.json: 201 (小黄鸭's only machine) at (0,3); 101 and 102
 * (皮卡丘) at (2,1) and (-1,2), so a drop without moves there loses.
 */
@RunWith(RobolectricTestRunner.class)
public class RoomActivityTest {

    /**
     * The home screen, started again for each test in setUp; enter finds a room by looking up the
     * room's name among its views.
     */
    Activity home;
    /**
     * Controls the lifecycle of the room that is open now; tests pause, resume and destroy it, and
     * enter or a test replaces it.
     */
    ActivityController<RoomActivity> controller;
    RoomActivity room;
    /**
     * The intent started right after the room came up, or null when none was; the tutorial is
     * expected only on a user's first entry.
     */
    Intent tutorial;

    @Before
    public void setUp() throws Exception {
        // The backend starts before home is built, so the home screen's requests have a server to
        // answer them.
        AppHost.startBackend(0);
        home = AppHost.home();
    }

    @Test
    public void enteringShowsTheRoomWithVideoMusicChatAndTheTutorialOnce() throws Exception {
        // Another user takes machine 201 before this room is entered, so the screen checked below
        // shows them playing.
        Player other = Player.newUser();
        other.call("room.detail", "room_id", 2);
        other.call("machine.prepare_play", "machine_id", 201);
        try {
            enter("小黄鸭");
        } finally {
            // Released in finally, so machine 201 is free for the rest of the test even when
            // entering fails; the screen read below was already loaded while the other user held
            // it.
            other.call("room.quit", "machine_id", 201);
        }
        String screen = AppHost.screen(room);
        // The screen text separates views by newlines: the start button's price, a balance of 0
        // beans, the member count, the other player's name and the recent-wins list.
        assertTrue(screen, screen.contains("开始游戏\n20豆/次\n开心豆\n0\n") && screen.contains("1人\n")
                && screen.contains(other.name) && screen.contains("最近抓中记录") && screen.contains("小黄鸭抱枕"));
        // Not enabled, because the room loaded with the machine taken by the other user.
        assertFalse(room.findViewById(R.id.ll_btn_start).isEnabled());
        assertEquals(TutorialActivity.class.getName(), tutorial.getComponent().getClassName());
        // Both streams are named after machine 201, one for the front camera and one for the side;
        // the front one's view is the one shown.
        assertEquals("rtmp://127.0.0.1/live/201-front", get(room, "videoPlayer.firstPlayer.url"));
        assertEquals("rtmp://127.0.0.1/live/201-side", get(room, "videoPlayer.secondPlayer.url"));
        assertEquals(View.VISIBLE, room.findViewById(R.id.txc_video1).getVisibility());
        assertTrue(((MediaPlayer) get(room, "roomAudioPlayer.bgmPlayer")).isPlaying());
        assertTrue(danmaku().contains("匿名玩家 进来了"));
        // Turns the sound off; the next entry below relies on it still being off.
        click(R.id.iv_vol);

        // Destroys this room before enter replaces controller and room, so the first room is not
        // left running.
        controller.pause().stop().destroy();
        enter("皮卡丘");
        assertNull(tutorial);
        // Entered with the sound off, the music waits through a pause (the player errs as a device's does) and
        // plays once the sound is on.
        MediaPlayer music = (MediaPlayer) get(room, "roomAudioPlayer.bgmPlayer");
        shadowOf(music).setInvalidStateBehavior(ShadowMediaPlayer.InvalidStateBehavior.EMULATE);
        controller.pause().resume();
        click(R.id.iv_vol);
        assertTrue(music.isPlaying());
    }

    @Test
    public void aRoundWonByTheMovesShowsSuccessThenShareOrTheRoundsDetail() throws Exception {
        enter("小黄鸭");
        Player me = logIn();
        // A new user's free privilege shows in place of the price until it is used.
        assertEquals("您有1次免费特权", text(room, R.id.tv_price));
        // From (0,0) the round's first step down puts the claw at (0,-1); four steps up then give
        // 0 - 1 + 4 = 3, machine 201's prize at (0,3), so the drop wins.
        startRound();
        for (int step = 0; step < 4; step++)
            tap(R.id.iv_up);
        drop();
        Dialog success = ShadowDialog.getLatestDialog();
        // The newest record with result 1 and exchange_status 2 is this round; its id is what the
        // detail screen must receive below.
        JsonObject record = me.call("play.records", "result", 1, "exchange_status", 2).getAsJsonArray("record_list").get(0).getAsJsonObject();
        // The free play is spent, so the price shows again.
        assertEquals("20豆/次", text(room, R.id.tv_price));

        success.findViewById(R.id.share).performClick();
        AppHost.settle();
        Dialog share = ShadowDialog.getLatestDialog();
        assertEquals("我在抓娃娃，抓到了小黄鸭", text(share, R.id.content));
        share.findViewById(R.id.wx).performClick();
        // The share shows only in the log written under the UMShareAPI tag; its text names the
        // prize, not the room.
        assertTrue(ShadowLog.getLogsForTag("UMShareAPI").stream().anyMatch(log -> log.msg.startsWith("share to WEIXIN: 我在抓小黄鸭抱枕")));
        AppHost.settle();
        success.findViewById(R.id.check).performClick();
        Intent detail = started();
        assertEquals(MyPlayDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(record.get("id").getAsInt(), detail.getIntExtra("roundId", 0));

        controller.pause().stop().destroy();
        // Entering again loads the recent wins afresh, and this user now heads them.
        enter("小黄鸭");
        String awards = AppHost.screen(room);
        assertTrue(awards, awards.contains("最近抓中记录\n" + me.name + "\n"));
    }

    @Test
    public void aLostRoundOffersAReplayOrGivingUpAndTheCountdownsDecideForTheUser() throws Exception {
        enter("皮卡丘");
        Player me = logIn();
        // Takes the coupons on the server only; the pause and resume that follow let the room
        // refresh and pick up the new free plays.
        me.takeCoupons();
        controller.pause().resume();
        AppHost.settle();
        startRound();
        // Dropping at once loses on machine 101 or 102, whose prizes are away from the claw's
        // position.
        drop();
        // Read after the loss, so the count is the free plays left for the dialog to offer.
        int free = me.call("account.get_userinfo").get("free_times").getAsInt();
        Dialog failed = ShadowDialog.getLatestDialog();
        assertEquals("您还有" + free + "次免费机会，是否再来一局？", text(failed, R.id.tv_notice));
        // The replay button carries its own countdown of one or two digits, 1 to 99.
        assertTrue(text(failed, R.id.replay).matches("再来一局\\([1-9][0-9]?\\)"));
        assertEquals(View.VISIBLE, room.findViewById(R.id.tv_more_machine).getVisibility());
        failed.findViewById(R.id.replay).performClick();
        AppHost.settle();
        assertEquals(View.VISIBLE, room.findViewById(R.id.rl_play).getVisibility());
        // The replay spent one of those free plays.
        assertEquals("您有" + (free - 1) + "次免费特权", text(room, R.id.tv_price));
        // The play countdown drops the claw, the dialog's countdown gives up the round.
        AppHost.run(32000);
        // 32 seconds let the round's countdown drop the claw, which brings up a new failure dialog
        // in place of the first one.
        assertTrue(ShadowDialog.getLatestDialog() != failed && ShadowDialog.getLatestDialog().isShowing());
        // 11 more seconds let the new dialog's countdown run out and give the round up.
        AppHost.run(11000);
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        // Two lost rounds are on record: the one dropped by hand and the one dropped by the
        // countdown.
        assertEquals(2, me.call("play.records", "result", 0).getAsJsonArray("record_list").size());
        // Read by a visitor with no token; the machine's status after the round is given up is 1,
        // the same value the leaving test expects after quitting.
        assertEquals(1, new Player(null, null).call("room.detail", "machine_id", machine())
                .getAsJsonObject("machine_info").get("status").getAsInt());
    }

    @Test
    public void startAndReplayAreRefusedWithoutDeviceInfoOnABusyMachineOrAShortBalance() throws Exception {
        enter("小黄鸭");
        logIn();
        controller.pause().stop().destroy();
        // No server answers the room's detail.
        System.setProperty("fendedex.api.url", "http://127.0.0.1:1/api");
        try {
            enter("小黄鸭");
            click(R.id.ll_btn_start);
            assertEquals("未获取到设备信息", ShadowToast.getTextOfLatestToast());
        } finally {
            // Restores the backend's address even when the assertion fails, so later entries in
            // this test, and other tests, reach the server again.
            System.setProperty("fendedex.api.url", AppHost.backend.url());
        }
        controller.pause().stop().destroy();
        enter("小黄鸭");

        Player other = Player.newUser();
        // Another user holds 201 with an open round, so this user's start is refused; the finally
        // ends that round on the server whatever happens.
        int round = other.call("machine.prepare_play", "machine_id", 201).get("round_id").getAsInt();
        try {
            click(R.id.ll_btn_start);
            AppHost.settle();
            assertEquals("没抢到哦", ShadowToast.getTextOfLatestToast());
        } finally {
            other.call("machine.off_play", "round_id", round);
        }
        // The start button is enabled again by the room's refresh when the user comes back.
        controller.pause().resume();
        AppHost.settle();
        startRound();
        // Without moves the claw stays at (0,-1), not on 201's prize at (0,3), so the round is
        // lost.
        drop();
        Dialog failed = ShadowDialog.getLatestDialog();
        // The free play went on this round, so the dialog counts no free chances.
        assertEquals("是否再来一局？", text(failed, R.id.tv_notice));
        failed.findViewById(R.id.replay).performClick();
        // With no free play left and a balance of 0 beans, below the price of 20, replay opens the
        // recharge list with its tip flag.
        Intent recharge = started();
        assertEquals(RechargeListActivity.class.getName(), recharge.getComponent().getClassName());
        assertTrue(recharge.getBooleanExtra("isShowTipTag", false));
        controller.pause().resume();
        AppHost.settle();
        click(R.id.ll_btn_start);
        // Start, too, goes to recharge for the same reason.
        assertTrue(started().getBooleanExtra("isShowTipTag", false));
    }

    @Test
    public void theStartButtonFollowsTheMachineTakenAndFreedAsPushedAndIsLiveAgainAfterARound() throws Exception {
        enter("小黄鸭");
        logIn();
        View start = room.findViewById(R.id.ll_btn_start);
        Player other = Player.newUser();
        int round = other.call("machine.prepare_play", "machine_id", 201).get("round_id").getAsInt();
        // No refresh is triggered here; the room learns of the other user's round only from a
        // push, and until waits for the button to change.
        AppHost.until("the machine taken", () -> !start.isEnabled());
        assertTrue(AppHost.screen(room).contains(other.name));
        other.call("machine.off_play", "round_id", round);
        AppHost.until("the machine free", start::isEnabled);
        assertFalse(AppHost.screen(room).contains(other.name));

        startRound();
        drop();
        // Cancelling the failure dialog ends the round, after which the machine is free again for
        // this user.
        ShadowDialog.getLatestDialog().findViewById(R.id.cancel).performClick();
        AppHost.until("the machine free after the round", start::isEnabled);
    }

    @Test
    public void chatGoesToTheRoomAndOthersArriveAsDanmakuWithItsMusicAndCameraSwitches() throws Exception {
        enter("皮卡丘");
        Player me = logIn();
        // The room's chat conversation is named after its machine id, e.g. conv_101.
        AVIMConversation conversation = otherChatMember("conv_" + machine());
        click(R.id.msg);
        Dialog input = ShadowDialog.getLatestDialog();
        EditText text = input.findViewById(R.id.et_input);
        text.setText("好难抓");
        // Sends through the keyboard's send action rather than a button; the input dialog closes
        // once the message is sent.
        text.onEditorAction(EditorInfo.IME_ACTION_SEND);
        AppHost.settle();
        assertFalse(input.isShowing());
        assertTrue(danmaku().contains(me.name + "：好难抓"));
        // The other member got it (the app's message handler relays what reaches a client of this process).
        boolean relayed = false;
        for (Intent broadcast : shadowOf(RuntimeEnvironment.getApplication()).getBroadcastIntents())
            relayed |= (me.name + "：好难抓").equals(broadcast.getStringExtra("msg"));
        assertTrue(relayed);

        AVIMTextMessage message = new AVIMTextMessage();
        message.setText("加油");
        // The callback ignores errors; the danmaku check after settle shows whether the message
        // arrived.
        conversation.sendMessage(message, new AVIMConversationCallback() {
            public void done(AVIMException e) {
            }
        });
        AppHost.settle();
        assertTrue(danmaku().contains("加油"));

        // Hiding the danmaku view also keeps later messages from being drawn in it.
        click(R.id.iv_danmu);
        assertEquals(View.GONE, room.findViewById(R.id.danmaku_view).getVisibility());
        message.setText("还在吗");
        conversation.sendMessage(message, new AVIMConversationCallback() {
            public void done(AVIMException e) {
            }
        });
        AppHost.settle();
        assertFalse(danmaku().contains("还在吗"));
        // Sound off stops the music and is saved in UserPrefs, which later entries read.
        click(R.id.iv_vol);
        assertFalse(((MediaPlayer) get(room, "roomAudioPlayer.bgmPlayer")).isPlaying());
        assertFalse(UserPrefs.isBgMusicEnabled());
        // The switch shows the side stream's view in place of the front one.
        click(R.id.iv_switch_camera);
        assertEquals(View.VISIBLE, room.findViewById(R.id.txc_video2).getVisibility());
        assertEquals(View.GONE, room.findViewById(R.id.txc_video1).getVisibility());
    }

    @Test
    public void anotherMachineOfTheRoomOpensItsOwnRoom() throws Exception {
        enter("皮卡丘");
        // Entering 皮卡丘 opens machine 101 or 102; the other one is picked from the list below.
        int first = machine();
        click(R.id.tv_more_machine);
        AppHost.settle();
        Dialog list = ShadowDialog.getLatestDialog();
        assertEquals("同\n款\n2\n台", text(list, R.id.tv_online));
        RecyclerView machines = list.findViewById(R.id.recyclerView);
        // Measured and laid out by hand so the RecyclerView creates child views to click; without
        // a layout it has no children.
        machines.measure(0, 0);
        machines.layout(0, 0, 1000, 300);
        // Clicks the machine not yet open: index 1 when in 101, otherwise index 0, as the
        // machine_id checked below confirms.
        machines.getChildAt(first == 101 ? 1 : 0).performClick();
        assertTrue(room.isFinishing());
        controller.pause().stop().destroy();
        Intent next = started();
        assertEquals(first == 101 ? 102 : 101, next.getIntExtra("machine_id", 0));
        // The new room is built from the intent the old one started, as the system would do.
        controller = Robolectric.buildActivity(RoomActivity.class, next).setup();
        room = controller.get();
        AppHost.settle();
        assertEquals(first == 101 ? 102 : 101, machine());
        assertTrue(AppHost.screen(room).contains("皮卡丘公仔"));
    }

    @Test
    public void leavingDuringARoundUnbindsAndClosingQuitsTheRoom() throws Exception {
        // Member count before entering, so the check at the end shows that quitting gave the place
        // back.
        int members = new Player(null, null).call("room.detail", "room_id", 2).getAsJsonObject("machine_info").get("member_count").getAsInt();
        enter("小黄鸭");
        logIn();
        startRound();
        // Back during a round asks for confirmation rather than leaving.
        room.onBackPressed();
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertEquals("游戏正在进行，是否确认退出？", text(confirm, R.id.txt_content));
        confirm.findViewById(R.id.btn_ok).performClick();
        AppHost.settle();
        assertTrue(room.isFinishing());
        controller.pause().stop().destroy();
        AppHost.settle();
        JsonObject machine = new Player(null, null).call("room.detail", "room_id", 2).getAsJsonObject("machine_info");
        assertEquals(1, machine.get("status").getAsInt());
        assertEquals(members, machine.get("member_count").getAsInt());
    }

    @Test
    public void aDeviceLostDuringARoundLeadsToThePlayRecordsWhereTheMachinesResultArrives() throws Exception {
        enter("小黄鸭");
        Player me = logIn();
        startRound();
        // The stand-in's link does not drop by itself: the test reports it as the SDK would.
        ((GizWifiDeviceListener) get(room, "deviceListener")).didUpdateNetStatus(
                (GizWifiDevice) get(room, "gizDevice"), GizWifiDeviceNetStatus.GizDeviceOnline);
        Dialog lost = ShadowDialog.getLatestDialog();
        assertTrue(text(lost, R.id.txt_content).startsWith("网络不太稳定哟亲"));
        lost.findViewById(R.id.btn_ok).performClick();
        assertEquals(MyPlayRecordsActivity.class.getName(), started().getComponent().getClassName());
        assertTrue(room.isFinishing());
        controller.pause().stop().destroy();
        // The room's countdown went with it.
        assertFalse(((Handler) get(room, "handler")).hasCallbacks((Runnable) get(room, "countdownTick")));
        // The machine drops the claw when the round's time is up.
        AppHost.run(40000);
        // The app was gone when the round ended, so this lost record comes from the machine's own
        // result.
        assertEquals(1, me.call("play.records", "result", 0).getAsJsonArray("record_list").size());
    }

    @org.junit.After
    public void closeTheRoom() {
        // As the system does with a room screen that finished or that the user leaves.
        if (!room.isDestroyed())
            controller.pause().stop().destroy();
    }

    // ---- helpers

    /** Taps the room on the home screen and brings up the room screen it starts (and notes the tutorial). */
    void enter(String name) throws Exception {
        // The text view holding the room's name is found first; the loop climbs to the
        // RecyclerView's item, the view that takes the click.
        View item = find(home.getWindow().getDecorView(), name);
        while (!(item.getParent() instanceof RecyclerView))
            item = (View) item.getParent();
        item.performClick();
        // Built from the intent home started; setup runs create, start and resume.
        controller = Robolectric.buildActivity(RoomActivity.class, started()).setup();
        room = controller.get();
        // Read after setup so it takes whatever the room started when it came up, or null.
        tutorial = started();
        AppHost.settle();
    }

    /** Start as a visitor opens the login screen; a new user signs in with a code and is back in the room. */
    Player logIn() throws Exception {
        click(R.id.ll_btn_start);
        // The room is paused while the login screen is in front, as the system would pause it.
        controller.pause();
        Activity login = Robolectric.buildActivity(LoginActivity.class, started()).setup().get();
        String phone = Player.newPhone();
        ((EditText) login.findViewById(R.id.edt_phone)).setText(phone);
        login.findViewById(R.id.get_auth_code_button).performClick();
        AppHost.settle();
        ((EditText) login.findViewById(R.id.edt_code)).setText(AppHost.backend.backend.sentCodes.get(phone));
        login.findViewById(R.id.btn_login).performClick();
        AppHost.settle();
        // A dialog shown after signing in is dismissed by a tap on its root before the login
        // screen finishes.
        ShadowDialog.getLatestDialog().findViewById(R.id.layout_root).performClick();
        AppHost.settle();
        assertTrue(login.isFinishing());
        // Resuming the room lets it reload with the signed-in user.
        controller.resume();
        AppHost.settle();
        // Token and nickname are the ones the login just stored.
        return new Player(UserPrefs.getToken(), UserPrefs.getNickname());
    }

    void startRound() throws Exception {
        click(R.id.ll_btn_start);
        AppHost.settle();
        // The failure message joins the latest toast and the toast count, so a refused start shows
        // why it was refused.
        assertEquals(ShadowToast.getTextOfLatestToast() + "/" + ShadowToast.shownToastCount(), View.VISIBLE, room.findViewById(R.id.rl_play).getVisibility());
    }

    void drop() throws Exception {
        tap(R.id.iv_enter);
        // The claw comes down: its result a second later.
        AppHost.run(2000);
    }

    void click(int id) throws Exception {
        room.findViewById(id).performClick();
        AppHost.settle();
    }

    /** Presses and releases a key of the control pad. */
    void tap(int id) throws Exception {
        View key = room.findViewById(id);
        // Down and up share one down time and are 50 ms apart, both at coordinates (0,0) with no
        // meta state.
        long t = SystemClock.uptimeMillis();
        key.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 0, 0, 0));
        key.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 0, 0, 0));
        // The pad sends its commands on a beat.
        AppHost.run(600);
    }

    int machine() throws Exception {
        // The id is read from the room detail the room loaded from the server.
        return (Integer) get(room, "roomDetail.machine_info.machine_id");
    }

    /** The texts the danmaku view draws now. */
    String danmaku() {
        View view = room.findViewById(R.id.danmaku_view);
        // Math.max(1, ...) because a bitmap cannot be 0 wide or high, which the view is when it
        // has not been laid out.
        Canvas canvas = new Canvas(Bitmap.createBitmap(Math.max(1, view.getWidth()), Math.max(1, view.getHeight()), Bitmap.Config.ARGB_8888));
        view.draw(canvas);
        // The legacy canvas shadow records each drawn text; they are read back in order, one per
        // line.
        ShadowLegacyCanvas shadow = (ShadowLegacyCanvas) shadowOf(canvas);
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < shadow.getTextHistoryCount(); i++)
            sb.append(shadow.getDrawnTextEvent(i).text).append('\n');
        return sb.toString();
    }

    /** Another member of the room's conversation, on another client of the chat stand-in. */
    static AVIMConversation otherChatMember(final String name) throws Exception {
        // A one-element array lets the anonymous callbacks hand the conversation back.
        final AVIMConversation[] joined = new AVIMConversation[1];
        // Opens a second chat client with the id "other", apart from the app's own client.
        AVIMClient.getInstance("other").open(new AVIMClientCallback() {
            public void done(AVIMClient client, AVIMException e) {
                AVIMConversationsQuery query = client.getConversationsQuery();
                query.whereEqualTo("name", name);
                query.findInBackground(new AVIMConversationQueryCallback() {
                    public void done(List<AVIMConversation> found, AVIMException e) {
                        // The query must find at least one conversation with the name; the first
                        // one found is joined.
                        joined[0] = found.get(0);
                        joined[0].join(new AVIMConversationCallback() {
                            public void done(AVIMException e) {
                            }
                        });
                    }
                });
            }
        });
        // joined[0] stays null unless the callbacks have run by the time settle returns.
        AppHost.settle();
        return joined[0];
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    static Intent started() {
        // Each call takes the next started intent off the queue, so the order of calls matters; it
        // returns null when none is left.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    static View find(View view, String text) {
        // contentEquals compares the text's characters. The search is depth first in child order,
        // and the first match wins; null means no view holds the text.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()))
            return view;
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i), text);
                if (found != null)
                    return found;
            }
        }
        return null;
    }

    /** Follows a path of fields, e.g. "videoPlayer.firstPlayer.url". */
    static Object get(Object target, String path) throws Exception {
        for (String name : path.split("\\.")) {
            Field field = null;
            // Walks up from the runtime class until the name is found, so fields declared in
            // superclasses are reached too.
            for (Class<?> c = target.getClass(); field == null; c = c.getSuperclass()) {
                try {
                    field = c.getDeclaredField(name);
                } catch (NoSuchFieldException e) {
                    // declared higher up
                }
            }
            // Needed for the private fields of the app's classes.
            field.setAccessible(true);
            // Each field's value becomes the object searched for the next name in the path.
            target = field.get(target);
        }
        return target;
    }

    /** Another player, or a visitor (no token), talking to the backend stand-in as the app does. */
    static class Player {
        /**
         * Shared by all players in the run, so each phone number gets a new suffix.
         */
        static int count;
        final String token;
        final String name;

        Player(String token, String name) {
            this.token = token;
            this.name = name;
        }

        static String newPhone() {
            // "139", then the clock's seconds modulo 10000, then the counter, each padded to four
            // digits: at second 1234567 with the fifth call it gives 13945670005.
            return String.format("139%04d%04d", (System.currentTimeMillis() / 1000) % 10000, ++count);
        }

        static Player newUser() throws Exception {
            String phone = newPhone();
            Player visitor = new Player(null, null);
            // A visitor asks for a code, then logs in by SMS with the code the backend recorded
            // for that phone.
            visitor.call("sms.send_vcode", "mobile", phone);
            JsonObject user = visitor.call("account.login", "type", "sms", "mobile", phone,
                    "vcode", AppHost.backend.backend.sentCodes.get(phone));
            return new Player(user.get("token").getAsString(), user.get("nickname").getAsString());
        }

        /** Takes the welcome privileges (free plays). */
        void takeCoupons() throws Exception {
            // Lists the user's coupons, then takes each one by its id.
            for (com.google.gson.JsonElement coupon : call("account.my_coupon").getAsJsonArray("coupon_list"))
                call("account.coupon_take", "coupon_id", coupon.getAsJsonObject().get("id").getAsInt());
        }

        JsonObject call(String service, Object... keysAndValues) throws Exception {
            JsonObject data = new JsonObject();
            // Arguments alternate key and value; each key must be a String, and each value a
            // Number or a String.
            for (int i = 0; i < keysAndValues.length; i += 2) {
                Object value = keysAndValues[i + 1];
                if (value instanceof Number)
                    data.addProperty((String) keysAndValues[i], (Number) value);
                else
                    data.addProperty((String) keysAndValues[i], (String) value);
            }
            JsonObject ext = new JsonObject();
            // A visitor's null token goes out as a JSON null.
            ext.addProperty("token", token);
            JsonObject body = new JsonObject();
            body.addProperty("service", service);
            body.add("extInfo", ext);
            body.add("data", data);
            // The request body carries service, extInfo with the token, and data; PostClient sends
            // it and returns the reply text.
            JsonObject reply = JsonParser.parseString(PostClient.post(body.toString())).getAsJsonObject();
            // Any code other than 0 fails the test, with the whole reply as the message.
            assertEquals(reply.toString(), 0, reply.get("code").getAsInt());
            // Returns null when the reply's data is not a JSON object.
            return reply.get("data").isJsonObject() ? reply.getAsJsonObject("data") : null;
        }
    }
}
