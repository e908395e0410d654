/*
 * Shows the delivery footer with the bean count, the free-postage threshold, the postage price and
 * the apply button. bind picks the price from the size of the activity's selectedRecordIds, stores
 * it in price, and passes this holder and the model to the button's listener.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.activity.user.ApplyDeliveryActivity;
import cn.fendedex.jiawawa.vo.model.user.ApplyPostageModel;
import cn.fendedex.jiawawa.vo.model.user.GetApplyDataModel;

public class ApplyRealBottomViewHolder extends MyRecyclerViewHolder {
    public TextView txtPrice;
    public TextView txtMyBean;
    public TextView txtFreePost;
    public Button btnApply;
    public ApplyDeliveryActivity activity;
    public int price;
    public ApplyRealBottomViewHolder(View itemView, ApplyDeliveryActivity activity) {
        super(itemView);
        txtPrice = (TextView)itemView.findViewById(R.id.txt_price);
        txtMyBean = (TextView)itemView.findViewById(R.id.txt_my_bean);
        btnApply = (Button)itemView.findViewById(R.id.btn_apply);
        txtFreePost = (TextView)itemView.findViewById(R.id.txt_free_post);
        this.activity = activity;
    }

    @Override
    public void bind(HomeItem homeItem) {
        GetApplyDataModel model = (GetApplyDataModel) homeItem.getData();
        txtMyBean.setText("当前我的开心豆:"+model.getBean_count());

        ApplyPostageModel postage = model.getPostage();
        // The label shows getNum()+1, the first count that gets the higher-count price; for
        // example, num 2 displays 3.
        txtFreePost.setText("("+(postage.getNum()+1)+"件起可免运费)");

        // For example, with num 2, selecting 1 or 2 records uses lte_price and 3 or more uses
        // gt_price. The count is read at bind time, so this row must be rebound after the
        // selection changes.
        if (activity.selectedRecordIds.size() <= postage.getNum()) {
            txtPrice.setText(postage.getLte_price()+"开心豆");
            price = postage.getLte_price();
        } else {
            txtPrice.setText(postage.getGt_price()+"开心豆");
            price = postage.getGt_price();
        }

        btnApply.setOnClickListener(new ApplyRealBottomClickListener(this, model));
    }
}
