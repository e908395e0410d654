/*
 * Handles taps on the recharge screen's title-bar right button by opening a fixed announcement
 * page inside the app.
 */
package cn.fendedex.jiawawa.activity.recharge;

import android.view.View;

import cn.fendedex.jiawawa.util.UrlNavigator;

/**
 * 充值公告外链
 */
class AnnouncementClickListener implements View.OnClickListener {
    final RechargeListActivity activity;

    AnnouncementClickListener(RechargeListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        // Uses the recharge activity as the context for the in-app navigation.
        UrlNavigator.openInternalLink(activity, "http://m.rechargenews.example/announcement/detail-2271.html");
    }
}
