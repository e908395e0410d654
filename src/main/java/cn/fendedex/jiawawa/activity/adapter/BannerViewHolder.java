/*
 * Holds the banner layout's image view so that a recycled banner view skips repeated lookups.
 */
package cn.fendedex.jiawawa.activity.adapter;

import android.view.View;

import cn.fendedex.jiawawa.R;

import com.facebook.drawee.view.SimpleDraweeView;

public class BannerViewHolder {

   SimpleDraweeView iconImage;

    public BannerViewHolder(View view) {
        iconImage = (SimpleDraweeView) view.findViewById(R.id.img_icon);
    }
}
