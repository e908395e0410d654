/*
 * Receives room broadcasts and acts on their integer "type" extra. Chat messages become danmaku
 * only while the activity's danmuOn flag is set. Machine status on and off events for the current
 * machine show or hide the current player and turn starting off or on, while events for other
 * machine ids are ignored. Any exception, for example from roomDetail or machine_info still being
 * null, is printed and swallowed.
 */
package cn.fendedex.jiawawa.activity.room;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import cn.fendedex.jiawawa.vo.constant.ActionConst;

class RoomBroadcastReceiver extends BroadcastReceiver {
    final RoomViewActivity activity;

    RoomBroadcastReceiver(RoomViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (intent == null) return;
        try {
            switch (intent.getIntExtra("type", 0)) {
                case ActionConst.TYPE_CHAT_ROOM:
                    if (activity.danmuOn) { // 开启弹幕
                        String msg = intent.getStringExtra("msg");
                        activity.chatController.sendDanmaku(msg);
                    }
                    break;
                case ActionConst.TYPE_MACHINE_STATUS_ON:
                    // A missing machine_id extra reads as 0, so such an event matches only a
                    // machine whose id is 0.
                    if (intent.getIntExtra("machine_id", 0) == activity.roomDetail.machine_info.machine_id) { // 当前房间已有人占用
                        String curr_name = intent.getStringExtra("curr_name");
                        String curr_avatar = intent.getStringExtra("curr_pic");
                        activity.showCurrentUser(curr_name, curr_avatar);
                        activity.setStartEnabled(false);
                    }
                    break;
                case ActionConst.TYPE_MACHINE_STATUS_OFF:
                    if (intent.getIntExtra("machine_id", 0) == activity.roomDetail.machine_info.machine_id) { // 当前房间可开始
                        // 隐藏正在游戏中用户信息
                        activity.hideCurrentUser();
                        activity.setStartEnabled(true);
                    }
                    break;
            }
        } catch (Exception e) {
           e.printStackTrace();
        }
    }

}
