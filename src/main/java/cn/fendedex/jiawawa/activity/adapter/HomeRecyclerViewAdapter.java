/*
 * Adapter for the home list, which mixes title rows and doll cells. Each item's type becomes its
 * view type, and createHomeViewHolder uses it to pick the layout and holder class. Binding hands
 * the item to that holder's bind method. The list is held by reference, so the caller's changes
 * show once the caller notifies the adapter.
 */
package cn.fendedex.jiawawa.activity.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;

import java.util.List;

public class HomeRecyclerViewAdapter extends RecyclerView.Adapter<MyRecyclerViewHolder> {
    /**
     * HomeSpanSizeLookup also switches on these values to size each cell, and ItemTypeComparator
     * sorts by them, putting titles first.
     */
    public static final int TYPE_TITLE = 0;

    public static final int TYPE_DOLL = 1;

    private List<HomeItem> items;

    private LayoutInflater inflater;

    private BaseActivity activity;

    public HomeRecyclerViewAdapter(BaseActivity activity, List<HomeItem> items) {
        this.activity = activity;
        this.items = items;
        this.inflater = LayoutInflater.from(activity);
    }

    public MyRecyclerViewHolder createHomeViewHolder(ViewGroup parent, int viewType) {
        MyRecyclerViewHolder holder = null;
        switch (viewType) {
            case TYPE_TITLE:
                holder = new HomeMyRecyclerViewTitleViewHolder(inflater.inflate(R.layout.item_home_roomtitle, parent, false), activity);
                break;
            case TYPE_DOLL:
                holder = new HomeMyRecyclerViewDollViewHolder(inflater.inflate(R.layout.item_home_room, parent, false), activity);
                break;
        }
        return holder;
    }

    public void bindHomeViewHolder(MyRecyclerViewHolder holder, int position) {
        // Binding goes through the abstract bind, so each holder casts the payload it expects.
        holder.bind(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public MyRecyclerViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHomeViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(MyRecyclerViewHolder holder, int position) {
        bindHomeViewHolder(holder, position);
    }
}
