/*
 * Opens a text link when its view is clicked, passing the holder's activity and the model's URL to
 * UrlNavigator.openInternalLink; the URL is read from the model at click time.
 */
package cn.fendedex.jiawawa.activity.recharge.adapter;

import android.view.View;

import cn.fendedex.jiawawa.util.UrlNavigator;
import cn.fendedex.jiawawa.vo.model.recharge.TextLinkModel;

class TextLinkClickListener implements View.OnClickListener {

    final TextLinkModel model;

    final RechargeTextLinkViewHolder holder;

    TextLinkClickListener(RechargeTextLinkViewHolder holder, TextLinkModel model) {
        super();
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        UrlNavigator.openInternalLink(holder.activity, model.getUrl());
    }
}
