/*
 * Handles the failed-round dialog. Replay continues the game when a free try is left or the
 * balance covers the bet price; otherwise it opens the recharge list with its tip flag. Cancel
 * ends the round.
 */
package cn.fendedex.jiawawa.activity.room;

import android.content.Intent;

import cn.fendedex.jiawawa.activity.recharge.RechargeListActivity;
import cn.fendedex.jiawawa.activity.room.dialog.FailedDialog;

class RoomFailedDialogListener implements FailedDialog.ResultCallback {
    final RoomViewActivity activity;

    RoomFailedDialogListener(RoomViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReplay() {
        // Example: freeTimes 0, betPrice 20 and douBalance 15 lead to the recharge branch.
        if (activity.freeTimes > 0 || activity.betPrice <= activity.douBalance) {
            activity.continueGame();
        } else {  // 余额不足

            Intent intent = new Intent(activity, RechargeListActivity.class);
            intent.putExtra("isShowTipTag", true);
            activity.startActivity(intent);
        }
    }

    @Override
    public void onCancel() {
        activity.endRound();
    }
}
