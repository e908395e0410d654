/*
 * Title-bar back handler that calls BaseWebActivity.handleBackPress, so it acts like the hardware
 * back key.
 */
package cn.fendedex.jiawawa.activity;

import android.view.View;

class WebBackClickListener implements View.OnClickListener {
    final BaseWebActivity webActivity;

    WebBackClickListener(BaseWebActivity webActivity) {
        this.webActivity = webActivity;
    }

    @Override
    public void onClick(View v) {
        webActivity.handleBackPress();
    }
}
