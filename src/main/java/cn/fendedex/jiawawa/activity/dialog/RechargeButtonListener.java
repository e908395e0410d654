/*
 * Opens the recharge list from a coupon row's button, using the host activity reached through the
 * holder's dialog.
 */
package cn.fendedex.jiawawa.activity.dialog;

import android.content.Intent;
import android.view.View;

import cn.fendedex.jiawawa.activity.recharge.RechargeListActivity;

class RechargeButtonListener implements View.OnClickListener {

    final HomeUserBoonDialog.HomeCouponViewHolder holder;

    RechargeButtonListener(HomeUserBoonDialog.HomeCouponViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View view) {
        // Unlike RechargeClickListener, this leaves the coupon dialog open, so the user comes back
        // to it.
        Intent intent = new Intent(holder.dialog.activity, RechargeListActivity.class);
        holder.dialog.activity.startActivity(intent);
    }
}
