/*
 * Opens a banner's link when its view is tapped. It maps the looping pager position back to a
 * banner and does nothing when that banner's link is empty.
 */
package cn.fendedex.jiawawa.activity.adapter;

import android.view.View;

import cn.fendedex.base.util.AmountFormatter;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.util.UrlNavigator;
import cn.fendedex.jiawawa.vo.model.BannerModel;

class BannerClickListener implements View.OnClickListener {
    final BannerPagerAdapter adapter;

    final int position;

    BannerClickListener(BannerPagerAdapter adapter, int position) {
        this.adapter = adapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {
        // With 4 banners, position 9 selects banners[1]; the adapter's context is cast to
        // BaseActivity, so it must be built with one.
        BannerModel bannerModel = adapter.banners.get(position % adapter.banners.size());
        if (AmountFormatter.isNotEmpty(bannerModel.getLink())) {
            UrlNavigator.openUrl((BaseActivity) adapter.context, bannerModel.getLink());
        }
    }
}
