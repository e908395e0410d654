/*
 * Drives a RecyclerView of mixed rows for a room screen. Each HomeItem's getType picks one of four
 * holder classes (title, end line, win record, prize), and that holder's bind method reads the
 * item's data. The list is held by reference and read on every count, type and bind call, so it
 * must not change without the adapter being notified.
 */
package cn.fendedex.jiawawa.activity.room.adapter;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;

import java.util.ArrayList;
import java.util.List;

public class RoomAdapter extends RecyclerView.Adapter{
    private Context context;
    private LayoutInflater inflater;
    private List<HomeItem> items = new ArrayList<>();

    // 标题栏
    public final static int TYPE_TITLE = 0;
    // 结尾栏
    public final static int TYPE_END = 1;
    // 房间的中奖记录
    public final static int TYPE_RECORD = 2;
    // 房间的奖品
    public final static int TYPE_PRIZE = 3;

    public RoomAdapter(Context context, List<HomeItem> items) {
        this.context = context;
        this.items = items;
        inflater = LayoutInflater.from(context);
    }

    /**
     * An unknown view type leaves holder null, so every item's getType must return one of the four
     * TYPE_ constants.
     */
    public MyRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        MyRecyclerViewHolder holder = null;
        switch (viewType) {
            case TYPE_TITLE:
                holder = new TitleViewHolder(inflater.inflate(R.layout.item_room_block_title, parent, false));
                break;
            case TYPE_END:
                holder = new EndViewHolder(inflater.inflate(R.layout.item_room_block_end, parent, false));
                break;
            case TYPE_RECORD:
                holder = new JiluViewHolder(inflater.inflate(R.layout.item_room_jilu, parent, false));
                break;
            case TYPE_PRIZE:
                holder = new JiangpinViewHolder(inflater.inflate(R.layout.item_room_jiangpin, parent, false));
                break;
        }
        return holder;
    }

    public void bindItemViewHolder(MyRecyclerViewHolder holder, int position) {

        // Each holder casts getData to the type it expects: TYPE_TITLE and TYPE_END items hold a
        // String or null, TYPE_PRIZE items an image URL, and TYPE_RECORD items a
        // RoomDetailModel.Award.
        holder.bind(items.get(position));

    }

    /**
     * The value returned here is the viewType later passed to onCreateViewHolder; for example, an
     * item whose getType is 3 gets a JiangpinViewHolder.
     */
    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup group, int i) {
        return createItemViewHolder(group, i);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int i) {
        bindItemViewHolder((MyRecyclerViewHolder) viewHolder, i);
    }

}
