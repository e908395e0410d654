/*
 * Row holder for the closing line of a block in the room list; bind shows the item's data, a
 * String, in its title view.
 */
package cn.fendedex.jiawawa.activity.room.adapter;

import android.view.View;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;

public class EndViewHolder extends MyRecyclerViewHolder {
    public TextView title;

    public EndViewHolder(View itemView) {
        super(itemView);
        title = (TextView) itemView.findViewById(R.id.title);

    }

    @Override
    public void bind(HomeItem item) {
        String endInfo = (String) item.getData();
        // A null value hides the title with GONE so the row takes no space, and any non-null
        // string keeps it visible.
        title.setVisibility(endInfo == null ? View.GONE : View.VISIBLE);
        title.setText(endInfo);
    }
}
