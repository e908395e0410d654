/*
 * Opens the delivery-application screen for one unexchanged play record. The record id goes in the
 * "record_id" extra, and the screen is started for a result so that the holder's activity receives
 * the reply under request code 30.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.content.Intent;
import android.view.View;

import cn.fendedex.jiawawa.activity.user.ApplyDeliveryActivity;
import cn.fendedex.jiawawa.vo.model.user.PlayDetailModel;

/**
 * 游戏详情未兑换申请发货-点击监听.
 */
class ApplyDeliveryClickListener implements View.OnClickListener {
    final PlayDetailUnExchangeViewHolder holder;
    final PlayDetailModel model;

    ApplyDeliveryClickListener(PlayDetailUnExchangeViewHolder holder, PlayDetailModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.activity,ApplyDeliveryActivity.class);
        intent.putExtra("record_id",model.getId());
        holder.activity.startActivityForResult(intent,30);
    }
}
