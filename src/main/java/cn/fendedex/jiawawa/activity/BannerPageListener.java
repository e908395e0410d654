/*
 * Moves the home screen's banner indicator to whichever banner the view flow switches to.
 */
package cn.fendedex.jiawawa.activity;

import android.view.View;

import cn.fendedex.jiawawa.widget.viewflow.ViewFlow;

class BannerPageListener implements ViewFlow.OnSwitchListener {
    final MainActivity mainActivity;

    BannerPageListener(MainActivity mainActivity) {
        this.mainActivity = mainActivity;
    }

    @Override
    public void onSwitched(View view, int position) {
        // Positions can run past the banner count, so they wrap: with 3 banners, position 7 passes
        // 1 to check.
        mainActivity.indicatorGroup.check(position % mainActivity.bannerList.size());
    }
}
