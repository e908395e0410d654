/*
 * Receives each message posted by MyPlayDetailTimerTask, flips the activity's switcher to its next
 * view and passes the message's TextLinkModel to the activity's showLink.
 */
package cn.fendedex.jiawawa.activity.user;

import android.os.Handler;
import android.os.Message;

import cn.fendedex.jiawawa.vo.model.recharge.TextLinkModel;

class MyPlayDetailHandler extends Handler {
    final MyPlayDetailActivity activity;

    MyPlayDetailHandler(MyPlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void handleMessage(Message msg) {
        super.handleMessage(msg);
        activity.switcher.showNext();
        // msg.obj must be a TextLinkModel, or this cast throws ClassCastException.
        activity.showLink((TextLinkModel) msg.obj);
    }
}
