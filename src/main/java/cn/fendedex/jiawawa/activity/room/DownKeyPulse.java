/*
 * Repeating down-key pulse for CommandController. While sending is true, each run enqueues one map
 * with a single key at 3 and reposts itself after 800 ms; once sending is false the chain ends.
 */
package cn.fendedex.jiawawa.activity.room;

class DownKeyPulse implements Runnable {
    final CommandController controller;

    DownKeyPulse(CommandController controller) {
        this.controller = controller;
    }

    public void run() {
        if (controller.sending) {
            // Flipped sets right instead of down.
            if (controller.flipped) {
                controller.enqueueCommand("up", Integer.valueOf(0), "left", Integer.valueOf(0), "right", Integer.valueOf(3), "down", Integer.valueOf(0), "enter", Integer.valueOf(0));
            } else {
                controller.enqueueCommand("up", Integer.valueOf(0), "left", Integer.valueOf(0), "right", Integer.valueOf(0), "down", Integer.valueOf(3), "enter", Integer.valueOf(0));
            }
            controller.handler.postDelayed(this, 800L);
        }
    }
}
