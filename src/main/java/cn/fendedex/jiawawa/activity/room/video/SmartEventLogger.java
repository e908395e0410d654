/*
 * Receives player event callbacks and writes one info-level log line under the "EventCallback" tag
 * for each recognised event code. It changes no state, and codes outside the listed cases are
 * ignored. Every SmartPlayerController player registers its own instance.
 */
package cn.fendedex.jiawawa.activity.room.video;

import android.util.Log;

import com.eventhandle.SmartEventCallback;

public class SmartEventLogger implements SmartEventCallback {
    String tag = "EventCallback";

    @Override
    public void onCallback(int event, long param1, long param2, String param3, String param4, Object userData) {
        switch (event) {
            case 16777217:
                Log.i(tag, "开始。。");
                break;
            case 16777218:
                Log.i(tag, "连接中。。");
                // 连接状态信息
                break;
            case 16777219:
                Log.i(tag, "连接失败。。");
                // 连接失败
                break;
            case 16777220:
                Log.i(tag, "连接成功。。");
                // 连接成功
                break;
            case 16777221:
                Log.i(tag, "连接断开。。");
                // 断开状态响应
                break;
            case 16777222:
                Log.i(tag, "关闭。。");
                // 关闭事件响应
                break;
            case 16777223:
                // For this event, param1 and param2 carry the video width and height.
                Log.i(tag, "分辨率信息: width: " + param1 + ", height: " + param2);
                break;
            case 16777224:
                // Logged when no media data arrives; the message points to a possibly wrong URL.
                Log.i(tag, "收不到媒体数据，可能是url错误。。");
                break;
            case 16777225:
                Log.i(tag, "切换播放URL。。");
                break;
            case 16777226:
                // For the snapshot event, param1 is a result code and param3 the file path; 0 is
                // logged as success and any other value as failure.
                Log.i(tag, "快照: " + param1 + " 路径：" + param3);
                if (param1 == 0) {
                    Log.i(tag, "截取快照成功。.");
                } else {
                    Log.i(tag, "截取快照失败。.");
                }

                break;
        }
    }
}
