/*
 * Process-wide Application, built on LitePalApplication, that sets up each SDK once at startup.
 * attachBaseContext installs MultiDex first. onCreate then records the global instance and
 * initializes, in order, AppContext, AppManager, the Gizwits Wi-Fi SDK with its listener,
 * LeanCloud, Fresco, Umeng, JPush and Tencent statistics. Incoming LeanCloud text messages are
 * turned into permission-guarded broadcasts.
 */
package cn.fendedex.jiawawa;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.support.multidex.MultiDex;

import cn.jpush.android.api.JPushInterface;
import cn.fendedex.base.AppConstants;
import cn.fendedex.base.AppContext;
import cn.fendedex.jiawawa.common.AppManager;
import cn.fendedex.jiawawa.vo.constant.ActionConst;

import com.avos.avoscloud.AVOSCloud;
import com.avos.avoscloud.im.v2.AVIMClient;
import com.avos.avoscloud.im.v2.AVIMConversation;
import com.avos.avoscloud.im.v2.AVIMMessage;
import com.avos.avoscloud.im.v2.AVIMMessageHandler;
import com.avos.avoscloud.im.v2.AVIMMessageManager;
import com.avos.avoscloud.im.v2.messages.AVIMTextMessage;
import com.facebook.drawee.backends.pipeline.Fresco;
import com.gizwits.gizwifisdk.api.GizWifiSDK;
import com.gizwits.gizwifisdk.listener.GizWifiSDKListener;
import com.tencent.stat.StatConfig;
import com.tencent.stat.StatService;
import com.umeng.socialize.Config;
import com.umeng.socialize.PlatformConfig;

import org.litepal.LitePalApplication;

public class FendedexApplication extends LitePalApplication {

    /** 应用全局实例 */
    private static FendedexApplication instance;
    /**
     * Created during construction with this application and handed to the Gizwits SDK in onCreate.
     */
    GizWifiSDKListener gizwitsListener = new GizWifiEventListener(this);

    public static FendedexApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        // Set only after super.onCreate, so getInstance returns null for code that runs before
        // this point.
        instance = this;

        //初始化AppContext
        AppContext.init(getApplicationContext());

        AppManager.getInstance().init(this);

        //初始化机智云sdk
        GizWifiSDK.sharedInstance().setListener(gizwitsListener);
        // The listener was attached on the line above, before the SDK starts, so it is in place
        // for events raised during startup.
        GizWifiSDK.sharedInstance().startWithAppID(this, "YOUR_GIZWITS_APP_ID");

        //leancloud
        AVOSCloud.initialize(this, "YOUR_LEANCLOUD_APP_ID", "YOUR_LEANCLOUD_APP_KEY");
        // Registered as the default handler, so LeanCloud delivers incoming IM messages to
        // AvimMessageHandler below.
        AVIMMessageManager.registerDefaultMessageHandler(new AvimMessageHandler());

        //初始化fresco
        Fresco.initialize(this);

        //umeng
        Config.DEBUG = false;
        PlatformConfig.setWeixin("YOUR_WEIXIN_APP_ID", "YOUR_WEIXIN_APP_SECRET");
        PlatformConfig.setQQZone("YOUR_QQ_APP_ID", "YOUR_QQ_APP_KEY");

        //jpush
        JPushInterface.setDebugMode(AppConfig.DEBUG_ENABLED);
        JPushInterface.init(this);

        //tencentstat
        initStatistics();
    }

    private void initStatistics() {
        StatService.setContext(this);
        StatConfig.initNativeCrashReport(this, null);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Runs in attachBaseContext, before onCreate, so classes in secondary dex files can be
        // loaded by the SDK setup that follows.
        MultiDex.install(this);
    }

    public void exitProcess() {
        System.exit(0);
        System.gc();
        ((ActivityManager) getSystemService(Context.ACTIVITY_SERVICE))
                .killBackgroundProcesses(getPackageName());
    }

    public class AvimMessageHandler extends AVIMMessageHandler {
        /**
         * 接收到消息后的处理逻辑
         */
        @Override
        public void onMessage(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {
            // Only text messages are forwarded, and other message types are ignored here.
            if (message instanceof AVIMTextMessage) {
                String text = ((AVIMTextMessage) message).getText();

                Intent intent = new Intent("cn.fendedex.jiawawa.action.avim_msg");
                intent.putExtra("type", ActionConst.TYPE_CHAT_ROOM);
                intent.putExtra("msg", text);
                // Sends action avim_msg with extras type (chat room) and msg (the text); only
                // receivers holding the permission get it.
                getContext().sendBroadcast(intent, AppConstants.RECEIVE_BROADCAST_PERMISSION);
            }
        }

        @Override
        public void onMessageReceipt(AVIMMessage message, AVIMConversation conversation, AVIMClient client) {

        }
    }
}
