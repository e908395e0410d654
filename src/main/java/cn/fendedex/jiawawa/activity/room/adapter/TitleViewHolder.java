/*
 * Row holder for a block heading in the room list; bind casts the item's data to a String and
 * shows it, and unlike EndViewHolder it never hides the title, even for null.
 */
package cn.fendedex.jiawawa.activity.room.adapter;

import android.view.View;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;

public class TitleViewHolder extends MyRecyclerViewHolder {
    public TextView title;

    public TitleViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);
    }

    @Override
    public void bind(HomeItem item) {
        String t = (String) item.getData();
        title.setText(t);
    }
}
