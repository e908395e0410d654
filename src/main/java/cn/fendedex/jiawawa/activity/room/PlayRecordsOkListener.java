/*
 * When the dialog's OK button is pressed, it opens the user's play-records screen and finishes the
 * room activity, so pressing back from the records screen does not return to this room.
 */
package cn.fendedex.jiawawa.activity.room;

import android.content.Intent;

import cn.fendedex.jiawawa.activity.user.MyPlayRecordsActivity;
import cn.fendedex.jiawawa.util.OkCancelDialog;

class PlayRecordsOkListener implements OkCancelDialog.ButtonListener {
    final RoomViewActivity activity;

    PlayRecordsOkListener(RoomViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick() {
        Intent intent = new Intent(activity, MyPlayRecordsActivity.class);
        activity.startActivity(intent);
        activity.finish();
    }
}
