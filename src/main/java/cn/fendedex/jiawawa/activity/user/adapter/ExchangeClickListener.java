/*
 * Opens a dialog that offers to exchange one unexchanged play record for beans. The dialog gets
 * the record's id and exchange price, and the exchange itself happens inside the dialog.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.view.View;

import cn.fendedex.jiawawa.R;
import cn.fendedex.jiawawa.activity.user.dialog.ExchangeBeanDialog;
import cn.fendedex.jiawawa.vo.model.user.PlayDetailModel;

/**
 * 兑换为豆-点击监听.
 */
class ExchangeClickListener implements View.OnClickListener {
    final PlayDetailUnExchangeViewHolder holder;
    final PlayDetailModel model;

    ExchangeClickListener(PlayDetailUnExchangeViewHolder holder, PlayDetailModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        ExchangeBeanDialog exchangeDialog = new ExchangeBeanDialog(holder.activity, R.style.MyAlertDialog, model.getId(), model.getExchange_price());
        exchangeDialog.show();
    }
}
