/*
 * Repeating left-key pulse. On each run, while the controller's sending flag holds, it enqueues
 * one map with one key at 3 and schedules itself again 800 ms later; a false flag ends the
 * repeats.
 */
package cn.fendedex.jiawawa.activity.room;

class LeftKeyPulse implements Runnable {
    final CommandController controller;

    LeftKeyPulse(CommandController controller) {
        this.controller = controller;
    }

    public void run() {
        if (controller.sending) {
            // Flipped sets down instead of left.
            if (controller.flipped) {
                controller.enqueueCommand("up", Integer.valueOf(0), "left", Integer.valueOf(0), "right", Integer.valueOf(0), "down", Integer.valueOf(3), "enter", Integer.valueOf(0));
            } else {
                controller.enqueueCommand("up", Integer.valueOf(0), "left", Integer.valueOf(3), "right", Integer.valueOf(0), "down", Integer.valueOf(0), "enter", Integer.valueOf(0));
            }
            controller.handler.postDelayed(this, 800L);
        }
    }
}
