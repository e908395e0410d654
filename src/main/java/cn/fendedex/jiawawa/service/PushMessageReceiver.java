/*
 * Filters JPush custom-message broadcasts, parses their JSON extras and rebroadcasts
 * machine-status messages with the fields copied as intent extras, restricted to receivers holding
 * the app's broadcast permission.
 */
package cn.fendedex.jiawawa.service;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import org.json.JSONObject;

import cn.fendedex.base.AppConstants;
import cn.fendedex.jiawawa.vo.constant.ActionConst;
import cn.jpush.android.api.JPushInterface;

/**
 * JPush's custom messages. A machine-status message (extras: type 1002 taken or 1003 free, machine_id, and the
 * player's curr_name and curr_pic) goes on to the room as ActionConst.ACTION_MACHINE_STATUS.
 */
public class PushMessageReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent.getAction())) return;
        try {
            JSONObject extras = new JSONObject(intent.getStringExtra(JPushInterface.EXTRA_EXTRA));
            // optInt gives 0 for a missing type, so such a message matches neither status and is
            // dropped.
            int type = extras.optInt("type");
            if (type == ActionConst.TYPE_MACHINE_STATUS_ON || type == ActionConst.TYPE_MACHINE_STATUS_OFF) {
                Intent status = new Intent(ActionConst.ACTION_MACHINE_STATUS);
                status.putExtra("type", type);
                // Missing fields become 0 or "", e.g. extras with only a status type yield
                // machine_id 0 and empty names.
                status.putExtra("machine_id", extras.optInt("machine_id"));
                status.putExtra("curr_name", extras.optString("curr_name"));
                status.putExtra("curr_pic", extras.optString("curr_pic"));
                context.sendBroadcast(status, AppConstants.RECEIVE_BROADCAST_PERMISSION);
            }
        } catch (Exception e) {
            // Malformed JSON is only logged, and nothing is rebroadcast.
            e.printStackTrace();
        }
    }
}
