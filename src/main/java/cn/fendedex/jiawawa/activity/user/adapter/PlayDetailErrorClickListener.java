/*
 * Sends a tap on the play-detail error row to the feedback screen, opened through UrlNavigator
 * with the holder's activity.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.view.View;

import cn.fendedex.jiawawa.util.UrlNavigator;

/**
 * 打开反馈,点击监听.
 */
class PlayDetailErrorClickListener implements View.OnClickListener {
    final PlayDetailErrorViewHolder holder;

    PlayDetailErrorClickListener(PlayDetailErrorViewHolder holder) {
        this.holder = holder;
    }

    @Override
    public void onClick(View v) {
        // 打开反馈
        UrlNavigator.openFeedback(holder.activity);
    }
}
