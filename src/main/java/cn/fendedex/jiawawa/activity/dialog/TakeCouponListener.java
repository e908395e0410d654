/*
 * Starts a claim for one card when its row button is clicked, passing the card bound to that row.
 */
package cn.fendedex.jiawawa.activity.dialog;

import android.view.View;

import cn.fendedex.jiawawa.vo.model.user.PrivilegeCardModel;

class TakeCouponListener implements View.OnClickListener {

    final HomeUserBoonDialog.HomeCouponViewHolder holder;

    final PrivilegeCardModel model;

    TakeCouponListener(HomeUserBoonDialog.HomeCouponViewHolder holder, PrivilegeCardModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        // The click's own view is ignored; the card comes from the time the row was bound.
        holder.takeCoupon(model);
    }
}
