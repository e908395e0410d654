/*
 * Timer task that cycles through the activity's textLinks, sending the link at carouselIndex
 * modulo the list size to the activity's handler whenever textLinkSwitcher has a current view.
 */
package cn.fendedex.jiawawa.activity.user;

import android.os.Message;

import java.util.TimerTask;

class MyWinningsTimerTask extends TimerTask {
    final MyWinningsListActivity activity;

    MyWinningsTimerTask(MyWinningsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.textLinkSwitcher.getCurrentView() != null) {
            // 获取显示数据
            Message msg = Message.obtain();
            // textLinks must not be empty; e.g. 4 links and carouselIndex 9 give 9 % 4 = 1, the
            // second link.
            msg.obj = activity.textLinks.get(activity.carouselIndex % activity.textLinks.size());
            activity.handler.sendMessage(msg);
        }
        // Advances even when nothing was sent, so that tick's link is skipped.
        activity.carouselIndex++;
    }
}
