/*
 * Pull-to-refresh handler that reloads the current WebView page and ends the refresh animation
 * after 500 ms, without waiting for the load to finish.
 */
package cn.fendedex.jiawawa.activity;

import com.scwang.smartrefresh.layout.api.RefreshLayout;
import com.scwang.smartrefresh.layout.listener.OnRefreshListener;

class WebRefreshListener implements OnRefreshListener {
    final BaseWebActivity webActivity;

    WebRefreshListener(BaseWebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void onRefresh(RefreshLayout refreshLayout) {
        webActivity.webView.reload();
        refreshLayout.finishRefresh(500);
    }
}
