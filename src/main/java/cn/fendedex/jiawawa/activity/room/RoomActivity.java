/*
 * The concrete room screen. It reads the room and machine ids from the launching intent, loads
 * room details from the API, and drives each round of play through a chain of API calls. A round
 * starts with machine.prepare_play, or machine.continue_play for a replay, and the returned round
 * id is held in playCount. A positive id leads to connectDevice, and later requestPlay sends
 * machine.play. endRound sends machine.off_play, onLeaveRoom sends machine.unbind and onDestroy
 * sends room.quit. Replies go to callback objects built with this activity, and buildAwardList
 * turns roomDetail into the rows shown by the RoomAdapter.
 */
package cn.fendedex.jiawawa.activity.room;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.ApiClient;
import cn.fendedex.base.util.AmountFormatter;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.guide.TutorialActivity;
import cn.fendedex.jiawawa.activity.room.adapter.RoomAdapter;
import cn.fendedex.jiawawa.activity.room.dialog.MachineListDialog;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.model.ResultOkMsgModel;
import cn.fendedex.jiawawa.vo.model.room.MachineListModel;
import cn.fendedex.jiawawa.vo.model.room.PlayModel;
import cn.fendedex.jiawawa.vo.model.room.PrePlayModel;
import cn.fendedex.jiawawa.vo.model.room.RoomDetailModel;
import cn.fendedex.jiawawa.vo.model.user.UserInfoModel;
import cn.fendedex.jiawawa.vo.param.UidParam;
import cn.fendedex.jiawawa.vo.param.room.ContinuePlayParam;
import cn.fendedex.jiawawa.vo.param.room.MachineListParam;
import cn.fendedex.jiawawa.vo.param.room.OffPlayParam;
import cn.fendedex.jiawawa.vo.param.room.PlayParam;
import cn.fendedex.jiawawa.vo.param.room.PrePlayParam;
import cn.fendedex.jiawawa.vo.param.room.RoomDetailParam;
import cn.fendedex.jiawawa.vo.param.room.RoomQuitParam;

import java.util.ArrayList;
import java.util.List;

public class RoomActivity extends RoomViewActivity {

    /**
     * Intent extra keys read in onCreate. A missing extra leaves the matching id at 0.
     */
    public static final String EXTRA_ROOM_ID = "room_id";
    public static final String EXTRA_MACHINE_ID = "machine_id";

    /**
     * Set on pause and never reset in this class. The first onResume after onCreate skips the
     * refresh, because loadRoomDetail already runs; every onResume after a pause refreshes room
     * details.
     */
    boolean paused;
    /**
     * Backing list shared with the RoomAdapter. buildAwardList clears and refills it in place, so
     * the adapter keeps the same list reference.
     */
    private List<HomeItem> items = new ArrayList<HomeItem>();
    RoomAdapter adapter;
    int machineId;
    int roomId;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Both ids default to 0 when the intent lacks them, and they are sent as they are in
        // room.detail requests.
        roomId = getIntent().getIntExtra(EXTRA_ROOM_ID, 0);
        machineId = getIntent().getIntExtra(EXTRA_MACHINE_ID, 0);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        adapter = new RoomAdapter(this, items);
        recyclerView.setAdapter(adapter);

        // Posted rather than called directly, so BarLayoutSizer runs on a later pass of the UI
        // message queue instead of inside onCreate.
        barLayout.post(new BarLayoutSizer(this));
        // If roomDetail is still null here, the list holds only the two title rows and the two end
        // rows, with no record or prize data.
        buildAwardList();

        loadRoomDetail();
        showTutorialOnce();
    }

    /**
     * Uses the stored "tutorail_v" number as a one-time flag. Below 1, it launches the tutorial
     * and stores 1, so later visits skip it; raising the threshold would show the tutorial again
     * to users who have already seen it.
     */
    private void showTutorialOnce() {
        int tutorail_v = UserPrefs.getInt("tutorail_v", 0);
        if (tutorail_v < 1) {
            Intent intent = new Intent(this, TutorialActivity.class);
            startActivity(intent);
            UserPrefs.putInt("tutorail_v", 1);
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        paused = true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (paused) {
            refreshRoomDetail();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        quitRoom();
    }

    /**
     * 加载房间详情
     */
    private void loadRoomDetail() {
        // Shows the loading view before the request. RoomDetailCallback receives the reply.
        showLoading();
        RoomDetailParam param = new RoomDetailParam();
        param.room_id = roomId;
        param.machine_id = machineId;
        param.uid = UserPrefs.getUid();
        new ApiClient(new RoomDetailCallback(this)).request("room.detail", param, RoomDetailModel.class);
    }

    /**
     * Sends the same room.detail request as loadRoomDetail, but without the loading view. It is
     * skipped when no token is stored, and RoomRefreshCallback handles the reply instead.
     */
    private void refreshRoomDetail() {
        if (AmountFormatter.isNotEmpty(UserPrefs.getToken())) {  // 已登录
            RoomDetailParam param = new RoomDetailParam();
            param.room_id = roomId;
            param.machine_id = machineId;
            param.uid = UserPrefs.getUid();
            new ApiClient(new RoomRefreshCallback(this)).request("room.detail", param, RoomDetailModel.class);
        }
    }

    @Override
    protected void startGame() {
        // machine_info is needed because the prepare request uses its machine_id, not the
        // machineId extra, which may be 0.
        if (roomDetail == null || roomDetail.machine_info == null) {
            AppContext.showToast("未获取到设备信息");
            return;
        }

        showLoading("正在抢占娃娃机");
        PrePlayParam param = new PrePlayParam();
        param.machine_id = roomDetail.machine_info.machine_id;
        param.uid = UserPrefs.getUid();
        new ApiClient(new PrePlayCallback(this)).request("machine.prepare_play", param, PrePlayModel.class);
    }

    @Override
    protected void continueGame() {
        // playCount holds the current round id. Continuing needs a positive id from an earlier
        // prepare; otherwise the call does nothing and shows nothing.
        if (playCount > 0) {
            showLoading("正在抢占娃娃机");
            ContinuePlayParam param = new ContinuePlayParam();
            param.round_id = playCount;
            param.uid = UserPrefs.getUid();
            new ApiClient(new PrePlayRefreshCallback(this)).request("machine.continue_play", param, PrePlayModel.class);
        }
    }

    /**
     * Handles a PrePlayModel reply. The returned round id becomes playCount. A positive id means
     * the machine was taken, so the device id is stored and connectDevice starts. A zero or
     * negative id clears the device id, closes the loading view and shows a toast; for example,
     * round_id 0 takes the else branch.
     */
    void handlePrePlay(PrePlayModel response) {
        playCount = response.round_id;
        // Skipped when controlSender is null, so in that case the round id and command type are
        // not handed to it.
        if (controlSender != null) {
            controlSender.setSession(playCount, response.cmdtype);
        }
        if (playCount > 0) {
            deviceId = response.device_id;
            connectDevice();
        } else {
            deviceId = "";
            destroyLoading();
            AppContext.showToast("没抢到哦");
        }
    }

    @Override
    protected void requestPlay() {
        // Called once the device becomes controllable, through RoomDeviceListener. It does nothing
        // unless a positive round id is held.
        if (playCount > 0) {
            showLoading("连接娃娃机...");
            PlayParam param = new PlayParam();
            param.round_id = playCount;
            param.uid = UserPrefs.getUid();
            new ApiClient(new PlayCallback(this)).request("machine.play", param, PlayModel.class);
        }
    }

    @Override
    protected void endRound() {
        // Sends machine.off_play for the current round with no callback, then resets playCount to
        // 0, so continueGame and requestPlay stop acting. Nothing happens if room details never
        // loaded.
        if (roomDetail != null && roomDetail.machine_info != null) {
            OffPlayParam param = new OffPlayParam();
            param.round_id = playCount;
            param.uid = UserPrefs.getUid();
            new ApiClient(null).request("machine.off_play", param, ResultOkMsgModel.class); // 退出无响应

            playCount = 0;
        }
    }

    /**
     * Runs from onDestroy. The request has no callback, so nothing waits for its reply.
     */
    private void quitRoom() {
        if (roomDetail != null && roomDetail.machine_info != null) {

            RoomQuitParam param = new RoomQuitParam();
            param.machine_id = roomDetail.machine_info.machine_id;
            param.uid = UserPrefs.getUid();
            new ApiClient(null).request("room.quit", param, ResultOkMsgModel.class); // 退出无响应
        }
    }

    @Override
    protected void refreshMachines() {
        // Requests the machine list by the current machine's id. MachineListCallback handles the
        // reply.
        if (roomDetail != null && roomDetail.machine_info != null) {
            showLoading();
            MachineListParam param = new MachineListParam();
            param.machine_id = roomDetail.machine_info.machine_id;
            new ApiClient(new MachineListCallback(this)).request("machine.list", param, MachineListModel.class);
        }
    }

    @Override
    protected void onLeaveRoom() {
        // Keeps the loading view up until LeaveRoomCallback handles the machine.unbind reply.
        showLoading("退出中");

        OffPlayParam param = new OffPlayParam();
        param.round_id = playCount;
        param.uid = UserPrefs.getUid();
        // LeaveRoomCallback handles the reply; the round id is sent as it is, even when it is 0.
        new ApiClient(new LeaveRoomCallback(this)).request("machine.unbind", param, MachineListModel.class);
    }

    /**
     * Rebuilds the rows in a fixed order: record title, one row per non-null award, an end row,
     * prize title, one row per non-null prize picture, and a final end row. The first end row gets
     * the no-records text only when award_user is an empty list; a null list leaves it without
     * data. For example, two awards and three pictures give 1+2+1+1+3+1 = 9 rows.
     */
    final void buildAwardList() {
        items.clear();
        HomeItem item = new HomeItem();
        item.setType(RoomAdapter.TYPE_TITLE);
        item.setData("最近抓中记录");
        items.add(item);

        if (roomDetail != null && roomDetail.award_user != null) {
            for (RoomDetailModel.Award award : roomDetail.award_user) {
                if (award != null) {
                    item = new HomeItem();
                    item.setType(RoomAdapter.TYPE_RECORD);
                    item.setData(award);
                    items.add(item);
                }
            }
        }

        item = new HomeItem();
        item.setType(RoomAdapter.TYPE_END);
        if (roomDetail != null && roomDetail.award_user != null && roomDetail.award_user.size() == 0)
            item.setData("暂无记录");
        items.add(item);

        item = new HomeItem();
        item.setType(RoomAdapter.TYPE_TITLE);
        if (roomDetail != null && roomDetail.prize_info != null)
            item.setData(roomDetail.prize_info.prize_name);
        items.add(item);

        if (roomDetail != null && roomDetail.prize_info != null && roomDetail.prize_info.prize_pics != null) {
            for (String pic : roomDetail.prize_info.prize_pics) {
                if (pic != null) {
                    item = new HomeItem();
                    item.setType(RoomAdapter.TYPE_PRIZE);
                    item.setData(pic);
                    items.add(item);
                }
            }
        }

        item = new HomeItem();
        item.setType(RoomAdapter.TYPE_END);
        items.add(item);

        // A full refresh is needed, since the list is rebuilt from scratch rather than edited item
        // by item.
        adapter.notifyDataSetChanged();
    }

    /**
     * Opens the machine list dialog with the room picture. Any exception, such as a null
     * room_detail, is printed and swallowed.
     */
    void showMachineList(MachineListModel model) {
        try {
            if (roomDetail == null) {
                AppContext.showToast("未获取到房间信息");
            } else {
                new MachineListDialog(this, roomDetail.room_detail.pic, model).show();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Requests account info for the stored uid, but only when a token is stored. UserInfoCallback
     * handles the reply.
     */
    private void fetchUserInfo() {
        if (AmountFormatter.isNotEmpty(UserPrefs.getToken())) {  // 已登录
            UidParam param = new UidParam();
            param.setUid(UserPrefs.getUid());
            new ApiClient(new UserInfoCallback(this)).request("account.get_userinfo", param, UserInfoModel.class);
        }
    }
}
