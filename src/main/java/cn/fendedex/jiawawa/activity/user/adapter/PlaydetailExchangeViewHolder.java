/*
 * Binds the exchange-information row of a play detail from a PlayDetailModel: how the prize was
 * redeemed, where that stands, and the remark.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.view.View;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.vo.model.user.PlayDetailModel;

public class PlaydetailExchangeViewHolder extends MyRecyclerViewHolder {

    public TextView typeText;
    public TextView statusText;
    // 备注
    public TextView remarkText;

    public PlaydetailExchangeViewHolder(View itemView) {
        super(itemView);
        typeText = (TextView) itemView.findViewById(R.id.txt_exchange_type);
        statusText = (TextView) itemView.findViewById(R.id.txt_send_type);
        remarkText = (TextView) itemView.findViewById(R.id.txt_note);
    }

    @Override
    public void bind(HomeItem homeItem) {
        PlayDetailModel playDetailModel = (PlayDetailModel) homeItem.getData();

        // 兑换类型 1申请发货 2开心豆
        switch (playDetailModel.getExchange_type()) {
            // Types 1 and 2 map to two fixed labels; any other value leaves the text from the
            // layout or from an earlier bind.
            case 1:
                this.typeText.setText("申请发货");
                break;
            case 2:
                this.typeText.setText("兑换开心豆");
                break;
            default:
                break;
        }

        // -1寄存中 0处理中 1已发货
        switch (playDetailModel.getExchange_status()) {
            // Status codes -1, 0 and 1 each map to a fixed label; any other code leaves the text
            // unchanged, as with the type.
            case -1:
                this.statusText.setText("寄存中");
                break;
            case 0:
                this.statusText.setText("处理中");
                break;
            case 1:
                this.statusText.setText("已发货");
                break;
            default:
                break;
        }

        // The remark is shown as given; a null remark gives an empty text view, since setText
        // treats null as empty text.
        this.remarkText.setText(playDetailModel.getExchange_remark());
    }
}
