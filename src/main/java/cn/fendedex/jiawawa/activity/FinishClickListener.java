/*
 * Click listener that finishes the given activity; BaseActivity.setTitle attaches it to the
 * title-bar back button.
 */
package cn.fendedex.jiawawa.activity;

import android.view.View;

class FinishClickListener implements View.OnClickListener {
    final BaseActivity activity;

    FinishClickListener(BaseActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
