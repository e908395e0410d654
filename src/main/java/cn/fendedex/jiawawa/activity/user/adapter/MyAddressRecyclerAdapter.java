/*
 * Feeds the saved-address list, where each HomeItem's type chooses between an address row and an
 * add-address row. RecyclerView asks getItemViewType, creates the holder through buildViewHolder
 * and binds it with the item at the same position. The selectMode flag given at construction
 * reaches every address holder. The items list is held by reference, so the owner must notify this
 * adapter after changing it.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.activity.user.MyAddressesActivity;

import java.util.List;

public class MyAddressRecyclerAdapter extends RecyclerView.Adapter {

    /**
     * Item types must be 0 or 1; any other type matches no case in buildViewHolder, which then
     * returns null.
     */
    public static final int TYPE_ADDRESS = 0;
    public static final int TYPE_ADD_ADDR = 1;

    private List<HomeItem> items;
    private MyAddressesActivity activity;
    private LayoutInflater inflater;

    private boolean selectMode = false;

    public MyAddressRecyclerAdapter(MyAddressesActivity activity, List<HomeItem> items, boolean selectMode) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
        this.selectMode = selectMode;
    }

    public MyRecyclerViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        MyRecyclerViewHolder holder = null;
        switch (viewType) {
            case TYPE_ADDRESS:
                // selectMode is fixed for the adapter's life; changing it needs a new adapter.
                holder = new AddressViewHolder(inflater.inflate(R.layout.item_address, parent, false), selectMode, activity);
                break;
            case TYPE_ADD_ADDR:
                holder = new AddAddrBtnViewHolder(inflater.inflate(R.layout.item_address_add, parent, false), activity);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        bindItem((MyRecyclerViewHolder) holder, position);
    }

    public void bindItem(MyRecyclerViewHolder holder, int pos) {
        holder.bind(items.get(pos));
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        return items.get(position).getType();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }


}
