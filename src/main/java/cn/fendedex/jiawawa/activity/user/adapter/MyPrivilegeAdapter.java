/*
 * Backs the privilege-card list with three row kinds: a top row, item rows and an empty row. The
 * type of each HomeItem picks the layout and holder in buildViewHolder, and onBindViewHolder
 * passes that same item to the holder's bind. Every holder receives the same activity. The list is
 * held by reference, so it must stay in step with the notify calls made on this adapter.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;

import java.util.List;

public class MyPrivilegeAdapter extends RecyclerView.Adapter {
    private List<HomeItem> items;
    private BaseActivity activity;
    private LayoutInflater inflater;
    /**
     * These are the values HomeItem.getType must return; any other value makes buildViewHolder
     * return null.
     */
    public static final int TYPE_TOP = 0;
    public static final int TYPE_ITEM = 1;
    public static final int TYPE_EMPTY = 2;

    public MyPrivilegeAdapter(BaseActivity activity, List<HomeItem> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    public MyRecyclerViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        MyRecyclerViewHolder holder = null;
        switch (viewType) {
            case TYPE_TOP:
                holder = new MyPrivilegeTopViewHolder(inflater.inflate(R.layout.item_my_privilege_top, parent, false), activity);
                break;
            case TYPE_ITEM:
                holder = new MyPrivilegeItemViewHolder(inflater.inflate(R.layout.item_my_privilege, parent, false), activity);
                break;
            case TYPE_EMPTY:
                holder = new MyPrivilegeEmtpyViewHolder(inflater.inflate(R.layout.item_my_privilege_empty, parent, false), activity);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on buildViewHolder producing only MyRecyclerViewHolder subclasses.
        bindItem((MyRecyclerViewHolder) holder, position);
    }

    public void bindItem(MyRecyclerViewHolder holder, int pos) {
        holder.bind(items.get(pos));
    }

    @Override
    public int getItemViewType(int position) {
        // Whatever type is returned here is what onCreateViewHolder later receives as viewType.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }


}
