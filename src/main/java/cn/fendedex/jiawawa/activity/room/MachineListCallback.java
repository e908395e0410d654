/*
 * Receives the same-model machine list result for RoomActivity. Both outcomes remove the loading
 * view first, then show the list, a no-machines toast, or the error message.
 */
package cn.fendedex.jiawawa.activity.room;

import cn.fendedex.base.AppContext;
import cn.fendedex.base.http.base.task.ResultListener;
import cn.fendedex.jiawawa.vo.model.room.MachineListModel;

class MachineListCallback implements ResultListener {
    MachineListCallback(RoomActivity activity) {
        this.activity = activity;
    }

    public void onResult(int taskId, Object data, Object[] args) throws Exception {
        this.activity.destroyLoading();

        MachineListModel machineListModel = (MachineListModel) data;
        // A null model, a null list or an empty list all fall through to the toast instead of
        // opening an empty list.
        if ((machineListModel != null) && (machineListModel.machine_list != null) && (machineListModel.machine_list.size() > 0)) {
            this.activity.showMachineList(machineListModel);
            return;
        }

        AppContext.showToast("没有获取到同款机器");
    }

    public void onError(int taskId, Exception exception, Object[] args) {
        this.activity.destroyLoading();
        AppContext.showToast(exception.getMessage());
    }

    final RoomActivity activity;
}
