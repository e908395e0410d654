/*
 * Opens the room for a tapped machine: it starts RoomActivity with the machine's id in the
 * "machine_id" extra, then finishes the activity that owns the adapter.
 */
package cn.fendedex.jiawawa.activity.room.adapter;

import android.content.Intent;
import android.view.View;

import cn.fendedex.jiawawa.activity.room.RoomActivity;
import cn.fendedex.jiawawa.vo.model.room.MachineListModel;

class MachineClickListener implements View.OnClickListener {
    final MachineListAdapter adapter;
    final MachineListModel.Machine model;

    MachineClickListener(MachineListAdapter adapter, MachineListModel.Machine model) {
        super();
        this.adapter = adapter;
        this.model = model;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(adapter.activity, RoomActivity.class);
        intent.putExtra("machine_id", model.id);
        // The new screen is started before the current one finishes, so the list screen is
        // replaced rather than kept.
        adapter.activity.startActivity(intent);
        adapter.activity.finish();
    }
}
