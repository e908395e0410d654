/*
 * Adapts the activity's list of HomeItem rows to the recharge grid. Each row's type is its view
 * type, which picks the layout and view holder, and binding hands the row to that holder's bind
 * method. The list is held by reference, so the activity changes it in place and then notifies the
 * adapter.
 */
package cn.fendedex.jiawawa.activity.recharge.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.activity.recharge.RechargeListActivity;

import java.util.List;

public class RechargeListRecyclerViewAdapter extends RecyclerView.Adapter {

    /**
     * These values are stored as HomeItem types by the activity and switched on by
     * RechargeSpanSizeLookup and RechargeGridDivider, so the five must stay distinct.
     */
    public static final int TYPE_TOP = 0;   // 开心豆面值列表最顶端显示开心豆数量
    public static final int TYPE_PRIVILEGE_CARD = 1; // 周卡月卡
    public static final int TYPE_AMOUNT = 2;    // 面值
    public static final int TYPE_TEXTVIEW = 3;
    public static final int TYPE_TEXT_LINK = 4; // 文字链接


    private LayoutInflater inflater;
    private BaseActivity activity;
    private List<HomeItem> items;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // Every holder from createHolder is a MyRecyclerViewHolder, so the cast holds.
        bindHolder((MyRecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    public RechargeListRecyclerViewAdapter(BaseActivity activity, List<HomeItem> items) {
        this.activity = activity;
        this.items = items;
        inflater = LayoutInflater.from(activity);
    }

    /**
     * A view type outside the five constants leaves holder null.
     */
    public MyRecyclerViewHolder createHolder(ViewGroup parent, int viewType) {

        MyRecyclerViewHolder holder = null;

        switch (viewType) {
            case TYPE_TOP:
                // The top row's holder needs the concrete RechargeListActivity to read showTipTag,
                // so this adapter must be built with that activity whenever a TYPE_TOP row exists.
                holder = new RechargeTopViewHolder(inflater.inflate(R.layout.item_recharge_head, parent, false),
                        (RechargeListActivity) activity);
                break;
            case TYPE_PRIVILEGE_CARD:
                holder = new RechargePrivilegeCardViewHolder(inflater.inflate(R.layout.item_recharge_week_month, parent, false),
                        activity);
                break;

            case TYPE_AMOUNT:
                holder = new RechargeAmountViewHolder(inflater.inflate(R.layout.item_recharge_once, parent, false),
                        activity);
                break;

            case TYPE_TEXTVIEW:
                // The text row's holder is given the adapter itself along with the inflated view.
                holder = new RechargeListViewHolder(this, inflater.inflate(R.layout.item_recharge_textview, parent, false));
                break;
            case TYPE_TEXT_LINK:
                holder = new RechargeTextLinkViewHolder(inflater.inflate(R.layout.item_recharge_button, parent, false), activity);
                break;
        }

        return holder;
    }

    public void bindHolder(MyRecyclerViewHolder holder, int position) {
        holder.bind(items.get(position));
    }

    @Override
    public int getItemViewType(int position) {
        // The type set by the activity drives the choice of holder, the span size and the item
        // offsets.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
