/*
 * Connects the activity's SmartRefreshLayout pull gestures to record loading: pull-to-refresh
 * restarts at page 1 and load-more steps to the following page, and each then calls loadRecords
 * with the activity's shared pageNo.
 */
package cn.fendedex.jiawawa.activity.user;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadmoreListener;

class MyPlayRecordsRefreshListener implements OnRefreshLoadmoreListener {
    final MyPlayRecordsActivity activity;

    MyPlayRecordsRefreshListener(MyPlayRecordsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onLoadmore(RefreshLayout refreshLayout) {
        // e.g. after a refresh pageNo is 1, and two load-mores then request pages 2 and 3.
        activity.pageNo ++;
        activity.loadRecords();
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        activity.pageNo = 1;
        activity.loadRecords();
    }
}
