/*
 * Pull-to-refresh listener that reloads the home screen's data through the main activity each time
 * the layout is pulled.
 */
package cn.fendedex.jiawawa.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class MainRefreshListener implements OnRefreshListener {
    final MainActivity mainActivity;

    MainRefreshListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        mainActivity.loadHomeData();
    }
}
