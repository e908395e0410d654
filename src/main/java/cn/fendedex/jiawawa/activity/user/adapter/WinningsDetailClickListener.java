/*
 * Opens the play-detail screen for a tapped winning record, passing its id under "roundId" through
 * the adapter's context. It works the same as PlayRecordClickListener but is bound to the winnings
 * adapter.
 */
package cn.fendedex.jiawawa.activity.user.adapter;

import android.content.Intent;
import android.view.View;

import cn.fendedex.jiawawa.activity.user.MyPlayDetailActivity;
import cn.fendedex.jiawawa.vo.model.user.PlayRecordModel;

/**
 * 中奖记录-点击监听.
 */
class WinningsDetailClickListener implements View.OnClickListener {

    final MywinningsRecyclerAdapter adapter;
    final PlayRecordModel model;

    WinningsDetailClickListener(MywinningsRecyclerAdapter adapter, PlayRecordModel model) {
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        // 打开游戏详情
        Intent intent = new Intent(adapter.context, MyPlayDetailActivity.class);
        intent.putExtra("roundId",model.getId());
        adapter.context.startActivity(intent);
    }
}
