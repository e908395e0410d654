/*
 * Handles the messages MyWinningsTimerTask sends by advancing textLinkSwitcher to its next view,
 * then passing the message's TextLinkModel to the activity's showTextLink.
 */
package cn.fendedex.jiawawa.activity.user;

import android.os.Handler;
import android.os.Message;

import cn.fendedex.jiawawa.vo.model.recharge.TextLinkModel;

class MyWinningsHandler extends Handler {
    final MyWinningsListActivity activity;

    MyWinningsHandler(MyWinningsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.textLinkSwitcher.showNext();
        // msg.obj must be a TextLinkModel, or this cast throws.
        activity.showTextLink((TextLinkModel) msg.obj);
    }
}
