/*
 * Binds the row of a won prize that is not yet redeemed by attaching an exchange listener and a
 * delivery listener to its two buttons, each given this holder and the item's PlayDetailModel.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.view.View;
import android.widget.Button;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.BaseActivity;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.vo.model.user.PlayDetailModel;

public class PlayDetailUnExchangeViewHolder extends MyRecyclerViewHolder {

    //兑换开心豆按钮
    public Button exchangeButton;
    //申请发货按钮
    public Button deliverButton;


    /**
     * Reachable through this holder by the listeners it is passed to.
     */
    public BaseActivity activity;

    public PlayDetailUnExchangeViewHolder(View itemView, BaseActivity activity) {
        super(itemView);

        exchangeButton = (Button) itemView.findViewById(R.id.btn_duihuankaixindou);
        deliverButton = (Button) itemView.findViewById(R.id.btn_shenqingfahuo);

        this.activity = activity;
    }

    @Override
    public void bind(HomeItem homeItem) {
        PlayDetailModel playDetailModel = (PlayDetailModel) homeItem.getData();
        // Listeners are rebuilt on each bind so that a reused holder acts on the current item's
        // model.
        exchangeButton.setOnClickListener(new ExchangeClickListener(this, playDetailModel));

        deliverButton.setOnClickListener(new ApplyDeliveryClickListener(this, playDetailModel));
    }


}
