/*
 * On an empty coupon list, a tap on the placeholder opens the recharge list and closes the coupon
 * screen.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.content.Intent;
import android.view.View;

import cn.fendedex.jiawawa.activity.recharge.RechargeListActivity;

/**
 * 优惠券-空提示点击监听.
 */
class PrivilegeEmptyClickListener implements View.OnClickListener {
    final MyPrivilegeEmtpyViewHolder holder;
    PrivilegeEmptyClickListener(MyPrivilegeEmtpyViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // 打开充值界面
        Intent intent = new Intent(holder.activity, RechargeListActivity.class);
        holder.activity.startActivity(intent);
        // Finishing after the start means going back from the recharge screen skips the empty
        // coupon screen.
        holder.activity.finish();
    }
}
