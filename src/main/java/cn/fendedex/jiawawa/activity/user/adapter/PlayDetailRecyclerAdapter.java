/*
 * Shows the play detail screen as a mixed list of HomeItems. Each item's type picks one of five
 * holder classes and layouts in createItemViewHolder. Binding just hands the item to that holder's
 * bind, which casts the item's data for itself. Holders whose buttons need a screen receive the
 * activity given here. The list is read directly, so any change to it needs a notify call.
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

public class PlayDetailRecyclerAdapter extends RecyclerView.Adapter {

    //头部 item
    public static final int VIEW_TYPE_HEAD = 0;
    //未中奖 item（游戏失败）
    public static final int VIEW_TYPE_ERROR = 1;
    //中奖 item
    public static final int VIEW_TYPE_SUCCESS = 2;
    //中奖且未申请 item
    public static final int VIEW_TYPE_UN_EXCHANGE = 3;
    //兑换信息 item
    public static final int VIEW_TYPE_EXCHANGE = 4;


    private List<HomeItem> items;
    private LayoutInflater inflater;

    private BaseActivity activity;


    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because createItemViewHolder only builds MyRecyclerViewHolder subclasses.
        bindViewHolder((MyRecyclerViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createItemViewHolder(parent, viewType);
    }


    public PlayDetailRecyclerAdapter(BaseActivity activity, List<HomeItem> models) {
        this.activity = activity;
        this.items = models;
        inflater = LayoutInflater.from(activity);
    }

    public MyRecyclerViewHolder createItemViewHolder(ViewGroup parent, int viewType) {

        MyRecyclerViewHolder recyclerViewHolder = null;

        // Example: an item whose getType is 3 gets a PlayDetailUnExchangeViewHolder inflated from
        // item_play_detail_un_exchange, and that holder also receives the activity for its
        // buttons.
        switch (viewType) {
            case VIEW_TYPE_HEAD:
                recyclerViewHolder = new PlayDetailHeadViewHolder(inflater.inflate(R.layout.item_play_detail_head, parent, false));
                break;
            case VIEW_TYPE_ERROR:
                recyclerViewHolder = new PlayDetailErrorViewHolder(inflater.inflate(R.layout.item_play_detail_error, parent, false), activity);
                break;
            case VIEW_TYPE_SUCCESS:
                recyclerViewHolder = new PlayDetailSuccessPublicViewHolder(inflater.inflate(R.layout.item_play_detail_success, parent, false));
                break;
            case VIEW_TYPE_UN_EXCHANGE:
                recyclerViewHolder = new PlayDetailUnExchangeViewHolder(inflater.inflate(R.layout.item_play_detail_un_exchange, parent, false), activity);
                break;
            case VIEW_TYPE_EXCHANGE:
                recyclerViewHolder = new PlaydetailExchangeViewHolder(inflater.inflate(R.layout.item_play_detail_exchange, parent, false));
                break;
        }
        return recyclerViewHolder;
    }

    public void bindViewHolder(MyRecyclerViewHolder viewHolder, int position) {
        HomeItem item = items.get(position);

        viewHolder.bind(item);
    }


    @Override
    public int getItemViewType(int position) {
        // RecyclerView passes this value back to onCreateViewHolder as viewType, so each
        // HomeItem's type must be one of the VIEW_TYPE constants.
        return items.get(position).getType();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

}
