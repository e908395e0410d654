/*
 * Handles the start-play request for RoomActivity. On success it removes loading, shows the new
 * bean balance and price, then starts the game; on error it shows the message.
 */
package cn.fendedex.jiawawa.activity.room;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.vo.model.room.PlayModel;

class PlayCallback implements ResultListener {
    PlayCallback(RoomActivity activity) {
        this.activity = activity;
    }

    public void onResult(int taskId, Object data, Object[] args) throws Exception {
        this.activity.destroyLoading();
        PlayModel model = (PlayModel) data;
        this.activity.tv_dou.setText(model.bean_count + "");
        this.activity.showPrice(model.free_times, model.bean_count);
        // Called last, so the labels already hold the post-play balance when the game starts.
        this.activity.onGameStarted();
    }

    public void onError(int taskId, Exception exception, Object[] args) {
        this.activity.destroyLoading();
        AppContext.showToast(exception.getMessage());
    }

    final RoomActivity activity;
}
