/*
 * Timer task that picks the activity's next text link in round-robin order and posts it to the
 * activity's handler, which updates the views on its own thread.
 */
package cn.fendedex.jiawawa.activity.user;

import android.os.Message;

import java.util.TimerTask;

class MyPlayDetailTimerTask extends TimerTask {
    final MyPlayDetailActivity activity;

    MyPlayDetailTimerTask(MyPlayDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if(activity.switcher.getCurrentView() != null){
            // 获取显示数据
            Message msg = Message.obtain();
            // textLinks must be non-empty because its size is the divisor; e.g. 3 links and
            // linkIndex 7 give 7 % 3 = 1, the second link.
            msg.obj = activity.textLinks.get(activity.linkIndex % activity.textLinks.size());
            activity.handler.sendMessage(msg);
        }
        // Advances even when no current view exists, so that tick's link is skipped.
        activity.linkIndex ++;

    }
}
