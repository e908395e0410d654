/*
 * Drives the list on the delivery-application screen, where each row's kind comes from the
 * HomeItem's own type. getItemViewType returns that type, and RecyclerView passes it to
 * onCreateViewHolder. buildViewHolder then inflates the matching layout and holder, and
 * onBindViewHolder hands the item at that position to the holder's bind. The list is kept by
 * reference, so changes the activity makes to it show after a notify call, and every holder gets
 * the same activity.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.activity.user.ApplyDeliveryActivity;

import java.util.List;

public class ApplyDeliveryRecyclerAdapter extends RecyclerView.Adapter {
    /**
     * Row types: each HomeItem's getType must return one of these, because buildViewHolder has a
     * case for no other value.
     */
    public static final int TYPE_HEAD = 0;
    public static final int TYPE_ADDR = 1;
    public static final int TYPE_ADD_ADDR = 2;
    public static final int TYPE_PHONE_QQ = 3;
    public static final int TYPE_NOTE = 4;
    public static final int TYPE_REAL_BOTTOM = 5;
    public static final int TYPE_UNREAL_BOTTOM = 6;

    private ApplyDeliveryActivity activity;
    private List<HomeItem> items;
    private LayoutInflater inflater;

    public ApplyDeliveryRecyclerAdapter(ApplyDeliveryActivity activity, List<HomeItem> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    public MyRecyclerViewHolder buildViewHolder(ViewGroup parent, int viewType) {
        // An unknown view type matches no case, and null is returned to RecyclerView.
        MyRecyclerViewHolder holder = null;
        switch (viewType) {
            case TYPE_HEAD:
                holder = new ApplyHeadViewHolder(inflater.inflate(R.layout.item_apply_head, parent, false), activity);
                break;
            case TYPE_ADDR:
                holder = new ApplyAddrViewHolder(inflater.inflate(R.layout.item_apply_addr, parent, false), activity);
                break;
            case TYPE_ADD_ADDR:
                // The add-address row reuses the address list's add-button layout, but with a
                // different holder and listener.
                holder = new ApplyAddAddrViewHolder(inflater.inflate(R.layout.item_address_add, parent, false), activity);
                break;
            case TYPE_PHONE_QQ:
                holder = new ApplyPhoneQqViewHolder(inflater.inflate(R.layout.item_apply_phone_qq, parent, false), activity);
                break;
            case TYPE_NOTE:
                holder = new ApplyNoteViewHolder(inflater.inflate(R.layout.item_apply_note, parent, false), activity);
                break;
            case TYPE_REAL_BOTTOM:
                holder = new ApplyRealBottomViewHolder(inflater.inflate(R.layout.item_apply_real_bottom, parent, false), activity);
                break;
            case TYPE_UNREAL_BOTTOM:
                holder = new ApplyUnRealBottomViewHolder(inflater.inflate(R.layout.item_apply_unreal_bottom, parent, false), activity);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because every holder built above extends MyRecyclerViewHolder.
        bindItem((MyRecyclerViewHolder) holder, position);
    }

    public void bindItem(MyRecyclerViewHolder holder, int pos) {
        holder.bind(items.get(pos));
    }

    @Override
    public int getItemViewType(int position) {
        // Position and type come from the same list, so the list must not change between the
        // notify calls that describe it.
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
