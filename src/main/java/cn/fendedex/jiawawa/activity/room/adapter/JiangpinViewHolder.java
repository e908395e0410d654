/*
 * Row holder for a prize entry in the room list; the item's data is an image URL that bind loads
 * into an AutoResizeDraweeView.
 */
package cn.fendedex.jiawawa.activity.room.adapter;

import android.view.View;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.widget.AutoResizeDraweeView;

public class JiangpinViewHolder extends MyRecyclerViewHolder {
    AutoResizeDraweeView image;

    public JiangpinViewHolder(View itemView) {
        super(itemView);
        image = (AutoResizeDraweeView) itemView.findViewById(R.id.img);
    }

    @Override
    public void bind(HomeItem item) {
        String url = (String) item.getData();
        // Null is swapped for an empty string before the call, so setImageUrl never receives null.
        url = url == null ? "" : url;
        image.setImageUrl(url);
    }
}
