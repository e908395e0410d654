/*
 * Binds the win row of a play detail, showing whether the prize has been redeemed and its exchange
 * price.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.view.View;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.vo.model.user.PlayDetailModel;

public class PlayDetailSuccessPublicViewHolder extends MyRecyclerViewHolder {

    //(订单状态 0=未兑奖 1=已兑奖)
    public TextView statusText;
    //开心豆
    public TextView happyBeanText;


    public PlayDetailSuccessPublicViewHolder(View itemView) {
        super(itemView);
        statusText = (TextView) itemView.findViewById(R.id.txt_status);
        happyBeanText = (TextView) itemView.findViewById(R.id.txt_kxd);
    }

    @Override
    public void bind(HomeItem homeItem) {
        PlayDetailModel playDetailModel = (PlayDetailModel) homeItem.getData();

        //'订单状态 0=未兑奖 1=已兑奖'
        switch (playDetailModel.getIs_exchanged()) {
            // Values other than 0 and 1 leave the status text from the layout or from an earlier
            // bind.
            case 0:
                this.statusText.setText("未兑奖");
                break;
            case 1:
                this.statusText.setText("已兑奖");
                break;
            default:
                break;
        }
        // Concatenation gives setText a String instead of a number, which as an int would be read
        // as a resource id.
        this.happyBeanText.setText(playDetailModel.getExchange_price() + "");

    }


}
