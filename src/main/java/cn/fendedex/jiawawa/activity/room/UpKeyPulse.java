/*
 * Repeating up-key pulse. While sending is true it queues a map with one key at 3 and reposts
 * itself 800 ms later, so the move repeats until the controller cancels it or clears sending.
 */
package cn.fendedex.jiawawa.activity.room;

class UpKeyPulse implements Runnable {
    final CommandController controller;

    UpKeyPulse(CommandController controller) {
        this.controller = controller;
    }

    public void run() {
        if (controller.sending) {
            // Flipped sets left instead of up.
            if (controller.flipped) {
                controller.enqueueCommand("up", Integer.valueOf(0), "left", Integer.valueOf(3), "right", Integer.valueOf(0), "down", Integer.valueOf(0), "enter", Integer.valueOf(0));
            } else {
                controller.enqueueCommand("up", Integer.valueOf(3), "left", Integer.valueOf(0), "right", Integer.valueOf(0), "down", Integer.valueOf(0), "enter", Integer.valueOf(0));
            }
            controller.handler.postDelayed(this, 800L);
        }
    }
}
