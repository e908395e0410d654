/*
 * Passes a bottom-button tap straight to the holder's activity, which submits the exchange through
 * submitExchange.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.view.View;

/**
 * 申请发货-底部按钮点击监听.
 */
class ApplyUnRealBottomClickListener implements View.OnClickListener {
    final ApplyUnRealBottomViewHolder holder;

    ApplyUnRealBottomClickListener(ApplyUnRealBottomViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        holder.activity.submitExchange();
    }
}
