/*
 * Close-button handler that calls closePage at once, without stepping back through WebView
 * history.
 */
package cn.fendedex.jiawawa.activity;

import android.view.View;

class WebCloseClickListener implements View.OnClickListener {
    final BaseWebActivity webActivity;

    WebCloseClickListener(BaseWebActivity activity) {
        this.webActivity = activity;
    }

    @Override
    public void onClick(View v) {
        webActivity.closePage();
    }
}
