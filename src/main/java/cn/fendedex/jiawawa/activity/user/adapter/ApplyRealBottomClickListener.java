/*
 * Checks whether the user has enough beans for the postage before confirming a delivery
 * application. A short balance only shows a toast. Otherwise a confirmation dialog opens with the
 * number of selected records and the holder's price.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.view.View;

import cn.fendedex.base.AppContext;
import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.user.dialog.ApplyDeliveryConfirmDialog;
import cn.fendedex.jiawawa.vo.model.user.GetApplyDataModel;

/**
 * 申请发货-底部按钮点击监听.
 */
class ApplyRealBottomClickListener implements View.OnClickListener {
    final ApplyRealBottomViewHolder holder;
    final GetApplyDataModel model;
    ApplyRealBottomClickListener(ApplyRealBottomViewHolder holder, GetApplyDataModel model) {
        this.holder = holder;
        this.model = model;
    }
    @Override
    public void onClick(View v) {
        // 判断用户豆数量是否足够支付邮费
        if(model.getBean_count() < holder.price){
            AppContext.showToast("申请失败,没有足够的豆支付邮费哦!");
        }else {
            // Equal values pass the check, so a balance of 10 with a price of 10 opens the dialog.
            new ApplyDeliveryConfirmDialog(holder.activity,R.style.MyAlertDialog,holder.activity.selectedRecordIds.size(),holder.price).show();
        }
    }
}
