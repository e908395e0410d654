/*
 * Forwards a click on the pyq view to RechargeShareDialog.onClick_pyq, which shares to
 * WEIXIN_CIRCLE. The DebouncingOnClickListener base decides when doClick runs, and the binder
 * reference is only stored.
 */
package cn.fendedex.jiawawa.activity.recharge.dialog;

import android.view.View;

import butterknife.internal.DebouncingOnClickListener;

class SharePyqClickListener extends DebouncingOnClickListener {

    final RechargeShareDialog$$ViewBinder binder;

    final RechargeShareDialog dialog;

    SharePyqClickListener(RechargeShareDialog$$ViewBinder binder, RechargeShareDialog dialog) {

        this.binder = binder;
        this.dialog = dialog;
    }

    @Override
    public void doClick(View view) {
        dialog.onClick_pyq();
    }
}
