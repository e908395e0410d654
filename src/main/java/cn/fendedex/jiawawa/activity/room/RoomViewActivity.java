/*
 * Runs the screen for one claw-machine room: the video, a start button, a direction pad, message
 * input and the online-user panels. Joining, starting, continuing and ending a round are left to
 * subclasses through the abstract methods. Pad presses become commands on a CommandController. The
 * 30-second countdown, the result retry, the connection and subscribe timeouts and the pad
 * re-enable are Runnables posted on one Handler. They share flags such as isPlaying and
 * isWaitingResult. onGameStarted, onWinResult and onLoseResult move the screen from the start
 * panel into play and out to a result dialog.
 */
package cn.fendedex.jiawawa.activity.room;

import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Vibrator;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;
import butterknife.OnClick;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.util.AmountFormatter;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.recharge.RechargeListActivity;
import cn.fendedex.jiawawa.activity.room.dialog.FailedDialog;
import cn.fendedex.jiawawa.activity.room.dialog.MessageInputDialog;
import cn.fendedex.jiawawa.activity.room.dialog.SuccessDialog;
import cn.fendedex.jiawawa.activity.room.video.PlayerController;
import cn.fendedex.jiawawa.activity.room.video.SmartPlayerController;
import cn.fendedex.jiawawa.activity.room.video.TxPlayerController;
import cn.fendedex.jiawawa.util.AnalyticsHelper;
import cn.fendedex.jiawawa.util.OkCancelDialog;
import cn.fendedex.jiawawa.util.UserPrefs;
import cn.fendedex.jiawawa.vo.constant.ShareInfo;
import cn.fendedex.jiawawa.vo.model.room.RoomDetailModel;

import com.facebook.drawee.view.SimpleDraweeView;
import com.gizwits.gizwifisdk.api.GizWifiDevice;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.listener.GizWifiDeviceListener;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;
import com.tencent.rtmp.ui.TXCloudVideoView;

import java.util.List;

import master.flame.danmaku.ui.widget.DanmakuView;

/**
 * 房间页面管理抽象类
 */
public abstract class RoomViewActivity extends BaseActivity {

    @Bind(R.id.barLayout)
    AppBarLayout barLayout;

    @Bind(R.id.iv_vol)
    ImageView iv_vol;

    @Bind(R.id.iv_danmu)
    ImageView iv_danmu;

    // 视频模块
    @Bind(R.id.rl_video)
    RelativeLayout rl_video;

    @Bind(R.id.txc_video1)
    TXCloudVideoView txc_video1;
    @Bind(R.id.txc_video2)
    TXCloudVideoView txc_video2;

    // 开始界面
    @Bind(R.id.rl_option)
    RelativeLayout rl_option;

    @Bind(R.id.ll_btn_start)
    LinearLayout ll_btn_start;

    @Bind(R.id.tv_start)
    TextView tv_start;

    @Bind(R.id.tv_price)
    TextView tv_price;

    @Bind(R.id.tv_dou)
    TextView tv_dou;

    @Bind(R.id.rl_play)
    RelativeLayout rl_play;

    @Bind(R.id.iv_up)
    ImageView iv_up;
    @Bind(R.id.iv_left)
    ImageView iv_left;
    @Bind(R.id.iv_right)
    ImageView iv_right;
    @Bind(R.id.iv_down)
    ImageView iv_down;
    @Bind(R.id.iv_enter)
    ImageView iv_enter;
    @Bind(R.id.tv_timeout)
    TextView tv_timeout;

    @Bind(R.id.danmaku_view)
    DanmakuView danmaku_view;

    @Bind(R.id.recyclerView)
    RecyclerView recyclerView;

    // 在线用户模块
    @Bind(R.id.layout_online)
    LinearLayout layout_online;
    @Bind(R.id.tv_online_num)
    TextView tv_online_num;
    @Bind(R.id.sdv_people1)
    SimpleDraweeView sdv_people1;
    @Bind(R.id.sdv_people2)
    SimpleDraweeView sdv_people2;
    @Bind(R.id.sdv_people3)
    SimpleDraweeView sdv_people3;

    // 当前用户模块
    @Bind(R.id.layout_current)
    LinearLayout layout_current;

    @Bind(R.id.sdv_current)
    SimpleDraweeView sdv_people_current;

    @Bind(R.id.tv_nick_current)
    TextView tv_nick_current;

    @Bind(R.id.iv_switch_camera)
    ImageView iv_switch_camera;

    @Bind(R.id.tv_more_machine)
    TextView tv_more_machine;

    // 振动
    Vibrator vibrator;
    /**
     * Passed to Vibrator.vibrate with repeat -1, which means: wait 100 ms, vibrate for 100 ms,
     * then stop.
     */
    long[] vibratePattern = {100, 100};

    // 背景音乐开关
    boolean volumeOn = true;

    // 弹幕开关
    boolean danmuOn = true;

    /**
     * Registered in onCreate and unregistered in onDestroy. unregisterReceiver throws for a
     * receiver that isn't registered, so the two calls must stay paired.
     */
    BroadcastReceiver messageReceiver = new RoomBroadcastReceiver(this);

    /*  自定义房间UI  */
    String deviceId;
    /**
     * showPrice and updateOnlineInfo check this for null before reading it. onWinResult reads it
     * inside its try block.
     */
    RoomDetailModel roomDetail;

    RoomSoundPlayer roomAudioPlayer;
    CommandController controlSender;

    RoomChatController chatController;
    PlayerController videoPlayer;

    int playCount;   // 游戏次数
    int freeTimes;   // 免费次数
    int douBalance;  // 豆余额
    /**
     * Compared with douBalance in onClick_start and passed to FailedDialog. showPrice sets
     * freeTimes and douBalance but not this field.
     */
    int betPrice;    // 下注价格

    ShareInfo shareInfo; // 分享属性

    /*  机智云  */
    GizWifiSDKListener sdkListener = new RoomWifiListener(this);
    GizWifiDeviceListener deviceListener = new RoomDeviceListener(this);

    // 倒计时秒数
    int countdownSeconds = 30;
    /**
     * Built with the looper of the thread that creates the activity, so the runnables below run
     * there and may touch views. onDestroy clears all of them in one call.
     */
    Handler handler = new Handler();
    Runnable countdownTick = new CountdownTicker(this);
    Runnable retryTick = new DeviceStatusPoller(this);
    Runnable connectTimeoutTick = new DiscoverTimeoutRunnable(this);
    Runnable subscribeTimeoutTick = new SubscribeTimeoutRunnable(this);
    /**
     * Each Runnable is built once and reused. That lets removeCallbacks with the same field cancel
     * a pending post, as is done before reposting buttonResetTick and retryTick.
     */
    Runnable buttonResetTick = new ControlEnableRunnable(this);

    boolean isPlaying;        // 是否在游戏中
    boolean isMultiMachine;   // 是否有同款的其他机器
    boolean isWaitingResult;  // 是否在等待结果中 (已下爪但没收到结果)
    boolean isFrontCamera;    // 是否前置摄像头
    boolean isLoading;        // 是否在加载中
    boolean isConnecting;     // 是否正在连接机智云
    GizWifiDevice gizDevice;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Set on the window attributes before setContentView so the layout draws under a
        // translucent status bar. The flag only exists from KitKat on.
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.KITKAT) {
            getWindow().getAttributes().flags |= WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        }

        setContentView(R.layout.activity_room);
        // Must come before every use of a bound view below, such as iv_vol and danmaku_view.
        ButterKnife.bind(this);

        vibrator = (Vibrator) getSystemService(Service.VIBRATOR_SERVICE);
        // deviceId is null when the starting Intent has no "DID" extra.
        deviceId = getIntent().getStringExtra("DID");

        // 背景音乐
        volumeOn = UserPrefs.isBgMusicEnabled();
        iv_vol.setImageResource(volumeOn ? R.mipmap.vol_on : R.mipmap.vol_off);
        roomAudioPlayer = new RoomSoundPlayer(this, volumeOn);

        // 弹幕
        danmuOn = UserPrefs.isDanmakuEnabled();
        iv_danmu.setImageResource(danmuOn ? R.mipmap.danmu_on : R.mipmap.danmu_off);
        danmaku_view.setVisibility(danmuOn ? View.VISIBLE : View.GONE);

        // 控制终端
        controlSender = new CommandController();

        // The "DN" channel gets a SmartPlayerController drawing into rl_video. Every other channel
        // gets a TxPlayerController over the two TXCloudVideoViews; a null channel counts as
        // another channel, since "DN".equals(null) is false.
        if (("DN".equals(AnalyticsHelper.getChannel()))) {
            videoPlayer = new SmartPlayerController(this, rl_video);
        } else {
            videoPlayer = new TxPlayerController(this, txc_video1, txc_video2);
        }

        // Replaces the listener on the shared SDK instance with this room's, so SDK callbacks from
        // here on go to sdkListener.
        GizWifiSDK.sharedInstance().setListener(sdkListener);

        // Each key gets its own listener instance, but the listener keeps no state and dispatches
        // on the view id alone.
        iv_up.setOnTouchListener(new DirectionTouchListener());
        iv_left.setOnTouchListener(new DirectionTouchListener());
        iv_right.setOnTouchListener(new DirectionTouchListener());
        iv_down.setOnTouchListener(new DirectionTouchListener());
        iv_enter.setOnTouchListener(new DirectionTouchListener());

        IntentFilter localIntentFilter = new IntentFilter();
        localIntentFilter.addAction("cn.fendedex.jiawawa.action.avim_msg");
        localIntentFilter.addAction("cn.fendedex.jiawawa.action.machine.status");
        // Only senders holding the custom permission can deliver these two actions to
        // messageReceiver.
        registerReceiver(messageReceiver, localIntentFilter, "cn.fendedex.jiawawa.permission.RECEIVE_BROADCAST", null);
    }

    /**
     * 移动点击类
     */
    public class DirectionTouchListener implements View.OnTouchListener {

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // 按下
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // On ACTION_DOWN a direction key sends one pulse. The enter key instead calls
                // onCountdownEnd at once, which sends the enter command before the countdown runs
                // out.
                switch (v.getId()) {
                    case R.id.iv_up:
                        controlSender.runUpKeyPulse();
                        break;
                    case R.id.iv_left:
                        controlSender.runLeftKeyPulse();
                        break;
                    case R.id.iv_right:
                        controlSender.runRightKeyPulse();
                        break;
                    case R.id.iv_down:
                        controlSender.runDownKeyPulse();
                        break;
                    case R.id.iv_enter:
                        onCountdownEnd();
                        break;
                }
            }

            // 按下时振动, 方向键播放移动音效
            if (event.getAction() == MotionEvent.ACTION_DOWN) {
                // Every key vibrates on press. Only the four direction keys also play the move
                // sound.
                vibrator.vibrate(vibratePattern, -1);
                if (v.getId() != R.id.iv_enter) {
                    roomAudioPlayer.playMove();
                }
            }

            // 抬起
            if (event.getAction() == MotionEvent.ACTION_UP) {
                // Releasing a direction key sends a reset and plays the none sound. Releasing
                // enter skips both.
                if (v.getId() != R.id.iv_enter) {
                    controlSender.sendReset();
                    roomAudioPlayer.playNone();
                }

                // Disabled views don't pass touches to their OnTouchListener, so all five keys
                // ignore presses until buttonResetTick runs 400 ms later. Removing the pending
                // tick first restarts that 400 ms from the latest release.
                setDirectionsEnabled(false);
                handler.removeCallbacks(buttonResetTick);
                handler.postDelayed(buttonResetTick, 400);
            }

            return false;
        }
    }

    /**
     * 禁止按钮/允许按钮
     */
    final void setDirectionsEnabled(boolean enabled) {
        iv_enter.setEnabled(enabled);
        iv_left.setEnabled(enabled);
        iv_up.setEnabled(enabled);
        iv_right.setEnabled(enabled);
        iv_down.setEnabled(enabled);
    }

    /**
     * 设置开始按钮状态
     */
    protected void setStartEnabled(boolean enabled) {
        // The disabled look (play_btn2 background, 0xff555555 text) goes with setEnabled(false),
        // so the button looks the way it behaves.
        ll_btn_start.setEnabled(enabled);
        if (enabled) {
            ll_btn_start.setBackgroundResource(R.mipmap.play_btn1);
            tv_start.setTextColor(Color.BLACK);
        } else {
            ll_btn_start.setBackgroundResource(R.mipmap.play_btn2);
            tv_start.setTextColor(0xff555555);
        }
    }

    /**
     * 弹幕开关
     */
    @OnClick({R.id.iv_danmu})
    public void onClick_danmu() {
        // The new state is saved through UserPrefs, which onCreate reads back next time. GONE also
        // frees the layout space the danmaku view took.
        danmuOn = !danmuOn;
        UserPrefs.setDanmakuEnabled(danmuOn);
        iv_danmu.setImageResource(danmuOn ? R.mipmap.danmu_on : R.mipmap.danmu_off);
        danmaku_view.setVisibility(danmuOn ? View.VISIBLE : View.GONE);
    }

    /**
     * 背景音乐开关
     */
    @OnClick({R.id.iv_vol})
    public void onClick_vol() {
        // Saved like the danmaku toggle, and passed to roomAudioPlayer so it can switch the
        // background music.
        volumeOn = !volumeOn;
        UserPrefs.setBgMusicEnabled(volumeOn);
        iv_vol.setImageResource(volumeOn ? R.mipmap.vol_on : R.mipmap.vol_off);
        roomAudioPlayer.setBgmEnabled(volumeOn);
    }

    @OnClick({R.id.iv_close})
    public void onClick_close() {
        confirmExit();
    }

    @OnClick({R.id.ll_btn_start})
    public void onClick_start() {
        if (!loginCheck()) return;

        // A round can start when a free play remains or the balance covers the bet. For example,
        // freeTimes 0, betPrice 20, douBalance 15 fails both tests and opens the recharge list
        // with isShowTipTag set; douBalance 20 would pass. The button is disabled before
        // startGame, so further taps are ignored until something re-enables it.
        if (freeTimes > 0 || betPrice <= douBalance) {
            setStartEnabled(false);
            startGame();
        } else {
            Intent intent = new Intent(this, RechargeListActivity.class);
            intent.putExtra("isShowTipTag", true);
            startActivity(intent);
        }
    }

    @OnClick({R.id.iv_switch_camera})
    public void onClick_switchCamera() {
        // The flag is flipped first, and the same value then goes to both the video player and the
        // command sender.
        isFrontCamera = !isFrontCamera;
        videoPlayer.switchView(isFrontCamera);
        controlSender.setFlipped(isFrontCamera);
    }

    @OnClick({R.id.msg})
    public void onClick_msg() {
        if (!loginCheck()) return;

        MessageInputDialog inputDialog = new MessageInputDialog(this, new ChatInputListener(this));
        inputDialog.show();
    }

    @OnClick({R.id.rl_recharge})
    public void onClick_recharge() {
        if (!loginCheck()) return;

        startActivity(new Intent(RoomViewActivity.this, RechargeListActivity.class));
    }

    @OnClick({R.id.tv_more_machine})
    public void onClick_moreMachine() {
        refreshMachines();
    }

    /**
     * APP从后台回到前台更新界面显示
     */
    @Override
    protected void onResume() {
        if (videoPlayer != null) {
            videoPlayer.resume();
        }

        if (chatController != null) {
            chatController.resume();
        }

        if (roomAudioPlayer != null) {
            roomAudioPlayer.resumeBgmIfPaused();
        }

        // Players are resumed before super.onResume and paused before super.onPause; all three are
        // null-checked because subclasses create chatController later.
        super.onResume();
    }

    /**
     * 后台暂停视频
     */
    @Override
    protected void onPause() {
        if (videoPlayer != null) {
            videoPlayer.halt();
        }

        if (chatController != null) {
            chatController.pause();
        }

        if (roomAudioPlayer != null) {
            roomAudioPlayer.pauseBgm();
        }

        super.onPause();
    }

    @Override
    protected void onDestroy() {
        // Unsubscribes only when a device was found and is still subscribed.
        if (gizDevice != null && gizDevice.isSubscribed()) {
            gizDevice.setSubscribe(false);
        }

        if (controlSender != null) {
            controlSender.stop();
        }

        if (videoPlayer != null) {
            videoPlayer.stop();
        }

        if (chatController != null) {
            chatController.release();
        }

        if (roomAudioPlayer != null) {
            roomAudioPlayer.release();
        }

        // Pairs with registerReceiver in onCreate.
        unregisterReceiver(messageReceiver);
        // Nothing posted for this room (countdown, retries, timeouts) runs after it is gone.
        handler.removeCallbacksAndMessages(null);
        super.onDestroy();
        // Stops any vibration still running from a key press.
        vibrator.cancel();
    }

    /**
     * 连接机智云设备
     */
    protected void connectDevice() {
        isConnecting = true;

        String guid = UserPrefs.getGizwitsUid();
        String token = UserPrefs.getGizwitsToken();

        // Both credentials must be non-empty. The bound-device list is then requested, and
        // connectTimeoutTick is queued 10 s later whatever the reply. Whatever handles a
        // successful reply has to remove that tick, or the timeout still runs.
        if (AmountFormatter.isNotEmpty(guid) && AmountFormatter.isNotEmpty(token)) {
            showLoading("连接娃娃机.");
            GizWifiSDK.sharedInstance().getBoundDevices(guid, token, null);

            // 10秒后连接超时
            handler.postDelayed(connectTimeoutTick, 10000);
        } else {
            AppContext.showToast("登录状态异常,请重新登录");
        }
    }

    /**
     * 下爪等待状态
     */
    final void showWaitingResult(boolean playSound) {
        // Removing countdownTick freezes the countdown where it stands. The text shrinks from the
        // 36 used during play to 14 to fit the longer message. startWaitingResult passes true, so
        // the claw sound plays.
        isWaitingResult = true;
        handler.removeCallbacks(countdownTick);

        tv_timeout.setTextSize(14);
        tv_timeout.setText("已下爪，等待结果...");
        if (playSound) {
            roomAudioPlayer.playTake();
        }

        setDirectionsEnabled(false);
    }

    /*****************************************************************
                            以下方法提供给子类实现
     ****************************************************************/
    protected abstract void refreshMachines();

    protected abstract void endRound();

    protected abstract void onLeaveRoom();

    /**
     * 开始游戏
     */
    protected abstract void startGame();

    protected abstract void continueGame();

    protected abstract void requestPlay();

    /**
     * 游戏开始
     */
    protected void onGameStarted() {
        // Hides the start panel and the more-machines link and shows the play panel with the pad
        // enabled. countdownSeconds goes back to 30, tv_timeout returns to size 36 and is emptied,
        // and the first countdownTick is posted 1000 ms out.
        isPlaying = true;
        controlSender.open();

        rl_option.setVisibility(View.GONE);
        tv_more_machine.setVisibility(View.GONE);
        rl_play.setVisibility(View.VISIBLE);
        setDirectionsEnabled(true);

        roomAudioPlayer.playReadyGo();
        countdownSeconds = 30;
        tv_timeout.setTextSize(36);
        tv_timeout.setText(null);
        handler.postDelayed(countdownTick, 1000);
        controlSender.sendDirection();
    }

    /**
     * 更新房间在线信息/当前用户信息 无用户时隐藏
     */
    protected void updateOnlineInfo() {
        // Example: member_count 5 with two picture URLs shows "5人" and fills the first two
        // avatars; sdv_people3 is left as it was. Any exception in this block hides the whole
        // online panel.
        try {
            if (roomDetail != null && roomDetail.machine_info != null) {
                RoomDetailModel.Machine machine_info = roomDetail.machine_info;

                if (machine_info.member_count > 0) {
                    layout_online.setVisibility(View.VISIBLE);
                    tv_online_num.setText(machine_info.member_count + "人");

                    List<String> top_three_user_pic = machine_info.top_three_user_pic;
                    if (top_three_user_pic != null) {
                        if (top_three_user_pic.size() > 0) {
                            String url = top_three_user_pic.get(0);
                            sdv_people1.setImageURI(Uri.parse(url));
                            sdv_people1.setVisibility(View.VISIBLE);
                        }

                        if (top_three_user_pic.size() > 1) {
                            String url = top_three_user_pic.get(1);
                            sdv_people2.setImageURI(Uri.parse(url));
                            sdv_people2.setVisibility(View.VISIBLE);
                        }

                        if (top_three_user_pic.size() > 2) {
                            String url = top_three_user_pic.get(2);
                            sdv_people3.setImageURI(Uri.parse(url));
                            sdv_people3.setVisibility(View.VISIBLE);
                        }
                    }
                } else {
                    layout_online.setVisibility(View.GONE);
                }

                // The current-user panel is shown when either the name or the picture is present.
                // It is never hidden here, only by hideCurrentUser.
                if (AmountFormatter.isNotEmpty(machine_info.curr_user_name) || AmountFormatter.isNotEmpty(machine_info.curr_user_pic)) {
                    showCurrentUser(machine_info.curr_user_name, machine_info.curr_user_pic);
                }
            }
        } catch (Exception ex) {
            layout_online.setVisibility(View.GONE);
        }
    }

    /**
     * 显示当前用户信息
     */
    protected void showCurrentUser(String nickName, String headUrl) {
        tv_nick_current.setText(nickName);
        // A null URL is turned into an empty string before it reaches the image view.
        sdv_people_current.setImageURI(headUrl == null ? "" : headUrl);
        layout_current.setVisibility(View.VISIBLE);
    }

    protected void hideCurrentUser() {
        layout_current.setVisibility(View.GONE);
    }

    /**
     * 显示游戏价格
     */
    protected void showPrice(int freeTimes, int douBalance) {
        // Stored before the UI update, so onClick_start and FailedDialog see these values even if
        // formatting throws. Example: freeTimes 2 shows "您有2次免费特权"; freeTimes 0 with a bet_price
        // of 10 shows "10豆/次".
        this.freeTimes = freeTimes;
        this.douBalance = douBalance;

        try {
            tv_dou.setText(AmountFormatter.format(douBalance));
            if (freeTimes > 0) {
                tv_price.setText("您有" + freeTimes + "次免费特权");
            } else {
                if (roomDetail != null && roomDetail.room_detail != null) {
                    tv_price.setText(roomDetail.room_detail.bet_price + "豆/次");
                } else {
                    tv_price.setText(null);
                }
            }

        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 成功
     */
    protected void onWinResult() {
        // isPlaying is cleared before the try, so confirmExit stops asking for confirmation even
        // if a later call throws. endRound runs only if every step before it succeeded.
        isPlaying = false;

        try {
            roomAudioPlayer.playSucceed();

            SuccessDialog successDialog = new SuccessDialog(this, playCount, roomDetail.room_detail.name, roomDetail.room_detail.pic, shareInfo);
            successDialog.show();

            chatController.notifyCaught();
            hideCurrentUser();
            endRound();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * 失败
     */
    protected void onLoseResult() {
        // Unlike onWinResult, this path does not call endRound. The dialog gets the current free
        // plays, balance and bet price, plus a listener bound to this activity.
        isPlaying = false;

        try {
            roomAudioPlayer.playFailed();
            FailedDialog dialog = new FailedDialog(this, freeTimes, douBalance, betPrice, new RoomFailedDialogListener(this));
            dialog.show();

            chatController.notifyMissed();
            hideCurrentUser();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Enters the waiting state, sends the enter command and arms retryTick for 10 s later.
     * Removing any pending retryTick first keeps only one queued if this runs twice.
     */
    void onCountdownEnd() {
        startWaitingResult();

        handler.removeCallbacks(retryTick);
        controlSender.sendEnter();
        handler.postDelayed(retryTick, 10000);
    }

    void startWaitingResult() {
        showWaitingResult(true);
    }

    /**
     * 显示网络错误
     */
    void onDeviceOffline() {
        // playCount is sent as the event's string value.
        AnalyticsHelper.trackKeyValueEvent("gizwits", "netErr", playCount + "");

        try {
            // 断线处理策略
            OkCancelDialog okCancelDialog = new OkCancelDialog(this, null,
                    "网络不太稳定哟亲，与娃娃机的连接中断了，时间到后会自动下爪，稍后您可以前往抓取记录查看结果",
                    "立即前往", "继续等待");
            // The confirm button runs PlayRecordsOkListener.
            okCancelDialog.setConfirmListener(new PlayRecordsOkListener(this));
            okCancelDialog.show();
        } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    @Override
    public void onBackPressed() {
        // super.onBackPressed is never called, so the back key only finishes the screen through
        // confirmExit.
        confirmExit();
    }

    /**
     * Both the close icon and the back key end up here. During play, leaving needs confirmation
     * through LeaveRoomOkListener; otherwise the activity finishes at once.
     */
    private void confirmExit() {
        if (isPlaying) {
            OkCancelDialog cancelDialog = new OkCancelDialog(RoomViewActivity.this, null,
                    "游戏正在进行，是否确认退出？", null, null);
            cancelDialog.setConfirmListener(new LeaveRoomOkListener(this));
            cancelDialog.show();
        } else {
            finish();
        }
    }
}
