/*
 * Opens the room screen for a tapped doll. It passes the doll's id as the room_id extra and starts
 * the room from the activity stored on the holder.
 */
package cn.fendedex.jiawawa.activity.adapter;

import android.content.Intent;
import android.view.View;

import cn.fendedex.jiawawa.activity.room.RoomActivity;
import cn.fendedex.jiawawa.vo.model.DollModel;

class DollClickListener implements View.OnClickListener {
    final HomeMyRecyclerViewDollViewHolder holder;

    /**
     * Captured when the holder binds, so each bind gives the row a listener for the doll it
     * currently shows.
     */
    final DollModel model;

    DollClickListener(HomeMyRecyclerViewDollViewHolder holder, DollModel model) {
        this.holder = holder;
        this.model = model;
    }

    @Override
    public void onClick(View v) {
        Intent intent = new Intent(holder.activity, RoomActivity.class);
        intent.putExtra("room_id", model.getId());
        holder.activity.startActivity(intent);
    }
}
