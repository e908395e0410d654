/*
 * Feeds banner images to a looping banner view. With two or more banners it reports a near-endless
 * count, and each position in getView is folded back onto the list with a modulo. Each view is
 * inflated once and keeps its holder in its tag. It also gets a fresh click listener carrying its
 * raw position.
 */
package cn.fendedex.jiawawa.activity.adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.vo.model.BannerModel;

import java.util.List;

public class BannerPagerAdapter extends BaseAdapter {
    Context context;

    List<BannerModel> banners;

    public BannerPagerAdapter(Context context, List<BannerModel> banners) {
        this.context = context;
        this.banners = banners;
    }

    @Override
    public int getCount() {
        // One banner reports 1 and an empty list 0, so getView never runs without a banner.
        return banners.size() > 1 ? Integer.MAX_VALUE : banners.size();
    }

    @Override
    public Object getItem(int position) {
        // Uses the raw position without wrapping, so any position at or past the list size returns
        // null.
        return banners != null && banners.size() > position ? banners.get(position) : null;
    }

    @Override
    public long getItemId(int id) {
        return id;
    }

    @Override
    public View getView(int position, View view, ViewGroup parent) {
        BannerViewHolder holder;
        if (view == null) {
            // Recycled views skip this branch and reuse the holder saved in their tag, avoiding a
            // second findViewById.
            view = LayoutInflater.from(context).inflate(R.layout.banner_imageview, null);
            holder = new BannerViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (BannerViewHolder) view.getTag();
        }

        // With 3 banners, position 7 shows banners[1].
        int realIndex = position % banners.size();

        // An empty URL clears the image the recycled view showed.
        if (banners.get(realIndex).getImage_url() != null && !banners.get(realIndex).getImage_url().equals("")) {
            Uri imgUri = Uri.parse(banners.get(realIndex).getImage_url());
            holder.iconImage.setImageURI(imgUri);
        } else {
            holder.iconImage.setImageURI((Uri) null);
        }
        view.setOnClickListener(new BannerClickListener(this, position));
        return view;
    }
}
