/*
 * Drives paging for the winnings list from SmartRefreshLayout gestures, with the activity's
 * startNo as a page counter that refresh resets to 1 and load-more increments before
 * loadPlayRecords runs. Both paths first disable every child of tabGroup, so the tabs cannot be
 * switched while a load is being started.
 */
package cn.fendedex.jiawawa.activity.user;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

class MyWinningsRefreshListener implements OnRefreshLoadmoreListener {
    final MyWinningsListActivity activity;

    MyWinningsRefreshListener(MyWinningsListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        //disable
        for (int i = 0; i < activity.tabGroup.getChildCount(); i++) {
            activity.tabGroup.getChildAt(i).setEnabled(false);
        }
        activity.startNo++;
        activity.loadPlayRecords();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        //disable
        for (int i = 0; i < activity.tabGroup.getChildCount(); i++) {
            activity.tabGroup.getChildAt(i).setEnabled(false);
        }
        activity.startNo = 1;
        activity.loadPlayRecords();
    }
}
