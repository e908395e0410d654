/*
 * Limits the room bar's height to a width-based maximum when run: it reads the display width and
 * the current bar height, logs both, and lowers the layout-params height only when the bar is
 * taller.
 */
package cn.fendedex.jiawawa.activity.room;

import android.util.DisplayMetrics;
import android.view.ViewGroup;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.util.LogUtil;

class BarLayoutSizer implements Runnable {
    BarLayoutSizer(RoomActivity activity) {
        this.activity = activity;
    }

    public void run() {
        DisplayMetrics metrics = new DisplayMetrics();
        this.activity.getWindowManager().getDefaultDisplay().getMetrics(metrics);
        int widthPixels = metrics.widthPixels;
        int barHeight = this.activity.barLayout.getHeight();
        // Caps the bar at a 3:4 box over the screen width plus 80dp.
        int maxHeight = (int) (widthPixels / 3.0F) * 4 + AppContext.dpToPx(80);
        LogUtil.Logger.info(this.activity.tag, "barLayout post", "b:" + barHeight + ",m:" + maxHeight);

        if (barHeight > maxHeight) {
            ViewGroup.LayoutParams layoutParams = this.activity.barLayout.getLayoutParams();
            layoutParams.height = maxHeight;
            this.activity.barLayout.setLayoutParams(layoutParams);
            LogUtil.Logger.info(this.activity.tag, "barLayout set", "h:" + maxHeight + ",w:" + this.activity.barLayout.getWidth());
        }
    }


    final RoomActivity activity;
}
