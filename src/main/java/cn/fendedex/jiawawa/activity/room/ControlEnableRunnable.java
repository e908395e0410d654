/*
 * Turns the room's direction controls back on when the handler runs it.
 */
package cn.fendedex.jiawawa.activity.room;

class ControlEnableRunnable implements Runnable {
    final RoomViewActivity activity;

    ControlEnableRunnable(RoomViewActivity activity) {
        this.activity = activity;
    }

    public void run() {
        activity.setDirectionsEnabled(true);
    }
}
