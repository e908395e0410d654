/*
 * Footer variant without any price. bind casts the item data to GetApplyDataModel, shows the
 * user's bean count and attaches an ApplyUnRealBottomClickListener to the apply button. Unlike the
 * priced footer, the listener gets only this holder, not the model.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.adapter.HomeItem;
import cn.fendedex.jiawawa.activity.adapter.MyRecyclerViewHolder;
import cn.fendedex.jiawawa.activity.user.ApplyDeliveryActivity;
import cn.fendedex.jiawawa.vo.model.user.GetApplyDataModel;

public class ApplyUnRealBottomViewHolder extends MyRecyclerViewHolder {
    public TextView txtMyBean;
    public Button btnApply;
    public ApplyDeliveryActivity activity;
    public ApplyUnRealBottomViewHolder(View itemView, ApplyDeliveryActivity activity) {
        super(itemView);
        txtMyBean = (TextView)itemView.findViewById(R.id.txt_my_bean);
        btnApply = (Button)itemView.findViewById(R.id.btn_apply);
        this.activity = activity;
    }

    @Override
    public void bind(HomeItem homeItem) {
        GetApplyDataModel model = (GetApplyDataModel) homeItem.getData();
        txtMyBean.setText("当前我的开心豆:"+model.getBean_count());
        // A new listener per bind replaces the one left on a recycled button.
        btnApply.setOnClickListener(new ApplyUnRealBottomClickListener(this));
    }
}
